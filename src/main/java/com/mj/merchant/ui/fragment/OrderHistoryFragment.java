/*
 * Tab page of past orders with two tabs, completed and canceled, each backed by one list from
 * OrderListFragment.getOrderHistoryListFragments(). The left title text opens OrderHistoryActivity
 * and the right settings icon opens OrderSettingActivity.
 */
package com.mj.merchant.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mj.merchant.R;
import com.mj.merchant.ui.activity.OrderHistoryActivity;
import com.mj.merchant.ui.activity.OrderSettingActivity;

import java.util.List;

/**
 * 历史订单
 */

public class OrderHistoryFragment extends TabPageFragment {

    /**
     * Position i titles the i-th fragment from getFragments, so both must list the same two pages
     * in the same order.
     */
    private final int[] mTabsTitle = {
            R.string.completed_order,
            R.string.canceled_order
    };

    @Override
    public int onShowLeftView() {
        return 0;
    }

    @Override
    public String getTitleLeftText() {
        return getString(R.string.order_history);
    }

    @Override
    public int onShowCenterView() {
        return 0;
    }

    @Override
    public int onShowRightView() {
        return 1;
    }

    @Override
    public String getTitleCenterText() {
        return getString(R.string.menu_order);
    }

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        // Unlike the order handling page, the right title click here opens the order settings
        // screen itself.
        startActivity(new Intent(getBaseActivity(), OrderSettingActivity.class));
    }

    @Override
    public int getTitleRightImage() {
        return R.mipmap.icon_title_settings;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onTitleLeftClick() {
        super.onTitleLeftClick();
        startActivity(new Intent(getBaseActivity(), OrderHistoryActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

    }

    @NonNull
    @Override
    protected int[] getTabTextResId() {
        return mTabsTitle;
    }

    /**
     * 历史订单
     */
    @NonNull
    @Override
    protected List<OrderListFragment> getFragments() {
        return OrderListFragment.getOrderHistoryListFragments();
    }
}
