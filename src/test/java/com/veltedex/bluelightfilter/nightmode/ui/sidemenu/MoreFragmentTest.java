/*
 * Robolectric tests of the side-menu "more" tab in a signed-in MainActivity: logging out, the
 * about page, the support form and the privacy page. Each test opens the tab through the SignedIn
 * rule and clicks through views, with the click helper draining the main looper after each one.
 * Most tests end by checking that going back, or closing a form, brings the menu's logout entry
 * back into the layout.
 */
package com.veltedex.bluelightfilter.nightmode.ui.sidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.auth.LoginActivity;
import com.veltedex.bluelightfilter.nightmode.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.payments.SignedIn;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
    @Rule
    public SignedIn session = new SignedIn();

    /**
     * Draining the looper after the click lets fragment changes and dialogs settle before the
     * caller looks for views.
     */
    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logoutAfterConfirmingReturnsToLogin() {
        MainActivity activity = SignedIn.openTab(R.id.tab_more);
        click(activity, R.id.logout);
        // Logout asks for confirmation first; only the positive button completes it.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The next activity started must be LoginActivity, and MainActivity must finish so that
        // back does not return to the signed-in screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionSharesPlainTextAndGoesBack() {
        MainActivity activity = SignedIn.openTab(R.id.tab_more);
        // A share target is registered for ACTION_SEND with type text/plain, so the about page's
        // share button has an activity to resolve to.
        ResolveInfo facebook = new ResolveInfo();
        facebook.activityInfo = new ActivityInfo();
        facebook.activityInfo.packageName = "com.facebook.katana";
        facebook.activityInfo.name = "com.facebook.katana.ShareActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), facebook);
        click(activity, R.id.about);
        assertEquals("Version 1.2.1 (67)", ((TextView) activity.findViewById(R.id.text_about_version)).getText().toString());

        click(activity, R.id.img_about_fb);
        Intent shared = shadowOf(activity).getNextStartedActivity();
        // The share intent must name that package directly and carry the app's plain-text blurb,
        // trailing space included, in EXTRA_TEXT.
        assertEquals("com.facebook.katana", shared.getPackage());
        assertEquals("Night Mode protects your eyes at night. ", shared.getStringExtra(Intent.EXTRA_TEXT));

        click(activity, R.id.back);
        // Going back removes the about page's version text and shows the menu again.
        assertNull(activity.findViewById(R.id.text_about_version));
        assertNotNull(activity.findViewById(R.id.logout));
    }

    @Test
    public void theSupportMessageReachesTheServerAndTheFormCloses() throws Exception {
        MainActivity activity = SignedIn.openTab(R.id.tab_more);
        click(activity, R.id.support);
        ((EditText) activity.findViewById(R.id.edittext_name)).setText("Ann!");
        ((EditText) activity.findViewById(R.id.edittext_text)).setText("The filter is too red");
        click(activity, R.id.send_button);
        // Sending is asynchronous; the form counts as closed once send_button has left the layout.
        SignedIn.await(() -> activity.findViewById(R.id.send_button) == null);

        assertEquals("Ann", session.server.payments.supportMessages().get(0).get("name").getAsString());
        assertEquals("The filter is too red", session.server.payments.supportMessages().get(0).get("message").getAsString());
        // Success is reported with a toast, not a dialog.
        assertEquals("Your message has been sent", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.findViewById(R.id.logout));
    }

    @Test
    public void thePrivacyPageOpensInTheAppLanguageAndGoesBack() {
        MainActivity activity = SignedIn.openTab(R.id.tab_more);
        click(activity, R.id.privacy_policy);
        WebView webView = activity.findViewById(R.id.webview);

        // The page URL carries the app language in a lang query parameter; only the prefix is
        // checked, so the test does not depend on the device locale.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://vendor.example/privacy-policy.html?lang="));
        assertEquals("Privacy policy", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        click(activity, R.id.back);
        assertNotNull(activity.findViewById(R.id.logout));
    }
}
