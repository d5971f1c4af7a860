/*
 * Describes one voice alert: a type code from the constants below, a priority, a loop count and a
 * voiceId string. The constructor fixes voiceId, setters fill the rest, and getAlertSoundResId
 * maps the type to a raw sound resource. Identity through equals and hashCode rests on voiceId and
 * type together, while compareTo rests on priority alone. So one pair answers whether two alerts
 * are the same, and the other answers which sorts first.
 */
package com.mj.merchant.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.mj.merchant.R;

public class VoicePlayNotification implements Comparable<VoicePlayNotification> {

    /**
     * 1 = 新订单  2 = 收到一笔打款  3 = 自己或者其他账号处理订单 4 = 客户取消订单 5 = 订单退款
     * 6 = 订单异常 7 = 商家出货失败 8 = 订单超时 9 = 您有订单即将超时 10 = 甭忘了接单
     * 11 = 客户取消订单 12 = 您有预约订单要配送 13 = 客户自提 14 = 收到一笔打赏(奖励) 15 = 收到进件打赏(奖励）
     * 16 = 提现通过 17 = 邀新客打赏
     */
    public final static int ORDER_SCHEDULED = 0;

    public final static int ORDER_NEW = 1;// 订单: 新订单
    public final static int ORDER_AUTO_ACCEPT = 2;// 订单: 收到一笔打款
    public final static int ORDER_ACCEPT_FROM_OTHER_DEVICE = 3;// 订单: 已被自己或者其他账号处理
    /**
     * Same label as ORDER_USER_CANCEL but a different code and a different sound file in
     * getAlertSoundResId.
     */
    public final static int ORDER_CANCEL = 4;// 订单: 客户取消订单
    public final static int ORDER_REFUND = 5;// 订单: 订单退款
    public final static int ORDER_ERROR = 6;// 订单: 订单异常
    public final static int ORDER_DISPENSE_ERROR = 7;// 订单: 商家出货失败
    public final static int ORDER_TIMEOUT = 8;// 订单: 订单超时
    public final static int ORDER_THE_TIMEOUT = 9;// 订单: 您有订单即将超时
    public final static int ORDER_REMINDER = 10;// 订单: 甭忘了接单
    public final static int ORDER_USER_CANCEL = 11;// 订单: 客户取消订单
    public final static int ORDER_RESERVATION_LIST = 12;// 订单: 您有预约订单要配送
    public final static int ORDER_SELF_PICK = 13;// 订单: 客户自提
    /**
     * 收到一笔打赏(奖励)
     */
    public final static int INVITE_REWARDS = 14;// 收到一笔打赏(奖励)
    public final static int ENTER_REWARDS = 15;// 收到进件打赏(奖励)
    public final static int WITHDRAW_AUDIT_PASS = 16;// 提现审核通过
    public final static int INVITE_FRIENDS_MAKE_ORDER_REWORD = 17;// 邀新客打赏

    /**
     * 新消息
     */
    public final static int CHAT_NEW_MSG = 100;// 新消息

    /**
     * 不循环播放
     */
    public final static int NO_PLAY = 0;

    /**
     * 循环播放
     */
    public final static int LOOP = -1;

    /**
     * 收到一笔打赏 语音Id
     */
    public final static String VOICE_ID_INVITE_REWARDS = "1";
    /**
     * 收到进件打赏 语音Id
     */
    public final static String VOICE_ID_ENTER_REWARDS = "2";
    /**
     * 提现审核通过 语音Id
     */
    public final static String VOICE_ID_WITHDRAW_AUDIT_PASS = "3";
    /**
     * 有新消息 语音Id
     */
    public final static String VOICE_ID_NEW_CHAT_MSG = "100";

    /**
     * Type code, 0 until setType is called; 0 is ORDER_SCHEDULED, so an unset type still selects
     * that sound.
     */
    private int type;
    private int priority;
    /**
     * Loop count; the NO_PLAY (0) and LOOP (-1) constants below have the same values as
     * VoicePlayCountBean's.
     */
    private int loopCount;

