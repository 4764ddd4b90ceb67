/*
 * Draws a circle, outlined or filled, centred in the view, with one line of text centred over it;
 * sizes, colours and fill mode come from XML attributes. The constructor converts dp values to
 * pixels once and loads the typeface, onDraw rebuilds both paints on each pass, and setText or
 * setDay store new text and call invalidate so the next draw shows it.
 */
package com.veltedex.bluelightfilter.nightmode.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.veltedex.bluelightfilter.nightmode.R;


import app.util.TimeFormatter;

public class CircleView extends View {

    private final Context context;
    private String text;
    private int color;
    private int ringColor;
    private int inset;
    private Typeface typeface;
    private float textSize = 16f;
    private int strokeWidth = 20;
    private boolean filled;

    public CircleView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.CircleView);

        // Dimension attributes are read as dp floats and converted to whole pixels; defaults are a
        // 2 dp stroke, 5 dp inset and 16 dp text.
        this.strokeWidth = TimeFormatter.dpToPx(context, typedArray.getFloat(R.styleable.CircleView_strokeWidth, 2f));
        this.inset = TimeFormatter.dpToPx(context, typedArray.getFloat(R.styleable.CircleView_inset, 5));
        this.text = typedArray.getString(R.styleable.CircleView_text);
        this.textSize = TimeFormatter.dpToPx(context, typedArray.getFloat(R.styleable.CircleView_textSize, 16f));
        this.color = typedArray.getColor(R.styleable.CircleView_textColor, Color.parseColor("#0A6C4C"));
        this.ringColor = typedArray.getColor(R.styleable.CircleView_ringColor, Color.parseColor("#1A0A6C4C"));
        this.filled = typedArray.getBoolean(R.styleable.CircleView_filled, false);
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/CeraPro-Medium.ttf");
        // Returns the TypedArray for reuse, so it must not be read after this point.
        typedArray.recycle();
    }

    private void drawCenteredText(Canvas canvas, Paint paint, String text) {
        Rect rect = new Rect();
        canvas.getClipBounds(rect);
        int cHeight = rect.height();
        int cWidth = rect.width();
        // Width and height are copied out first because rect is reused for the text bounds below.
        paint.setTextAlign(Paint.Align.LEFT);
        // Requires non-null text; text.length() throws on null, and getString returns null when
        // the attribute is unset.
        paint.getTextBounds(text, 0, text.length(), rect);
        // Example: a 200x100 clip and glyph bounds left 2, width 40, height 20, bottom 4 give x =
        // 100 - 20 - 2 = 78 and baseline y = 50 + 10 - 4 = 56.
        float x = cWidth / 2f - rect.width() / 2f - rect.left;
        float y = cHeight / 2f + rect.height() / 2f - rect.bottom;
        canvas.drawText(text, x, y, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint textPaint = new Paint();
        textPaint.setColor(color);
        textPaint.setStyle(Paint.Style.FILL);
        final int viewWidth = this.getWidth();
        final int viewHeight = this.getHeight();
        final float circleCenterX = viewWidth / 2f;
        final float circleCenterY = viewHeight / 2f;
        float circleRadius = 0;
        // The radius fits the shorter side less the inset: a 300x200 view with a 10 px inset gets
        // 100 - 10 = 90.
        if (viewWidth > viewHeight) {
            circleRadius = viewHeight / 2f - inset;
        }
        else {
            circleRadius = viewWidth / 2f - inset;
        }
        Paint paint = new Paint();
        if (!filled) {
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
        }
        else {
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(ringColor);
        paint.setAntiAlias(true);
        canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, paint);

        textPaint.setTypeface(typeface);
        textPaint.setTextSize(textSize);
        drawCenteredText(canvas, textPaint, text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes are taken from the specs whatever their mode, so wrap_content yields the parent's
        // available space.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    public void setDay(String day) {
        this.text = day;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }
}
