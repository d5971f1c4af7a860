/*
 * Wraps the phone-number one-tap login SDK in a single shared helper. getHelper builds it on first
 * use from the application context, and init starts an environment check whose success triggers a
 * number pre-fetch. getLoginToken configures the bottom-dialog auth page, points the SDK at
 * mTokenResultListener and requests a token. That listener turns SDK result codes into calls on
 * the caller's OnPhoneNumberAuthListener, or handles the loading dialog and auth page itself when
 * no listener was given. complete() closes the page and drops the shared instance, so the next
 * getHelper starts over.
 */
package com.mj.merchant.auth;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.mj.merchant.MyLooper;
import com.mj.merchant.auth.config.BaseUIConfig;
import com.mj.merchant.auth.config.DialogBottomConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.orhanobut.logger.Logger;

public class AliAuthHelper {

    private static final int SERVICE_TYPE_AUTH = 1;
    private static final int SERVICE_TYPE_LOGIN = 2;
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private ProgressDialog mProgressDialog;
    private Context mProgressDialogContext;
    private String mToken = null;
    private OnPhoneNumberAuthListener mOnPhoneNumberAuthListener;
    private Context mContext;
    private BaseUIConfig mUIConfig;
    /**
     * Shared instance; complete() resets it to null, which makes the next getHelper call build and
     * init a fresh helper.
     */
    private static AliAuthHelper mAliAuthHelper;
    private boolean sdkAvailable = true;

    public static AliAuthHelper getHelper(Context context) {
        if (mAliAuthHelper == null) {
            synchronized (AliAuthHelper.class) {
                if (mAliAuthHelper == null) {
                    // The application context is stored rather than the caller's context, so the
                    // shared instance does not keep an Activity alive.
                    mAliAuthHelper = new AliAuthHelper(context.getApplicationContext());
                    mAliAuthHelper.init();
                }
            }
        }
        return mAliAuthHelper;
    }

    private AliAuthHelper(Context context) {
        mContext = context;
    }

    private void init() {
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(mContext, mCheckListener);
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        mPhoneNumberAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
        mPhoneNumberAuthHelper.checkEnvAvailable(SERVICE_TYPE_LOGIN);
    }

    /**
     * 校验Token
     */
    public void getVerifyToken(int serviceType) {
        // Passes the service type straight to the SDK; no listener is set here.
        mPhoneNumberAuthHelper.getVerifyToken(serviceType);
    }

    /**
     * 获取LoginToken
     */
    public void getLoginToken(Activity context, int time, OnPhoneNumberAuthListener listener) {
        // The listener is stored before the request because mTokenResultListener reads it when
        // results arrive; with a null listener this helper shows its own loading dialog and later
        // closes the auth page itself.
        this.mOnPhoneNumberAuthListener = listener;
        if (listener == null) {
            showLoadingDialog(context, "正在请求登录Token");
        }

        // 构建授权页
        mUIConfig = new DialogBottomConfig(context, mPhoneNumberAuthHelper);
        mUIConfig.configAuthPage();
        // Replaces the environment-check listener, so from here on all token results go to
        // mTokenResultListener.
        mPhoneNumberAuthHelper.setAuthListener(mTokenResultListener);
        mPhoneNumberAuthHelper.getLoginToken(context, time);
    }

