/*
 * Lists bill entries, one row per BillBean in mData, showing a note, a type icon, a time and a
 * signed, colored amount. A flag icon appears only on rows whose transaction status equals "收款". A
 * tap on such a row is passed to onGathering of the listener, and taps on other rows do nothing.
 * The bind indexes mData by the given position, and the click by the holder's layout position.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mj.merchant.R;
import com.mj.merchant.bean.BillBean;
import com.mj.merchant.utils.MoneyFormatUtil;

/**
 * 余额明细
 */
public class UnenbleBanlcenDetailsAdapter extends NotMoreAdapter<BillBean> {

    /**
     * Called only for rows whose status is "收款", the same rows that show the flag.
     */
    public interface OnActionListener {
        void onGathering(BillBean bean);  //收款
    }

    /**
     * When null, taps are ignored.
     */
    private OnActionListener mOnActionListener;

    public void setOnActionListener(OnActionListener listener) {
        mOnActionListener = listener;
    }

    @Override
    public BaseViewHolder onCreateUnNotMoreViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_financial_details, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindUnNotMoreViewHolder(@NonNull BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        BillBean bean = mData.get(position);

        Context context = viewHolder.tvMoney.getContext();

        viewHolder.tvType.setText(bean.getNote()); //明细
        // Glide loads the bill type icon into the row, with the placeholder shown until it
        // arrives.
        Glide.with(viewHolder.ivType).load(bean.getBillTypeIcon()).placeholder(R.mipmap.icon_red_packet).
                into(viewHolder.ivType);             //明细类型图标
        viewHolder.tvTime.setText(bean.getCreateTime());  //时间
        // The text is the bean's sign string followed by the formatted amount, so the sign shown
        // comes from the bean, not from singType below.
        viewHolder.tvMoney.setText(bean.getSingTypeStr() + MoneyFormatUtil.getShowMoneyAuto(bean.getTransAmount()));  //金额

        // singType 0 colors the amount blue, and any other value, such as 1, colors it orange.
        // Both branches set a color, so a reused row never keeps the previous one.
        if (bean.getSingType() == 0) { //增减标识  金额颜色
            viewHolder.tvMoney.setTextColor(ContextCompat.getColor(context, R.color.blue_theme));

        } else {
            viewHolder.tvMoney.setTextColor(ContextCompat.getColor(context, R.color.orange_theme));
        }

        // With the literal first, a null status simply hides the flag. Visibility is set in both
        // branches for the same reuse reason.
        if ("收款".equals(bean.getTransStatus())) {  //交易状态为收款  -> 可收款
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

        /**
         * Every row is clickable, but onClick acts only on rows whose status allows collection.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getLayoutPosition();
            // Negative covers NO_POSITION (-1), when the holder has no current layout position.
            if (position < 0) {
                return;
            }
            BillBean bean = mData.get(position);

            // The status is checked again at click time, so a tap reaches onGathering only if the
            // bean at that position is marked "收款".
            if (mOnActionListener != null && "收款".equals(bean.getTransStatus())) {
                mOnActionListener.onGathering(bean);
            }
        }
    }
}
