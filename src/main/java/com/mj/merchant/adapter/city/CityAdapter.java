/*
 * Fills the tvName view of each row with the city's region name. CommonAdapter supplies inflation
 * of the given layout, the click listeners and the row count.
 */
package com.mj.merchant.adapter.city;

import android.content.Context;

import com.mj.merchant.R;
import com.mj.merchant.bean.CityBean;

import java.util.List;

/**
 * City rows showing the region name.
 */
public class CityAdapter extends CommonAdapter<CityBean> {

    public CityAdapter(Context context, int layoutId, List<CityBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, CityBean cityBean) {
        holder.setText(R.id.tvName, cityBean.getRegionName());
    }
}
