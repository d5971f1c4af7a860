/*
 * Reserves a band above every entry whose suspension tag differs from the entry before it, paints
 * the tag into that band, and keeps the top entry's tag pinned over the list. Layout positions
 * become data indexes by subtracting the header count, and both the offset and the in-list drawing
 * decide sections through hasTitle on the shared data list. Setters return the decoration for
 * chaining and are read on the next layout or draw pass.
 */
package com.mj.merchant.view.indexBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Draws a section title above the first entry of each tag, and keeps the current section's title
 * stuck to the top of the list; the next title pushes it up as it arrives.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();
    private final int mTitlePaddingLeft;
    private List<? extends BaseIndexPinyinBean> mDatas;
    /**
     * Pixel height that getItemOffsets reserves and every drawing path fills, which keeps the
     * painted band exactly over the gap.
     */
    private int mTitleHeight;
    private int mColorTitleBg = 0xFFEEEEEE;
    private int mColorTitleFont = 0xFF333333;
    /**
     * A row at layout position p maps to data index p minus this, so header rows get a negative
     * index and never a title.
     */
    private int mHeaderViewCount;

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        // 30dp and 15dp turned into pixels: at density 3 the band is 90 px high and the text
        // starts 45 px in, with any fraction truncated.
        mTitleHeight = (int) (30 * density);
        mTitlePaddingLeft = (int) (15 * density);
        mPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public SuspensionDecoration setmTitleHeight(int titleHeight) {
        mTitleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int colorTitleBg) {
        mColorTitleBg = colorTitleBg;
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int colorTitleFont) {
        mColorTitleFont = colorTitleFont;
        return this;
    }

    /**
     * Pixels, as Paint.setTextSize takes them; replaces the 14sp size set in the constructor.
     */
    public SuspensionDecoration setTitleFontSize(int titleFontSize) {
        mPaint.setTextSize(titleFontSize);
        return this;
    }

    /**
     * Number of adapter rows before the first data entry.
     */
    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    public SuspensionDecoration setmDatas(List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        return this;
    }

    /**
     * True when the entry at data index {@code position} starts a new section.
     */
    private boolean hasTitle(int position) {
        if (mDatas == null || position < 0 || position >= mDatas.size()) return false;
        BaseIndexPinyinBean bean = mDatas.get(position);
        if (!bean.isShowSuspension() || bean.getSuspensionTag() == null) return false;
        // With tags A, A, B only indexes 0 and 2 start sections; TextUtils.equals treats two nulls
        // as equal and a null against a tag as different.
        return position == 0 || !TextUtils.equals(bean.getSuspensionTag(), mDatas.get(position - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() - mHeaderViewCount;
        outRect.set(0, hasTitle(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition() - mHeaderViewCount;
            if (hasTitle(position)) {
                // The band ends where the child's top margin begins, so the title sits above the
                // margin rather than over it.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, mDatas.get(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDatas == null || !(parent.getLayoutManager() instanceof LinearLayoutManager)) return;
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        int position = first - mHeaderViewCount;
        if (first == RecyclerView.NO_POSITION || position < 0 || position >= mDatas.size()) return;
        BaseIndexPinyinBean bean = mDatas.get(position);
        // Unlike hasTitle, any entry with a shown tag supplies the pinned title, not only a
        // section's first entry.
        if (!bean.isShowSuspension() || bean.getSuspensionTag() == null) return;
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(first);
        if (holder == null) return;

        int top = parent.getPaddingTop();
        // The matching restoreToCount undoes the translate, so later drawing on this canvas is not
        // shifted.
        int saveCount = c.save();
        // The last entry of a section pushes the sticky title up as it scrolls away.
        if (hasTitle(position + 1) && holder.itemView.getBottom() < top + mTitleHeight) {
            // Shifts the title up by how far the item's bottom has entered the band: with top 0, a
            // 90 px band and the bottom at 60, the shift is -30, so the title's lower edge follows
            // that bottom as the next section arrives.
            c.translate(0, holder.itemView.getBottom() - top - mTitleHeight);
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, bean.getSuspensionTag());
        c.restoreToCount(saveCount);
    }

    private void drawTitle(Canvas c, int left, int right, int top, String tag) {
        mPaint.setColor(mColorTitleBg);
        c.drawRect(left, top, right, top + mTitleHeight, mPaint);
        mPaint.setColor(mColorTitleFont);
        mPaint.getTextBounds(tag, 0, tag.length(), mTextBounds);
        // The baseline sits half the measured text height below the band's middle, which centres
        // the glyphs: in a 90 px band a tag 30 px tall gets its baseline 60 px down.
        c.drawText(tag, left + mTitlePaddingLeft, top + mTitleHeight / 2f + mTextBounds.height() / 2f, mPaint);
    }
}
