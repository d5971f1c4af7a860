/*
 * Shows BillBean entries from the inherited mData as bill rows, through the NotMoreAdapter hooks
 * onCreateUnNotMoreViewHolder and onBindUnNotMoreViewHolder. Binding fills in the icon, status,
 * time and signed amount, colours the amount by sign type, and shows a flag only when the status
 * equals "收款". A tap on a row with that status passes its bean to the OnActionListener set through
 * setOnActionListener.
 */
package com.mj.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mj.merchant.R;
import com.mj.merchant.bean.BillBean;
import com.mj.merchant.utils.MoneyFormatUtil;

public class FinancialDetailsAdapter extends NotMoreAdapter<BillBean> {

    private OnActionListener mOnActionListener;

    public void setOnActionListener(OnActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateUnNotMoreViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_financial_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindUnNotMoreViewHolder(@NonNull BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        BillBean billBean = mData.get(position);
        Context context = viewHolder.tvMoney.getContext();
        viewHolder.tvType.setText(billBean.getTransStatus());

        // Glide shows the icon_red_packet placeholder while the bill type icon loads into the
        // reused ImageView.
        Glide.with(viewHolder.ivType).load(billBean.getBillTypeIcon()).placeholder(R.mipmap.icon_red_packet).into(viewHolder.ivType);
        viewHolder.tvTime.setText(billBean.getCreateTime());
        // The sign string is prefixed to the formatted amount, so a sign string "-" and a
        // formatted "12.50" show "-12.50".
        viewHolder.tvMoney.setText(billBean.getSingTypeStr() + MoneyFormatUtil.getShowMoneyAuto(billBean.getTransAmount()));
        // Both branches set a colour, 0 giving blue_theme and any other value orange_theme, so a
        // recycled row never keeps its old colour.
        if (billBean.getSingType() == 0) {
            viewHolder.tvMoney.setTextColor(ContextCompat.getColor(context, R.color.blue_theme));
        } else {
            viewHolder.tvMoney.setTextColor(ContextCompat.getColor(context, R.color.orange_theme));
        }
        // Visibility is also set on both paths so that a recycled row cannot keep the flag from an
        // earlier bind.
        if ("收款".equals(billBean.getTransStatus())) {
            viewHolder.ivFlag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivFlag.setVisibility(View.GONE);
        }

    }


    class ViewHolder extends BaseViewHolder implements View.OnClickListener {

        @BindView(R.id.ivType)
        ImageView ivType;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.ivFlag)
        ImageView ivFlag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is attached once per holder, and the whole row is the tap target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int layoutPosition = getLayoutPosition();
            // NO_POSITION means the holder no longer maps to an item, for example while it is
            // being removed, so mData cannot be indexed.
            if (layoutPosition == RecyclerView.NO_POSITION) {
                return;
            }
            BillBean billBean = mData.get(layoutPosition);
            // Only incoming payments are passed on to the listener
            if (mOnActionListener != null && "收款".equals(billBean.getTransStatus())) {
                mOnActionListener.onGathering(billBean);
            }
        }
    }

    public interface OnActionListener {

        void onGathering(BillBean billBean);

    }
}
