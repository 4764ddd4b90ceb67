/*
 * Overlay graphic for one rectangle whose bounds and stable flag are written through updateBounds
 * and read by draw on the UI thread. The fields are volatile so draw sees the latest written
 * values.
 */
package com.veltedex.bluelightfilter.nightmode.service.proximity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.veltedex.bluelightfilter.nightmode.R;

/**
 * The rectangle of one tracked face; green once the calibration window is stable.
 */
public class RectGraphic extends GraphicOverlay.Graphic {
    private final Paint paint = new Paint();
    private final int stableColor;
    private final int unstableColor;
    private volatile float left;
    private volatile float top;
    private volatile int width;
    private volatile int height;
    private volatile boolean stable;

    public RectGraphic(GraphicOverlay overlay, Context context) {
        super(overlay);
        stableColor = ContextCompat.getColor(context, R.color.green_30);
        unstableColor = ContextCompat.getColor(context, R.color.white);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5.0f);
    }

    /**
     * x and y are the face's top-left corner in preview pixels.
     */
    public void updateBounds(float x, float y, int w, int h, boolean stable) {
        this.left = x;
        this.top = y;
        this.width = w;
        this.height = h;
        this.stable = stable;
        // Requests a redraw of the whole overlay, not only this rectangle.
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(stable ? stableColor : unstableColor);
        // Both edges pass through translateX, which mirrors them for the front camera, so the left
        // edge can land right of the right one; min and max restore the order. View width 1080,
        // factor 1, left 100 and width 50 give x1 980 and x2 930.
        float x1 = translateX(left);
        float x2 = translateX(left + width);
        canvas.drawRect(Math.min(x1, x2), scaleY(top), Math.max(x1, x2), scaleY(top + height), paint);
    }
}
