/*
 * View group holding one SurfaceView that starts a CameraSource on it once a start has been asked
 * for and the surface exists, in whichever order these arrive. start records the request and
 * startIfReady runs from both start and surfaceCreated, so each request starts the camera once.
 * After starting, it passes the preview size and facing to the GraphicOverlay and asks for a
 * layout, in which onLayout sizes the surface to the camera's aspect ratio. Detaching from the
 * window stops the source.
 */
package com.veltedex.bluelightfilter.nightmode.service.proximity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.CameraSource;

import java.io.IOException;

/**
 * Shows the camera preview: starts the source on its surface once the surface exists and hands the
 * preview size and facing to the overlay.
 */
public class CameraSourcePreview extends ViewGroup {
    private final SurfaceView surfaceView;
    /**
     * Set by start and cleared once the camera has started, so a surface created again later does
     * not restart the camera by itself.
     */
    private boolean startRequested;
    private boolean surfaceAvailable;
    private CameraSource cameraSource;
    private GraphicOverlay overlay;
    private Size viewSize;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    public Size getPreviewSize() {
        CameraSource source = cameraSource;
        return source != null ? source.getPreviewSize() : null;
    }

    /**
     * viewSize may be 0x0 when taken before the first layout; the preview then fills this view.
     */
    public void start(CameraSource cameraSource, GraphicOverlay overlay, Size viewSize) throws IOException {
        // With null, the current source is stopped while the field still holds it; the stored
        // overlay and size are replaced either way.
        if (cameraSource == null) {
            stop();
        }
        this.cameraSource = cameraSource;
        this.overlay = overlay;
        this.viewSize = viewSize;
        if (cameraSource != null) {
            startRequested = true;
            startIfReady();
        }
    }

    private void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    private void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable) {
            // Throws IOException when the camera cannot start; from start it reaches the caller,
            // from surfaceCreated it is only printed.
            cameraSource.start(surfaceView.getHolder());
            if (overlay != null) {
                Size size = cameraSource.getPreviewSize();
                overlay.setCameraInfo(size.getWidth(), size.getHeight(), cameraSource.getCameraFacing());
                overlay.clearItems();
            }
            startRequested = false;
            // A new layout lets onLayout use the preview size that is now known.
            requestLayout();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Starts from this view's full size, shrunk to viewSize only when both its sides are
        // positive.
        int width = right - left;
        int height = bottom - top;
        if (viewSize != null && viewSize.getWidth() > 0 && viewSize.getHeight() > 0) {
            width = Math.min(width, viewSize.getWidth());
            height = Math.min(height, viewSize.getHeight());
        }
        Size size = getPreviewSize();
        if (size != null && size.getWidth() > 0 && size.getHeight() > 0 && width > 0 && height > 0) {
            // Portrait: the camera's long side runs along the view's height.
            int previewWidth = Math.min(size.getWidth(), size.getHeight());
            int previewHeight = Math.max(size.getWidth(), size.getHeight());
            // Fits the width first: a 640x480 preview in a 1080x1920 view gives previewWidth 480
            // and previewHeight 640, so childHeight is 1080/480*640 = 1440, which fits, and the
            // surface becomes 1080x1440.
            int childHeight = (int) ((float) width / previewWidth * previewHeight);
            // When the fitted height is too tall, the height is kept and the width shrunk: the
            // same preview in a 1080x1200 view gives 1440 > 1200, so width becomes 1200/640*480 =
            // 900.
            if (childHeight > height) {
                width = (int) ((float) height / previewHeight * previewWidth);
            } else {
                height = childHeight;
            }
        }
        // The surface is pinned to the top-left corner and any leftover space stays empty; without
        // a preview size it fills the whole area.
        surfaceView.layout(0, 0, width, height);
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Covers the case where start came before the surface existed.
            surfaceAvailable = true;
            try {
                startIfReady();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // A request made from now on waits for the next surfaceCreated; a source already
            // running is not stopped here.
            surfaceAvailable = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }
}
