/*
 * Binds each WaterSite's name and address into a row of item_site_management. The rows come from a
 * list owned by the adapter itself, so the row count is that list's size.
 */
package com.mj.merchant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mj.merchant.R;
import com.mj.merchant.bean.WaterSite;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of water sites (name and address). Created empty; no caller fills it yet.
 */
public class SiteManagementAdapter extends RecyclerView.Adapter<SiteManagementAdapter.ViewHolder> {

    /**
     * Final and created here, the list object is never swapped, so getItemCount needs no null
     * check.
     */
    private final List<WaterSite> mData = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_site_management, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WaterSite site = mData.get(position);
        holder.tvWaterSiteName.setText(site.getWaterSiteName());
        holder.tvAddress.setText(site.getSiteAddress());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Static, holding only the two text views found once at creation, so each bind sets text
     * without view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvWaterSiteName;
        final TextView tvAddress;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvWaterSiteName = itemView.findViewById(R.id.tvWaterSiteName);
            tvAddress = itemView.findViewById(R.id.tvAddress);
        }
    }
}
