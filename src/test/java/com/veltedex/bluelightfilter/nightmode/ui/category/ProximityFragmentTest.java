/*
 * Covers the proximity screen reached from the home tab and its sub-pages: the protection switch,
 * camera switch, sensitivity, warning type, advanced timeouts and hint. Every change is checked in
 * the stored device settings and in what the server holds, and most are checked again after going
 * back and reopening. The camera permission is granted on the application shadow only when a test
 * needs it, and analytics events are checked through ShadowLog. behind, with the calibrate helper
 * of ProximityCalibrationFragmentTest, lets a test run a covering screen while the main activity
 * is paused.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.dialogs.DialogHintProximity;
import com.veltedex.bluelightfilter.nightmode.data.models.permission.ProximityModeDto;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ProximityFragmentTest {
    @Rule
    public HomeTab home = new HomeTab();

    @Before
    public void openProximity() throws Exception {
        home.tap(R.id.proximity);
    }

    private static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The shown screen leaves the front while another screen or dialog covers it, and comes back. */
    static <T> T behind(HomeTab home, Callable<T> covering) throws Exception {
        // Pausing first matches a screen or dialog coming in front, so the fragment's resume
        // handling runs when it returns.
        home.screen.pause();
        T result = covering.call();
        home.screen.resume();
        // settle lets any work started by the resume finish before results are read.
        HomeTab.settle();
        return result;
    }

    private static boolean logged(String event) {
        // Matches only exact log messages, e.g. "event proximity_open_advanced_settings".
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("event " + event));
    }

    @Test
    public void protectionAsksForTheCameraThenCalibrationThenTurnsOn() throws Exception {
        home.tap(R.id.proximity_switch);
        // Without the camera permission, the switch only asks for it and stays off.
        assertEquals(Manifest.permission.CAMERA, shadowOf(home.main).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(((Switch) home.view(R.id.proximity_switch)).isChecked());

        grantCamera();
        home.tap(R.id.proximity_switch);
        Intent calibration = shadowOf(home.main).getNextStartedActivity();
        assertEquals(ProximityCalibrationFragment.class.getName(), calibration.getComponent().getClassName());
        // With the permission but no calibration yet, the switch opens calibration with
        // ARG_SHOULD_ENABLE_PROTECTION true and leaves protection off until calibration succeeds.
        assertTrue(calibration.getBooleanExtra("ARG_SHOULD_ENABLE_PROTECTION", false));
        assertFalse(home.stored().permissions.proximityMode.on);

        // Marking the first calibration done lets the switch turn protection on directly.
        home.syncManager().getPrefs().setFirstCalibration(true);
        home.tap(R.id.proximity_switch);
        home.tap(R.id.proximity_vibration);
        ProximityModeDto stored = home.stored().permissions.proximityMode;
        assertTrue(stored.on);
        assertTrue(stored.vibrationOn);
        assertEquals("true", home.uploaded("proximity_mode", "is_on", "true"));
        assertEquals("true", home.uploaded("proximity_mode", "is_vibration_on", "true"));

        home.tap(R.id.back);
        assertEquals("On", ((TextView) home.view(R.id.proximity_state)).getText().toString());
        home.tap(R.id.proximity);
        assertTrue(((Switch) home.view(R.id.proximity_switch)).isChecked());
        assertTrue(((Switch) home.view(R.id.proximity_vibration)).isChecked());
    }

    @Test
    public void cameraSwitchAsksForTheCameraAndIsOffWhenDenied() throws Exception {
        home.tap(R.id.camera_switch);
        assertEquals(Manifest.permission.CAMERA, shadowOf(home.main).getLastRequestedPermission().requestedPermissions[0]);
        // No real dialog is shown; pausing and resuming with the permission still not granted is
        // how a denial reaches the screen.
        behind(home, () -> "the permission dialog, denied");
        assertFalse(((Switch) home.view(R.id.camera_switch)).isChecked());
    }

    @Test
    public void sensitivityIsStoredWithItsZone() throws Exception {
        home.tap(R.id.proximity_sensitivity);
        home.drag(R.id.distance_seekbar, 10);

        // The seek bar progress is stored unchanged as the mode's type, 10 here.
        assertEquals(10, home.stored().permissions.proximityMode.type);
        assertEquals("10", home.uploaded("proximity_mode", "type", "10"));
        // Progress 10 falls in the zone logged as 9_12 and is shown with the red zone text.
        assertTrue(logged("proximity_sensitivity_9_12"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_proximity_red),
                ((TextView) home.view(R.id.distance_text)).getText().toString());

        home.tap(R.id.back);
        home.tap(R.id.proximity_sensitivity);
        assertEquals(10, ((android.widget.SeekBar) home.view(R.id.distance_seekbar)).getProgress());

        grantCamera();
        home.tap(R.id.calibration_button);
        Intent calibration = shadowOf(home.main).getNextStartedActivity();
        assertEquals(ProximityCalibrationFragment.class.getName(), calibration.getComponent().getClassName());
        // From the sensitivity page, calibration runs with ARG_SHOULD_ENABLE_PROTECTION false and
        // only measures.
        assertFalse(calibration.getBooleanExtra("ARG_SHOULD_ENABLE_PROTECTION", true));

        behind(home, () -> ProximityCalibrationFragmentTest.calibrate(calibration));
        // A later drag must keep the calibrated 0.25 from the run above while uploading type 2.
        home.drag(R.id.distance_seekbar, 2);
        assertEquals(0.25f, home.stored().permissions.proximityMode.calibratedDistance, 0.0001f);
        assertEquals("2", home.uploaded("proximity_mode", "type", "2"));
        assertEquals("0.25", home.uploaded("proximity_mode", "calibrated_distance", "0.25"));
    }

    @Test
    public void sensitivityScreenIsFoundByItsName() throws Exception {
        home.tap(R.id.proximity_sensitivity);
        // The sensitivity page is added under the tag "ProximitySensitivityFragment".
        assertSame(home.shown(), home.main.getSupportFragmentManager().findFragmentByTag("ProximitySensitivityFragment"));
    }

    @Test
    public void warningTypeIsStoredAndChecked() throws Exception {
        home.tap(R.id.proximity_warning);
        home.tap(R.id.bottom_banner);

        // The bottom banner row stores warning type 1 and swaps the checkbox drawables;
        // getCreatedFromResId tells which drawable each checkbox was built from.
        assertEquals(1, home.stored().permissions.proximityMode.warningType);
        assertEquals("1", home.uploaded("proximity_mode", "warning_type", "1"));
        assertEquals(R.drawable.checkbox_checked, shadowOf(((ImageView) home.view(R.id.checkbox_bottom)).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.checkbox_unchecked, shadowOf(((ImageView) home.view(R.id.checkbox_top)).getBackground()).getCreatedFromResId());

        home.tap(R.id.back);
        home.tap(R.id.proximity_warning);
        assertEquals(R.drawable.checkbox_checked, shadowOf(((ImageView) home.view(R.id.checkbox_bottom)).getBackground()).getCreatedFromResId());
    }

    @Test
    public void advancedTimeoutsAreStoredAndShownOnReopen() throws Exception {
        home.tap(R.id.proximity_advanced_settings);
        assertTrue(logged("proximity_open_advanced_settings"));
        home.drag(R.id.start_seekbar, 12);
        // Only the start and unblock timeouts are moved, so the block timeout keeps the 3 shown on
        // reopen.
        home.drag(R.id.unblock_seekbar, 7);

        ProximityModeDto stored = home.stored().permissions.proximityMode;
        assertEquals(12, stored.startTimeout);
        assertEquals(7, stored.unblockTimeout);
        assertEquals("7", home.uploaded("proximity_mode", "unblock_timeout", "7"));

        home.tap(R.id.back);
        home.tap(R.id.proximity_advanced_settings);
        assertEquals("Start timeout: 12", ((TextView) home.view(R.id.start_text)).getText().toString());
        assertEquals("Block timeout: 3", ((TextView) home.view(R.id.block_text)).getText().toString());
    }

    @Test
    public void hintOpensItsDialog() throws Exception {
        home.tap(R.id.proximity_mode_hint);
        // The dialog is found by the tag "DialogHintProximity".
        assertTrue(home.main.getSupportFragmentManager().findFragmentByTag("DialogHintProximity") instanceof DialogHintProximity);
    }
}
