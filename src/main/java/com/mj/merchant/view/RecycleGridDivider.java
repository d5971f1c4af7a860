/*
 * Spaces the items of a RecyclerView grid by setting each item's offsets from its adapter position
 * and the span count. vSpace is shared between neighbouring columns, and hSpace goes above every
 * row but the first. The one- and two-argument constructors use one value for both gaps.
 */
package com.mj.merchant.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleGridDivider extends RecyclerView.ItemDecoration {

    private int hSpace;
    private int vSpace;
    private Paint mPaint;
    private int color;

    public RecycleGridDivider() {
        this(1);
    }

    public RecycleGridDivider(int space) {
        this(space, Color.TRANSPARENT);
    }

    public RecycleGridDivider(int space, int color) {
        hSpace = space;
        vSpace = space;
        this.color = color;

        initPaint();
    }

    /**
     * vSpace sets the column gaps and hSpace the row gaps, as read in getItemOffsets.
     */
    public RecycleGridDivider(int vSpace, int hSpace, int color) {
        this.vSpace = vSpace;
        this.hSpace = hSpace;
        this.color = color;
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(hSpace);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State s) {
        // Any layout manager other than GridLayoutManager makes this cast throw
        // ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        parent.getChildCount();

        int spanCount = layoutManager.getSpanCount();
        int p = parent.getChildAdapterPosition(view);
        int l = p % spanCount;
        // Each column takes an equal share of the gaps, so two neighbours together add up to one
        // full gap and outer edges stay flush. Rows after the first also get hSpace above them.
        int left = l * vSpace / spanCount;
        // With spanCount 3 and vSpace 30, the columns get left/right offsets of 0/20, 10/10 and
        // 20/0, so each inner gap is 30.
        int right = vSpace - (l + 1) * vSpace / spanCount;
        outRect.set(left, p < spanCount ? 0 : hSpace, right, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State s) {
        super.onDraw(c, parent, s);
    }


}
