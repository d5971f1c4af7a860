/*
 * Wraps system services and intents: looking up a process name by pid, opening the dialer, hiding
 * the soft keyboard, and checking or requesting exemption from battery optimisation. The two
 * methods that start another screen catch ActivityNotFoundException, so a missing handler does not
 * crash the caller.
 */
package com.mj.merchant.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.manager.MyActivityManager;

import java.util.List;

/**
 * 系统相关：进程名、拨号、软键盘、电池优化白名单
 */
public class SystemUtil {

    /**
     * 根据进程id取进程名，找不到时为null
     */
    public static String getProcessAppName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses may return null, and the first entry whose pid matches wins.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * 打开拨号界面并填好号码，由用户确认拨出（无需拨号权限）。
     */
    public static void toCallActivity(BaseActivity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // The same call is made in UploadImageUtil.openCamera before handing control to a system
        // screen.
        MyActivityManager.getManager().toReferenceSystemInterface();
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.showToast("无法打开拨号界面");
        }
    }

    /**
     * 收起软键盘；没有焦点控件时用窗口的根布局。
     */
    public static void hideKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view's window token still lets the keyboard be hidden when no view has
            // focus.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hide the keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 是否已在电池优化白名单；6.0以下没有电池优化，视为已在白名单。
     */
    public static boolean isIgnoringBatteryOptimizations(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below Android 6.0 this always returns true, so callers never prompt there.
            return true;
        }
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // A null PowerManager counts as not exempted.
        return pm != null && pm.isIgnoringBatteryOptimizations(activity.getPackageName());
    }

    /**
     * 请求把本应用加入电池优化白名单
     */
    public static void requestIgnoreBatteryOptimizations(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // The "package:" Uri targets this app. The user's choice is not reported back, so callers
        // check again with isIgnoringBatteryOptimizations.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
