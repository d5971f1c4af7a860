/*
 * Draws the image through a clip path: a circle when is_circle is set, otherwise a rounded
 * rectangle when corner_radius is above zero, and a plain unclipped draw when neither applies. The
 * path is rebuilt from the current size on every draw, so it follows size changes without extra
 * bookkeeping.
 */
package com.mj.merchant.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.mj.merchant.R;

/**
 * ImageView that clips its content to a circle (app:is_circle) or to rounded corners
 * (app:corner_radius). With neither set it draws like a plain ImageView.
 */
public class NiceImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();
    private final RectF mBounds = new RectF();
    private boolean mIsCircle;
    private float mCornerRadius;

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NiceImageView, defStyleAttr, 0);
        mIsCircle = ta.getBoolean(R.styleable.NiceImageView_is_circle, false);
        // getDimension returns pixels, already converted from the dp or other unit given in XML.
        mCornerRadius = ta.getDimension(R.styleable.NiceImageView_corner_radius, 0);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mIsCircle && mCornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        mClipPath.reset();
        mBounds.set(0, 0, getWidth(), getHeight());
        if (mIsCircle) {
            // The circle takes the shorter side: a 200 x 120 view gets radius 60 centred at (100,
            // 60), so its left and right edges are cut off.
            mClipPath.addCircle(mBounds.centerX(), mBounds.centerY(), Math.min(mBounds.width(), mBounds.height()) / 2f, Path.Direction.CW);
        } else {
            mClipPath.addRoundRect(mBounds, mCornerRadius, mCornerRadius, Path.Direction.CW);
        }
        // Saving and restoring around the clip keeps it from limiting anything drawn on this
        // canvas afterwards.
        int saveCount = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
