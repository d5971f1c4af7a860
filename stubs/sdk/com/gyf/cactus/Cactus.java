/*
 * Stand-in for the Cactus keep-alive library. No keep-alive service (silent music, one-pixel
 * activity...) is run here: the builder calls only keep their values and register logs that
 * keep-alive is not started. (The app's only caller, App.initKeepAlive, is never called.)
 */
package com.gyf.cactus;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

public class Cactus {
    private static final Cactus INSTANCE = new Cactus();

    private boolean debug;
    private int serviceId;
    private Notification notification;
    private String channelId;
    private String channelName;
    private boolean hideNotificationAfterO;
    private boolean musicEnabled;
    private boolean backgroundMusicEnabled;
    private long musicInterval;

    public static Cactus getInstance() {
        return INSTANCE;
    }

    public Cactus isDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Cactus setServiceId(int serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    public Cactus setNotification(Notification notification) {
        this.notification = notification;
        return this;
    }

    public Cactus setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public Cactus setChannelName(String channelName) {
        this.channelName = channelName;
        return this;
    }

    public Cactus hideNotificationAfterO(boolean hide) {
        this.hideNotificationAfterO = hide;
        return this;
    }

    public Cactus setMusicEnabled(boolean enabled) {
        this.musicEnabled = enabled;
        return this;
    }

    public Cactus setBackgroundMusicEnabled(boolean enabled) {
        this.backgroundMusicEnabled = enabled;
        return this;
    }

    public Cactus setMusicInterval(long interval) {
        this.musicInterval = interval;
        return this;
    }

    public void register(Context context) {
        Log.i("CactusStub", "keep-alive stand-in: nothing started (serviceId=" + serviceId + ")");
    }
}
