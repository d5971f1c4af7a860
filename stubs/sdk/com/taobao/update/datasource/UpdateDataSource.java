/*
 * Stand-in for the Aliyun EMAS update SDK's UpdateDataSource. No update server exists here, so no
 * newer version is ever published: startManualUpdate logs that, and when asked to tell the user
 * (true, as from the "check version" tap) shows the Toast "已是最新版本" on the main thread.
 */
package com.taobao.update.datasource;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public class UpdateDataSource {
    private static final String TAG = "UpdateStub";
    private static final UpdateDataSource INSTANCE = new UpdateDataSource();

    public static UpdateDataSource getInstance() {
        return INSTANCE;
    }

    public void startManualUpdate(boolean notifyUser) {
        Log.i(TAG, "manual update check: no newer version published");
        if (!notifyUser) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Context context = currentApplication();
                if (context != null) {
                    Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** The SDK is not handed a Context by the app's calls, so the process's Application is used. */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
