/*
 * Turns the screen height into dp and hands the auth SDK a bottom-anchored dialog config half that
 * tall.
 */
package com.mj.merchant.auth.config;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * 授权页以底部弹窗的样式显示，高度为屏幕的一半。
 */
public class DialogBottomConfig extends BaseUIConfig {

    private static final float DIALOG_HEIGHT_PROPORTION = 0.5f;

    public DialogBottomConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
    }

    @Override
    public void configAuthPage() {
        // Example: heightPixels 2400 at density 3.0 is 800 dp, and half of it gives a dialog
        // height of 400; the int cast drops any fraction.
        DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
        // SDK的弹窗高度单位为dp
        int dialogHeight = (int) (metrics.heightPixels / metrics.density * DIALOG_HEIGHT_PROPORTION);
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setDialogBottom(true)
                .setDialogHeight(dialogHeight)
                .create());
    }
}
