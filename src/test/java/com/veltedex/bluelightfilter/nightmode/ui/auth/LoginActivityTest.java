/*
 * Tests LoginActivity against the local ApiServer. Email and Google sign-in both finish into
 * MainActivity with a stored session. The form checks run in a fixed order (email, password,
 * terms) before the server is asked, and server refusals and a lost connection each show their own
 * alert. It also pins the request codes the screen uses for the Google picker, the terms screen,
 * sign-up and restore. Terms acceptance follows only the last result from the terms screen.
 */
package com.veltedex.bluelightfilter.nightmode.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

public class LoginActivityTest extends AuthTestBase {

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Consumes the next started intent and throws if nothing was started.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void emailLoginOpensTheMainScreen() throws Exception {
        server.accounts.addUser("ann@example.com", "secret1", "Ann");
        LoginActivity login = open();
        acceptTerms(login);
        type(login, R.id.login_login, "ann@example.com");
        type(login, R.id.login_password, "secret1");
        click(login, R.id.login_button);

        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), started(login));
        assertTrue(repository().isLoggedIn());
        // The success event appears as a log line captured by ShadowLog, so finding it shows the
        // login reported success.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("event auth_login_success")));
    }

    @Test
    public void loginRefusesBadFieldsAndShowsTheServersReason() throws Exception {
        server.accounts.addUser("ann@example.com", "secret1", "Ann");
        LoginActivity login = open();
        // Each step fixes one field to reach the next check. "ann@" fails the email check and the
        // empty password fails next. A wrong password is still stopped by the unaccepted terms.
        // Only with terms accepted does the server answer with wrong credentials.
        type(login, R.id.login_login, "ann@");
        click(login, R.id.login_button);
        waitForAlert(R.string.alert_invalid_email);

        type(login, R.id.login_login, "ann@example.com");
        click(login, R.id.login_button);
        waitForAlert(R.string.alert_invalid_password);

        type(login, R.id.login_password, "wrong-password");
        click(login, R.id.login_button);
        waitForAlert(R.string.alert_notaccepted_terms);

        acceptTerms(login);
        click(login, R.id.login_button);
        waitForAlert(R.string.alert_wrong_credentials);

        // A device limit of 0 makes the server refuse even the right password as over the limit.
        server.accounts.deviceLimit = 0;
        type(login, R.id.login_password, "secret1");
        click(login, R.id.login_button);
        waitForAlert(R.string.alert_login_account_device_reached_limit);

        // With the server stopped the request cannot connect; the no-connection alert shows and
        // the screen stays open.
        server.stop();
        click(login, R.id.login_button);
        waitForAlert(R.string.alert_no_connection);
        assertFalse(login.isFinishing());
    }

    @Test
    public void googleLoginOpensTheMainScreen() throws Exception {
        LoginActivity login = open();
        acceptTerms(login);
        click(login, R.id.google_button);
        ShadowActivity.IntentForResult picker = shadowOf(login).getNextStartedActivityForResult();
        // 17 is the request code under which the picker's result comes back.
        assertEquals(17, picker.requestCode);

        // A cancelled picker shows an alert and keeps the screen open; the alert's text is not
        // checked here.
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> dialogText() != null);
        assertFalse(login.isFinishing());

        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_OK, googleResult("bob@example.com", "Bob"));
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), started(login));
        assertTrue(repository().isLoggedIn());
    }

    @Test
    public void termsAreAcceptedOnlyOnTheTermsScreen() {
        LoginActivity login = open();
        // Without accepted terms the Google button is refused locally, before any picker opens.
        click(login, R.id.google_button);
        assertEquals(login.getString(R.string.alert_notaccepted_terms), dialogText());

        click(login, R.id.text_terms_layout);
        ShadowActivity.IntentForResult terms = shadowOf(login).getNextStartedActivityForResult();
        // 18 is the terms request code; the accept extra set to true asks the terms screen to
        // offer acceptance.
        assertEquals(18, terms.requestCode);
        assertEquals(TermsActivity.class.getName(), terms.intent.getComponent().getClassName());
        assertTrue(terms.intent.getStringExtra("url").startsWith("https://vendor.example/oferta?lang="));
        assertTrue(terms.intent.getBooleanExtra("accept", false));

        shadowOf(login).receiveResult(terms.intent, Activity.RESULT_OK, new Intent());
        assertTrue(login.isTermsAccepted());
        // A later cancelled result clears acceptance again.
        shadowOf(login).receiveResult(terms.intent, Activity.RESULT_CANCELED, null);
        assertFalse(login.isTermsAccepted());
    }

    @Test
    public void signUpAndForgotPasswordLinksOpenTheirScreens() {
        LoginActivity login = open();
        click(login, R.id.signup);
        ShadowActivity.IntentForResult signup = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(RegistrationActivity.class.getName(), signup.intent.getComponent().getClassName());
        // Sign-up uses request code 16 and restore uses 12; the typed email travels as user_email,
        // so the restore screen starts filled in.
        assertEquals(16, signup.requestCode);

        type(login, R.id.login_login, "ann@example.com");
        click(login, R.id.login_forgot_password);
        ShadowActivity.IntentForResult restore = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(ForgotPasswordActivity.class.getName(), restore.intent.getComponent().getClassName());
        assertEquals("ann@example.com", restore.intent.getStringExtra("user_email"));
        assertEquals(12, restore.requestCode);

        // backing out without signing in stays on login
        shadowOf(login).receiveResult(restore.intent, Activity.RESULT_CANCELED, null);
        // A cancelled restore does not finish login, so the user stays on it.
        assertFalse(login.isFinishing());
    }
}
