package com.mj.merchant.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mj.merchant.ui.fragment.MerchantEnterFragment;

import java.util.List;

/**
 * The three merchant-entry steps: page 0 store info, 1 qualification, 2 shopkeeper.
 */
public class MerchantEnterViewPageAdapter extends FragmentPagerAdapter {

    private final List<MerchantEnterFragment> mFragments =
            MerchantEnterFragment.MerchantEnterFragmentFactory.getMerchantEnterFragments();

    public MerchantEnterViewPageAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
