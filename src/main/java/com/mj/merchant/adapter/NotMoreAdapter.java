/*
 * Base list adapter that keeps its rows in mData and, outside edit mode, adds one footer row of
 * type VIEW_TYPE_NOT_MORE after them. The footer is inflated from item_not_more and can be
 * relabelled with mNotMoreHint. Subclasses build and bind every other row through the two abstract
 * methods, while the final onCreateViewHolder and onBindViewHolder route by view type.
 * setTotalCount decides when the footer appears: with no total, or a total of zero, it follows any
 * non-empty list; with a nonzero total it appears only once the loaded count equals that total.
 */
package com.mj.merchant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mj.merchant.R;

import java.util.ArrayList;
import java.util.List;

public abstract class NotMoreAdapter<T> extends EditableRecyclerAdapter<NotMoreAdapter.BaseViewHolder> {
    public static final int VIEW_TYPE_NOT_MORE = 256;//没有更多时的itemType
    public static final int VIEW_TYPE_GENERAL = 0;//正常的类型

    /**
     * Owned by the adapter; setData and addData copy elements into it rather than keeping the
     * caller's list.
     */
    protected final List<T> mData;

    /**
     * Sentinel meaning no total has been given; totalCount starts at this value.
     */
    private final int NOT_SET_TOTAL = -1;
    private int totalCount = NOT_SET_TOTAL;
    private String mNotMoreHint;

    public NotMoreAdapter(){
        this.mData = new ArrayList<>();
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setNotMoreHint(String notMoreHint) {
        mNotMoreHint = notMoreHint;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * True only when a total was set and exactly that many items are loaded; with no total it is
     * false.
     */
    public boolean hasMoreData() {
        return totalCount != NOT_SET_TOTAL && totalCount == getDataItemCount();
    }

    /**
     * Null or empty input leaves an empty list, and getItemCount then reports zero rows, with no
     * footer.
     */
    public void setData(List<T> list) {
        this.mData.clear();
        if (list != null && !list.isEmpty()) this.mData.addAll(list);
        this.notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        if (list == null || list.isEmpty()) return;
        int size = this.mData.size();
        this.mData.addAll(list);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public final BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 256 is claimed here, so subclass view types must use other values.
        if (viewType == VIEW_TYPE_NOT_MORE) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_not_more, parent, false);
            return new NotMoreBaseViewHolder(item);
        }
        return onCreateUnNotMoreViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == VIEW_TYPE_NOT_MORE) {
            // Without a hint the layout's own text stays; the footer layout's root must be a
            // TextView for this cast.
            if (mNotMoreHint != null) ((TextView)((NotMoreBaseViewHolder)holder).itemView).setText(mNotMoreHint);
        } else {
            // The footer is always the last row, so any position reaching here indexes mData
            // directly.
            onBindUnNotMoreViewHolder(holder, position);
        }
    }

    public abstract BaseViewHolder onCreateUnNotMoreViewHolder(@NonNull ViewGroup parent, int viewType);
    public abstract void onBindUnNotMoreViewHolder(@NonNull BaseViewHolder holder, int position);

    /**
     * The footer sits at index dataItemCount, or at totalCount when a nonzero total is set; edit mode
     * never shows it.
     */
    @Override
    public int getItemViewType(int position) {
        if (!isEditMode()) {
            int dataItemCount = getDataItemCount();
            if (totalCount == NOT_SET_TOTAL || totalCount == 0) {
                if (position == dataItemCount) return VIEW_TYPE_NOT_MORE;
            } else {
                if (position == totalCount) return VIEW_TYPE_NOT_MORE;
            }
        }
        return VIEW_TYPE_GENERAL;
    }

    @Override
    public final int getItemCount() {
        int dataItemCount = getDataItemCount();
        if (isEditMode()) return dataItemCount;
        if (totalCount == NOT_SET_TOTAL || totalCount == 0) {
            if (dataItemCount == 0) return dataItemCount;
            return (dataItemCount + 1);
        } else {
            // Example: a total of 20 with 20 loaded gives 21 rows, with the footer at 20; with 15
            // loaded it gives 15 rows and no footer.
            if (dataItemCount == totalCount) {
                return (dataItemCount + 1);
            } else {
                return dataItemCount;
            }
        }
    }

    protected int getDataItemCount() {
        return this.mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class NotMoreBaseViewHolder extends BaseViewHolder {
        public NotMoreBaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
