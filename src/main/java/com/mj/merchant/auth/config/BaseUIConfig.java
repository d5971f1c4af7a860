/*
 * Stores the Activity and the PhoneNumberAuthHelper for subclasses, which read both fields in
 * configAuthPage to set their own authorization page style.
 */
package com.mj.merchant.auth.config;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * 一键登录授权页的界面配置，在拉起授权页之前调用 configAuthPage。
 */
public abstract class BaseUIConfig {

    protected Activity mActivity;
    protected PhoneNumberAuthHelper mAuthHelper;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        mAuthHelper = authHelper;
    }

    /**
     * 把本样式的授权页配置交给号码认证SDK
     */
    public abstract void configAuthPage();
}