    /**
     * 手动关闭授权页
     */
    private void quitLoginPage() {
        // Copied to a local so the posted Runnable still has the SDK helper after complete() nulls
        // the field.
        final PhoneNumberAuthHelper helper = mPhoneNumberAuthHelper;
        MyLooper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                helper.quitLoginPage();
            }
        });
    }

    private void hideLoginLoading() {
        final PhoneNumberAuthHelper helper = mPhoneNumberAuthHelper;
        MyLooper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                helper.hideLoginLoading();
            }
        });
    }

    /**
     * Posted to the UI thread, so it may be called from SDK callback threads; the dialog stays
     * cancelable by the user.
     */
    public void showLoadingDialog(Context context, String loadingText) {
        MyLooper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is created for the context passed and reused while the same context
                // is passed, so such later calls only change its text.
                if (mProgressDialog == null || mProgressDialogContext != context) {
                    mProgressDialog = new ProgressDialog(context);
                    mProgressDialogContext = context;
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                }
                mProgressDialog.setMessage(loadingText);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }
        });
    }

    public void hideLoadingDialog() {
        MyLooper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    public void complete() {
        // Both calls are posted to the UI thread and use the mPhoneNumberAuthHelper captured when
        // they were posted, before the field below is nulled.
        hideLoginLoading();
        quitLoginPage();
        // Clearing these fields and the static instance means this object must not be used after
        // complete(); callers get a new one from getHelper.
        mContext = null;
        mPhoneNumberAuthHelper = null;
        mOnPhoneNumberAuthListener = null;
        mAliAuthHelper = null;
    }

    /**
     * 一键登录预取号
     */
    public void accelerateLoginPage(int timeOut) {
        // The pre-fetch result is only logged; nothing waits on it.
        mPhoneNumberAuthHelper.accelerateLoginPage(timeOut, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
                Logger.i("预取号成功: " + vendor);
            }

            @Override
            public void onTokenFailed(String vendor, String ret) {
                Logger.i("预取号失败：, " + ret);
            }
        });
    }

    //初始化时判断手机终端是否支持号码认证
    private TokenResultListener mCheckListener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(String s) {
            try {
                Logger.i("checkEnvAvailable：" + s);
                // A parse failure is caught below and only printed, so the pre-fetch is skipped.
                TokenRet ret = TokenRet.fromJson(s);
                //终端自检成功
                if ("600024".equals(ret.getCode())) {
                    //提前获取手机号码标识
                    accelerateLoginPage(5000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTokenFailed(String s) {
            // Marks the environment as unsupported; the failure is otherwise only logged.
            sdkAvailable = false;
            Logger.i("checkEnvAvailable：" + s);
        }
    };

    //初始化监听器
    private TokenResultListener mTokenResultListener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(String s) {
            // Runs for every successful callback, including the page-shown code, so the loading
            // dialog closes as soon as the page appears.
            hideLoadingDialog();

            TokenRet ret;
            try {
                ret = TokenRet.fromJson(s);
            } catch (Exception e) {
                e.printStackTrace();
                // An unparsable result leaves ret null, which makes every code check below false,
                // so nothing else happens.
                ret = null;
            }
            if (ret != null && "600024".equals(ret.getCode())) {
                Logger.i("[手机号码一键登录]终端自检成功:%s", s);
            }
            if (ret != null && "600001".equals(ret.getCode())) {
                Logger.i("[手机号码一键登录]唤起授权页成功:%s", s);
                if (mOnPhoneNumberAuthListener != null) {
                    mOnPhoneNumberAuthListener.onAuthPageShow(mAliAuthHelper);
                }
            }
            if (ret != null && "600000".equals(ret.getCode())) {
                Logger.i("[手机号码一键登录]获取token成功:%s", s);
                // The token is kept in mToken in both branches below.
                mToken = ret.getToken();


                // With no listener, the page is closed here; with one, closing it is left to the
                // listener, for example through complete().
                if (mOnPhoneNumberAuthListener == null) {
                    quitLoginPage();
                } else {
                    mOnPhoneNumberAuthListener.onToken(mAliAuthHelper, mToken);
                }
            }
        }

        @Override
        public void onTokenFailed(String s) {
            Logger.i("[手机号码一键登录]onTokenFailed:%s", s);
            TokenRet ret;
            try {
                ret = TokenRet.fromJson(s);
            } catch (Exception e) {
                e.printStackTrace();
                ret = null;
            }
            // Code 700000 is the user cancelling, per the comment below; any other code counts as
            // a failure.
            if (ret != null && "700000".equals(ret.getCode())) {
                //用户取消登录
                Logger.i("[手机号码一键登录]用户取消:%s", s);
                if (mOnPhoneNumberAuthListener != null) {
                    mOnPhoneNumberAuthListener.onCancel(mAliAuthHelper);
                }
            } else {
                // For example, a string that TokenRet cannot parse gives ret null and the fixed
                // unparsable-result message, while a parsed result uses its own message.
                String msg = ret == null ? "未能解析服务器返回结果" : ret.getMsg();
                if (mOnPhoneNumberAuthListener == null) {
                    // With no listener, both the app dialog and the SDK's page loading indicator
                    // are cleared so the user can retry.
                    hideLoadingDialog();
                    hideLoginLoading();
                } else {
                    mOnPhoneNumberAuthListener.onFailed(mAliAuthHelper, msg);
                }
            }
        }
    };

    /**
     * Each callback receives the helper so the receiver can call complete() or hideLoadingDialog
     * on it.
     */
    public interface OnPhoneNumberAuthListener {
        void onToken(AliAuthHelper aliPhoneAuthHelper, String token);

        void onAuthPageShow(AliAuthHelper aliPhoneAuthHelper);

        void onFailed(AliAuthHelper aliPhoneAuthHelper, String msg);

        void onCancel(AliAuthHelper aliPhoneAuthHelper);
    }
}
