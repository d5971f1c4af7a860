/*
 * Holds the order-alert ring settings: vibration, volume, an auto-volume mode, the new-message
 * switch and a play count for each kind of order event. getRecommendedConfig builds one default
 * set the first time it is called and caches it. Every caller then gets a fresh copy made through
 * clone, so edits by one caller never reach the cache or other callers. Counts use NO_PLAY (0) and
 * LOOP (-1) as special values.
 */
package com.mj.merchant.bean;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * Cloneable is what lets Object.clone in the clone override succeed; without it every copy would
 * throw and copy would return null.
 */
public class OrderRingConfig implements Cloneable {
    //是否震动
    private boolean vibration;
    //铃声音量
    private int volume;
    //音量自动开启
    private int orderRingAutoOpenVolume;
    //预定单数量
    private int bookingOrderCount;
    //新单数量
    private int newOrderCount;
    //自动接单数量
    private int autoAcceptOrderCount;
    //其他设备接单数量
    private int otherDeviceAcceptOrderCount;
    //催单数量
    private int reminderOrderCount;
    //系统自动取消订单数量
    private int systemCancelOrderCount;
    //用户取消订单数量
    private int userCancelOrderCount;
    //订单报错数量
    private int errorOrderCount;
    //配送失败数量
    private int dispenseOrderFailedCount;
    //订单超时
    private int orderTimeout;
    //临近超时
    private int beToTimeout;
    //新消息提醒
    private boolean newMsgReminder = true;

    /**
     * 无铃声模式
     */
    public static final int NO_PLAY = 0;
    /**
     * Special count meaning the ring loops; the recommended set uses it for new orders, while
     * every other event count gets 3.
     */
    public static final int LOOP = -1;

    /**
     * Lazily built template; only copies of it leave the class, so it keeps its defaults.
     */
    private static OrderRingConfig RECOMMENDED_CONFIG;

    public static OrderRingConfig getRecommendedConfig() {
        if (RECOMMENDED_CONFIG == null) {
            RECOMMENDED_CONFIG = new OrderRingConfig();
            RECOMMENDED_CONFIG.setVibration(false);//关闭震动
            RECOMMENDED_CONFIG.setVolume(50);//默认50%音量
            // 0 here equals AutoOpenVolumeType.AUTO_OPEN.
            RECOMMENDED_CONFIG.setOrderRingAutoOpenVolume(0);
            RECOMMENDED_CONFIG.setBookingOrderCount(3);
            RECOMMENDED_CONFIG.setNewOrderCount(LOOP);
            RECOMMENDED_CONFIG.setAutoAcceptOrderCount(3);
            RECOMMENDED_CONFIG.setOtherDeviceAcceptOrderCount(3);
            RECOMMENDED_CONFIG.setReminderOrderCount(3);
            RECOMMENDED_CONFIG.setSystemCancelOrderCount(3);
            RECOMMENDED_CONFIG.setUserCancelOrderCount(3);
            RECOMMENDED_CONFIG.setErrorOrderCount(3);
            RECOMMENDED_CONFIG.setDispenseOrderFailedCount(3);
            RECOMMENDED_CONFIG.setOrderTimeout(3);
            RECOMMENDED_CONFIG.setBeToTimeout(3);
            RECOMMENDED_CONFIG.setNewMsgReminder(true);
        }
        // Returns a copy, not the cached object, so a caller that changes volume or counts leaves
        // the defaults intact for the next call.
        return copy(RECOMMENDED_CONFIG);
    }

    /**
     * Values for orderRingAutoOpenVolume: 0 auto-open, 1 none; the static constants are read
     * without needing an OrderRingConfig instance.
     */
    public class AutoOpenVolumeType {
        /**
         * 音量自动开启
         */
        public static final int AUTO_OPEN = 0;
        /**
         * 无
         */
        public static final int NOTHING = 1;
    }


    /**
     * vibration : true
     * volume : 50
     * bookingOrderCount : -1
     * newOrderCount : -1
     * autoAcceptOrderCount : -1
     * otherDeviceAcceptOrderCount : -1
     * reminderOrderCount : -1
     * systemCancelOrderCount : -1
     * userCancelOrderCount : -1
     * errorOrderCount : -1
     * dispenseOrderFailedCount : -1
     * orderTimeout : -1
     * beToTimeout : -1
     */

