/*
 * Runs the proximity calibration activity, ProximityCalibrationFragment, the way a user would and
 * checks what it measures and stores. Faces are reported to the front camera through
 * CameraSource.showFaces in timed rounds that move both real time and the main looper. calibrate
 * is also reused by ProximityFragmentTest, which opens the screen from the sensitivity page. One
 * test checks that faces are ignored while the activity is stopped. The other checks that the
 * calibrated face area lands in the stored and uploaded proximity settings and turns protection
 * on.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.face.Face;
import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.data.models.permission.ProximityModeDto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.payments.SignedIn;

@RunWith(RobolectricTestRunner.class)
public class ProximityCalibrationFragmentTest {
    @Rule
    public HomeTab home = new HomeTab();

    /** Calibrates as a user does: start, a face covering a quarter of the 480x360 preview for over 3 s, save. */
    static ProximityCalibrationFragment calibrate(Intent intent) throws Exception {
        ProximityCalibrationFragment screen = Robolectric.buildActivity(ProximityCalibrationFragment.class, intent).setup().get();
        HomeTab.idle();
        TextView hint = screen.findViewById(R.id.hint_text);

        screen.findViewById(R.id.start_button).performClick();
        // The second hint shows that calibration has started and faces are now counted.
        SignedIn.await(() -> hint.getText().toString().equals(screen.getString(R.string.text_calibration_hint_2)));

        holdFace();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_result).getVisibility());
        // 240x180 over 480x360 is 43200 / 172800 = 0.25, shown to three places.
        assertEquals("Face area: 0.250", ((TextView) screen.findViewById(R.id.text_result)).getText().toString());

        // The same button saves the result once calibration is done.
        screen.findViewById(R.id.start_button).performClick();
        return screen;
    }

    /** A face covering a quarter of the 480x360 preview stays in front of the front camera for 3.6 s. */
    private static void holdFace() throws InterruptedException {
        // Nine rounds of 400 ms give 3.6 s, just over the 3 s the face must be held.
        for (int i = 0; i < 9; i++) {
            CameraSource.showFaces(CameraSource.CAMERA_FACING_FRONT, new Face(1, new PointF(120, 90), 240, 180));
            // Real sleep and looper time move together, so timers on either clock see the full
            // hold.
            Thread.sleep(400);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
        HomeTab.idle();
    }

    @Test
    public void theCameraIsLeftWhileTheScreenIsInTheBackgroundAndTakenAgainOnReturn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.tap(R.id.proximity);
        home.tap(R.id.proximity_switch);
        ActivityController<ProximityCalibrationFragment> calibration =
                Robolectric.buildActivity(ProximityCalibrationFragment.class, shadowOf(home.main).getNextStartedActivity()).setup();
        ProximityCalibrationFragment screen = calibration.get();
        HomeTab.idle();
        TextView hint = screen.findViewById(R.id.hint_text);
        screen.findViewById(R.id.start_button).performClick();
        SignedIn.await(() -> hint.getText().toString().equals(screen.getString(R.string.text_calibration_hint_2)));

        // Stopped after counting has begun: faces shown now must not produce a result, because the
        // camera is left while in the background.
        calibration.pause().stop();
        holdFace();
        assertEquals(View.GONE, screen.findViewById(R.id.layout_result).getVisibility());

        calibration.start().resume();
        HomeTab.idle();
        // After resume, faces count again without pressing start a second time.
        holdFace();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_result).getVisibility());
    }

    @Test
    public void aFaceHeldForThreeSecondsIsStoredAsTheCalibratedDistance() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.tap(R.id.proximity);
        home.tap(R.id.proximity_switch);
        // behind pauses the main screen while calibration runs, then resumes it so the switch
        // reflects the new settings.
        ProximityCalibrationFragment screen = ProximityFragmentTest.behind(home,
                () -> calibrate(shadowOf(home.main).getNextStartedActivity()));

        assertTrue(screen.isFinishing());
        ProximityModeDto stored = home.stored().permissions.proximityMode;
        assertEquals(0.25f, stored.calibratedDistance, 0.0001f);
        assertTrue(stored.on);
        // isFirstCalibration is true afterwards, which in ProximityFragmentTest lets the switch
        // turn on without another calibration.
        assertTrue(home.syncManager().getPrefs().isFirstCalibration());
        assertEquals("0.25", home.uploaded("proximity_mode", "calibrated_distance", "0.25"));

        assertTrue(((Switch) home.view(R.id.proximity_switch)).isChecked());
        // A later change must send the proximity settings again without losing the calibrated
        // distance or the on state.
        home.tap(R.id.proximity_vibration);
        stored = home.stored().permissions.proximityMode;
        assertEquals(0.25f, stored.calibratedDistance, 0.0001f);
        assertTrue(stored.on);
        assertEquals("true", home.uploaded("proximity_mode", "is_vibration_on", "true"));
        assertEquals("0.25", home.uploaded("proximity_mode", "calibrated_distance", "0.25"));
        assertEquals("true", home.uploaded("proximity_mode", "is_on", "true"));
    }
}
