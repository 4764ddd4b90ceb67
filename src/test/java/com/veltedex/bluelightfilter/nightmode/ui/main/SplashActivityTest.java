/*
 * Checks where SplashActivity sends the user for each stored state, and provides the prefs() and
 * signIn() helpers used by other tests in the package. Each prefs() call builds a new
 * ParentalControlPrefs over the application, and values written through one are read back through
 * another. The steps of startRoutesFromTheStoredState build on each other's stored state, so their
 * order matters.
 */
package com.veltedex.bluelightfilter.nightmode.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.veltedex.bluelightfilter.nightmode.ui.auth.LoginActivity;
import com.veltedex.bluelightfilter.nightmode.ui.dialogs.PinCodeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.ParentalControlPrefs;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    static ParentalControlPrefs prefs() {
        return new ParentalControlPrefs(RuntimeEnvironment.getApplication());
    }

    static void signIn() {
        prefs().setIntroShown(true);
        prefs().setAuthorized(true);
        prefs().setAuthToken("token-1");
    }

    /** The screen the splash opened, or null when it opened none. */
    private static String route() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The splash must finish exactly when it starts another screen.
        assertEquals(next != null, splash.isFinishing());
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startRoutesFromTheStoredState() {
        // Empty state: the intro is not yet shown, so onboarding opens.
        assertEquals(OnboardingActivity.class.getName(), route());

        prefs().setIntroShown(true);
        assertEquals(LoginActivity.class.getName(), route());

        signIn();
        assertEquals(MainActivity.class.getName(), route());

        // With the PIN enabled the splash starts nothing and shows a PIN dialog that cannot be
        // cancelled; route() would say nothing about the dialog, so the splash is built here by
        // hand.
        prefs().setPincodeEnabled(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        PinCodeDialog dialog = (PinCodeDialog) splash.getSupportFragmentManager()
                .findFragmentByTag(PinCodeDialog.class.getSimpleName());
        assertNotNull(dialog);
        assertFalse(dialog.isCancelable());

        prefs().setPincodeBlocked(true);
        // A block ending 60 s from now sends the user to the blocked screen.
        prefs().setPincodeBlockedTime(String.valueOf(System.currentTimeMillis() + 60_000));
        assertEquals(BlockedPinCodeActivity.class.getName(), route());

        // An expired block is cleared on start, while the PIN stays enabled, so the splash again
        // opens nothing and waits on the PIN.
        prefs().setPincodeBlockedTime(String.valueOf(System.currentTimeMillis() - 1));
        assertNull(route());
        assertFalse(prefs().isPincodeBlocked());
        assertTrue(prefs().isPincodeEnabled());
    }
}
