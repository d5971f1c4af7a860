/*
 * Shows a list of WaterSetMealBean set-meal items in a RecyclerView and turns row clicks into
 * OnActionListener callbacks or selection changes. setGoodList supplies the list and a page type.
 * Each bind redraws a row from its bean and the edit-mode and selection state.
 * ViewHolder.onViewClicked resolves the clicked row's bean by layout position. In edit mode it
 * toggles that bean in mSelectedBeans; otherwise it forwards the bean to the listener, and the
 * page type or the item's sale state decides which callback runs. Helper getters let callers read
 * the current order, the selected ids and a low-stock check.
 */
package com.mj.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mj.merchant.R;
import com.mj.merchant.bean.Good;
import com.mj.merchant.bean.GoodsSort;
import com.mj.merchant.bean.WaterSetMealBean;
import com.mj.merchant.utils.MoneyFormatUtil;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.view.NiceImageView;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class SetMealListAdapter extends NotMoreAdapter {

    /**
     * Holds the caller's list object as passed, not a copy. It is null until setGoodList runs, and
     * while null the adapter reports zero rows.
     */
    private List<WaterSetMealBean> mGoodList = null;

    /**
     * Returns the same list reference the adapter draws from, so changes the caller makes here
     * show up in later binds.
     */
    public List<WaterSetMealBean> getGoodList() {
        return mGoodList;
    }

    /**
     * Reset to false by setGoodList and set to true only by setSortChanged; nothing else in this
     * adapter changes it.
     */
    private boolean mSortChanged;

    public boolean isSortChanged() {
        return mSortChanged;
    }

    public void setSortChanged() {
        mSortChanged = true;
    }

    /**
     * Decides what a tap on llSoldOut does: 1 calls onSoldOut, 0 calls onPutAway, and any other
     * value does nothing.
     */
    private int mPageType;

    /**
     * Pairs each item's operation id with its current index as a string, so the result reflects
     * the list's present order. For example, [A, B, C] gives (A,"0"), (B,"1"), (C,"2"). A null or
     * empty list gives an empty list.
     */
    public List<GoodsSort> getGoodsSortList() {
        List<GoodsSort> list = new LinkedList<>();
        if (mGoodList != null) {
            for (int i = 0; i < mGoodList.size(); i++) {
                WaterSetMealBean good = mGoodList.get(i);
                list.add(new GoodsSort(good.getGoodsOperationId(), String.valueOf(i)));
            }
        }
        return list;
    }

    /**
     * Collects the operation id of each selected element, read as a Good, into a set, so repeated
     * ids appear once. Returns an empty set when there is no selection.
     */
    public Set<String> getSelectGoodsId() {
        Set<String> goodsIds = new HashSet<>();
        if (mSelectedBeans != null) {
            for (Good good : (Set<Good>) (Set) mSelectedBeans) {
                goodsIds.add(good.getGoodsOperationId());
            }
        }
        return goodsIds;
    }

    /**
     * Returns true at the first selected element whose stock is at or below its warning level. For
     * example, stock 5 with warning 5 returns true, while stock 6 with warning 5 does not. It
     * returns false when nothing is selected.
     */
    public boolean isUnderstocked() {
        if (mSelectedBeans != null) {
            for (Good good : (Set<Good>) (Set) mSelectedBeans) {
                if (good.getGoodsStock() <= good.getWarnStock()) {
                    return true;

                }

            }
        }
        return false;
    }

    /**
     * Replaces the list and page type together, clears the sort-changed flag and redraws every
     * row.
     */
    public void setGoodList(int type, List<WaterSetMealBean> goodList) {
        mPageType = type;
        mGoodList = goodList;
        mSortChanged = false;
        notifyDataSetChanged();
    }

    /**
     * Inflates the row with the parent for layout params but does not attach it, because the
     * RecyclerView attaches rows itself.
     */
    @Override
    public BaseViewHolder onCreateUnNotMoreViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_set_meal, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindUnNotMoreViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The cast holds because onCreateUnNotMoreViewHolder only ever returns this ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        WaterSetMealBean data = mGoodList.get(position);
        Context context = viewHolder.cbSelect.getContext();
        // The checkbox and mask layer follow edit mode. The checked state is recomputed from
        // mSelectedBeans on every bind, so a recycled row does not keep another item's check.
        viewHolder.cbSelect.setVisibility(isEditMode() ? View.VISIBLE : View.GONE);
        viewHolder.cbSelect.setChecked(mSelectedBeans != null && mSelectedBeans.contains(data));
        viewHolder.ivMaskLayer.setVisibility(isEditMode() ? View.VISIBLE : View.GONE);
        // A sale state of 1 gets one label and the meal-off icon; any other value gets the other
        // label and the meal-on icon.
        if (data.getSaleState() == 1) {
            viewHolder.tvSetMealOp.setText("下架");
            viewHolder.ivStateBtn.setImageResource(R.mipmap.icon_meal_off);
        } else {
            viewHolder.tvSetMealOp.setText("上架");
            viewHolder.ivStateBtn.setImageResource(R.mipmap.icon_meal_on);
        }
        // Each bind hides these controls whatever the item's data, so rows drawn here never show
        // them.
        viewHolder.ivDelete.setVisibility(View.GONE);
        viewHolder.tvEditAgain.setVisibility(View.GONE);
        viewHolder.llActionBar.setVisibility(View.GONE);
        viewHolder.ivPriceEdit.setVisibility(View.GONE);
        viewHolder.tvAuditing.setVisibility(View.GONE);
        viewHolder.llActionBar.setVisibility(View.GONE);

        // The text is set when a gift name exists and cleared otherwise, so a recycled row does
        // not keep the gift text from a different item.
        if (data.getGiftGoodsName() != null) {
            viewHolder.tvSpecification.setText(String.format("赠品%s x %s", data.getGiftGoodsName(), data.getGiftNumber()));
        } else {
            viewHolder.tvSpecification.setText("");
        }
        viewHolder.tvGoodName.setText(data.getPackageName());
        // The price text is the ¥ sign followed by the total price formatted by MoneyFormatUtil.
        String priceStr = "¥" + MoneyFormatUtil.getShowMoneyAuto(data.getPackageTotalPrice());
        viewHolder.tvPrice.setText(priceStr);
        // Glide shows the logo placeholder until the package image loads into the row.
        Glide.with(context).load(data.getPackageImg()).placeholder(R.mipmap.logo).into(viewHolder.ivIcon);
    }

    @Override
    protected int getDataItemCount() {
        // Null-safe count, so an adapter with no list yet draws no data rows.
        return mGoodList == null ? 0 : mGoodList.size();
    }

    @SuppressWarnings("all")
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.cbSelect)
        CheckBox cbSelect;
        @BindView(R.id.ivIcon)
        NiceImageView ivIcon;
        @BindView(R.id.ivMaskLayer)
        NiceImageView ivMaskLayer;
        @BindView(R.id.tvGoodName)
        TextView tvGoodName;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;
        @BindView(R.id.tvAuditing)
        TextView tvAuditing;
        @BindView(R.id.tvEditAgain)
        TextView tvEditAgain;
        @BindView(R.id.llLeftTopBar)
        LinearLayout llLeftTopBar;
        @BindView(R.id.tvSpecification)
        TextView tvSpecification;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.ivPriceEdit)
        ImageView ivPriceEdit;
        @BindView(R.id.llEdit)
        LinearLayout llEdit;
        @BindView(R.id.llSoldOut)
        LinearLayout llSoldOut;
        @BindView(R.id.tvSoldOut)
        TextView tvSoldOut;
        @BindView(R.id.tvSetMealOp)
        TextView tvSetMealOp;
        @BindView(R.id.ivSoldOut)
        ImageView ivSoldOut;
        @BindView(R.id.ivStateBtn)
        ImageView ivStateBtn;
        @BindView(R.id.llInventory)
        LinearLayout llInventory;
        @BindView(R.id.llActionBar)
        LinearLayout llActionBar;
        @BindView(R.id.llContent)
        LinearLayout llContent;
        @BindView(R.id.vLineInventory)
        View vLineInventory;
        @BindView(R.id.llShippingFee)
        LinearLayout llShippingFee;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.cbSelect, R.id.ivDelete, R.id.tvEditAgain, R.id.ivPriceEdit, R.id.llEdit, R.id.llSoldOut, R.id.llInventory, R.id.llContent, R.id.llShippingFee})
        public void onViewClicked(View view) {
            // Repeat clicks on the same id that come too fast are dropped. With no listener set,
            // every click is ignored, including selection toggles in edit mode.
            if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) return;
            if (mOnActionListener == null) {
                return;
            }

            // The position is read at click time, and NO_POSITION during a layout change makes the
            // click a no-op instead of an index lookup.
            int position = getLayoutPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            WaterSetMealBean good = mGoodList.get(position);
            switch (view.getId()) {
                case R.id.llEdit: {
                    mOnActionListener.onEdit(position, good);
                    break;
                }
                // In edit mode the checkbox is set to the opposite of the current membership, and
                // then the membership is flipped. An unselected item becomes checked and is added;
                // a selected one is unchecked and removed. Outside edit mode the tap is forwarded
                // to onSelected.
                case R.id.llContent: {
                    if (isEditMode()) {
                        cbSelect.setChecked(!mSelectedBeans.contains(good));
                        if (mSelectedBeans.contains(good)) {
                            mSelectedBeans.remove(good);
                        } else {
                            mSelectedBeans.add(good);
                        }
                    } else {
                        mOnActionListener.onSelected(position, good);
                    }
                    break;
                }
                // Outside edit mode a checkbox tap reaches no callback.
                case R.id.cbSelect: {
                    if (isEditMode()) {
                        cbSelect.setChecked(!mSelectedBeans.contains(good));
                        if (mSelectedBeans.contains(good)) {
                            mSelectedBeans.remove(good);
                        } else {
                            mSelectedBeans.add(good);
                        }
                    }
                    break;
                }
                case R.id.ivDelete: {
                    mOnActionListener.onDelete(good);
                    break;
                }
                case R.id.llInventory:
                    mOnActionListener.onStock(position,good);
                    break;

                // Which callback runs depends on the page type set through setGoodList, not on the
                // item.
                case R.id.llSoldOut:
                    if (mPageType == 1) {
                        mOnActionListener.onSoldOut(position,good);
                    }
                    else if(mPageType == 0){
                        mOnActionListener.onPutAway(position,good);
                    }
                    break;


                case R.id.tvEditAgain: {
                    mOnActionListener.onEditAgain(good);
                    break;
                }

                case R.id.ivPriceEdit: {
                    mOnActionListener.onEditPrice(position,good);
                    break;
                }

                // Chooses by the item's own sale state: 1 calls onSoldOut and anything else calls
                // onPutAway.
                case R.id.llShippingFee: {
                    if (good.getSaleState() == 1) {
                        mOnActionListener.onSoldOut(position,good);
                    }
                    else {
                        mOnActionListener.onPutAway(position,good);
                    }
                    break;
                }

            }

        }

    }

    /**
     * Null until setOnActionListener runs; while it is null, onViewClicked returns before reacting
     * to any click.
     */
    private OnActionListener mOnActionListener;

    public void setOnActionListener(OnActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }

    /**
     * Each callback receives the clicked bean. All except onDelete and onEditAgain also receive
     * the row's layout position at click time.
     */
    public interface OnActionListener {
        void onSoldOut(int position,WaterSetMealBean bean);

        //套餐库存
        void onStock(int position,WaterSetMealBean bean);

        void onPutAway(int position,WaterSetMealBean bean);

        void onDelete(WaterSetMealBean good);

        void onEditAgain(WaterSetMealBean good);

        void onEditPrice(int position,WaterSetMealBean good);

        void onEdit(int position,WaterSetMealBean good);

        void onSelected(int position,WaterSetMealBean good);

        void onShippingFeeEdit(int position,WaterSetMealBean good);

    }


}
