/*
 * Shows an editable list of full-reduction tiers, each a minimum amount and a reduction, and keeps
 * its own copy of them in mFullReductionBeans. Rows are bound from that list through
 * MoneyFormatUtil. When editing is enabled, the row text watchers write typed values back into the
 * same beans, so the list holds the latest input. Rows can be added empty or deleted, and each
 * change notifies the registered listener. isReasonableForAllItem checks the whole list before it
 * is used.
 */
package com.mj.merchant.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.bean.ActivityBean;
import com.mj.merchant.utils.MoneyFormatUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HotActFullReductionAdapter extends RecyclerView.Adapter<HotActFullReductionAdapter.ViewHolder> {

    private OnHotActActionListener mOnHotActActionListener;
    private final List<ActivityBean.FullReductionBean> mFullReductionBeans = new ArrayList<>();
    /**
     * Fixed in the constructor. It decides whether rows show the delete icon and enabled fields,
     * and whether each holder attaches its text watchers when it is created.
     */
    private boolean mEditEnable;

    public HotActFullReductionAdapter(boolean editEnable) {
        mEditEnable = editEnable;
    }

    public void setOnHotActActionListener(OnHotActActionListener onHotActActionListener) {
        mOnHotActActionListener = onHotActActionListener;
    }

    public void setFullReductions(List<ActivityBean.FullReductionBean> fullReductionBeans) {
        // The items are copied into the adapter's own list, so a null argument just leaves the
        // list empty.
        this.mFullReductionBeans.clear();
        if (fullReductionBeans != null) {
            this.mFullReductionBeans.addAll(fullReductionBeans);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes to it are not announced to the
     * RecyclerView.
     */
    public List<ActivityBean.FullReductionBean> getFullReductionBeans() {
        return mFullReductionBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_act_full_reduction, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ActivityBean.FullReductionBean fullReductionBean = mFullReductionBeans.get(position);
        holder.ivDelete.setVisibility(mEditEnable ? View.VISIBLE : View.GONE);
        // When editing is enabled, setting the text also fires this holder's text watchers, so the
        // bean gets the value parsed back from the shown text.
        holder.etMinPoint.setText(MoneyFormatUtil.getShowMoneyEdit(fullReductionBean.getMinPoint()));
        holder.etMinPoint.setEnabled(mEditEnable);
        holder.etCouponAmount.setText(MoneyFormatUtil.getShowMoneyEdit(fullReductionBean.getReducePrice()));
        holder.etCouponAmount.setEnabled(mEditEnable);
    }

    @Override
    public int getItemCount() {
        return mFullReductionBeans.size();
    }

    /**
     * Returns 0 when the tiers are valid, otherwise the string resource id of the first rule
     * broken, checking rows in list order; an empty list returns 0. For example, tiers (minPoint
     * 100, reduce 10) then (50, 20) fail on the second row because 50 is below the earlier 100.
     * Tiers (100, 10) then (200, 10) fail because the reduction does not grow.
     */
    public int isReasonableForAllItem() {
        if (!mFullReductionBeans.isEmpty()) {
            Set<Long> thresholds = new HashSet<>();
            for (int i = 0; i < mFullReductionBeans.size(); i++) {
                ActivityBean.FullReductionBean item = mFullReductionBeans.get(i);
                ActivityBean.FullReductionBean lastItem = null;
                // A minimum below any earlier minimum is rejected. An equal one passes, because
                // the test is strictly less than.
                for (long thre : thresholds) {
                    if (item.getMinPoint() < thre) {
                        return R.string.act_full_point_let_last;
                    }
                }
                if (i != 0) lastItem = mFullReductionBeans.get(i - 1);
                // Each reduction must be strictly larger than the reduction in the row just before
                // it.
                if (lastItem != null && item.getReducePrice() <= lastItem.getReducePrice())
                    return R.string.act_full_coupon_let_last;
                if (item.getReducePrice() == 0) {
                    return R.string.act_full_coupon_amount_not_0;
                }
                // The minimum must exceed the reduction, so (minPoint 10, reduce 10) is rejected.
                if (item.getMinPoint() <= item.getReducePrice()) {
                    return R.string.act_full_coupon_amount_gre_min_point;
                }
                thresholds.add(item.getMinPoint());
            }
        }
        return 0;
    }

    public void addEmptyItem() {
        this.mFullReductionBeans.add(new ActivityBean.FullReductionBean());
        this.notifyItemInserted(mFullReductionBeans.size() - 1);
        if (mOnHotActActionListener != null) mOnHotActActionListener.onItemChanged();
    }

    private void deleteItem(int position) {
        this.mFullReductionBeans.remove(position);
        this.notifyItemRemoved(position);
        if (mOnHotActActionListener != null) mOnHotActActionListener.onItemChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivDelete)
        ImageView ivDelete;
        @BindView(R.id.etMinPoint)
        EditText etMinPoint;
        @BindView(R.id.etCouponAmount)
        EditText etCouponAmount;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Watchers are attached once per holder, not once per bind. A recycled holder
            // therefore writes to whichever row it currently shows, found by its adapter position.
            if (mEditEnable) {
                etMinPoint.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        int position = getAdapterPosition();
                        // A holder detached from the adapter, such as one whose row was just
                        // removed, has no position and must not write into another row's bean.
                        if (position == RecyclerView.NO_POSITION) return;
                        mFullReductionBeans.get(position).setMinPoint(MoneyFormatUtil.getToServerMoney(s.toString()));
                    }
                });
                etCouponAmount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        mFullReductionBeans.get(position).setReducePrice(MoneyFormatUtil.getToServerMoney(s.toString()));
                    }
                });
            }
        }

        @OnClick(R.id.ivDelete)
        public void onViewClicked() {
            // Uses the row's position in the adapter data, so a tap after earlier deletes still
            // removes the row that was tapped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            deleteItem(position);
        }
    }

    public interface OnHotActActionListener {
        void onItemChanged();
    }
}
