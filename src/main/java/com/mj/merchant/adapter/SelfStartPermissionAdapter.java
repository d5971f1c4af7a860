/*
 * Binds each PermissionDesc of the set list to a row: a numbered caption and an image loaded by
 * Glide from its path. setPermissionDescs replaces the list and rebinds every row; before it is
 * called, or with null, the list shows no rows.
 */
package com.mj.merchant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mj.merchant.R;
import com.mj.merchant.bean.PermissionDesc;

import java.util.ArrayList;

/**
 * Steps of the self-start permission guide: a screenshot with its caption, numbered from 1.
 */
public class SelfStartPermissionAdapter extends RecyclerView.Adapter<SelfStartPermissionAdapter.ViewHolder> {

    private ArrayList<PermissionDesc> mPermissionDescs;

    public void setPermissionDescs(ArrayList<PermissionDesc> permissionDescs) {
        mPermissionDescs = permissionDescs;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_self_start_permission, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PermissionDesc desc = mPermissionDescs.get(position);
        // The number comes from the row position, not from the data: position 0 shows "1. " before
        // its text, and position 2 shows "3. ".
        holder.tvContent.setText((position + 1) + ". " + desc.getDesc());
        Glide.with(holder.ivImg).load(desc.getImgPath()).into(holder.ivImg);
    }

    @Override
    public int getItemCount() {
        return mPermissionDescs == null ? 0 : mPermissionDescs.size();
    }

    /**
     * Static because rows take no clicks, so it needs nothing from the adapter and only caches the
     * two views found once.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImg;
        final TextView tvContent;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.ivImg);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }
}
