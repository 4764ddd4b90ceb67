/*
 * Checks the screen shown while PIN entry is blocked. With the block ending 150 s from now it
 * shows the minutes left and starts nothing. Once the stored end time has passed, a pause, resume
 * and idle make it clear the block, open SplashActivity and finish.
 */
package com.veltedex.bluelightfilter.nightmode.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.veltedex.bluelightfilter.nightmode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.config.ParentalControlPrefs;

@RunWith(RobolectricTestRunner.class)
public class BlockedPinCodeActivityTest {

    @Test
    public void blockShowsTheTimeLeftAndEndsOnItsOwn() {
        ParentalControlPrefs prefs = SplashActivityTest.prefs();
        prefs.setPincodeBlocked(true);
        prefs.setPincodeBlockedTime(String.valueOf(System.currentTimeMillis() + 150_000));

        ActivityController<BlockedPinCodeActivity> controller = Robolectric.buildActivity(BlockedPinCodeActivity.class).setup();
        BlockedPinCodeActivity blocked = controller.get();
        // 150000 ms is 2.5 minutes, shown as 3, so the remaining time is rounded up to whole
        // minutes.
        assertEquals("Try again in 3 minutes", ((TextView) blocked.findViewById(R.id.blocked_remaining)).getText().toString());
        assertNull(shadowOf(blocked).getNextStartedActivity());

        // The end time is moved into the past after creation; the pause and resume are what let
        // the activity check it again here.
        prefs.setPincodeBlockedTime(String.valueOf(System.currentTimeMillis() - 1));
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SplashActivity.class.getName(), shadowOf(blocked).getNextStartedActivity().getComponent().getClassName());
        assertTrue(blocked.isFinishing());
        assertFalse(prefs.isPincodeBlocked());
    }
}
