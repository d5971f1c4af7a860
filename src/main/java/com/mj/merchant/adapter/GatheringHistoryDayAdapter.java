/*
 * Lists one GatheringHistoryBean per row, showing its time, total payment amount, payment name and
 * refund name, through the NotMoreAdapter hooks that read from the inherited mData. Only the
 * rlAction area reacts to taps. A tap that is not filtered out as a quick repeat reports the row
 * position and its bean to the OnSelectListener set via setOnSelectListener.
 */
package com.mj.merchant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.bean.GatheringHistoryBean;
import com.mj.merchant.utils.MoneyFormatUtil;
import com.mj.merchant.utils.MultiClickPrecautionUtils;

public class GatheringHistoryDayAdapter extends NotMoreAdapter<GatheringHistoryBean> {

    private OnSelectListener mOnSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateUnNotMoreViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gathering_history_day, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindUnNotMoreViewHolder(@NonNull BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        GatheringHistoryBean gatheringHistoryBean = mData.get(position);
        viewHolder.tvTime.setText(gatheringHistoryBean.getTime());
        // The yen sign is prefixed to the formatted amount, so a formatted "88.00" shows "¥88.00".
        viewHolder.tvMoneyCount.setText("¥" + MoneyFormatUtil.getShowMoneyAuto(gatheringHistoryBean.getPaymentAmount()));
        viewHolder.tvGathering.setText(gatheringHistoryBean.getPaymentName());
        viewHolder.tvRefund.setText(gatheringHistoryBean.getRefundName());


    }

    class ViewHolder extends BaseViewHolder implements View.OnClickListener {

        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvMoneyCount)
        TextView tvMoneyCount;
        @BindView(R.id.tvGathering)
        TextView tvGathering;
        @BindView(R.id.tvRefund)
        TextView tvRefund;
        @BindView(R.id.rlAction)
        RelativeLayout rlAction;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only rlAction gets the listener, so taps elsewhere in the row do nothing.
            rlAction.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A quick repeat tap on the same view id is dropped before the listener is checked.
            if (MultiClickPrecautionUtils.isFastDoubleClick(v.getId())) return;
            if (mOnSelectListener != null) {
                // The position is read at tap time, not at bind time, so it stays current after
                // rows above it are inserted or removed.
                int layoutPosition = getLayoutPosition();
                if (layoutPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                mOnSelectListener.selected(layoutPosition, mData.get(layoutPosition));
            }
        }
    }

    public interface OnSelectListener {

        /**
         * position is the layout position of the tapped row, and the bean is the mData item at
         * that index.
         */
        void selected(int position, GatheringHistoryBean gatheringHistoryBean);

    }
}
