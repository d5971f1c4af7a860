/*
 * Shows a list of store activities, each row with a name and icon looked up from the activity
 * type, in one of two modes fixed at construction. In create mode every row shows a create button;
 * otherwise each row shows a colored state label and a flag. Rows are inflated in
 * onCreateUnNotMoreViewHolder and filled from mData in onBindUnNotMoreViewHolder. Clicks go back
 * to mData by the holder's layout position before reaching the listener set through
 * setOnStoreActivityActionListener.
 */
package com.mj.merchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.bean.ActivityBean;
import com.mj.merchant.utils.MultiClickPrecautionUtils;

/**
 * 商家活动选择
 */
public class StoreActivityAdapter extends NotMoreAdapter<ActivityBean> {

    /**
     * Receives row actions: onCreateActivity for a press on the create button, onSelect for a
     * press anywhere else on the row.
     */
    public interface OnStoreActivityActionListener {
        void onCreateActivity(ActivityBean bean);

        void onSelect(ActivityBean bean);
    }

    /**
     * Set once in the constructor. Holders read it when created to decide whether the create
     * button gets a click listener, and every bind reads it to choose the row layout.
     */
    private boolean mIsCreateType;

    /**
     * May be null, in which case clicks are dropped after the double-click check.
     */
    private OnStoreActivityActionListener mListener;

    /**
     * @param isCreateType true 显示新建按钮
     *                     false  显示活动状态
     */
    public StoreActivityAdapter(boolean isCreateType) {
        mIsCreateType = isCreateType;
    }

    public void setOnStoreActivityActionListener(OnStoreActivityActionListener listener) {
        mListener = listener;
    }

    @Override
    public BaseViewHolder onCreateUnNotMoreViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_activity, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindUnNotMoreViewHolder(@NonNull BaseViewHolder holder, int position) {
        // position is used directly as the index into mData.
        ActivityBean bean = mData.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // Context used to resolve the state colors below.
        Context context = viewHolder.tvState.getContext();

        viewHolder.tvActivityName.setText(ActivityBean.getActivityName(bean.getActivityType()));

        // A zero lookup clears the icon view, so a recycled row does not keep its old image.
        if (ActivityBean.getActivityIcon(bean.getActivityType()) != 0) {
            viewHolder.ivIcon.setImageResource(ActivityBean.getActivityIcon(bean.getActivityType()));
        } else {
            viewHolder.ivIcon.setImageDrawable(null);
        }

        // Each branch sets the visibility of all three views explicitly, so a row never depends on
        // what an earlier bind or the layout defaults left behind.
        if (mIsCreateType) {
            viewHolder.btnCreate.setVisibility(View.VISIBLE);

            viewHolder.tvState.setVisibility(View.GONE);
            viewHolder.ivFlag.setVisibility(View.GONE);
        } else {
            // The state is compared as text. "0" gives the to-be-effective label and "1" the
            // underway label. Anything else, null included, falls through to finished; for
            // example, a state of "2" shows finished.
            if (TextUtils.equals(bean.getActivityState(), "0")) {
                viewHolder.tvState.setText(R.string.to_be_effective);
                viewHolder.tvState.setTextColor(ContextCompat.getColor(context, R.color.act_state_no_open));
            } else if (TextUtils.equals(bean.getActivityState(), "1")){
                viewHolder.tvState.setText(R.string.underway);
                viewHolder.tvState.setTextColor(ContextCompat.getColor(context, R.color.act_state_opened));
            } else {
                viewHolder.tvState.setText(R.string.finished);
                viewHolder.tvState.setTextColor(ContextCompat.getColor(context, R.color.act_state_finished));
            }

            viewHolder.btnCreate.setVisibility(View.GONE);

            viewHolder.tvState.setVisibility(View.VISIBLE);
            viewHolder.ivFlag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds one row's views, bound by ButterKnife, and turns clicks on the row or its create
     * button into listener calls.
     */
    class ViewHolder extends BaseViewHolder implements View.OnClickListener {
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvActivityName)
        TextView tvActivityName;
        @BindView(R.id.ivFlag)
        ImageView ivFlag;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.btnCreate)
        Button btnCreate;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. The outer bind method uses them, so this
            // must run before the holder is returned.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // The create button gets its own listener only in create mode. In the other mode it is
            // hidden and its clicks are not wired.
            if (mIsCreateType) {
                btnCreate.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // Repeats that MultiClickPrecautionUtils flags for this view id are dropped before any
            // lookup.
            if (MultiClickPrecautionUtils.isFastDoubleClick(v.getId())) {
                return;
            }

            if (mListener != null) {
                // The layout position is NO_POSITION when the holder has no current position; then
                // there is no bean to pass.
                int position = getLayoutPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                ActivityBean bean = mData.get(position);

                // The view id tells the two targets apart. A tap on the button calls
                // onCreateActivity, and a tap elsewhere on the row calls onSelect.
                if (v.getId() == R.id.btnCreate) {
                    mListener.onCreateActivity(bean);
                } else {
                    mListener.onSelect(bean);
                }
            }
        }
    }
}
