/*
 * Hides the soft keyboard of an activity by delegating to SystemUtil.hideKeyBoard.
 */
package com.mj.merchant.utils;

import com.mj.merchant.base.BaseActivity;

/**
 * 软键盘
 */
public class SoftKeyboardUtil {

    public static void hideSoftKeyboard(BaseActivity activity) {
        SystemUtil.hideKeyBoard(activity);
    }
}
