/*
 * Draws a progress ring: a translucent full circle, a white arc whose sweep is progress/max of 360
 * degrees starting at the top, and the whole-number percentage centred inside. The setters and
 * onDraw are synchronized on the view and request repaints through postInvalidate, so the setters
 * may be called off the main thread.
 */
package com.mj.merchant.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress: a faint ring, an arc for progress/max drawn clockwise from the top, and the
 * percentage in the middle. setProgress may be called from any thread.
 */
public class RoundProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mStrokeWidth;
    private int mMax = 100;
    private int mProgress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mStrokeWidth = 3 * density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Values below 1 are ignored.
     */
    public synchronized void setMax(int max) {
        if (max > 0) {
            mMax = max;
            // Lowering max also lowers progress, so 0 <= progress <= max always holds.
            if (mProgress > max) mProgress = max;
            postInvalidate();
        }
    }

    /**
     * Clamped to 0..max.
     */
    public synchronized void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, mMax));
        postInvalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The radius is pulled in by half the stroke so the ring stays inside the view; a view too
        // small for that draws nothing.
        float radius = Math.min(cx, cy) - mStrokeWidth / 2f;
        if (radius <= 0) return;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setColor(0x66FFFFFF);
        canvas.drawCircle(cx, cy, radius, mPaint);

        mPaint.setColor(Color.WHITE);
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // mMax is never below 1, so the division is defined; progress 37 of max 200 sweeps 66.6
        // degrees.
        canvas.drawArc(mOval, -90, 360f * mProgress / mMax, false, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        // Truncated, not rounded: 37 of 200 is 18.5 and shows "18%".
        String percent = (int) (100f * mProgress / mMax) + "%";
        // The baseline moves down by half of ascent plus descent, which is negative, so the text
        // is centred vertically on cy.
        canvas.drawText(percent, cx, cy - (mPaint.descent() + mPaint.ascent()) / 2f, mPaint);
    }
}
