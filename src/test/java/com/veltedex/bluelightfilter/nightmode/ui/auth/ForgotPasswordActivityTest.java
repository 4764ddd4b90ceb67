/*
 * Tests the restore request screen. A known email has the server mail a restore code and opens
 * VerificationActivity in email-verify mode. The pending restore is remembered, so a freshly built
 * LoginActivity reopens the flow until code entry accepts the code. A malformed or unknown email
 * leaves nothing to resume.
 */
package com.veltedex.bluelightfilter.nightmode.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.veltedex.bluelightfilter.nightmode.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.AccountRoutes;

public class ForgotPasswordActivityTest extends AuthTestBase {

    private static ForgotPasswordActivity open(String email) {
        Intent intent = ForgotPasswordActivity.newIntent(RuntimeEnvironment.getApplication(), email);
        return Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
    }

    /** What the login screen opens by itself on the app's next start. */
    private static Intent openedOnNextStart() {
        // The shadow application records every activity started so far. Draining it first means
        // the intent returned next can only come from the LoginActivity built below; the loop body
        // is empty because each call removes one entry.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the screens before the restart opened
        }
        // Gives null when the new login screen starts nothing.
        return shadowOf(Robolectric.buildActivity(LoginActivity.class).setup().get()).getNextStartedActivity();
    }

    @Test
    public void restoreRequestMailsACodeAndOpensCodeEntry() throws Exception {
        server.accounts.addUser("ann@example.com", "secret1", "Ann");
        ForgotPasswordActivity forgot = open("ann@example.com");
        click(forgot, R.id.forgot_button);

        waitFor(() -> shadowOf(forgot).peekNextStartedActivityForResult() != null);
        Intent code = shadowOf(forgot).getNextStartedActivityForResult().intent;
        assertEquals(VerificationActivity.MODE_VERIFY_EMAIL, code.getIntExtra("verify", 0));
        assertEquals("ann@example.com", code.getStringExtra("email"));
        assertNotNull(server.accounts.codeFor("ann@example.com", AccountRoutes.RESTORE));

        // after a restart the app comes back to code entry for the stored email
        Intent resume = openedOnNextStart();
        // The resume intent targets ForgotPasswordActivity, which opens code entry for the stored
        // email right away on its own.
        assertEquals(ForgotPasswordActivity.class.getName(), resume.getComponent().getClassName());
        ForgotPasswordActivity resumed = Robolectric.buildActivity(ForgotPasswordActivity.class, resume).setup().get();
        Intent entry = shadowOf(resumed).getNextStartedActivityForResult().intent;
        assertEquals("ann@example.com", entry.getStringExtra("email"));

        // once the code is taken the restore no longer waits on the next start
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class, entry).setup().get();
        type(verification, R.id.edittext_verification, server.accounts.codeFor("ann@example.com", AccountRoutes.RESTORE));
        click(verification, R.id.send_button);
        // The wait matches ChangePasswordActivity by class name, so it ends only once code entry
        // has accepted the code.
        waitFor(() -> shadowOf(verification).peekNextStartedActivity() != null && ChangePasswordActivity.class.getName()
                .equals(shadowOf(verification).peekNextStartedActivity().getComponent().getClassName()));
        // With the code accepted there is nothing pending, so the login screen starts nothing.
        assertNull(openedOnNextStart());
    }

    @Test
    public void restoreRefusesAMalformedOrUnknownEmail() throws Exception {
        ForgotPasswordActivity forgot = open("ann@example");
        click(forgot, R.id.forgot_button);
        // A malformed email is refused locally, so the alert is there right after the click. An
        // unknown one reaches the server, and its refusal arrives later.
        assertEquals(forgot.getString(R.string.alert_invalid_email), dialogText());

        type(forgot, R.id.forgot_email, "nobody@example.com");
        click(forgot, R.id.forgot_button);
        waitForAlert(R.string.alert_restore_password_error);
        // A refused restore stores nothing, so a restart does not reopen the flow.
        assertNull(openedOnNextStart());
    }
}
