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
        // Assumes a GridLayoutManager; any other layout manager fails this cast.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        parent.getChildCount();

        int spanCount = layoutManager.getSpanCount();
        int vspace = vSpace / 2;
        int hspace = hSpace / 2;

        int p = parent.getChildAdapterPosition(view);
        // Column index; for example with 3 spans position 7 is column 1, a middle column.
        int l = p % spanCount;

        //    边上的item不需要itemOffset
        if (p < spanCount) {
            // Edge columns get a half gap on the inner side only, so two neighbours together add
            // up to one full gap and outer edges stay flush.
            if (l == 0) {
                outRect.set(0, 0, vspace, 0);
            } else if (l == spanCount - 1) {
                outRect.set(vspace, 0, 0, 0);
            } else {
                outRect.set(vspace, 0, vspace, 0);
            }

        } else {
            if (l == 0) {
                // Rows after the first split the horizontal gap with hspace, while the first row
                // uses vspace.
                outRect.set(0, hSpace, hspace, 0);
            } else if (l == spanCount - 1) {
                outRect.set(hspace, hSpace, 0, 0);
            } else {
                outRect.set(hspace, hSpace, hspace, 0);
            }

        }


    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State s) {
        // No divider is painted; the paint colour only matters if drawing is added.
        super.onDraw(c, parent, s);
    }


}
