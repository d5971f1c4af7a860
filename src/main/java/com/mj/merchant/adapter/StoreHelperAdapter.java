/*
 * Declares a RecyclerView adapter with two type constants, a holder class and the required
 * overrides, which return null, zero or the position and bind nothing. It reports no items, so
 * RecyclerView never asks it to create or bind a row.
 */
package com.mj.merchant.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class StoreHelperAdapter extends RecyclerView.Adapter<StoreHelperAdapter.ViewHolder> {

    private final int TYPE_FAQ = 0;  //常见问题
    private final int TYPE_CHAT = 0; //在线咨询



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }


    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions.
        return position;
    }

    /**
     * Plain holder that only passes the item view to RecyclerView.ViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
