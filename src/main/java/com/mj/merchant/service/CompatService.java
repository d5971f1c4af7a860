/*
 * Provides a base class for long-running services and static helpers to start and detect them. On
 * Android O and later, startService calls startForegroundService. The platform then requires the
 * started service to call startForeground promptly, and onStartCommand here does that. It uses
 * notification id 1 and the shared running notification, so subclasses must call super, which
 * @CallSuper enforces. isServiceRunning lets callers avoid starting a service twice by matching
 * class names in the running-service list.
 */
package com.mj.merchant.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.CallSuper;

import com.mj.merchant.manager.MyNotificationManager;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 兼容后台服务
 */
public abstract class CompatService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @CallSuper
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(1, MyNotificationManager.getServiceRunningNotification());
        }
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * 启动服务
     *
     * @param context 启动服务需要的上下文
     * @param clz     服务的类
     */
    public static void startService(Context context, Class<? extends Service> clz) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, clz));
        } else {
            context.startService(new Intent(context, clz));
        }
    }

    /**
     * 判断一个服务是否还存活
     * @param context
     * @param className 服务名
     * @return
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 30 running services are checked. A service beyond that limit is reported
        // as not running.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
        int size = serviceList.size();
        // An empty list returns false right away.
        if (size <= 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            Logger.d("运行的服务：%s,要判断的服务：%s", serviceList.get(i).service.getClassName(), className);
            if (TextUtils.equals(serviceList.get(i).service.getClassName(), className)) {
                return true;
            }
        }
        return false;
    }



}
