/*
 * Shows a list of Good items in a RecyclerView, one inflated row each. In every row, the review
 * status and the sale state decide which edit, delete, inventory and sale-state controls are
 * visible. Taps are sent to an OnActionListener, or in edit mode they toggle the good in the
 * selection set. The edit mode flag and the selection set mSelectedBeans come from NotMoreAdapter
 * and are shared by binding, clicks, getSelectGoodsId and isUnderstocked. setGoodList replaces the
 * data and the page type and clears the sort flag. getGoodsSortList reads the current list order
 * as index strings.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mj.merchant.R;
import com.mj.merchant.bean.Good;
import com.mj.merchant.bean.GoodsSort;
import com.mj.merchant.utils.MoneyFormatUtil;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.view.NiceImageView;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class GoodListAdapter extends NotMoreAdapter {
    /**
     * Kept exactly as passed to setGoodList, without a copy, so changes made to that list by the
     * caller change what the rows and click positions refer to.
     */
    private List<Good> mGoodList = null;
    private OnActionListener mOnActionListener;
    /**
     * Only decides which callback llSoldOut fires: 1 calls onSoldOut, 0 calls onPutAway, and any
     * other value calls nothing.
     */
    private int mPageType;
    /**
     * Set only by setSortChanged and cleared by setGoodList, so it reports whether the order was
     * marked changed since the list was last replaced.
     */
    private boolean mSortChanged;

    public boolean isSortChanged() {
        return mSortChanged;
    }

    public void setSortChanged() {
        this.mSortChanged = true;
    }

    /**
     * Resets the sort flag and redraws every row, because both the items and the page type may
     * have changed.
     */
    public void setGoodList(int pageType, List<Good> goodList) {
        this.mPageType = pageType;
        this.mGoodList = goodList;
        this.mSortChanged = false;
        notifyDataSetChanged();
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.mOnActionListener = onActionListener;
    }

    public List<Good> getGoodList() {
        return mGoodList;
    }

    /**
     * Gives one entry per good, holding its operation id and its current index as a string. For
     * example, the list [A, B, C] gives (A,"0"), (B,"1"), (C,"2"). A null list gives an empty
     * list.
     */
    public List<GoodsSort> getGoodsSortList() {
        List<GoodsSort> list = new LinkedList<>();
        if (mGoodList != null) {
            for (int i = 0; i < mGoodList.size(); i++) {
                Good good = mGoodList.get(i);
                list.add(new GoodsSort(good.getGoodsOperationId(), String.valueOf(i)));
            }
        }
        return list;
    }

    /**
     * The raw selection set is cast to a set of Good. Goods that share an operation id collapse
     * into one id, and a null set gives an empty result.
     */
    public Set<String> getSelectGoodsId() {
        Set<String> ids = new HashSet<>();
        if (mSelectedBeans != null) {
            for (Good good : (Set<Good>) (Set) mSelectedBeans) {
                ids.add(good.getGoodsOperationId());
            }
        }
        return ids;
    }

    /**
     * Returns true as soon as any selected good has stock at or below its warning level. For
     * example, stock 5 with warning level 5 gives true. An empty or null selection gives false.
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

    @NonNull
    @Override
    public BaseViewHolder onCreateUnNotMoreViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindUnNotMoreViewHolder(@NonNull BaseViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // The position is used directly as an index into mGoodList.
        Good good = mGoodList.get(position);
        Context context = vh.cbSelect.getContext();

        // Holders are reused, so the checkbox, the mask and the checked state are set again on
        // each bind from the edit mode flag and the selection set.
        vh.cbSelect.setVisibility(isEditMode() ? View.VISIBLE : View.GONE);
        vh.cbSelect.setChecked(mSelectedBeans != null && mSelectedBeans.contains(good));
        vh.ivMaskLayer.setVisibility(isEditMode() ? View.VISIBLE : View.GONE);

        // A status of -1 hides all actions and the auditing label, 0 shows only the auditing
        // label, and 2 shows only edit again. A status of 1 shows the action bar and then picks
        // controls by sale state. Any other status changes none of these views, so they keep
        // whatever the reused holder last showed.
        int reviewStatus = good.getReviewStatus();
        switch (reviewStatus) {
            case -1:
                vh.ivDelete.setVisibility(View.GONE);
                vh.tvEditAgain.setVisibility(View.GONE);
                vh.llActionBar.setVisibility(View.GONE);

                vh.ivPriceEdit.setVisibility(View.GONE);

                vh.tvAuditing.setVisibility(View.GONE);
                vh.ivShippingFeeEdit.setVisibility(View.GONE);
                break;
            case 0:
                vh.ivDelete.setVisibility(View.GONE);
                vh.tvEditAgain.setVisibility(View.GONE);
                vh.llActionBar.setVisibility(View.GONE);
                vh.tvAuditing.setVisibility(View.VISIBLE);

                vh.ivPriceEdit.setVisibility(View.GONE);
                vh.ivShippingFeeEdit.setVisibility(View.GONE);
                break;
            case 2:
                vh.ivDelete.setVisibility(View.GONE);
                vh.tvAuditing.setVisibility(View.GONE);
                vh.llActionBar.setVisibility(View.GONE);
                vh.tvEditAgain.setVisibility(View.VISIBLE);

                vh.ivPriceEdit.setVisibility(View.GONE);
                vh.ivShippingFeeEdit.setVisibility(View.GONE);
                break;
            case 1:
                vh.tvAuditing.setVisibility(View.GONE);
                vh.tvEditAgain.setVisibility(View.GONE);
                vh.llActionBar.setVisibility(View.VISIBLE);
                // A sale state of 0 shows edit, delete, inventory, price edit and fee edit, with
                // the put away label and icon. A sale state of 1 hides edit, delete, price edit
                // and fee edit, and shows the sold out label and icon. Other values leave these
                // views as they were.
                int saleState = good.getSaleState();
                if (saleState == 0) {
                    vh.llEdit.setVisibility(View.VISIBLE);
                    vh.ivDelete.setVisibility(View.VISIBLE);
                    vh.llInventory.setVisibility(View.VISIBLE);
                    vh.vLineInventory.setVisibility(View.VISIBLE);

                    vh.ivPriceEdit.setVisibility(View.VISIBLE);

                    vh.ivShippingFeeEdit.setVisibility(View.VISIBLE);
                    vh.tvSoldOut.setText(R.string.putaway);
                    vh.ivSoldOut.setImageResource(R.mipmap.icon_put_away);
                } else if (saleState == 1) {
                    vh.llEdit.setVisibility(View.GONE);
                    vh.ivDelete.setVisibility(View.GONE);
                    vh.llInventory.setVisibility(View.VISIBLE);
                    vh.vLineInventory.setVisibility(View.GONE);

                    vh.ivPriceEdit.setVisibility(View.GONE);

                    vh.ivShippingFeeEdit.setVisibility(View.GONE);
                    vh.tvSoldOut.setText(R.string.sold_out);
                    vh.ivSoldOut.setImageResource(R.mipmap.icon_sold_out);
                }
            default:
        }

        String spec = good.getSpec();
        vh.tvSpecification.setText(context.getString(R.string.specification_and_value, spec));

        // Stock at or below the warning level shows the scanty text on a highlighted background in
        // place of the count. For example, stock 3 with warning level 5 shows scanty, while stock
        // 6 with warning level 5 shows 6.
        if (good.getGoodsStock() <= good.getWarnStock()) {
            vh.tvInventory.setText(context.getString(R.string.inventory_count_string, context.getString(R.string.scanty)));
            vh.tvInventory.setBackgroundResource(R.drawable.shape_tv_inventory_scanty);
            vh.tvInventory.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            vh.tvInventory.setText(context.getString(R.string.inventory_count_string, String.valueOf(good.getGoodsStock())));
            vh.tvInventory.setBackgroundResource(R.drawable.shape_tv_gray_bg);
            vh.tvInventory.setTextColor(ContextCompat.getColor(context, R.color.def_edit_hint));
        }
        vh.tvGoodName.setText(good.getGoodsName());
        // Only the price gets the currency sign; the shipping fee is shown as a bare amount.
        String price = "¥" + MoneyFormatUtil.getShowMoneyAuto(good.getWaterSitePrice());
        vh.tvPrice.setText(price);
        String shippingFee = MoneyFormatUtil.getShowMoneyAuto(good.getDeliveryFee());
        vh.tvShippingFee.setText(shippingFee);

        vh.tvCountSales.setText(context.getString(R.string.total_sales_count, good.getTotalSales()));
        vh.tvMonthlySales.setText(context.getString(R.string.month_sales_count, good.getMonthlySales()));

        // Shows the logo while the cover image loads.
        Glide.with(context)
                .load(good.getGoodCoverImg())
                .placeholder(R.mipmap.logo)
                .into(vh.ivIcon);
    }

    @Override
    protected int getDataItemCount() {
        // Returns zero while no list is set, so no row is bound before setGoodList.
        return mGoodList == null ? 0 : mGoodList.size();
    }

    /**
     * An inner class, not a static one, so that clicks can read the adapter's list, listener, page
     * type, edit mode and selection set.
     */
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
        @BindView(R.id.tvInventory)
        TextView tvInventory;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.ivPriceEdit)
        ImageView ivPriceEdit;
        @BindView(R.id.tvCountSales)
        TextView tvCountSales;
        @BindView(R.id.tvMonthlySales)
        TextView tvMonthlySales;
        @BindView(R.id.llEdit)
        LinearLayout llEdit;
        @BindView(R.id.llSoldOut)
        LinearLayout llSoldOut;
        @BindView(R.id.tvSoldOut)
        TextView tvSoldOut;
        @BindView(R.id.ivSoldOut)
        ImageView ivSoldOut;
        @BindView(R.id.llInventory)
        LinearLayout llInventory;
        @BindView(R.id.llActionBar)
        LinearLayout llActionBar;
        @BindView(R.id.vLineInventory)
        View vLineInventory;
        @BindView(R.id.llContent)
        LinearLayout llContent;
        @BindView(R.id.llShippingFee)
        LinearLayout llShippingFee;
        @BindView(R.id.ivShippingFeeEdit)
        ImageView ivShippingFeeEdit;
        @BindView(R.id.tvShippingFee)
        TextView tvShippingFee;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields and attaches the click listeners through
            // GoodListAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.cbSelect, R.id.ivDelete, R.id.tvEditAgain, R.id.ivPriceEdit, R.id.llEdit,
                R.id.llSoldOut, R.id.llInventory, R.id.llContent, R.id.ivShippingFeeEdit})
        public void onViewClicked(View view) {
            // Repeated taps on the same view id within the utility's window are ignored, on top of
            // the binding's debouncing.
            if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
                return;
            }
            // With no listener set, every click is ignored, including selection toggles that do
            // not need one.
            if (mOnActionListener == null) {
                return;
            }
            // NO_POSITION means the row has no current layout position, so no good can be looked
            // up.
            int position = getLayoutPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Good good = mGoodList.get(position);
            switch (view.getId()) {
                // The checkbox is visible only in edit mode. It is first set to the state after
                // the toggle, and then the good is added to or removed from the selection set to
                // match.
                case R.id.cbSelect:
                    if (isEditMode()) {
                        cbSelect.setChecked(!mSelectedBeans.contains(good));
                        if (mSelectedBeans.contains(good)) {
                            mSelectedBeans.remove(good);
                        } else {
                            mSelectedBeans.add(good);
                        }
                    }
                    break;
                case R.id.ivDelete:
                    mOnActionListener.onDelete(good);
                    break;
                case R.id.tvEditAgain:
                    mOnActionListener.onEditAgain(good);
                    break;
                case R.id.ivPriceEdit:
                    mOnActionListener.onEditPrice(position, good);
                    break;
                case R.id.ivShippingFeeEdit:
                    mOnActionListener.onShippingFeeEdit(position, good);
                    break;
                case R.id.llEdit:
                    mOnActionListener.onEdit(position, good);
                    break;
                case R.id.llSoldOut:
                    if (mPageType == 1) {
                        mOnActionListener.onSoldOut(position, good);
                    } else if (mPageType == 0) {
                        mOnActionListener.onPutAway(position, good);
                    }
                    break;
                case R.id.llInventory:
                    mOnActionListener.onStock(position, good);
                    break;
                // In edit mode a tap on the row body toggles the selection the same way the
                // checkbox does. Otherwise the tap reports the good as chosen.
                case R.id.llContent:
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
                default:
            }
        }
    }

    /**
     * Callbacks for row actions. onDelete and onEditAgain receive only the good, and the rest also
     * receive its layout position.
     */
    public interface OnActionListener {
        void onDelete(Good good);

        void onEditAgain(Good good);

        void onEdit(int position, Good good);

        void onSoldOut(int position, Good good);

        void onStock(int position, Good good);

        void onPutAway(int position, Good good);

        void onSelected(int position, Good good);

        void onEditPrice(int position, Good good);

        void onShippingFeeEdit(int position, Good good);
    }
}
