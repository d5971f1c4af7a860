package com.mj.merchant.utils;

import android.content.res.Resources;

/**
 * 无需Context的尺寸换算，按系统屏幕密度计算。
 */
public class DpiUtil {

    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
