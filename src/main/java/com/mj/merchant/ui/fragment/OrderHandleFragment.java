/*
 * Tab page of active orders with five tabs, each backed by one list from
 * OrderListFragment.getOrderHandleListFragments(). Tab titles come from mTabsTitle by position.
 * orderListChanged rewrites them with counts from each OrderListBean posted on EventBus. The left
 * title text opens OrderHistoryActivity.
 */
package com.mj.merchant.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mj.merchant.R;
import com.mj.merchant.bean.OrderListBean;
import com.mj.merchant.ui.activity.OrderHistoryActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单处理界面[待接单、配送中、催单、预约单、到站自取]
 */

public class OrderHandleFragment extends TabPageFragment {

    /**
     * Order must match the fragment list and the tab indices 0 to 4 used in orderListChanged.
     */
    private final int[] mTabsTitle = {
            R.string.wait_accept_order,//待接单
            R.string.in_the_distribution,//配送中
            R.string.reminder,//催单
            R.string.reservation_list,//预约单
            R.string.self_pic_order//到站自取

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
        // Adds nothing to the base class handling of the right title click.
        super.onTitleRightClick();
    }

    @Override
    public int getTitleRightImage() {
        return R.mipmap.icon_title_settings;
    }

    @Override
    public void onTitleLeftClick() {
        super.onTitleLeftClick();
        startActivity(new Intent(getBaseActivity(), OrderHistoryActivity.class));
    }

    @Override
    protected boolean isUseEventBus() {
        // Registers the fragment on EventBus so orderListChanged receives events.
        return true;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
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
     * 新订单
     */
    @NonNull
    @Override
    protected List<OrderListFragment> getFragments() {
        // The order of the returned list decides which page sits under each title.
        return OrderListFragment.getOrderHandleListFragments();
    }

    /**
     * 订单变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderListChanged(OrderListBean orderListBean) {
        // Events can arrive while no views are bound or with a null bean, and both cases are
        // ignored; otherwise each tab gets its count label string and the matching count from the
        // bean as text.
        if (isBindView() && orderListBean != null) {
            //待接单
            setTabText(0, getString(R.string.wait_accept_order_count), String.valueOf(orderListBean.getDjd()));
            //订单配送中
            setTabText(1, getString(R.string.in_the_distribution_count), String.valueOf(orderListBean.getPsz()));
            //待催单 已接单 状态
            setTabText(2, getString(R.string.reminder_count), String.valueOf(orderListBean.getCd()));
            //预约单
            setTabText(3, getString(R.string.reservation_list_count), String.valueOf(orderListBean.getYyd()));
            //到站自取
            setTabText(4, getString(R.string.self_pic_order_count), String.valueOf(orderListBean.getDzt()));
        }
    }

}
