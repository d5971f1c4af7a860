/*
 * Lists set-meal purchase records from the inherited mData, one row per SetMealItemBean. Each row
 * shows the package name, buy time, user and phone, and the total, unused and used ticket counts.
 * Only the used-count text is clickable, and a tap passes that row's bean to the registered
 * OnActionListener through onGathering.
 */
package com.mj.merchant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.bean.SetMealItemBean;

public class MealRecordAdapter extends NotMoreAdapter<SetMealItemBean> {

    /**
     * May stay null, in which case taps are ignored.
     */
    private OnActionListener mOnActionListener;

    public void setOnActionListener(OnActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }

    @Override
    public BaseViewHolder onCreateUnNotMoreViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_set_meal_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindUnNotMoreViewHolder(@NonNull BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SetMealItemBean mealItemBean = mData.get(position);
        viewHolder.tvName.setText(mealItemBean.getGoodsPackageName());
        viewHolder.tvTime.setText(mealItemBean.getBuyTime());
        // Each count is wrapped in fixed text, so a total of 5 shows as "共5张" and 2 unused shows
        // as "未使用2张".
        viewHolder.tvTotalTicket.setText(String.format("共%s张", mealItemBean.getTotalNumber()));
        viewHolder.tvNoUse.setText(String.format("未使用%s张", mealItemBean.getNotUseNumber()));
        viewHolder.tvUsed.setText(String.format("已使用%s张", mealItemBean.getAlreadyNumber()));
        // Name and phone are joined by three spaces. A null from either getter prints as the word
        // null.
        viewHolder.tvUser.setText(String.format("%s   %s", mealItemBean.getUserName(), mealItemBean.getPhone()));
    }

    class ViewHolder extends BaseViewHolder implements View.OnClickListener {

        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvUser)
        TextView tvUser;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tvTotalTicket)
        TextView tvTotalTicket;
        @BindView(R.id.tvNoUse)
        TextView tvNoUse;
        @BindView(R.id.tvUsed)
        TextView tvUsed;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only tvUsed gets the listener, so tapping elsewhere on the row does nothing here.
            tvUsed.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The layout position picks the bean. NO_POSITION means the holder is off the layout,
            // so the tap is dropped.
            int layoutPosition = getLayoutPosition();
            if (layoutPosition == RecyclerView.NO_POSITION) {
                return;
            }
            SetMealItemBean mealItemBean = mData.get(layoutPosition);
            if(mOnActionListener != null) mOnActionListener.onGathering(mealItemBean);
        }
    }

    /**
     * Implemented by whoever calls setOnActionListener. It receives the bean of the row whose used
     * count was tapped.
     */
    public interface OnActionListener {
        void onGathering(SetMealItemBean mealItemBean);
    }
}
