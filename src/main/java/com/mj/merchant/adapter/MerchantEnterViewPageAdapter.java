/*
 * Hands the list built by MerchantEnterFragment.MerchantEnterFragmentFactory to the base pager,
 * which pages those fragments in list order and counts pages by the list's size.
 */
package com.mj.merchant.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.mj.merchant.ui.fragment.MerchantEnterFragment;

/**
 * The three merchant-entry steps: page 0 store info, 1 qualification, 2 shopkeeper.
 */
public class MerchantEnterViewPageAdapter extends BaseFragmentViewPageAdapter {

    public MerchantEnterViewPageAdapter(@NonNull FragmentManager fm) {
        super(fm, MerchantEnterFragment.MerchantEnterFragmentFactory.getMerchantEnterFragments());
    }
}
