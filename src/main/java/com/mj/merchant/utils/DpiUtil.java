/*
 * Converts dp to px with the App instance as the context, for callers that have no Context of
 * their own.
 */
package com.mj.merchant.utils;

import com.mj.merchant.App;
import com.mj.merchant.auth.AppUtils;

/**
 * 无需Context的尺寸换算，按应用的屏幕密度计算。
 */
public class DpiUtil {

    public static int dp2px(int dp) {
        return AppUtils.dp2px(App.getInstance(), dp);
    }
}
