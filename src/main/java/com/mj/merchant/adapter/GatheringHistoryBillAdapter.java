/*
 * Shows BillBean payment records as rows with the payer's avatar, nickname, payment time and
 * signed amount. Rows are created and filled through the NotMoreAdapter hooks
 * onCreateUnNotMoreViewHolder and onBindUnNotMoreViewHolder, and items are read from the inherited
 * mData by position. No click handling is set on these rows.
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

import com.bumptech.glide.Glide;
import com.mj.merchant.R;
import com.mj.merchant.bean.BillBean;
import com.mj.merchant.utils.MoneyFormatUtil;
import com.mj.merchant.view.NiceImageView;

public class GatheringHistoryBillAdapter extends NotMoreAdapter<BillBean> {

    @NonNull
    @Override
    public BaseViewHolder onCreateUnNotMoreViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gathering_history_bill, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindUnNotMoreViewHolder(@NonNull BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        BillBean billBean = mData.get(position);
        // icon_def_avatar_dark stays visible while the avatar URL loads.
        Glide.with(viewHolder.nivAvatar).load(billBean.getAvatar())
                .placeholder(R.mipmap.icon_def_avatar_dark).into(viewHolder.nivAvatar);
        viewHolder.tvName.setText(billBean.getNickname());
        viewHolder.tvTime.setText(billBean.getPaymentTime());
        // This uses the same format as the bill list, for example a sign string "+" and a
        // formatted "30.00" give "+30.00".
        viewHolder.tvGathering.setText(billBean.getSingTypeStr() + MoneyFormatUtil.getShowMoneyAuto(billBean.getTransAmount()));

    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.nivAvatar)
        NiceImageView nivAvatar;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvGathering)
        TextView tvGathering;
        @BindView(R.id.ivFlag)
        ImageView ivFlag;

        /**
         * Binding must happen in the constructor, before any bind call reads the view fields.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
