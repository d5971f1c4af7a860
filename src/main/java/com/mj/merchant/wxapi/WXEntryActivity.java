/*
 * Receives the callbacks the WeChat SDK delivers to the app, posts an authorisation result as a
 * WeChatBindMsg or a mini program return as a BindMNPEvent on the default EventBus, and closes; an
 * intent the SDK cannot handle closes it at once.
 */
package com.mj.merchant.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mj.merchant.bean.bus.WeChatBindMsg;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调界面（微信按 包名.wxapi.WXEntryActivity 启动它）：授权结果发出 WeChatBindMsg，
 * 从小程序返回时发出 WXUtil.BindMNPEvent，然后关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mIWXAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIWXAPI = WXAPIFactory.createWXAPI(this, WXUtil.APP_ID, false);
        if (!mIWXAPI.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with this callback rather than the one that created the
        // activity.
        setIntent(intent);
        if (!mIWXAPI.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // The code is read only from an authorisation response object, while errCode and
            // errStr are passed on too, so subscribers also see a failed authorisation.
            String code = resp instanceof SendAuth.Resp ? ((SendAuth.Resp) resp).code : null;
            EventBus.getDefault().post(new WeChatBindMsg(resp.errCode, resp.errStr, code));
        } else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            EventBus.getDefault().post(new WXUtil.BindMNPEvent());
        }
        // Other response types post nothing but still close the screen.
        finish();
    }
}
