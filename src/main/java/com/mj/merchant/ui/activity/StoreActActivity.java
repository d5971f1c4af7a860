/*
 * Tabbed screen for store activities with four tab titles: all, to be effective, underway and
 * finished. The pages come from the shared StoreActivityFragment list. The parent TabPageActivity
 * reads both through getTabTextResId and getFragments; this class adds a title bar, its title and
 * a bound service.
 */
package com.mj.merchant.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.mj.merchant.R;
import com.mj.merchant.ui.fragment.StoreActivityFragment;

import java.util.List;

public class StoreActActivity extends TabPageActivity {
    private final int[] mTabTitle = {R.string.all, R.string.to_be_effective, R.string.underway, R.string.finished};
    private final List<StoreActivityFragment> fragments = StoreActivityFragment.getStoreActivityFragments();

    @Override
    public String getTitleCenterText() {
        return getString(R.string.merchant_activity);
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected boolean isBindService() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    protected int[] getTabTextResId() {
        return mTabTitle;
    }

    @NonNull
    @Override
    protected List<StoreActivityFragment> getFragments() {
        return fragments;
    }
}
