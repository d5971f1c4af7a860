/*
 * Draws five stars in a row, filling the first score of them in the theme orange and the rest in
 * light grey. onMeasure asks for a size based on a 14 dp star and 4 dp gaps. onDraw then fits the
 * stars to the space actually given, rebuilds one star path at that size, and draws it five times
 * by translating the canvas.
 */
package com.mj.merchant.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mj.merchant.R;

/**
 * A row of five stars; the first "score" stars are filled. Scores are whole numbers 0..5.
 */
public class StarScoreView extends View {

    private static final int STAR_COUNT = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private final float mDefaultStarSize;
    private final float mGap;
    private final int mOnColor;
    private final int mOffColor = 0xFFDDDDDD;
    private int mScore;

    public StarScoreView(Context context) {
        this(context, null);
    }

    public StarScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mDefaultStarSize = 14 * density;
        mGap = 4 * density;
        mOnColor = ContextCompat.getColor(context, R.color.orange_theme);
    }

    public void setScore(int score) {
        // Scores outside 0..5 are clamped, so -1 shows no filled star and 9 shows all five.
        mScore = Math.max(0, Math.min(score, STAR_COUNT));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 a star is 28 px and a gap 8 px, so the wanted size is 5 x 28 + 4 x 8 = 172
        // by 28 px plus padding; resolveSize keeps it within the parent's limits.
        int width = (int) (STAR_COUNT * mDefaultStarSize + (STAR_COUNT - 1) * mGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) mDefaultStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The star side is the smaller of the content height and the width share left after the
        // four gaps, so stars stay square and the row never overflows.
        float size = Math.min(contentHeight, (contentWidth - (STAR_COUNT - 1) * mGap) / STAR_COUNT);
        if (size <= 0) return;
        buildStar(size);
        // Centres the row vertically in the content area.
        float top = getPaddingTop() + (contentHeight - size) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            mPaint.setColor(i < mScore ? mOnColor : mOffColor);
            int saveCount = canvas.save();
            // Translating inside save/restore moves the one shared path to each slot without
            // rebuilding it.
            canvas.translate(getPaddingLeft() + i * (size + mGap), top);
            canvas.drawPath(mStarPath, mPaint);
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Five-pointed star inside a size x size square, tip up.
     */
    private void buildStar(float size) {
        mStarPath.reset();
        float c = size / 2f, outer = size / 2f, inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36 degrees apart, starting straight up (minus 90 degrees, since y
            // points down), alternating between tip and inner notch.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            // Inner notches sit at 0.4 of the tip radius.
            float r = i % 2 == 0 ? outer : inner;
            float x = c + (float) (r * Math.cos(angle));
            float y = c + (float) (r * Math.sin(angle));
            if (i == 0) mStarPath.moveTo(x, y);
            else mStarPath.lineTo(x, y);
        }
        mStarPath.close();
    }
}
