/*
 * Keeps one receiver for location-provider changes, shared by the whole app. registerGpsMonitor
 * registers it once per application context. Each broadcast is turned into a GPS on or off value
 * and passed to every listener, in the order their keys were first added. The listener map is
 * guarded by this object's lock, which addListener, registerGpsMonitor and the copy step in
 * onReceive all take.
 */
package com.mj.merchant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GPS开关监听（单例）：系统定位开关变化时，把GPS是否打开告诉各个监听者。
 */
public class GpsMonitor extends BroadcastReceiver {

    private static volatile GpsMonitor mInstance;

    /**
     * 按key保存，同一个key再次添加会替换原来的监听
     */
    private final Map<String, OnGpsStatusChangedListener> mListeners = new LinkedHashMap<>();

    /** 已注册广播的应用上下文 */
    private Context mRegisteredContext;

    private GpsMonitor() {
    }

    /**
     * Double-checked locking on the volatile field, so the lock is taken only while the instance
     * is being created.
     */
    public static GpsMonitor getInstance() {
        if (mInstance == null) {
            synchronized (GpsMonitor.class) {
                if (mInstance == null) {
                    mInstance = new GpsMonitor();
                }
            }
        }
        return mInstance;
    }

    /**
     * synchronized with onReceive's copy, so a put never overlaps the read of values().
     */
    public synchronized GpsMonitor addListener(String key, OnGpsStatusChangedListener listener) {
        mListeners.put(key, listener);
        return this;
    }

    /**
     * 注册定位开关变化的广播，每个应用只注册一次
     */
    public synchronized void registerGpsMonitor(Context context) {
        Context app = context.getApplicationContext();
        // Compared by identity with the application context. Calls from several activities of one
        // app therefore share a single registration.
        if (mRegisteredContext == app) {
            return;
        }
        // Registered without a Handler, so onReceive runs on the main thread.
        app.registerReceiver(this, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        mRegisteredContext = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts, and no LocationManager is reported as off. The broadcast
        // fires for any provider change, so listeners can get the same value more than once.
        boolean isOpen = locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        List<OnGpsStatusChangedListener> listeners;
        synchronized (this) {
            // Copied under the lock and called outside it, so a listener may call addListener
            // without changing the map while the loop runs over it.
            listeners = new ArrayList<>(mListeners.values());
        }
        for (OnGpsStatusChangedListener listener : listeners) {
            listener.onGpsStatusChanged(isOpen);
        }
    }

    public interface OnGpsStatusChangedListener {
        void onGpsStatusChanged(boolean isOpen);
    }
}
