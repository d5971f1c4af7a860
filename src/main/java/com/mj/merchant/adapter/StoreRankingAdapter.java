/*
 * Shows a ranking of stores, one row per StoreRankingBean, numbered from one in list order.
 * setData swaps in a new list and redraws everything. Each bind fills the rank, round icon, name,
 * order count and withdrawn amount from the bean at that position. A tap on a row looks the bean
 * up again at click time and passes it to the single OnActionListener, if one is set.
 */
package com.mj.merchant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mj.merchant.R;
import com.mj.merchant.bean.StoreRankingBean;
import com.mj.merchant.utils.MoneyFormatUtil;

import java.util.List;

public class StoreRankingAdapter extends RecyclerView.Adapter<StoreRankingAdapter.ViewHolder> {

    /**
     * Held by reference as given to setData. It is null until then, and getItemCount treats null
     * as empty.
     */
    private List<StoreRankingBean> mData;

    /**
     * Each instance keeps its own listener. A later call to setOnActionListener replaces it for
     * this adapter only.
     */
    private OnActionListener mOnActionListener;

    public interface OnActionListener {
        void onItemClick(StoreRankingBean beam);
    }

    public void setOnActionListener(OnActionListener listener) {
        mOnActionListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_ranking, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StoreRankingBean bean = mData.get(position);

        // The rank comes from the row position, not the bean: position 0 shows "1", and position 9
        // shows "10".
        holder.tvRanking.setText((position + 1) + "");

        // Glide crops the icon to a circle and shows the placeholder while loading. Loading into
        // the recycled view replaces any earlier request for it.
        Glide.with(holder.ivStore).load(bean.getIcon()).circleCrop()
                .placeholder(R.mipmap.icon_red_packet)
                .into(holder.ivStore);

        // replaceAll treats its first argument as a regular expression. This one has no special
        // characters, so every occurrence of the bracketed tag is removed from the name. The name
        // must not be null.
        holder.tvName.setText(bean.getWaterSiteName().replaceAll("【示例商户】", ""));
        // Appending to an empty string turns the count into text. setText with a bare int would
        // instead be taken as a resource id.
        holder.tvSaleNum.setText(bean.getOrderNumber() + "");
        holder.tvReward.setText(MoneyFormatUtil.getShowMoneyAuto(bean.getWithdrawAmount()));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<StoreRankingBean> data) {
        mData = data;
        // A full refresh, because the new list is not compared with the old one.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tvRanking)
        TextView tvRanking; //排名
        @BindView(R.id.ivStore)
        ImageView ivStore;  //头像
        @BindView(R.id.tvName)
        TextView tvName; //店铺名
        @BindView(R.id.tvSaleNum)
        TextView tvSaleNum; //销量
        @BindView(R.id.tvReward)
        TextView tvReward;  //现金


        /**
         * Binds the fields and makes the whole row clickable through onClick.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // The bean is looked up by the adapter position at click time.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            StoreRankingBean bean = mData.get(position);

            // Without a listener, the tap is ignored after the lookup.
            if (mOnActionListener != null) {
                mOnActionListener.onItemClick(bean);
            }
        }
    }
}
