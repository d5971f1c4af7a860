/*
 * Base for activities opened from a push notification. On create it passes the launching intent to
 * the Aliyun push SDK's popup click handler, which reports system notices through
 * onSysNoticeOpened. It also reads the title, summary and extraMap extras itself and reports them
 * to subclasses through onOnlineNoticeOpened. It always asks BaseActivity to bind the merchant
 * service.
 */
package com.mj.merchant.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.popup.PopupNotifyClick;
import com.alibaba.sdk.android.push.popup.PopupNotifyClickListener;
import com.orhanobut.logger.Logger;

import java.util.Map;

public abstract class AliPushPopupActivity extends BaseActivity implements PopupNotifyClickListener {

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
    }

    @Override
    protected boolean isBindService() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PopupNotifyClick(this).onCreate(this, getIntent());
        parseOnlintPush();
    }

    private void parseOnlintPush() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extraMap = intent.getStringExtra("extraMap");
        JSONObject extraObject = null;
        if(extraMap!=null){
            try {
                // A malformed extraMap is swallowed here, leaving extraObject null.
                extraObject = JSON.parseObject(extraMap);
            }catch (Exception ignored){

            }
        }
        // && binds tighter than ||, so this fires when both title and summary exist, or whenever
        // extraMap exists. For example, a bad extraMap alone still calls the hook, with a null
        // extraJO.
        if (title != null && summary != null || extraMap != null) {
            onOnlineNoticeOpened(title, summary, extraObject);
        }
    }

    protected void onOnlineNoticeOpened(String title,String content,JSONObject extraJO){

    }

    @Override
    public void onSysNoticeOpened(String title, String content, Map<String, String> extraMap) {
        Logger.d("实现通知打开回调方法，获取通知相关信息,title=%s,summary=%s,extMap=%s",title,content,extraMap);
    }

}
