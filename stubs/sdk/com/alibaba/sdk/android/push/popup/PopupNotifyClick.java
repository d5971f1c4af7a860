/*
 * Stand-in for the Aliyun push SDK's PopupNotifyClick (vendor-channel notice opening an activity).
 * onCreate reads the intent extras "title", "summary" and "extraMap" (a JSON object as a String,
 * values turned into Strings; absent or malformed -> null map) and, when the intent carries any of
 * them, calls the listener's onSysNoticeOpened(title, summary, map).
 */
package com.alibaba.sdk.android.push.popup;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.LinkedHashMap;
import java.util.Map;

public class PopupNotifyClick {
    private final PopupNotifyClickListener mListener;

    public PopupNotifyClick(PopupNotifyClickListener listener) {
        mListener = listener;
    }

    public void onCreate(Activity activity, Intent intent) {
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extraMap = intent.getStringExtra("extraMap");
        if (title == null && summary == null && extraMap == null) {
            return;
        }
        Map<String, String> map = null;
        try {
            map = JSON.parseObject(extraMap, new TypeReference<LinkedHashMap<String, String>>() {
            });
        } catch (RuntimeException malformed) {
            // left null, as for an absent extraMap
        }
        mListener.onSysNoticeOpened(title, summary, map);
    }
}
