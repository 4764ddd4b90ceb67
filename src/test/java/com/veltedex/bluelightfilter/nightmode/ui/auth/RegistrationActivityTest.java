/*
 * Tests RegistrationActivity against the local ApiServer. Email sign-up checks name, email,
 * password length, the repeat and terms in that order. It then asks for confirmation in a dialog
 * naming the address, has the server mail a code, and opens VerificationActivity in registration
 * mode. The pending sign-up is stored without the password and resumed by a fresh LoginActivity.
 * An existing account leaves nothing pending, Google sign-up goes straight to MainActivity, and
 * back cancels.
 */
package com.veltedex.bluelightfilter.nightmode.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import server.AccountRoutes;

public class RegistrationActivityTest extends AuthTestBase {

    /**
     * Builds a fresh screen and fills all four fields; tests then change one field at a time to
     * reach the next check.
     */
    private RegistrationActivity openFilled(String name, String email, String password, String repeat) {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(registration, R.id.name, name);
        type(registration, R.id.email, email);
        type(registration, R.id.password, password);
        type(registration, R.id.password_repeat, repeat);
        return registration;
    }

    @Test
    public void emailRegistrationMailsACodeAndOpensCodeEntry() throws Exception {
        RegistrationActivity registration = openFilled("Ann", "ann@example.com", "secret1", "secret1");
        acceptTerms(registration);
        click(registration, R.id.signup_button);
        // The signup click only shows a confirmation alert naming the email. The request goes out
        // when its positive button is pressed, and the idle runs what that click posted.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(String.valueOf(shadowOf(confirm).getMessage()).contains("ann@example.com"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        waitFor(() -> shadowOf(registration).peekNextStartedActivityForResult() != null);
        Intent code = shadowOf(registration).getNextStartedActivityForResult().intent;
        assertEquals(VerificationActivity.MODE_VERIFY_REGISTRATION, code.getIntExtra("verify", 0));
        assertEquals("ann@example.com", code.getStringExtra("email"));
        assertNotNull(server.accounts.codeFor("ann@example.com", AccountRoutes.REGISTER));
        // The stored verifying data is what a restart resumes from, and it must not contain the
        // password.
        assertFalse(repository().getPrefs().getVerifyingCodeData().contains("secret1"));

        // after a restart the app comes back to code entry, the form filled from what was stored
        Intent resume = shadowOf(Robolectric.buildActivity(LoginActivity.class).setup().get()).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), resume.getComponent().getClassName());
        RegistrationActivity resumed = Robolectric.buildActivity(RegistrationActivity.class, resume).setup().get();
        assertEquals("Ann", ((EditText) resumed.findViewById(R.id.name)).getText().toString());
        assertEquals("ann@example.com", shadowOf(resumed).getNextStartedActivityForResult().intent.getStringExtra("email"));

        // Code entry coming back with RESULT_CANCELED still finishes registration with RESULT_OK.
        shadowOf(registration).receiveResult(code, Activity.RESULT_CANCELED, null);
        assertTrue(registration.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(registration).getResultCode());
    }

    @Test
    public void registrationRefusesBadFieldsAndAnExistingAccount() throws Exception {
        server.accounts.addUser("ann@example.com", "secret1", "Ann");
        // A name of a single space is refused as empty, so whitespace alone does not count as a
        // name.
        RegistrationActivity registration = openFilled(" ", "ann@example.com", "secret1", "secret1");
        click(registration, R.id.signup_button);
        assertEquals(registration.getString(R.string.alert_empty_name), dialogText());

        type(registration, R.id.name, "Ann");
        // An address without "@" fails the email check.
        type(registration, R.id.email, "ann.example.com");
        click(registration, R.id.signup_button);
        assertEquals(registration.getString(R.string.alert_invalid_email), dialogText());

        type(registration, R.id.email, "ann@example.com");
        type(registration, R.id.password, "abc");
        click(registration, R.id.signup_button);
        assertEquals(registration.getString(R.string.alert_password_is_too_short), dialogText());

        type(registration, R.id.password, "secret2");
        click(registration, R.id.signup_button);
        assertEquals(registration.getString(R.string.alert_password_different), dialogText());

        type(registration, R.id.password, "secret1");
        click(registration, R.id.signup_button);
        assertEquals(registration.getString(R.string.alert_notaccepted_terms), dialogText());

        acceptTerms(registration);
        click(registration, R.id.signup_button);
        // The confirmation has to be accepted before the server is asked. The server's refusal of
        // the existing address then arrives later, the screen stays open, and nothing is left
        // pending.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForAlert(R.string.alert_account_already_exists);
        assertFalse(registration.isFinishing());
        assertFalse(repository().getPrefs().isVerifyingCode());
    }

    @Test
    public void googleRegistrationOpensTheMainScreen() throws Exception {
        // Empty fields do not block Google sign-up; only accepted terms are needed.
        RegistrationActivity registration = openFilled("", "", "", "");
        acceptTerms(registration);
        click(registration, R.id.google_button);
        ShadowActivity.IntentForResult picker = shadowOf(registration).getNextStartedActivityForResult();
        assertEquals(17, picker.requestCode);

        shadowOf(registration).receiveResult(picker.intent, Activity.RESULT_OK, googleResult("bob@example.com", "Bob"));
        waitFor(registration::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(registration).getNextStartedActivity().getComponent().getClassName());
        assertTrue(repository().isLoggedIn());
    }

    @Test
    public void backLeavesRegistration() {
        RegistrationActivity registration = openFilled("", "", "", "");
        // Back finishes with RESULT_CANCELED, unlike the return from cancelled code entry, which
        // finishes with RESULT_OK.
        click(registration, R.id.back);
        assertTrue(registration.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(registration).getResultCode());
    }
}
