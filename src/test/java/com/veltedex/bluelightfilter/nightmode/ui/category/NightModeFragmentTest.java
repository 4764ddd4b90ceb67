/*
 * Exercises the night-mode screen opened from the home tab. Toggles, colour type, intensity and
 * schedule are checked three ways: in the stored device settings, in what the server holds, and on
 * the screen after going back and reopening. The HomeTab rule brings the app to the home tab
 * before each @Before runs, and the accessibility service is reported on there so the switch may
 * turn on. Two tests turn the service off to reach the accessibility tutorial.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;

import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.dialogs.DialogHintNightMode;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialAccessibilityFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.veltedex.bluelightfilter.nightmode.data.models.permission.NightModeDto;

@RunWith(RobolectricTestRunner.class)
public class NightModeFragmentTest {
    @Rule
    public HomeTab home = new HomeTab();

    @Before
    public void openNightMode() throws Exception {
        HomeTab.enableAccessibility(true);
        home.tap(R.id.night_mode);
    }

    @Test
    public void changesAreStoredUploadedAndShownOnReopen() throws Exception {
        home.tap(R.id.night_mode_switch);
        home.tap(R.id.night_mode_candle_layout);
        // Each step goes through tap or drag, so the previous change has settled before the next
        // one.
        home.drag(R.id.intensity_seekbar, 70);

        NightModeDto stored = home.stored().permissions.nightMode;
        assertTrue(stored.on);
        // Type 1 is the one chosen by the candle row; the reopened screen shows it as 1800K.
        assertEquals(1, stored.type);
        assertEquals(70, stored.intensity);
        assertEquals("true", home.uploaded("night_mode", "is_on", "true"));
        assertEquals("70", home.uploaded("night_mode", "intensity", "70"));

        home.tap(R.id.back);
        // Back lands on the device list, whose row summarises the state as "On".
        assertTrue(home.shown() instanceof ListDevicesFragment);
        assertEquals("On", ((TextView) home.view(R.id.night_mode_state)).getText().toString());
        home.tap(R.id.night_mode);
        assertTrue(((Switch) home.view(R.id.night_mode_switch)).isChecked());
        assertEquals("1800K", ((TextView) home.view(R.id.night_mode_temperature)).getText().toString());
        assertEquals("Intensity (70%)", ((TextView) home.view(R.id.intensity_text)).getText().toString());
    }

    @Test
    public void scheduleTimeIsPickedOnlyWhileTheScheduleIsOn() throws Exception {
        home.tap(R.id.night_mode_schedule_from_layout);
        // While the schedule is off, the row opens no picker.
        assertFalse(ShadowDialog.getLatestDialog() instanceof TimePickerDialog);

        home.tap(R.id.night_mode_schedule_switch);
        home.tap(R.id.night_mode_schedule_from_layout);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(22, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle is called after the dialog's button, since the picker sits outside the fragment
        // view that tap works on.
        HomeTab.settle();

        assertTrue(home.stored().permissions.nightMode.scheduleOn);
        assertEquals("22:05", home.stored().permissions.nightMode.scheduleFrom);
        // uploaded returns JSON text, so the time comes back quoted.
        assertEquals("\"22:05\"", home.uploaded("night_mode", "schedule_from", "\"22:05\""));
        assertEquals("22:05", ((TextView) home.view(R.id.night_mode_schedule_from)).getText().toString());
    }

    @Test
    public void withoutTheAccessibilityServiceTheSwitchStaysOffAndTheTutorialOpens() throws Exception {
        HomeTab.enableAccessibility(false);
        // performClick is used instead of tap to read the switch before anything settles; it must
        // refuse to turn on at once.
        Switch nightSwitch = home.view(R.id.night_mode_switch);
        nightSwitch.performClick();
        assertFalse(nightSwitch.isChecked());

        HomeTab.settle();
        assertTrue(home.shown() instanceof TutorialAccessibilityFragment);
        assertFalse(home.stored().permissions.nightMode.on);
    }

    @Test
    public void accessibilitySwitchOpensTheTutorialWhichComesBackOnceTheServiceIsOn() throws Exception {
        HomeTab.enableAccessibility(false);
        // The screen is reopened so it reads the service as off.
        home.tap(R.id.back);
        home.tap(R.id.night_mode);
        home.tap(R.id.accessibility_switch);
        assertTrue(home.shown() instanceof TutorialAccessibilityFragment);

        // in the system settings (state saved) the service is turned on and the step's poll sees it
        home.tap(R.id.next);
        // Pausing, stopping and saving state is how the activity leaves the front for the system
        // settings.
        home.screen.pause().stop().saveInstanceState(new Bundle());
        HomeTab.enableAccessibility(true);
        // Real time passes too, for work that runs off the main looper.
        Thread.sleep(1000);
        HomeTab.settle();
        home.screen.start().resume();
        HomeTab.idle();
        // Coming back with the service on returns to the night-mode screen with its accessibility
        // switch checked.
        assertTrue(home.shown() instanceof NightModeFragment);
        assertTrue(((Switch) home.view(R.id.accessibility_switch)).isChecked());
    }

    @Test
    public void hintOpensItsDialog() throws Exception {
        home.tap(R.id.night_mode_hint);
        // The dialog is found by the tag "DialogHintNightMode".
        assertTrue(home.main.getSupportFragmentManager().findFragmentByTag("DialogHintNightMode") instanceof DialogHintNightMode);
    }
}
