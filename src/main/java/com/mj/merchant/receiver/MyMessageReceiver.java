/*
 * Handles push-service callbacks for the merchant app. The main path is onNotification: it first
 * makes sure MerchantService is running, then reads the extras map and turns an order or payment
 * push into a VoicePlayNotification. That object is posted on the default EventBus for whatever
 * subscriber plays the alert sound, and a type-only OrderNotifiEvent may also be posted. The other
 * callbacks only log, except onMessage, which also shows the message content in a toast.
 */
package com.mj.merchant.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.mj.merchant.bean.OrderNotifiEvent;
import com.mj.merchant.bean.VoicePlayNotification;
import com.mj.merchant.service.CompatService;
import com.mj.merchant.service.MerchantService;
import com.mj.merchant.viewhepler.ToastHelper;
import com.orhanobut.logger.Logger;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyMessageReceiver extends MessageReceiver {

    /**
     * 通知接收
     *
     * @param context
     * @param title    标题
     * @param summary  内容
     * @param extraMap 额外参数
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // 如果服务没有运行，则启动服务
        if (!CompatService.isServiceRunning(context, MerchantService.class.getName())) {
            CompatService.startService(context, MerchantService.class);
        }

        Logger.d("push->  onNotification -> title:%s ,summary:%s ,map: %s", title, summary, extraMap ==null? "null":extraMap);
        // Pushes without a pushNotifyType key are not app alerts and stop here. A pushNotifyType
        // other than "order" or "pay" leaves orderId null, so it is dropped by the emptiness check
        // further down.
        if(extraMap==null || !extraMap.containsKey("pushNotifyType")){
            return;
        }
        String type = extraMap.get("type");
        String priority = extraMap.get("priority");
        String loopCount = extraMap.get("loopCount");
        String orderId = null;
        if (TextUtils.equals(extraMap.get("pushNotifyType"),"order")) {
            orderId = extraMap.get("orderId");
        }else if(TextUtils.equals(extraMap.get("pushNotifyType"),"pay")){
            // A pay push with no type cannot be mapped, so it is dropped before parseInt.
            if(TextUtils.isEmpty(type)){
                return;
            }
            // 支付类消息按类型映射为对应的提示标识
            switch (Integer.parseInt(type)){
                case 14:
                case 17:
                    orderId = "1";
                    break;
                case 15:
                    orderId = "2";
                    break;
                case 16:
                    orderId = "3";
                    break;
                default:
                    return;
            }
        }

        // All four values are needed to build the sound notification. For example, an order push
        // with type "3" but no orderId ends here.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(orderId) ||
                TextUtils.isEmpty(priority) || TextUtils.isEmpty(loopCount)) {
            return;
        }
        int type_int = Integer.parseInt(type);
        int priority_int = Integer.parseInt(priority);
        int loopCount_int = Integer.parseInt(loopCount);
        VoicePlayNotification voicePlayNotification = new VoicePlayNotification(orderId);
        voicePlayNotification.setPriority(priority_int);
        voicePlayNotification.setType(type_int);
        voicePlayNotification.setLoopCount(loopCount_int);

        // Payment types 14, 15 and 16 only make a sound. Every other type, including pay type 17
        // and any order type, also posts an OrderNotifiEvent so subscribers can react to the order
        // change.
        if(type_int != 14 && type_int != 15 && type_int != 16){
            OrderNotifiEvent orderNotifiEvent = new OrderNotifiEvent();
            orderNotifiEvent.setType(type_int);
            EventBus.getDefault().post(orderNotifiEvent);
        }

        // A zero resource id means no sound matched this type and priority, so nothing is posted
        // and the push is only logged as an error.
        if (voicePlayNotification.getAlertSoundResId() != 0) {
            EventBus.getDefault().post(voicePlayNotification);
        }else{
            Logger.e("push-> 收到播放声音的推送，但是没有找到对应的声音 title:%s ,summary:%s ,map: %s", title, summary, extraMap);
        }
    }

    /**
     * 推送消息的回调方法
     *
     * @param context
     * @param cPushMessage
     */
    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        Logger.d("push->  onMessage -> id: %s ,title:%s ,content:%s", cPushMessage.getMessageId(), cPushMessage.getTitle(), cPushMessage.getContent());
        // The toast shows the raw message body to the user.
        ToastHelper.showMayBeLost(context,"收到推送消息："+cPushMessage.getContent());

        cPushMessage.getContent();
    }


    /**
     * 从通知栏打开通知的扩展处理
     *
     * @param context
     * @param title    标题
     * @param summary  内容
     * @param extraMap 额外参数
     */
    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Logger.d("push->  onNotificationOpened -> title:%s ,summary:%s ,map: %s", title, summary, extraMap ==null? "null":extraMap);
    }

    /**
     * 无动作通知点击回调
     *
     * @param context
     * @param title    标题
     * @param summary  内容
     * @param extraMap 额外参数
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Logger.d("push->  onNotificationClickedWithNoAction -> title:%s ,summary:%s ,map: %s", title, summary, extraMap ==null? "null":extraMap);
    }

    /**
     *  接收通知删除
     * @param context
     * @param messageId 消息id
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
       Logger.e("push->  onNotificationRemoved -> messageId: %s", messageId);

    }

    /**
     * 应用处于前台时通知到达回调
     *
     * @param context      上下文
     * @param title        通知标题
     * @param summary      通知内容
     * @param extraMap     通知额外参数
     * @param openType     通知打开动作行为
     * @param openActivity 通知打开应用的Activity
     * @param openUrl      通知打开URL
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary,
                                               Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Logger.e("push->  onNotificationReceivedInApp, title: %s, summary: %s, extraMap:%s, openType:%d, openActivity:%s, openUrl:%s",
                    title, summary, extraMap, openType, openActivity, openUrl);
    }
}
