/*
 * Lists plain strings, one row per item inflated from item_navigation_map; click wiring is left to
 * ClickableRecyclerAdapter, whose holder is given this adapter.
 */
package com.mj.merchant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mj.merchant.R;

public class NavigationMapListAdapter extends ClickableRecyclerAdapter<String, NavigationMapListAdapter.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navigation_map, parent, false);
        return new ViewHolder(this, view);
    }

    /**
     * The row layout's root must be a TextView, or this cast fails at bind time.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(getItemObject(position));
    }

    class ViewHolder extends ClickableRecyclerAdapter.ViewHolder {
        public ViewHolder(ClickableRecyclerAdapter adapter, @NonNull View itemView) {
            super(adapter, itemView);
        }
    }
}
