/*
 * Lists the lines of an order. Each row shows the item name, its amount prefixed with "x", and its
 * total price as "¥" followed by MoneyFormatUtil's formatting. setList swaps in a new list and
 * redraws every row; with no list set, the adapter reports zero rows.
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
import com.mj.merchant.utils.MoneyFormatUtil;

import java.util.List;

public class OrderGoodsDetailAdapter extends RecyclerView.Adapter<OrderGoodsDetailAdapter.ViewHolder> {

    /**
     * Holds the caller's list object itself, so later changes to it show only after another
     * notify.
     */
    private List<OrderBean.DetailListBean> mDetailListBeans;

    public void setList(List<OrderBean.DetailListBean> detailListBeans) {
        mDetailListBeans = detailListBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_goods_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position is below the size that getItemCount reported from this same list.
        OrderBean.DetailListBean detailListBean = mDetailListBeans.get(position);
        holder.tvGoodName.setText(detailListBean.getDetailGoodsName());
        holder.tvGoodsCount.setText("x" + detailListBean.getDetailGoodsAmount());
        holder.tvGoodsPrice.setText("¥"+ MoneyFormatUtil.getShowMoneyAuto(detailListBean.getDetailGoodsTotalPrices()));
    }

    @Override
    public int getItemCount() {
        return mDetailListBeans == null ? 0 : mDetailListBeans.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Static nested class; ButterKnife.bind in the constructor fills its fields through the
     * generated binding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvGoodName) TextView tvGoodName;
        @BindView(R.id.tvGoodsCount) TextView tvGoodsCount;
        @BindView(R.id.tvGoodsPrice) TextView tvGoodsPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
