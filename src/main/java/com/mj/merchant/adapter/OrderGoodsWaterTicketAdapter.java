/*
 * Lists the water coupons of an order. Each row shows the coupon name and its count as "x", then
 * the number, then the measure word 张. setList replaces the list reference and redraws every row,
 * and a null list yields no rows. The holder's two TextViews are found by ButterKnife through the
 * generated binding class.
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
import com.mj.merchant.bean.OrderBean;

import java.util.List;

public class OrderGoodsWaterTicketAdapter extends RecyclerView.Adapter<OrderGoodsWaterTicketAdapter.ViewHolder> {

    /**
     * The caller's list object itself; edits to it need another notify before they show.
     */
    private List<OrderBean.WaterCouponEntityListBean> mDetailListBeans;

    public void setList(List<OrderBean.WaterCouponEntityListBean> detailListBeans) {
        mDetailListBeans = detailListBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_water_ticket, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position comes from the size getItemCount read from this same list, so get stays in
        // range.
        OrderBean.WaterCouponEntityListBean detailListBean = mDetailListBeans.get(position);
        holder.tvGoodName.setText(detailListBean.getWaterCouponName());
        holder.tvGoodsCount.setText("x" + detailListBean.getWaterCouponNumber() + "张");
    }

    @Override
    public int getItemCount() {
        return mDetailListBeans == null ? 0 : mDetailListBeans.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView tvGoodName;
        @BindView(R.id.num)
        TextView tvGoodsCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
