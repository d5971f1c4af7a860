/*
 * Starts the released build of a mini program by sending a launch request whose page path carries
 * the caller's values as a query string. Each instance creates its own API object and registers
 * the app id on it.
 */
package com.mj.merchant.wxapi;

import android.content.Context;
import android.net.Uri;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 通过微信打开商家小程序的页面。小程序返回应用时，WXEntryActivity 发出 BindMNPEvent。
 */
public class WXUtil {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";

    /**
     * 小程序里绑定提现微信的页面
     */
    private static final String PAGE_BIND = "pages/bind/bind";

    /**
     * 小程序里水站（店铺）详情页面
     */
    private static final String PAGE_SITE_DETAIL = "pages/site/detail";

    private final IWXAPI mIWXAPI;

    private WXUtil(Context context) {
        mIWXAPI = WXAPIFactory.createWXAPI(context, APP_ID, false);
        mIWXAPI.registerApp(APP_ID);
    }

    public static WXUtil newInstance(Context context) {
        return new WXUtil(context);
    }

    /**
     * 打开小程序的绑定页，把登录token、水站和商家id带过去
     */
    public void toMNProBind(String token, String waterSiteOperationId, String businessOperationId) {
        // Each value is percent-encoded, so an '&' or '=' inside the token cannot split it or add
        // a parameter.
        launch(PAGE_BIND + "?token=" + Uri.encode(token)
                + "&waterSiteOperationId=" + Uri.encode(waterSiteOperationId)
                + "&businessOperationId=" + Uri.encode(businessOperationId));
    }

    /**
     * 在小程序里预览本店
     */
    public void toMNProdetail(String waterSiteOperationId) {
        // For example the id "a b" gives pages/site/detail?waterSiteOperationId=a%20b.
        launch(PAGE_SITE_DETAIL + "?waterSiteOperationId=" + Uri.encode(waterSiteOperationId));
    }

    private void launch(String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_ID;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        mIWXAPI.sendReq(req);
    }

    /**
     * 从小程序返回应用时发出
     */
    public static class BindMNPEvent {
    }
}
