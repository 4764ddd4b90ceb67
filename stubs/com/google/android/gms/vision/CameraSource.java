// Stands in for com.google.android.gms.vision.CameraSource (Google Mobile Vision, not on Maven Central). The camera is a
// device: what it sees reaches the started sources through showFaces, called by a test.
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

import com.google.android.gms.common.images.Size;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraSource {
    public static final int CAMERA_FACING_BACK = 0;
    public static final int CAMERA_FACING_FRONT = 1;

    private static final List<CameraSource> STARTED = new CopyOnWriteArrayList<>();

    private final Detector<?> detector;
    private Size previewSize;
    private int facing = CAMERA_FACING_BACK;
    private boolean released;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    /** What the camera facing this way sees now: one frame with these faces goes to every started source. */
    public static void showFaces(int facing, Object... faces) {
        for (CameraSource source : STARTED) {
            if (source.facing == facing) {
                source.detector.receiveFrame(new Frame(Arrays.asList(faces)));
            }
        }
    }

    public CameraSource start() throws IOException {
        if (released) {
            throw new IOException("Camera source was released");
        }
        if (!STARTED.contains(this)) {
            STARTED.add(this);
        }
        return this;
    }

    /**
     * The holder is ignored and nothing is drawn, unlike the library, which previews frames on it.
     */
    public CameraSource start(SurfaceHolder holder) throws IOException {
        return start();
    }

    public void stop() {
        STARTED.remove(this);
    }

    public void release() {
        stop();
        released = true;
    }

    /**
     * Returns the requested size as set; the library reports the size the camera actually chose.
     */
    public Size getPreviewSize() {
        return previewSize;
    }

    public int getCameraFacing() {
        return facing;
    }

    public static class Builder {
        private final CameraSource source;

        public Builder(Context context, Detector<?> detector) {
            if (context == null || detector == null) {
                throw new IllegalArgumentException("No context or detector supplied.");
            }
            source = new CameraSource(detector);
            source.previewSize = new Size(1024, 768);
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            source.previewSize = new Size(width, height);
            return this;
        }

        public Builder setFacing(int facing) {
            source.facing = facing;
            return this;
        }

        /**
         * Ignored here, as is setAutoFocusEnabled; the library passes both to the camera.
         */
        public Builder setRequestedFps(float fps) {
            return this;
        }

        public Builder setAutoFocusEnabled(boolean autoFocus) {
            return this;
        }

        public CameraSource build() {
            return source;
        }
    }
}
