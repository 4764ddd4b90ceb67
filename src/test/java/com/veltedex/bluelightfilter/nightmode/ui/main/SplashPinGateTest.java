package com.veltedex.bluelightfilter.nightmode.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

    @Test
    public void enabledPinIsAskedBeforeTheMainScreen() {
        ParentalControlPrefs prefs = new ParentalControlPrefs(RuntimeEnvironment.getApplication());
        prefs.setIntroShown(true);
        prefs.setAuthorized(true);
        prefs.setAuthToken("token");
        prefs.setPincodeEnabled(true);
        prefs.setPincode("1234");

        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PinCodeDialog dialog = (PinCodeDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(PinCodeDialog.class.getSimpleName());
        for (int id : new int[]{R.id.one, R.id.two, R.id.three, R.id.four}) {
            dialog.getView().findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
