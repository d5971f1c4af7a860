/*
 * Application subclass that sets up app-wide services when the process starts. A static block
 * registers default pull-to-refresh header and footer factories. onCreate then stores the
 * instance, configures logging and hooks activity tracking. It also starts the EMAS, AutoSize and
 * notification helpers, counts app opens, and initializes the chat SDK only in the main process.
 * Both static fields are set in onCreate and are null before it runs. When the app goes to the
 * background, the splash screen is re-enabled and the exit time is saved.
 */
package com.mj.merchant;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;

import com.gyf.cactus.Cactus;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.mj.aotusize.AutoSizeHelper;
import com.mj.merchant.data.SPData;
import com.mj.merchant.emas.EMAS;
import com.mj.merchant.log.MyLoggerAdapter;
import com.mj.merchant.manager.MyActivityManager;
import com.mj.merchant.manager.MyNotificationManager;
import com.mj.merchant.manager.VersionManager;
import com.mj.merchant.utils.SystemUtil;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.ut.device.UTDevice;

public class App extends Application {

    private static Application mInstance;

    private static MyActivityManager mActivityManager;

    static {
        // Runs once when the class loads, before onCreate, so every SmartRefreshLayout created
        // later uses these factories; the colors are applied to each layout as its header is
        // created.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, R.color.text_content);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator(){
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    public static Application getInstance() {
        return mInstance;
    }

    public static MyActivityManager getActivityManager() {
        return mActivityManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // LogLevel.NONE suppresses Logger output, so the Logger.d calls in this class print
        // nothing under this setup; methodCount 0 omits stack-trace lines.
        Logger.init("merchant")
                .methodCount(0)
                .logLevel(LogLevel.NONE)
                .methodOffset(2)
                .logAdapter(new MyLoggerAdapter());
        // Called in onCreate, which precedes creation of any activity, so the lifecycle callbacks
        // see the first activity start.
        registerActivityListener();
        EMAS.getInstance().init(this);
        EMAS.getInstance().onCreate();
        AutoSizeHelper.init();
        MyNotificationManager.init();
        //标记app打开次数
        VersionManager.getInstance(this).markOpenApp();

        Logger.d("获取到的utdid:%s", UTDevice.getUtdid(this));

        // onCreate runs in every process of the app, so the process name for this pid is compared
        // with the package name. Only the main process initializes the chat SDK; a null name skips
        // it.
        int pid = android.os.Process.myPid();
        String processAppName = SystemUtil.getProcessAppName(getApplicationContext(), pid);
        if (processAppName != null && processAppName.equalsIgnoreCase(getPackageName())) {
            /**
             * SDK初始化
             */
            EMOptions options = new EMOptions();
            // 自动接受好友邀请
            options.setAcceptInvitationAlways(true);
            //自动传输消息附件(图片、语音...)
            options.setAutoTransferMessageAttachments(true);
            //自动下载消息的略缩图
            options.setAutoDownloadThumbnail(true);

            EMClient.getInstance().init(getApplicationContext(), options);
        }
    }

    /**
     * Configures Cactus with service id 1 and the running-service notification. On Android O and
     * later it uses a dedicated channel and hides the notification. Silent music loops at interval
     * 0, and the configuration is registered against this application.
     */
    private void initKeepAlive() {
        Cactus cactus = Cactus.getInstance()
                .isDebug(true)
                .setServiceId(1)
                .setNotification(MyNotificationManager.getServiceRunningNotification());

        // NotificationChannel exists only from API 26, hence the version check before creating the
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建服务运行通知渠道
            NotificationChannel channel = MyNotificationManager.createServiceRunningChannel();
            cactus.setChannelId(channel.getId()).setChannelName(channel.getName().toString());
            //8.0及以上隐藏通知
            cactus.hideNotificationAfterO(true);
        }

        cactus.setMusicEnabled(true); //播放无声音乐保活
        cactus.setBackgroundMusicEnabled(true);//允许在后台播放音乐
        cactus.setMusicInterval(0);//设置循环播放无声音乐的间隔
        cactus.register(this);
    }

    /**
     * 监听Activity生命周期和前后台切换
     */
    private void registerActivityListener() {
        mActivityManager = MyActivityManager.getManager();
        // registerActivityLifecycleCallbacks exists from API 14; below that neither the listener
        // nor the callbacks are registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mActivityManager.setOnApplicationFrontBackgroundListener(frontBackgroundListener);
            registerActivityLifecycleCallbacks(mActivityManager.getActivityLifecycleCallbacks());
        }
    }

    /**
     * Initialized by the constructor before onCreate runs, so it is non-null when
     * registerActivityListener hands it to the manager.
     */
    private MyActivityManager.OnApplicationFrontBackgroundListener frontBackgroundListener = new MyActivityManager.OnApplicationFrontBackgroundListener() {
        @Override
        public void onApplicationFront(Activity activity) {
            Logger.d("%s前台运行,当前界面：%s", getString(R.string.app_name), activity.getClass().getName());
        }

        @Override
        public void onApplicationBackground(Activity activity) {
            Logger.d("%s后台运行", getString(R.string.app_name));
            // Arms the splash screen for the next return and records the exit time in epoch
            // milliseconds.
            MyActivityManager.getManager().setShowSplashActEnable(true);
            SPData.setExitAppTimestamp(System.currentTimeMillis());
        }
    };

}
