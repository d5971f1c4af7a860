/*
 * Holds one shared object that starts the Alibaba Cloud push and mobile-analytics SDKs. init must
 * run first: it stores the Application and starts both SDKs. onCreate then registers the push
 * channel with that stored Application, and on success copies the device id into SPData.
 */
package com.mj.merchant.emas;

import android.app.Application;

import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.mj.merchant.data.SPData;
import com.orhanobut.logger.Logger;

/**
 * 阿里云EMAS：移动推送和移动数据分析。App.onCreate 里先 init 再 onCreate。
 */
public class EMAS {

    /**
     * Created when the class loads, so getInstance needs no locking and always returns this
     * object.
     */
    private static final EMAS INSTANCE = new EMAS();

    private Application mApplication;

    private EMAS() {
    }

    public static EMAS getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化推送和数据分析SDK
     */
    public void init(Application application) {
        mApplication = application;
        PushServiceFactory.init(application);
        // Analytics is started through the same provider that getMANService returns to callers.
        getMANService().getMANAnalytics().init(application, application.getApplicationContext());
    }

    /**
     * 注册推送通道。成功后保存设备id，登录时发给服务端，订单推送按它送达本机。
     */
    public void onCreate() {
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // The result comes through the callback. A failure is only logged and leaves any device id
        // already stored in SPData unchanged.
        pushService.register(mApplication, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.d("推送通道注册成功，deviceId:%s", pushService.getDeviceId());
                SPData.setEmasPushChannelPushDeviceId(pushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Logger.e("推送通道注册失败：%s %s", errorCode, errorMessage);
            }
        });
    }

    /**
     * 推送设备id，推送通道还没注册成功时为null
     */
    public String getEmasPushChannelDeviceId() {
        // Asks the push SDK directly rather than reading the copy saved in SPData.
        return PushServiceFactory.getCloudPushService().getDeviceId();
    }

    public MANService getMANService() {
        return MANServiceProvider.getService();
    }
}
