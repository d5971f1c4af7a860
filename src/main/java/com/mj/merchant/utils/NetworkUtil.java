/*
 * Reports the active network both as a numeric code, from getNetworkState, and as a label, from
 * getNetType, which maps that code to text.
 */
package com.mj.merchant.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mj.merchant.App;

/**
 * 当前网络状态
 */
public class NetworkUtil {

    /**
     * These codes are private, so callers compare against the numbers documented on
     * getNetworkState or use getNetType.
     */
    private static final int NETWORK_NONE = 0;
    private static final int NETWORK_WIFI = 1;
    private static final int NETWORK_MOBILE = 2;
    private static final int NETWORK_OTHER = 3;

    /**
     * @return 0 无网络，1 WiFi，2 移动网络，3 其他网络
     */
    public static int getNetworkState() {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network, or one that is not yet connected (e.g. still connecting), counts as
        // none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            // Any other connected type, such as Ethernet or a VPN, maps to 3.
            default:
                return NETWORK_OTHER;
        }
    }

    public static String getNetType() {
        switch (getNetworkState()) {
            case NETWORK_WIFI:
                return "WIFI";
            case NETWORK_MOBILE:
                return "MOBILE";
            case NETWORK_OTHER:
                return "OTHER";
            // "NONE" covers code 0 and any unexpected code.
            default:
                return "NONE";
        }
    }
}
