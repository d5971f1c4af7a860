/*
 * Shows order history as a titled, tabbed screen by giving the TabPageActivity base two tab title
 * strings (completed and canceled) and a list of HistotyOrderFragment pages. onCreate binds views
 * after the base setup and keeps the Unbinder in the inherited field.
 */
package com.mj.merchant.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.ui.fragment.HistotyOrderFragment;

import java.util.List;

public class OrderHistoryActivity extends TabPageActivity {
    @Override
    public String getTitleCenterText() {
        return getString(R.string.order_history);
    }
    /**
     * Final and created per instance, so getTabTextResId returns the same array on every call.
     */
    private final int[] tab_titles = new int[]{
            R.string.order_completed,
            R.string.order_canceled
    };

    /**
     * Built once when the activity is constructed, before onCreate runs, and the same list is
     * returned by every getFragments call.
     */
    private final List<HistotyOrderFragment> fragments = HistotyOrderFragment.getHistotyOrderFragments();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate lets the base finish its setup first; the result goes into
        // the inherited unbinder field.
        unbinder = ButterKnife.bind(this);

    }

    @NonNull
    @Override
    protected int[] getTabTextResId() {
        return tab_titles;
    }

    @NonNull
    @Override
    protected List<HistotyOrderFragment> getFragments() {
        return fragments;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }
}
