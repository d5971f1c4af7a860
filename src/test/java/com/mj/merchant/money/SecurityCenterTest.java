package com.mj.merchant.money;

import static com.mj.merchant.money.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mj.merchant.AppTestBase;
import com.mj.merchant.R;
import com.mj.merchant.ui.activity.BindWeChatActivity;
import com.mj.merchant.ui.activity.SecurityCenterActivity;
import com.mj.merchant.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;

import java.lang.reflect.Field;

import host.Host;

public class SecurityCenterTest extends AppTestBase {

    private JSONObject wechat() {
        synchronized (host.server) {
            return host.server.data().getJSONArray("merchants").getJSONObject(0).getJSONObject("_wechat");
        }
    }

    /**
     * The binding state from the stand-in; binding goes through the served WeChat SDK, which finds no WeChat app
     * here; the authorization reply, posted by the wxapi callback as WeChat would start it, binds on the stand-in.
     */
    @Test
    public void bindWeChatFromTheSecurityCentre() throws Exception {
        login(MERCHANT_PHONE);
        synchronized (host.server) {
            host.server.data().getJSONArray("merchants").getJSONObject(0).remove("_wechat");
        }
        Activity centre = host.start(SecurityCenterActivity.class);
        waitFor("not bound", () -> "可在微信平台绑定您的银行卡".equals(text(centre.findViewById(android.R.id.content), R.id.tvState)));
        Host.click(centre, R.id.cvWeChat);
        Views.tapInDialog("去绑定");
        waitForToast("您未安装微信客户端");

        // WeChat can't run here: mark the authorization request as sent, then WeChat answers through the callback screen.
        Field sent = BindWeChatActivity.class.getDeclaredField("isSendRequestWeChat");
        sent.setAccessible(true);
        sent.set(centre, true);
        WXEntryActivity callback = host.start(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-auth-7788";
        callback.onResp(resp);
        waitForToast("绑定成功");
        assertEquals("已绑定", text(centre.findViewById(android.R.id.content), R.id.tvState));
        assertNotNull(wechat());

        Host.click(centre, R.id.cvAliPay);
        waitForToast("暂不支持");
    }
}