    /**
     * Set only by the constructor and required non-null, because equals and hashCode call methods
     * on it directly.
     */
    private String voiceId;

    public VoicePlayNotification(@NonNull String voiceId) {
        this.voiceId = voiceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }


    public int getLoopCount() {
        return loopCount;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public String getVoiceId() {
        return voiceId;
    }

    /**
     * Ascending by priority. For priorities 2 and 5, 2 - 5 = -3, so the priority-2 alert sorts
     * first. Alerts with equal priority compare as 0 even when their voiceId or type differ.
     */
    @Override
    public int compareTo(VoicePlayNotification notification) {
        return this.getPriority() - notification.getPriority();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VoicePlayNotification)) return false;
        VoicePlayNotification notification = (VoicePlayNotification) obj;
        // Priority and loopCount are ignored. Re-adding an alert with the same voiceId and type
        // but a new priority therefore counts as a duplicate in a HashSet.
        return notification.voiceId.equals(this.voiceId) && notification.getType() == this.type;
    }

    @Override
    public int hashCode() {
        // Matches equals by using only voiceId and type; for voiceId "1" (hash 49) and type 14 the
        // result is 63.
        return this.voiceId.hashCode() + this.type;
    }

    @Override
    public String toString() {
        return "VoicePlayNotification{" +
                "type=" + type +
                ", priority=" + priority +
                ", loopCount=" + loopCount +
                ", voiceId='" + voiceId + '\'' +
                '}';
    }

    /**
     * Returns a raw resource id for the type, or 0 when none is mapped: ORDER_DISPENSE_ERROR
     * breaks out of the switch, as does any code without a case. Android never assigns 0 as a
     * resource id, so a caller can test for it before loading a sound.
     */
    @RawRes
    public int getAlertSoundResId() {
        switch (type) {
            case ORDER_SCHEDULED:
                return R.raw.sound_order_scheduled;
            case ORDER_NEW:
                return R.raw.sound_order_new;//订单: 新订单
            case ORDER_AUTO_ACCEPT:
                return R.raw.sound_new_order_auto_accept;//订单: 收到一笔打款
            case ORDER_ACCEPT_FROM_OTHER_DEVICE:
                return R.raw.sound_order_other_device_accept_order;//订单: 已被自己或者其他账号处理
            case ORDER_CANCEL:
                return R.raw.sound_order_sys_caneled;//订单: 客户取消订单
            case ORDER_REFUND:
                return R.raw.sound_order_refund;//订单: 订单退款
            case ORDER_ERROR:
                return R.raw.sound_order_error;//订单: 订单异常
            case ORDER_DISPENSE_ERROR:
                // 商家出货失败暂无提示音
                break;
            case ORDER_TIMEOUT:
                return R.raw.sound_order_timeout;//订单: 订单超时
            case ORDER_THE_TIMEOUT:
                return R.raw.sound_order_the_timeout;//订单: 您有订单即将超时
            case ORDER_REMINDER:
                return R.raw.sound_order_reminder;//订单: 甭忘了接单
            case ORDER_USER_CANCEL:
                return R.raw.sound_order_user_canceled;//订单: 客户取消订单
            case ORDER_RESERVATION_LIST:
                return R.raw.sound_order_subscribe;//订单: 您有预约订单要配送
            case ORDER_SELF_PICK:
                return R.raw.sound_order_pickup;//订单: 客户自提

            // CHAT_NEW_MSG (100) lies outside the 0 to 17 order codes but shares this switch.
            case CHAT_NEW_MSG:
                return R.raw.sound_chat_new_msg;//聊天: 新消息
            case INVITE_REWARDS:
                return R.raw.sound_incite_rewards;// 收到一笔打赏(奖励)
            case ENTER_REWARDS:
                return R.raw.sound_pay_enter_rewards;// 收到进件打赏(奖励)
            case WITHDRAW_AUDIT_PASS:
                return R.raw.sound_pay_withdraw_succeed;//提现
            case INVITE_FRIENDS_MAKE_ORDER_REWORD:
                return R.raw.sound_pay_invite_sale_rewards;//邀新客打赏
            default:
                break;

        }
        return 0;
    }

}
