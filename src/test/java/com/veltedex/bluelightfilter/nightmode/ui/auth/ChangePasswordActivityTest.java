/*
 * Tests the change-password screen against the local ApiServer. A real token is obtained first:
 * forgotPassword has a restore code mailed, verifyPasswordCode exchanges that code for
 * passwordToken, and the token opens the screen. The tests check that the new password then logs
 * in, and in what order the screen refuses bad input before a stale token is refused by the
 * server.
 */
package com.veltedex.bluelightfilter.nightmode.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.veltedex.bluelightfilter.nightmode.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.storage.ApiService;
import server.AccountRoutes;

public class ChangePasswordActivityTest extends AuthTestBase {

    private static ChangePasswordActivity open(String token) {
        // newIntent carries the email and the token that the screen sends along with the new
        // password.
        Intent intent = ChangePasswordActivity.newIntent(RuntimeEnvironment.getApplication(), "ann@example.com", token);
        return Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
    }

    @Test
    public void newPasswordIsSetAndLogsIn() throws Exception {
        server.accounts.addUser("ann@example.com", "secret1", "Ann");
        ApiService api = ApiService.create();
        // blockingGet runs each request on the test thread; these calls set up server state
        // without going through any screen.
        api.forgotPassword(fields("email", "ann@example.com")).blockingGet();
        String token = api.verifyPasswordCode(fields("email", "ann@example.com",
                "code", server.accounts.codeFor("ann@example.com", AccountRoutes.RESTORE))).blockingGet().data.passwordToken;
        ChangePasswordActivity change = open(token);
        type(change, R.id.password, "secret2");
        type(change, R.id.repeat_password, "secret2");
        // Success finishes the screen with RESULT_OK and leaves the app logged in. A fresh login
        // with the new password shows the server really changed it.
        click(change, R.id.change_password_button);

        waitFor(change::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertTrue(repository().isLoggedIn());
        assertEquals("Ann", api.login(fields("email", "ann@example.com", "password", "secret2"))
                .blockingGet().data.account.name);
    }

    @Test
    public void newPasswordRefusesBadFieldsAndAStaleToken() throws Exception {
        server.accounts.addUser("ann@example.com", "secret1", "Ann");
        ChangePasswordActivity change = open("stale-token");
        // With both fields empty, the first refusal is an invalid password, then a 3-character one
        // is too short, then a mismatch. Local refusals show at once, so dialogText is read right
        // after the click.
        click(change, R.id.change_password_button);
        assertEquals(change.getString(R.string.alert_invalid_password), dialogText());

        type(change, R.id.password, "abc");
        click(change, R.id.change_password_button);
        assertEquals(change.getString(R.string.alert_password_is_too_short), dialogText());

        type(change, R.id.password, "secret2");
        type(change, R.id.repeat_password, "secret3");
        click(change, R.id.change_password_button);
        assertEquals(change.getString(R.string.alert_password_different), dialogText());

        type(change, R.id.repeat_password, "secret2");
        click(change, R.id.change_password_button);
        // Only valid fields reach the server, which refuses the stale token later, so this alert
        // has to be waited for.
        waitForAlert(R.string.alert_change_password_error);
    }
}
