/*
 * Binds each WithdrawPublicBean to a three-text row: the site name with a success suffix, the
 * amount with a yuan sign, and the update time. setData replaces the list by reference and rebinds
 * all rows; a null list shows none.
 */
package com.mj.merchant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mj.merchant.R;
import com.mj.merchant.bean.WithdrawPublicBean;
import com.mj.merchant.utils.MoneyFormatUtil;

import java.util.List;

/**
 * Public list of recent withdrawals by other sites, shown like MoneyFragment's first record:
 * "<site>提现成功", the amount and the time.
 */
public class WithdrawPublicAdapter extends RecyclerView.Adapter<WithdrawPublicAdapter.ViewHolder> {

    private List<WithdrawPublicBean> mData;

    public void setData(List<WithdrawPublicBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_public, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WithdrawPublicBean bean = mData.get(position);
        holder.tvPublicTitle.setText(bean.getWaterSiteName() + "提现成功");
        // The ¥ sign is added here, in front of whatever MoneyFormatUtil.getShowMoneyAuto returns
        // for the withdrawApply value.
        holder.tvPublicMoney.setText("¥" + MoneyFormatUtil.getShowMoneyAuto(bean.getWithdrawApply()));
        holder.tvPublicTime.setText(bean.getUpdateTime());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder, which reads mData without a check,
        // is not called before setData.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Static with no listeners, it keeps the three text views found once so binding does no
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvPublicTitle;
        final TextView tvPublicMoney;
        final TextView tvPublicTime;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPublicTitle = itemView.findViewById(R.id.tvPublicTitle);
            tvPublicMoney = itemView.findViewById(R.id.tvPublicMoney);
            tvPublicTime = itemView.findViewById(R.id.tvPublicTime);
        }
    }
}
