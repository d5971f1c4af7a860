package com.mj.merchant.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止快速重复点击：同一个控件在时间窗口内的第二次点击被判定为重复点击。
 */
public class MultiClickPrecautionUtils {

    /**
     * 两次有效点击的最小间隔，单位毫秒
     */
    private static final long MIN_CLICK_DELAY_TIME = 500;

    /**
     * Starts one window in the past so the very first click is always accepted.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    private static int lastViewId = View.NO_ID;

    /**
     * 不区分控件的重复点击判断
     *
     * @return true 为重复点击，应忽略
     */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(View.NO_ID);
    }

    /**
     * Only an accepted click moves the window; a click on another view is always accepted.
     *
     * @return true 为重复点击，应忽略
     */
    public static synchronized boolean isFastDoubleClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        if (viewId == lastViewId && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastViewId = viewId;
        lastClickTime = now;
        return false;
    }
}
