/*
 * Reads this app's version name and version code from PackageManager and passes dp-to-px
 * conversion through to AppUtils.
 */
package com.mj.merchant.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mj.merchant.auth.AppUtils;

/**
 * 应用信息与尺寸换算
 */
public class AppUtil {

    public static int dp2px(Context context, int dp) {
        return AppUtils.dp2px(context, dp);
    }

    /**
     * 当前安装包的版本名，取不到时为空串
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A missing package entry and a null versionName both produce an empty string, never null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 当前安装包的版本号，取不到时为0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Looks up this app's own package with flags 0. NameNotFoundException is printed and turned
     * into null, which both getters map to their fallback values.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
