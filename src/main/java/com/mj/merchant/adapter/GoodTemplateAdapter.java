/*
 * Keeps a template list and one selected index, and draws each row from both, loading every row
 * image through Glide. setData and setSelectIndex each rebind all rows, so a tap redraws the old
 * and the new selection together. setData leaves the index as it is, so after new data the index
 * refers to whatever template now sits at that position.
 */
package com.mj.merchant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mj.merchant.R;
import com.mj.merchant.bean.GoodTemplate;

import java.util.List;

/**
 * Single-choice grid of good templates; a tap moves the selection to the tapped template.
 */
public class GoodTemplateAdapter extends RecyclerView.Adapter<GoodTemplateAdapter.ViewHolder> {

    private List<GoodTemplate> mData;
    /**
     * -1 means nothing is selected.
     */
    private int mSelectIndex = -1;

    public void setData(List<GoodTemplate> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Takes any int without a bounds check. A value such as 5 on a three-item list highlights no
     * row and makes getSelected return null.
     */
    public void setSelectIndex(int selectIndex) {
        mSelectIndex = selectIndex;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return mSelectIndex;
    }

    /**
     * Null when nothing (or an index outside the list) is selected.
     */
    public GoodTemplate getSelected() {
        if (mData != null && mSelectIndex >= 0 && mSelectIndex < mData.size()) {
            return mData.get(mSelectIndex);
        }
        return null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_template, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoodTemplate template = mData.get(position);
        // Only the row whose position equals the index is drawn selected. Both colours are set on
        // every bind because holders are recycled from rows that were selected.
        boolean selected = position == mSelectIndex;
        holder.tvName.setText(template.getTemplateName());
        holder.tvName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), selected ? R.color.blue_theme : R.color.text_subject));
        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), selected ? R.color.ui_selected_bg : R.color.white));
        Glide.with(holder.ivIcon).load(template.getTemplateImg()).placeholder(R.drawable.pic_unload).into(holder.ivIcon);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView ivIcon;
        final TextView tvName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvName = itemView.findViewById(R.id.tvName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION is -1, the same value as "nothing selected", so without this check a tap
            // during a pending update would clear the selection.
            if (position != RecyclerView.NO_POSITION) setSelectIndex(position);
        }
    }
}
