/*
 * Names which order groups to refresh as a bitwise combination of group constants taken from
 * OrderListFragment.
 */
package com.mj.merchant.bean.bus;

import com.mj.merchant.ui.fragment.OrderListFragment;

public class RefreshOrderListMsg {

    public static final int ALL = OrderListFragment.ORDER_ALL;
    //商家待接单
    public static int ORDER_WAIT_HANDLE = OrderListFragment.ORDER_WAIT_HANDLE;
    //待配送（商家已接单/待配送/配送中）
    public static int ORDER_DISTRIBUTION = OrderListFragment.ORDER_DISTRIBUTION;
    //催配送
    public static int ORDER_REMINDER = OrderListFragment.ORDER_REMINDER;
    //预定单
    public static int ORDER_RESERVATION = OrderListFragment.ORDER_RESERVATION;
    //已自取
    public static int ORDER_SELF_PIC = OrderListFragment.ORDER_SELF_PIC;
    //已完成
    public static int ORDER_COMPLETED = OrderListFragment.ORDER_COMPLETED;
    //已取消（已退款）
    public static int ORDER_CANCELED = OrderListFragment.ORDER_CANCELED;
    /**
     * 需要刷新的订单分组，按位组合；0表示全部
     */
    private int mRefreshType;

    public RefreshOrderListMsg(int refreshType) {
        this.mRefreshType = refreshType;
    }

    public int getRefreshType() {
        return mRefreshType;
    }

    /**
     * Returns true for every type when mRefreshType is 0. Otherwise it returns true only if all
     * bits of type are set. For example, with 6 and type 2, 6&2 gives 2, so true; with type 3, 6&3
     * gives 2, so false.
     */
    public boolean containType(int type) {
        if (mRefreshType == 0) {
            return true;
        } else return (mRefreshType & type) == type;
    }


}
