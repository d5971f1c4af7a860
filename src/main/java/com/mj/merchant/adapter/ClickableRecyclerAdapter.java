/*
 * Base RecyclerView adapter that holds a list of items and turns a tap on any row into a listener
 * call with the row's position and item. setData and clearData swap the list and redraw all rows.
 * Each ViewHolder registers itself as the click handler of its item view and reaches the adapter
 * through a weak reference.
 */
package com.mj.merchant.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 适配器，需要可点击
 */
public abstract class ClickableRecyclerAdapter<T, VH extends ClickableRecyclerAdapter.ViewHolder>
        extends RecyclerView.Adapter<VH> {
    private List<T> mData;

    private OnClickListener mListener;


    public void setData(List<T> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void clearData() {
        this.mData = null;
        notifyDataSetChanged();
    }

    /**
     * Returns null for a null list or for an index outside 0..size-1, so a tap reported at
     * position -1 yields a null item.
     */
    protected T getItemObject(int position) {
        if (mData != null && position >= 0 && position < mData.size())
            return mData.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    protected void firClick(int position, T object) {
        if (mListener != null)
            mListener.onClicked(position, object);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Weak, so the holder does not keep the adapter alive; once the adapter is collected, taps
         * are ignored.
         */
        private WeakReference<ClickableRecyclerAdapter> mAdapter;

        public ViewHolder(ClickableRecyclerAdapter adapter, @NonNull View itemView) {
            super(itemView);
            mAdapter = new WeakReference<>(adapter);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            // Read at tap time. It can be -1 (RecyclerView.NO_POSITION) while layout is pending,
            // and that value is still passed on.
            onClick(getLayoutPosition());
        }

        protected void onClick(int position) {
            final ClickableRecyclerAdapter adapter = this.mAdapter.get();
            if (adapter != null)
                adapter.firClick(position, adapter.getItemObject(position));
        }
    }

    public interface OnClickListener<T> {
        void onClicked(int position, T object);
    }
}
