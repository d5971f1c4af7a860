package com.mj.merchant.adapter.city;

import android.view.View;
import android.view.ViewGroup;

/**
 * Row taps of a CommonAdapter; position is within the adapter's own data.
 */
public interface OnItemClickListener {
    void onItemClick(ViewGroup parent, View view, Object o, int position);

    boolean onItemLongClick(ViewGroup parent, View view, Object o, int position);
}
