// Stand-in for the Aliyun push SDK's CloudPushService. No push server exists here: register gives
// this install a device id (made once, a random UUID, kept in the app's preferences) and reports
// success at once; pushes are played to MyMessageReceiver by broadcast (see MessageReceiver).
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CloudPushService {
    private static final String PREFS = "alicloud_push";
    private static final String KEY_DEVICE_ID = "deviceId";

    private String deviceId;

    public synchronized void register(Context context, CommonCallback callback) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        deviceId = preferences.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        if (callback != null) {
            callback.onSuccess("success");
        }
    }

    /** The id given by register; null before registration. */
    public synchronized String getDeviceId() {
        return deviceId;
    }
}
