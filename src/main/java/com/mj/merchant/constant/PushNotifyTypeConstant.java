/*
 * Holds the key naming a push message's type and its two values, "pay" and "order".
 */
package com.mj.merchant.constant;

public class PushNotifyTypeConstant {
    /**
     * 推送消息的类型
     */
    public static final String PUSH_NOTIFY_TYPE = "pushNotifyType";
    //支付成功需要处理的消息
    public static final String TYPE_PAY = "pay";
    //下单后需要处理的消息
    public static final String TYPE_ORDER = "order";
}
