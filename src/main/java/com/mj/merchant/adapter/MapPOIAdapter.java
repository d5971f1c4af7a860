/*
 * Shows POI search results as a single-choice list, each row with a checkbox, title, optional
 * distance and address. mSelectedPosition marks the checked row and mSelected keeps its item.
 * firClick moves the check by redrawing the old and new rows. setData and clearData reset the
 * marked row to -1, so no row is checked after new results.
 */
package com.mj.merchant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.bean.POIBean;

import java.util.List;

public class MapPOIAdapter extends ClickableRecyclerAdapter<POIBean.DataBean, MapPOIAdapter.PoiViewHolder> {

    /**
     * -1 means no row is checked. Before any setData or clearData call, it holds the int default
     * 0.
     */
    private int mSelectedPosition;
    private POIBean.DataBean mSelected;

    @NonNull
    @Override
    public PoiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_poi, parent, false);
        return new PoiViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull PoiViewHolder holder, int position) {
        POIBean.DataBean dataBean = getItemObject(position);
        holder.cbSelect.setChecked(mSelectedPosition == position);
        holder.tvTitle.setText(dataBean.getTitle());
        // A distance of zero or less hides the field. Otherwise it is shown with the 米 suffix, so
        // 350 becomes "350米".
        if (dataBean.get_distance() <= 0) holder.tvDistance.setVisibility(View.GONE);
        else {
            holder.tvDistance.setVisibility(View.VISIBLE);
            holder.tvDistance.setText(dataBean.get_distance() + "米");
        }
        holder.tvAddress.setText(dataBean.getAddress());
    }

    public POIBean.DataBean getSelected() {
        return mSelected;
    }

    @Override
    public void setData(List<POIBean.DataBean> data) {
        mSelectedPosition = -1;
        super.setData(data);
    }

    @Override
    public void clearData() {
        mSelectedPosition = -1;
        super.clearData();
    }

    @Override
    protected void firClick(int position, POIBean.DataBean item) {
        // The old row is redrawn first so its checkbox clears, then the new row so its checkbox is
        // set; -1 skips the first step.
        if (mSelectedPosition != -1) notifyItemChanged(mSelectedPosition);
        mSelectedPosition = position;
        mSelected = item;
        notifyItemChanged(mSelectedPosition);
    }

    class PoiViewHolder extends ViewHolder {
        @BindView(R.id.cbSelect)
        CheckBox cbSelect;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDistance)
        TextView tvDistance;
        @BindView(R.id.tvAddress)
        TextView tvAddress;

        PoiViewHolder(ClickableRecyclerAdapter adapter, @NonNull View itemView) {
            super(adapter, itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
