/*
 * A single Robolectric test of the side-menu PIN switch, with MoreFragment hosted in a bare
 * FragmentActivity and so with no signed-in session. Turning the switch on opens PinCodeDialog,
 * where digits are tapped until a PIN is stored in ParentalControlPrefs. Turning it off clears the
 * PIN. The test reads prefs from the same context the fragment writes them through, and drains the
 * main looper after each tap so dialog transactions and clicks take effect before the next check.
 */
package com.veltedex.bluelightfilter.nightmode.ui.sidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.dialogs.PinCodeDialog;

import app.config.ParentalControlPrefs;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentPinTest {

    /**
     * Runs every task queued on the main looper, such as fragment transactions and posted clicks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pinSwitchCreatesAPinThroughTheDialogAndTurnsItOff() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ParentalControlPrefs prefs = new ParentalControlPrefs(activity);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MoreFragment.newInstance()).commitNow();
        Switch pinSwitch = activity.findViewById(R.id.pincode_switch);
        assertFalse(pinSwitch.isChecked());

        pinSwitch.performClick();
        idle();
        // The dialog is looked up by the tag equal to its class's simple name, so the fragment
        // must add it under that tag.
        PinCodeDialog dialog = (PinCodeDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(PinCodeDialog.class.getSimpleName());
        int[] digits = {R.id.one, R.id.two, R.id.three, R.id.four};
        // Since i % 4 cycles through the four buttons, the eight taps enter 1, 2, 3, 4 twice;
        // after both rounds the stored PIN must be "1234".
        for (int i = 0; i < 8; i++) {
            dialog.getView().findViewById(digits[i % 4]).performClick();
            idle();
        }
        assertTrue(prefs.isPincodeEnabled());
        assertEquals("1234", prefs.getPincode());

        // A second click turns the switch off, which must disable the PIN, set it to null and
        // leave "pincode_entered" as the last broadcast sent.
        pinSwitch.performClick();
        idle();
        assertFalse(prefs.isPincodeEnabled());
        assertNull(prefs.getPincode());
        List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
        assertEquals("pincode_entered", broadcasts.get(broadcasts.size() - 1).getAction());
    }
}
