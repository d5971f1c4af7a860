/*
 * Stand-in for the Aliyun number-auth SDK's PhoneNumberAuthHelper (carrier one-tap sign-in). Here no
 * SIM card or carrier network is present, so the environment check, getVerifyToken, getLoginToken
 * and accelerateLoginPage all fail: asynchronously on the main thread, the listener's onTokenFailed
 * gets {"code":"600007","msg":"未检测到SIM卡"} (CODE_NO_SIM, no token). No authorization page is
 * ever shown, so quitLoginPage and hideLoginLoading have nothing to close. The app then falls back
 * to SMS login.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

public class PhoneNumberAuthHelper {
    private static final String TAG = "PhoneNumberAuthStub";
    private static final String CODE_NO_SIM = "600007";
    private static final String MSG_NO_SIM = "未检测到SIM卡";
    private static PhoneNumberAuthHelper sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final PnsReporter mReporter = new PnsReporter();
    private TokenResultListener mListener;
    private String mAuthSDKInfo;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new PhoneNumberAuthHelper();
        }
        sInstance.mListener = listener;
        return sInstance;
    }

    private AuthUIConfig mAuthUIConfig;

    public void setAuthUIConfig(AuthUIConfig config) {
        mAuthUIConfig = config;
    }

    public PnsReporter getReporter() {
        return mReporter;
    }

    public void setAuthSDKInfo(String authSDKInfo) {
        mAuthSDKInfo = authSDKInfo;
    }

    public void setAuthListener(TokenResultListener listener) {
        mListener = listener;
    }

    public void checkEnvAvailable(int serviceType) {
        failToListener("checkEnvAvailable");
    }

    public void getVerifyToken(int serviceType) {
        failToListener("getVerifyToken");
    }

    public void getLoginToken(Context context, int timeout) {
        failToListener("getLoginToken");
    }

    public void accelerateLoginPage(int timeout, final PreLoginResultListener listener) {
        final String ret = noSimResult("accelerateLoginPage");
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed("", ret);
            }
        });
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    private void failToListener(String request) {
        final TokenResultListener listener = mListener;
        final String ret = noSimResult(request);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTokenFailed(ret);
                }
            }
        });
    }

    private String noSimResult(String request) {
        JSONObject ret = new JSONObject();
        ret.put("code", CODE_NO_SIM);
        ret.put("msg", MSG_NO_SIM);
        if (mReporter.loggerEnable) {
            Log.i(TAG, request + " -> " + ret.toJSONString());
        }
        return ret.toJSONString();
    }

    /** Switches the stand-in's log lines on or off. */
    public static class PnsReporter {
        private boolean loggerEnable;

        public void setLoggerEnable(boolean enable) {
            loggerEnable = enable;
        }
    }
}
