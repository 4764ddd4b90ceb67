/*
 * Custom view that keeps a list of Graphic items and draws them over the camera preview, scaling
 * each from preview coordinates to its own size. One lock guards the list and the camera info, so
 * other threads can change items while onDraw iterates. setCameraInfo supplies the preview size
 * and facing, the scale factors are recomputed from them on every draw, and Graphic subclasses
 * read them through scaleX, scaleY and translateX.
 */
package com.veltedex.bluelightfilter.nightmode.service.proximity;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.vision.CameraSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws graphics over the camera preview, mapping preview coordinates to this view (mirrored for
 * the front camera). Items are added and removed from the detector thread.
 */
public class GraphicOverlay extends View {
    private final Object lock = new Object();
    private final List<Graphic> graphics = new ArrayList<>();
    private int previewWidth;
    private int previewHeight;
    private int facing = CameraSource.CAMERA_FACING_BACK;
    /**
     * Both stay 1 until camera info with a nonzero size has been drawn once, so items are drawn
     * unscaled before that.
     */
    private float widthScaleFactor = 1.0f;
    private float heightScaleFactor = 1.0f;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class Graphic {
        private final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        /**
         * Uses the factor from the latest onDraw, so a call made outside drawing may use the
         * previous view size.
         */
        public float scaleX(float horizontal) {
            return horizontal * overlay.widthScaleFactor;
        }

        public float scaleY(float vertical) {
            return vertical * overlay.heightScaleFactor;
        }

        public float translateX(float x) {
            // The front camera is mirrored, so x is measured from the right edge: with view width
            // 1080 and factor 2, preview x 100 maps to 1080 - 200 = 880.
            if (overlay.facing == CameraSource.CAMERA_FACING_FRONT) {
                return overlay.getWidth() - scaleX(x);
            }
            return scaleX(x);
        }

        public void postInvalidate() {
            overlay.postInvalidate();
        }
    }

    public void clearItems() {
        synchronized (lock) {
            graphics.clear();
        }
        // The redraw is requested after the lock is released; postInvalidate may be called from
        // any thread.
        postInvalidate();
    }

    public void addItem(Graphic graphic) {
        synchronized (lock) {
            // An item already present is not added again, so each item is drawn at most once per
            // frame.
            if (!graphics.contains(graphic)) {
                graphics.add(graphic);
            }
        }
        postInvalidate();
    }

    public void removeItem(Graphic graphic) {
        synchronized (lock) {
            graphics.remove(graphic);
        }
        postInvalidate();
    }

    /**
     * Package-private; CameraSourcePreview calls it once the camera has started.
     */
    void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.facing = facing;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            // A zero size keeps the previous factors rather than dividing by zero.
            if (previewWidth != 0 && previewHeight != 0) {
                widthScaleFactor = (float) getWidth() / previewWidth;
                heightScaleFactor = (float) getHeight() / previewHeight;
            }
            // Drawing inside the lock means an update from another thread waits until the frame is
            // done, and the list cannot change during the loop.
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
