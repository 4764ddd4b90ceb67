/*
 * Checks the intro screen: its first text starts with "Night Mode", and next records the intro as
 * shown, opens LoginActivity and finishes. It also checks that the activity's resources take the
 * default locale of the JVM.
 */
package com.veltedex.bluelightfilter.nightmode.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.auth.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    @Test
    public void nextRecordsTheIntroAndOpensLogin() {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        String text = ((TextView) onboarding.findViewById(R.id.onboarding_text_1)).getText().toString();
        // Passing text as the message prints the real text if the check fails.
        assertTrue(text, text.startsWith("Night Mode"));

        onboarding.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SplashActivityTest.prefs().isIntroShown());
        assertEquals(LoginActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
    }

    @Test
    public void screensUseTheAppLanguage() {
        Locale device = Locale.getDefault();
        // The default locale is process-wide, so it is restored in finally to keep other tests
        // unaffected.
        Locale.setDefault(Locale.FRANCE);
        try {
            OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
            assertEquals(Locale.FRANCE, onboarding.getResources().getConfiguration().getLocales().get(0));
        } finally {
            Locale.setDefault(device);
        }
    }
}
