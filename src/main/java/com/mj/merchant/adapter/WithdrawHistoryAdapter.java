/*
 * Fills the record rows for NotMoreAdapter through its onCreateUnNotMoreViewHolder and
 * onBindUnNotMoreViewHolder hooks, reading records from the inherited mData. Each row shows the
 * transStatus text as its type, the creation time, a signed amount and the withdraw status. A tap
 * reports the position and the record to one listener, which is read at tap time.
 */
package com.mj.merchant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mj.merchant.R;
import com.mj.merchant.bean.BillBean;
import com.mj.merchant.utils.MoneyFormatUtil;

/**
 * Paged withdrawal records (type, time, amount, state), with the inherited "no more" footer. A
 * tap on a record goes to the OnSelectListener.
 */
public class WithdrawHistoryAdapter extends NotMoreAdapter<BillBean> {

    private OnSelectListener mOnSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    @Override
    public BaseViewHolder onCreateUnNotMoreViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_history, parent, false));
    }

    @Override
    public void onBindUnNotMoreViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The cast holds as long as onCreateUnNotMoreViewHolder creates only this ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        BillBean bill = mData.get(position);
        viewHolder.tvType.setText(bill.getTransStatus());
        viewHolder.tvTime.setText(bill.getCreateTime());
        // A null sign is replaced with an empty string, since string concatenation would otherwise
        // print the word null before the amount.
        viewHolder.tvMoney.setText((bill.getSingTypeStr() == null ? "" : bill.getSingTypeStr())
                + MoneyFormatUtil.getShowMoneyAuto(bill.getTransAmount()));
        viewHolder.tvState.setText(bill.getWithdrawStatus());
    }

    class ViewHolder extends BaseViewHolder implements View.OnClickListener {
        final TextView tvType;
        final TextView tvTime;
        final TextView tvMoney;
        final TextView tvState;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tvType);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvState = itemView.findViewById(R.id.tvState);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getLayoutPosition();
            // The bounds check ignores a layout position outside mData, including -1 when the
            // holder is not laid out. With no listener, a tap does nothing.
            if (mOnSelectListener != null && position >= 0 && position < mData.size()) {
                mOnSelectListener.onSelect(position, mData.get(position));
            }
        }
    }

    public interface OnSelectListener {
        void onSelect(int position, BillBean item);
    }
}
