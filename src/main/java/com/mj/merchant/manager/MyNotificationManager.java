/*
 * Registers the app's three notification channels, posts notifications through them and builds the
 * notification shown while the service runs. Each create*Channel method asks the system
 * NotificationManager for its channel by id and builds and registers one only when none exists, so
 * repeated calls register each channel once and return the existing one. The posting methods call
 * those methods on Android O and later to get a channel id, then post with an id from one of two
 * synchronized static counters. The context is the App singleton, so App.getInstance() must be
 * available before any method runs.
 */
package com.mj.merchant.manager;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.mj.merchant.App;
import com.mj.merchant.R;

/**
 * 通知管理器
 */

public class MyNotificationManager {

    /**
     * Lies below both counter ranges (order ids from 10, other ids above 1000000), so ids from the
     * counters never equal it.
     */
    public static final int SERVICE_RUNNING_NOTIFICATION_ID = 1;
    private static final String SERVICE_RUNNING_ID = "1";
    private static final String SERVICE_RUNNING_NAME = "服务运行通知";
    private static final String SERVICE_RUNNING_DES = "打开这个通知能提升收到订单提醒的概率";

    private static final String ORDER_ID = "2";
    private static final String ORDER_NAME = "订单通知";
    private static final String ORDER_DES = "所有订单类的通知将从这个渠道发出";

    private static final String NORMAL_ID = "3";
    private static final String NORMAL_NAME = "其它通知";
    private static final String NORMAL_DES = "其它通知类型通道";

    /**
     * Kept only in memory, so it starts again at ORDER_ID_START in each new process.
     */
    private static int CURRENT_ORDER_ID = 10;
    private static final int ORDER_ID_START = 10;

    private static int CURRENT_OTHER_ID = 1000000;
    private static final int OTHER_ID_START = 1000000;

    /**
     * Channels exist only from Android O, so on older versions nothing happens here.
     */
    public static void init() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createServiceRunningChannel();
            createOrderChannel();
            createOtherChannel();
        }


    }

    /**
     * Increments before returning, so the first id is 11. Once the counter reaches 999999, the
     * next call resets it to 10 and returns 10, so ids stay within 10..999999. After wrap-around,
     * a new notification replaces any still-shown one with the same id. It is synchronized on the
     * class so concurrent callers never get the same id.
     */
    private synchronized static int nextOrderId() {
        if (CURRENT_ORDER_ID < Integer.valueOf("999999")) {
            CURRENT_ORDER_ID++;
        } else {
            CURRENT_ORDER_ID = ORDER_ID_START;
        }

        return CURRENT_ORDER_ID;
    }

    /**
     * Uses the same scheme above the order range: the first id is 1000001, and at
     * Integer.MAX_VALUE - 1 the counter resets to 1000000, so it never overflows or meets an order
     * id.
     */
    private synchronized static int nextOtherId() {

        if (CURRENT_OTHER_ID < Integer.MAX_VALUE - 1) {
            CURRENT_OTHER_ID++;
        } else {
            CURRENT_OTHER_ID = OTHER_ID_START;
        }

        return CURRENT_OTHER_ID;
    }

    public static void notifyOrderNotification() {
        NotificationManager notificationManager = getNotificationManager();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The SDK guard is required because NotificationChannel exists only from O; the call
            // also registers the channel if it is missing.
            builder.setChannelId(createOrderChannel().getId());
        }

        builder.setContentTitle("新订单")
                .setContentText("您有一个新订单啦")
                .setSmallIcon(R.mipmap.logo);
        // A fresh id per call keeps earlier order notifications on screen instead of replacing
        // them.
        notificationManager.notify(nextOrderId(), builder.build());
    }

    public void notifyOtherNotification() {
        NotificationManager notificationManager = getNotificationManager();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(createOtherChannel().getId());
        }
        builder.setSmallIcon(R.mipmap.logo);

        // Posted with a tag as well as an id, so cancelling this notification singly needs the
        // same tag and id pair.
        notificationManager.notify(ORDER_ID, nextOtherId(), builder.build());

    }

    public void clearAllNotification() {
        NotificationManager notificationManager = getNotificationManager();
        // Removes every notification this app has posted, whatever its channel or tag.
        notificationManager.cancelAll();

    }

    /**
     * For O only; callers must check the SDK level first. If the channel already exists, the
     * system's stored settings are returned and the importance, description and vibration below
     * are not reapplied.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static NotificationChannel createOtherChannel() {
        NotificationManager notificationManager = getNotificationManager();

        NotificationChannel channel = notificationManager.getNotificationChannel(NORMAL_ID);

        if (channel == null) {
            channel = new NotificationChannel(NORMAL_ID, NORMAL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(NORMAL_DES);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
        }
        return channel;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static NotificationChannel createOrderChannel() {

        NotificationManager notificationManager = getNotificationManager();

        NotificationChannel channel = notificationManager.getNotificationChannel(ORDER_ID);

        if (channel == null) {

            channel = new NotificationChannel(ORDER_ID, ORDER_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(ORDER_DES);
            channel.enableVibration(true);
            // Values are milliseconds: wait 1000, vibrate 500, then pause 2000.
            channel.setVibrationPattern(new long[]{1000, 500, 2000});
            notificationManager.createNotificationChannel(channel);

        }
        return channel;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static NotificationChannel createServiceRunningChannel() {

        NotificationManager notificationManager = getNotificationManager();

        NotificationChannel channel = notificationManager.getNotificationChannel(SERVICE_RUNNING_ID);

        if (channel == null) {
            channel = new NotificationChannel(SERVICE_RUNNING_ID, SERVICE_RUNNING_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(SERVICE_RUNNING_DES);
            // No sound is set for this channel, so the running notification posts without a tone
            // despite its high importance.
            channel.setSound(null, null);
            channel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(channel);
        }
        return channel;
    }


    /**
     * Builds the notification but does not post it; the caller picks the id. The content text is
     * the app name followed by the same running string used as the title.
     */
    public static Notification getServiceRunningNotification() {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(createServiceRunningChannel().getId());
        }

        builder.setContentTitle(getContext().getString(R.string.running))
                .setContentText(getContext().getString(R.string.app_name) + getContext().getString(R.string.running))
                .setSmallIcon(R.mipmap.logo);

        return builder.build();
    }

    private static Context getContext() {
        return App.getInstance();
    }

    /**
     * Looked up again on every call rather than cached.
     */
    private static NotificationManager getNotificationManager() {
        return ((NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * A generic lookup-or-create that sets only a description, with no sound or vibration
     * settings.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel getOrCreateNotificationChannel(
            String id, String name, String description, int importance) {


        NotificationManager notificationManager = getNotificationManager();

        NotificationChannel channel = notificationManager.getNotificationChannel(id);

        if (channel == null) {
            channel = new NotificationChannel(id, name, importance);
            channel.setDescription(description);
            notificationManager.createNotificationChannel(channel);

        }
        return channel;
    }
}
