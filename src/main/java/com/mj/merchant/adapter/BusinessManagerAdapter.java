/*
 * Lists business managers by real name and phone, and reports taps on a row's call icon to an
 * OnActionListener with that row's bean. The caller supplies the list through
 * setBusinessManagerBeans, which also redraws all rows; until then the adapter shows nothing. Each
 * holder attaches its click handler once, at creation, and looks up the bean by position at tap
 * time.
 */
package com.mj.merchant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.bean.BusinessManagerBean;
import com.mj.merchant.utils.MultiClickPrecautionUtils;

import java.util.List;

public class BusinessManagerAdapter extends RecyclerView.Adapter<BusinessManagerAdapter.ViewHolder> {

    /**
     * Null until setBusinessManagerBeans is called; getItemCount treats null as empty, so no row
     * is bound without a list.
     */
    private List<BusinessManagerBean> mBusinessManagerBeans;
    private OnActionListener mOnActionListener;

    public interface OnActionListener {
        void onCall(BusinessManagerBean bean);
    }

    public void setOnActionListener(OnActionListener listener) {
        mOnActionListener = listener;
    }

    public void setBusinessManagerBeans(List<BusinessManagerBean> businessManagerBeans) {
        mBusinessManagerBeans = businessManagerBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_manager, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BusinessManagerBean businessManagerBean = mBusinessManagerBeans.get(position);
        holder.tvBusinessManager.setText(businessManagerBean.getRealName());
        holder.tvPhone.setText(businessManagerBean.getPhone());
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an item's id changes if rows before it are inserted or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return mBusinessManagerBeans == null ? 0 : mBusinessManagerBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tvBusinessManager)
        TextView tvBusinessManager;
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.ivCall)
        ImageView ivCall;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ivCall.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Taps that the utility flags as a fast repeat on the same view id are dropped before
            // reaching the listener.
            if (MultiClickPrecautionUtils.isFastDoubleClick(id)) {
                return;
            }
            if (mOnActionListener != null) {
                // Position is read at tap time; NO_POSITION, as while the row is being removed,
                // means there is no bean to report.
                int position = getLayoutPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                mOnActionListener.onCall(mBusinessManagerBeans.get(position));
            }
        }
    }
}