    public boolean isVibration() {
        return vibration;
    }

    public void setVibration(boolean vibration) {
        this.vibration = vibration;
    }

    public int getVolume() {
        return volume;
    }

    /**
     * IntRange is only a lint check; values outside 0 to 100 are stored as given.
     */
    public void setVolume(@IntRange(from = 0, to = 100) int volume) {
        this.volume = volume;
    }

    public int getOrderRingAutoOpenVolume() {
        return orderRingAutoOpenVolume;
    }

    public void setOrderRingAutoOpenVolume(int orderRingAutoOpenVolume) {
        this.orderRingAutoOpenVolume = orderRingAutoOpenVolume;
    }

    public int getBookingOrderCount() {
        return bookingOrderCount;
    }

    public void setBookingOrderCount(int bookingOrderCount) {
        this.bookingOrderCount = bookingOrderCount;
    }

    public int getNewOrderCount() {
        return newOrderCount;
    }

    public void setNewOrderCount(int newOrderCount) {
        this.newOrderCount = newOrderCount;
    }

    public int getAutoAcceptOrderCount() {
        return autoAcceptOrderCount;
    }

    public void setAutoAcceptOrderCount(int autoAcceptOrderCount) {
        this.autoAcceptOrderCount = autoAcceptOrderCount;
    }

    public int getOtherDeviceAcceptOrderCount() {
        return otherDeviceAcceptOrderCount;
    }

    public void setOtherDeviceAcceptOrderCount(int otherDeviceAcceptOrderCount) {
        this.otherDeviceAcceptOrderCount = otherDeviceAcceptOrderCount;
    }

    public int getReminderOrderCount() {
        return reminderOrderCount;
    }

    public void setReminderOrderCount(int reminderOrderCount) {
        this.reminderOrderCount = reminderOrderCount;
    }

    public int getSystemCancelOrderCount() {
        return systemCancelOrderCount;
    }

    public void setSystemCancelOrderCount(int systemCancelOrderCount) {
        this.systemCancelOrderCount = systemCancelOrderCount;
    }

    public int getUserCancelOrderCount() {
        return userCancelOrderCount;
    }

    public void setUserCancelOrderCount(int userCancelOrderCount) {
        this.userCancelOrderCount = userCancelOrderCount;
    }

    public int getErrorOrderCount() {
        return errorOrderCount;
    }

    public void setErrorOrderCount(int errorOrderCount) {
        this.errorOrderCount = errorOrderCount;
    }

    public int getDispenseOrderFailedCount() {
        return dispenseOrderFailedCount;
    }

    public void setDispenseOrderFailedCount(int dispenseOrderFailedCount) {
        this.dispenseOrderFailedCount = dispenseOrderFailedCount;
    }

    public int getOrderTimeout() {
        return orderTimeout;
    }

    public void setOrderTimeout(int orderTimeout) {
        this.orderTimeout = orderTimeout;
    }

    public int getBeToTimeout() {
        return beToTimeout;
    }

    public void setBeToTimeout(int beToTimeout) {
        this.beToTimeout = beToTimeout;
    }

    public boolean isNewMsgReminder() {
        return newMsgReminder;
    }

    /**
     * New instances start with this true, while the other flag starts false and every count starts
     * at 0, the NO_PLAY value.
     */
    public void setNewMsgReminder(boolean newMsgReminder) {
        this.newMsgReminder = newMsgReminder;
    }


    /**
     * Field-by-field copy from Object.clone; all fields are primitives, so the copy shares nothing
     * with its source.
     */
    @NonNull
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


    /**
     * Precondition: config must not be null, or config.clone() throws NullPointerException; null
     * is returned only if clone throws CloneNotSupportedException, which the Cloneable declaration
     * rules out for this class.
     */
    public static OrderRingConfig copy(@NonNull OrderRingConfig config) {
        try {
            return (OrderRingConfig) config.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
