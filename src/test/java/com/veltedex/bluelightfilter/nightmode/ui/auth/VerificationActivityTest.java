/*
 * Drives VerificationActivity through its three entry intents: confirming a registration,
 * confirming a password reset, and repeating a new pincode. The first two use the account routes
 * of the server reached through ApiService. Codes issued there are read back with
 * server.accounts.codeFor for the route they were issued on. Helpers such as fields, type, click,
 * dialogText, waitFor and waitForAlert come from AuthTestBase. repository() gives the prefs whose
 * pending-verification flags the screen must clear when it succeeds or is left.
 */
package com.veltedex.bluelightfilter.nightmode.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.veltedex.bluelightfilter.nightmode.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.config.ParentalControlPrefs;
import app.storage.ApiService;
import server.AccountRoutes;

public class VerificationActivityTest extends AuthTestBase {

    private static VerificationActivity open(Intent intent) {
        return Robolectric.buildActivity(VerificationActivity.class, intent).setup().get();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void registrationCodeCompletesTheRegistration() throws Exception {
        // blockingGet waits for the registration call, so a code exists on the server before the
        // screen is opened.
        ApiService.create().register(fields("email", "ann@example.com", "password", "secret1", "name", "Ann")).blockingGet();
        ParentalControlPrefs prefs = repository().getPrefs();
        // Marks a registration as pending code entry; the last assertion checks that the screen
        // clears it on success.
        prefs.setVerifyingCode(true);
        // as RegistrationActivity.gotoVerification passes them
        VerificationActivity verification = open(VerificationActivity.createVerifyIntent(context(), "ann@example.com", "secret1", "Ann"));
        click(verification, R.id.send_button);
        // The empty-code alert is read without waiting, so it is raised on the click itself with
        // no network call, unlike the wrong-code alert below which needs waitForAlert.
        assertEquals(context().getString(R.string.alert_empty_verification_code), dialogText());

        type(verification, R.id.edittext_verification, "wrong");
        click(verification, R.id.send_button);
        waitForAlert(R.string.alert_verification_code_error);

        type(verification, R.id.edittext_verification, server.accounts.codeFor("ann@example.com", AccountRoutes.REGISTER));
        click(verification, R.id.send_button);
        // Success is confirmed asynchronously, so the test waits for finishing before reading the
        // result code.
        waitFor(verification::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verification).getResultCode());
        assertTrue(repository().isLoggedIn());
        assertFalse(prefs.isVerifyingCode());
    }

    @Test
    public void restoreCodeOpensTheNewPasswordScreen() throws Exception {
        server.accounts.addUser("ann@example.com", "secret1", "Ann");
        ApiService.create().forgotPassword(fields("email", "ann@example.com")).blockingGet();
        VerificationActivity verification = open(VerificationActivity.createEmailIntent(context(), "ann@example.com"));
        type(verification, R.id.edittext_verification, server.accounts.codeFor("ann@example.com", AccountRoutes.RESTORE));
        click(verification, R.id.send_button);

        waitFor(() -> shadowOf(verification).peekNextStartedActivityForResult() != null);
        Intent change = shadowOf(verification).getNextStartedActivityForResult().intent;
        assertEquals(ChangePasswordActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("ann@example.com", change.getStringExtra("email"));
        // The intent must carry a non-empty password_token besides the email.
        assertFalse(change.getStringExtra("password_token").isEmpty());

        // Even when the password screen comes back cancelled, verification finishes with
        // RESULT_OK, so its caller sees the code as accepted.
        shadowOf(verification).receiveResult(change, Activity.RESULT_CANCELED, null);
        assertTrue(verification.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(verification).getResultCode());
    }

    @Test
    public void newPincodeMustBeEnteredAgain() {
        // The first pincode travels in the intent, and the screen only asks for it again and
        // compares, which is why both outcomes below are checked without waiting.
        VerificationActivity verification = open(VerificationActivity.createNewPincodeIntent(context(), "1234"));
        assertEquals(context().getString(R.string.text_repeat_pincode),
                ((TextView) verification.findViewById(R.id.subtitle)).getText().toString());
        type(verification, R.id.edittext_verification, "4321");
        click(verification, R.id.send_button);
        assertEquals(context().getString(R.string.alert_wrong_verification_code), dialogText());

        type(verification, R.id.edittext_verification, "1234");
        click(verification, R.id.send_button);
        assertTrue(verification.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(verification).getResultCode());
    }

    @Test
    public void leavingCodeEntryDropsThePendingRegistration() {
        ParentalControlPrefs prefs = repository().getPrefs();
        prefs.setVerifyingCode(true);
        prefs.setVerifyingCodeData("{\"email\":\"ann@example.com\"}");
        VerificationActivity verification = open(VerificationActivity.createEmailIntent(context(), "ann@example.com"));
        // Leaving through the back view must drop both the flag and the stored registration data.
        click(verification, R.id.back);
        assertTrue(verification.isFinishing());
        assertFalse(prefs.isVerifyingCode());
        assertNull(prefs.getVerifyingCodeData());

        // The second case covers the restore-password flag and the system back key instead of the
        // back view.
        prefs.setVerifyingCodeRestorePassword(true);
        VerificationActivity system = open(VerificationActivity.createEmailIntent(context(), "ann@example.com"));
        system.onBackPressed();
        assertTrue(system.isFinishing());
        assertFalse(prefs.isVerifyingCodeRestorePassword());
    }
}
