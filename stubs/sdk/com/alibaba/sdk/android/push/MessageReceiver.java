/*
 * Stand-in for the Aliyun push SDK's MessageReceiver. No push channel exists here; whoever plays the
 * push server sends a broadcast to the receiver (declared in the manifest), and onReceive turns it
 * into the callbacks:
 *
 *   action "com.alibaba.sdk.android.push.RECEIVE"
 *     extra "msgType" = "message"  -> onMessage(context, new CPushMessage("messageId", "title", "content"))
 *     otherwise (a notification), extras "title", "summary", "extraMap" (a JSON object as a String,
 *     values turned into Strings; absent or malformed -> null map):
 *       boolean extra "inApp" = true -> onNotificationReceivedInApp(..., int "openType", "openActivity", "openUrl")
 *       else                         -> onNotification(context, title, summary, map)
 *   action "com.alibaba.push2.action.NOTIFICATION_OPENED", extras "title", "summary", "extraMap" (raw String):
 *       boolean extra "noAction" = true -> onNotificationClickedWithNoAction, else onNotificationOpened
 *   action "com.alibaba.push2.action.NOTIFICATION_REMOVED", extra "messageId" -> onNotificationRemoved
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    private static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    private static final String ACTION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    private static final String ACTION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extraMap = intent.getStringExtra("extraMap");
        if (ACTION_RECEIVE.equals(action)) {
            if ("message".equals(intent.getStringExtra("msgType"))) {
                onMessage(context, new CPushMessage(intent.getStringExtra("messageId"), title, intent.getStringExtra("content")));
            } else if (intent.getBooleanExtra("inApp", false)) {
                onNotificationReceivedInApp(context, title, summary, toMap(extraMap), intent.getIntExtra("openType", 0),
                        intent.getStringExtra("openActivity"), intent.getStringExtra("openUrl"));
            } else {
                onNotification(context, title, summary, toMap(extraMap));
            }
        } else if (ACTION_OPENED.equals(action)) {
            if (intent.getBooleanExtra("noAction", false)) {
                onNotificationClickedWithNoAction(context, title, summary, extraMap);
            } else {
                onNotificationOpened(context, title, summary, extraMap);
            }
        } else if (ACTION_REMOVED.equals(action)) {
            onNotificationRemoved(context, intent.getStringExtra("messageId"));
        }
    }

    private static Map<String, String> toMap(String json) {
        try {
            return JSON.parseObject(json, new TypeReference<LinkedHashMap<String, String>>() {
            });
        } catch (RuntimeException malformed) {
            return null;
        }
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                                        int openType, String openActivity, String openUrl);
}
