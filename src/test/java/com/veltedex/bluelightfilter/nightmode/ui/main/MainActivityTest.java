/*
 * Runs MainActivity under the SignedIn rule, which supplies a signed-in account, a device id and a
 * server whose payments can be given notifications. open() builds the activity and drains the main
 * looper. click() first moves the looper clock on one second, so delayed work from the step before
 * has run. The tests cover tab switching with icon states, in-app broadcasts that switch tabs,
 * refresh the account or sign out, a stale token forcing sign-out, the PIN extra, purchase result
 * alerts and a denied camera permission.
 */
package com.veltedex.bluelightfilter.nightmode.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.auth.LoginActivity;
import com.veltedex.bluelightfilter.nightmode.ui.dialogs.PinCodeDialog;
import com.veltedex.bluelightfilter.nightmode.ui.payments.PaymentFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import app.payments.SignedIn;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public SignedIn signedIn = new SignedIn();

    private static MainActivity open(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Drains work posted during startup, such as fragment commits, before the test looks at
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static MainActivity open() {
        return open(MainActivity.createIntent(RuntimeEnvironment.getApplication()));
    }

    private static Fragment shown(MainActivity main) {
        // The screen shown is whatever fragment sits in the container.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static int icon(MainActivity main, int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void click(MainActivity main, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void broadcast(String action) {
        // setPackage keeps the broadcast inside the app; idling afterwards lets the receivers run.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsShowTheirScreenAndMarkTheirIcon() throws Exception {
        MainActivity main = open();
        click(main, R.id.tab_payment);

        assertTrue(shown(main) instanceof PaymentFragment);
        assertEquals(R.drawable.icon_tab_payment_active, icon(main, R.id.tab_payment_img));
        assertEquals(R.drawable.icon_tab_home_inactive, icon(main, R.id.tab_home_img));
        assertEquals(R.drawable.icon_tab_notification_inactive, icon(main, R.id.tab_notification_img));

        click(main, R.id.tab_home);
        assertEquals(R.drawable.icon_tab_home_active, icon(main, R.id.tab_home_img));
        assertEquals(R.drawable.icon_tab_payment_inactive, icon(main, R.id.tab_payment_img));
    }

    @Test
    public void broadcastsSwitchTheTabRefreshAndSignOut() throws Exception {
        MainActivity main = open();
        broadcast("open_tab_payment");
        assertTrue(shown(main) instanceof PaymentFragment);

        // The server now holds a notification for this device; the refresh that fetches it is
        // asynchronous, so the icon is awaited.
        signedIn.server.payments.addNotification(signedIn.deviceId, "expired", "trial", "");
        broadcast("refresh_account");
        SignedIn.await(() -> icon(main, R.id.tab_notification_img) == R.drawable.icon_tab_notification_new);
        assertEquals(R.drawable.icon_tab_notification_new, icon(main, R.id.tab_notification_img));

        broadcast("logout");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The logout also clears the stored authorization.
        assertFalse(SplashActivityTest.prefs().isAuthorized());
    }

    @Test
    public void aLoginTheServerNoLongerTakesSignsOut() throws Exception {
        MainActivity main = open();
        // A token the server no longer accepts makes the next refresh sign out, which is awaited
        // through isFinishing.
        SplashActivityTest.prefs().setAuthToken("stale");
        broadcast("refresh_account");
        SignedIn.await(main::isFinishing);

        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SplashActivityTest.prefs().isAuthorized());
    }

    @Test
    public void pinExtraAsksForThePinOnce() {
        SplashActivityTest.prefs().setPincodeEnabled(true);
        // The PIN must be enabled and the extra true for the dialog to appear.
        MainActivity main = open(MainActivity.createIntent(RuntimeEnvironment.getApplication()).putExtra("open_pin_code", true));

        PinCodeDialog dialog = (PinCodeDialog) main.getSupportFragmentManager().findFragmentByTag(PinCodeDialog.class.getSimpleName());
        assertNotNull(dialog);
        assertFalse(dialog.isCancelable());
        // The default here is true, so this passes only if the activity wrote the extra back as
        // false after using it, which keeps the PIN from being asked a second time.
        assertFalse(main.getIntent().getBooleanExtra("open_pin_code", true));

        MainActivity plain = open();
        assertNull(plain.getSupportFragmentManager().findFragmentByTag(PinCodeDialog.class.getSimpleName()));
    }

    @Test
    public void purchaseResultIsShownAndAnnounced() {
        MainActivity main = open();
        // Clears earlier broadcasts so the check below sees only those from the purchase.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();

        main.onPurchaseSuccess();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.payment_successfull), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "payment_complete".equals(intent.getAction())));

        // An error shows the alert with the message resource passed in.
        main.onPurchaseError(R.string.alert_no_connection);
        assertEquals(main.getString(R.string.alert_no_connection), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void deniedCameraLeadsToTheAppSettings() {
        MainActivity main = open();
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.text_camera_permission_disabled), shadowOf(dialog).getMessage().toString());
        // The positive button opens the app details settings and closes the alert.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertFalse(dialog.isShowing());
    }
}
