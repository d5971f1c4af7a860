/*
 * Shows menu entries from PageMenuItemBean, each row inflated from item_merchant_center and filled
 * with the bean's icon resource and text; click handling comes from ClickableRecyclerAdapter.
 */
package com.mj.merchant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.bean.PageMenuItemBean;

public class PageMenuItemAdapter extends ClickableRecyclerAdapter<PageMenuItemBean, PageMenuItemAdapter.ViewHolder> {

    @NonNull
    @Override
    public PageMenuItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_center, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull PageMenuItemAdapter.ViewHolder holder, int position) {
        PageMenuItemBean item = getItemObject(position);
        // getIconRes must return a drawable resource id, because setImageResource treats the value
        // as one.
        holder.ivIcon.setImageResource(item.getIconRes());
        holder.tvText.setText(item.getText());
    }

    /**
     * Inner class so that it can pass PageMenuItemAdapter.this to the base holder as that holder's
     * adapter.
     */
    class ViewHolder extends ClickableRecyclerAdapter.ViewHolder {
        @BindView(R.id.ivIcon) ImageView ivIcon;
        @BindView(R.id.tvText) TextView tvText;

        public ViewHolder(@NonNull View itemView) {
            super(PageMenuItemAdapter.this, itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
