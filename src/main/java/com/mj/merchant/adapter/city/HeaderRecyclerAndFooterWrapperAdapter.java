/*
 * Maps each wrapper position to either a header slot or an inner position shifted by the header
 * count, and routes view creation and binding the same way. For example, with 2 headers and 5
 * inner rows the count is 7, and position 3 binds inner position 1.
 */
package com.mj.merchant.adapter.city;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts header rows in front of an inner adapter's rows. A header row is identified by its
 * layout id, which is also its view type; subclasses fill header rows in onBindHeaderHolder.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<Integer> mHeaderLayoutIds = new ArrayList<>();
    // Read by the same index as mHeaderLayoutIds, so entry i of each list belongs to header i.
    private final List<Object> mHeaderDatas = new ArrayList<>();

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // A full refresh of the inner adapter refreshes the wrapper too.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only onChanged is overridden, so the inner adapter's range notifications are not
                // passed on.
                notifyDataSetChanged();
            }
        });
    }

    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    public int getHeaderViewCount() {
        return mHeaderLayoutIds.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderViewCount()) return mHeaderLayoutIds.get(position);
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type equal to a header layout id is built as a header, so inner view types must
        // differ from those ids.
        if (mHeaderLayoutIds.contains(viewType)) {
            return ViewHolder.createViewHolder(parent.getContext(), parent, viewType);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < getHeaderViewCount()) {
            // The cast holds because header holders are created as this package's ViewHolder in
            // onCreateViewHolder.
            onBindHeaderHolder((ViewHolder) holder, position, mHeaderLayoutIds.get(position), mHeaderDatas.get(position));
        } else {
            mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + mInnerAdapter.getItemCount();
    }
}
