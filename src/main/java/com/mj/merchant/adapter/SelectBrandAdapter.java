/*
 * Holds a list of goods set by the caller, shows each good's name, and passes a tapped row's good
 * to one listener. The listener is read at tap time, so it may be set or replaced after the rows
 * are shown.
 */
package com.mj.merchant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mj.merchant.R;
import com.mj.merchant.bean.Good;

import java.util.List;

/**
 * List of goods to pick from by name; a tap hands the good to the OnActionListener.
 */
public class SelectBrandAdapter extends RecyclerView.Adapter<SelectBrandAdapter.ViewHolder> {

    /**
     * Held by reference, so the caller may refill the same list and set it again.
     */
    private List<Good> mData;
    private OnActionListener mOnActionListener;

    public void setData(List<Good> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null name leaves the row's text empty.
        holder.tvName.setText(mData.get(position).getGoodsName());
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView tvName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION comes while an update is pending, and the size check drops a position
            // left from before setData put in a shorter list. When mData is null, getItemCount is
            // 0, so mData.get is never reached. With no listener, a tap does nothing.
            if (mOnActionListener != null && position != RecyclerView.NO_POSITION && position < getItemCount()) {
                mOnActionListener.onAction(mData.get(position));
            }
        }
    }

    public interface OnActionListener {
        void onAction(Good good);
    }
}
