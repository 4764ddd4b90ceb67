/*
 * Launches the splash signed in with PIN 1234 enabled, waits until the splash background image has
 * been set, and types the PIN into the dialog the splash shows. From a plain launch the right PIN
 * opens MainActivity and finishes the splash. With the show_access extra the right PIN only
 * finishes the splash, starting no activity and sending no broadcast.
 */
package com.veltedex.bluelightfilter.nightmode.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.dialogs.PinCodeDialog;

import app.config.ParentalControlPrefs;

@RunWith(RobolectricTestRunner.class)
public class SplashPinGateTest {

    /** Launches the splash with a PIN set and enters it in the dialog the splash shows. */
    private static SplashActivity enterPin(Intent intent) throws InterruptedException {
        ParentalControlPrefs prefs = new ParentalControlPrefs(RuntimeEnvironment.getApplication());
        prefs.setIntroShown(true);
        prefs.setAuthorized(true);
        prefs.setAuthToken("token");
        prefs.setPincodeEnabled(true);
        prefs.setPincode("1234");

        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView background = activity.findViewById(R.id.splash);
        // The background is set by work that needs real time to pass, so the loop sleeps and
        // drains the looper up to 80 times, about 2 s in all.
        for (int i = 0; i < 80 && background.getDrawable() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(background.getDrawable());
        PinCodeDialog dialog = (PinCodeDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(PinCodeDialog.class.getSimpleName());
        // Clicks the keys for 1, 2, 3 and 4, idling after each so every digit is handled in turn.
        for (int id : new int[]{R.id.one, R.id.two, R.id.three, R.id.four}) {
            dialog.getView().findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void enabledPinIsAskedOverTheSplashBackgroundBeforeTheMainScreen() throws InterruptedException {
        SplashActivity activity = enterPin(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));

        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsLockClosesOnTheRightPinWithoutOpeningTheApp() throws InterruptedException {
        SplashActivity activity = enterPin(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("show_access", true));

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        // Unlike a normal PIN entry, which sends "pincode_entered", this path sends no broadcast
        // at all.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }
}
