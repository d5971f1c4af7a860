/*
 * Runs as a long-lived Android service that holds the merchant session: onCreate wires up the
 * Hyphenate chat client listeners, network and GPS monitors and EventBus subscriptions, and
 * onDestroy releases most of them. Session state such as the token, role and chat account is read
 * through the RetrofitApiHelper singleton, while app config, water site, site config and chat user
 * info are fetched on RxJava io threads into fields that the getters return, with a refresh
 * started when the cached value is missing. Outgoing chat messages are first saved locally with a
 * pending status, then sent, and the saved row's status is updated from the network callback. Push
 * notifications and new-chat reminders pass through receivePushNotification into
 * OrderNotifyController, and the PlayCallback onComplete posts NextSoundMsg so the controller
 * moves to its next sound. Clients reach the instance by binding and calling Binder.getService.
 */
package com.mj.merchant.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.mj.merchant.App;
import com.mj.merchant.MyLooper;
import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.AppConfigBean;
import com.mj.merchant.bean.LoginInfo;
import com.mj.merchant.bean.MerchantEnterInfo;
import com.mj.merchant.bean.OrderRingConfig;
import com.mj.merchant.bean.SiteConfig;
import com.mj.merchant.bean.VoicePlayNotification;
import com.mj.merchant.bean.WaterSite;
import com.mj.merchant.bean.bus.ChatActMsgChanged;
import com.mj.merchant.bean.bus.HxMessageChangedMsg;
import com.mj.merchant.bean.bus.NetworkStateChanged;
import com.mj.merchant.bean.bus.NextSoundMsg;
import com.mj.merchant.bean.bus.OrderHandleMsg;
import com.mj.merchant.bean.bus.RefreshOrderListMsg;
import com.mj.merchant.bean.bus.TokenInvalidMsg;
import com.mj.merchant.bean.bus.UploadProgressChangedMsg;
import com.mj.merchant.data.SPData;
import com.mj.merchant.dialog.BaseMjDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.emas.EMAS;
import com.mj.merchant.hx.bean.Chat;
import com.mj.merchant.hx.bean.User;
import com.mj.merchant.hx.utils.ChatUtil;
import com.mj.merchant.hx.utils.UserUtil;
import com.mj.merchant.listener.OnBaseInfoRequestListener;
import com.mj.merchant.listener.OnHxUserInfoListener;
import com.mj.merchant.listener.OnVerificationCodeTimeListener;
import com.mj.merchant.manager.MyActivityManager;
import com.mj.merchant.manager.OrderNotifyController;
import com.mj.merchant.manager.SoundManager;
import com.mj.merchant.net.ProgressRequestBody;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.receiver.GpsMonitor;
import com.mj.merchant.receiver.NetworkBroadcastReceiver;
import com.mj.merchant.ui.activity.LoginActivity;
import com.mj.merchant.utils.DownloadUtil;
import com.mj.merchant.utils.FileUtil;
import com.mj.merchant.utils.NetworkUtil;
import com.mj.merchant.utils.VibratorUtil;
import com.mj.merchant.viewhepler.ToastHelper;
import com.orhanobut.logger.Logger;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MerchantService extends CompatService implements SoundManager.PlayCallback {
    /**
     * Returned from onBind; a bound client calls getService on it to get this service object
     * itself and call its public methods directly.
     */
    private Binder mBinder = new Binder();
    //用户打开app最大保活时长
    private long maxKeepAliveTime;
    //短信验证码
    private String mVerificationKey;
    //从来请求验证码的时间开始，倒计时60秒
    private List<OnVerificationCodeTimeListener> mOnVerificationCodeTimeListeners = new CopyOnWriteArrayList<>();
    //是否开始验证码计时器
    private boolean isStartVerificationCodeTimer;
    /**
     * RetrofitApiHelper singleton cached in onCreate; the token, audit, role and chat-account
     * getters below read through it, so most of them need onCreate to have run first.
     */
    private RetrofitApiHelper mAPi;
    /**
     * Serialises startUploadLocation and stopUploadLocation so that requesting or removing
     * location updates and flipping mIsUploadLocation do not interleave between threads.
     */
    private final Lock mUploadLocationLock = new ReentrantLock();
    /**
     * Set true when updates are requested and false when they are removed; the location callback
     * reads it through isUploadLocation to decide whether it must stop updates.
     */
    private boolean mIsUploadLocation;
    private TencentLocationManager mLocationManager;
    /**
     * Built fresh on every startUploadLocation and set back to null by stopUploadLocation.
     */
    private TencentLocationRequest mTencentLocationRequest;
    /**
     * Lazy cache for getOrderRingConfig; null means it has not yet been loaded from preferences or
     * defaults.
     */
    private OrderRingConfig mOrderRingConfig;
    /**
     * Filled only by a successful queryAppConfig; while it is null, startUploadLocation uses its
     * 30 s default interval.
     */
    private AppConfigBean mAppConfigBean;
    /**
     * Current water site: restored from preferences in onCreate when a valid session exists,
     * replaced by the first entry of each non-empty site list, and cleared by logout.
     */
    private WaterSite mWaterSite;
    /**
     * Snapshot of known chat users that is never modified in place: addUserToList builds a new
     * list and swaps the reference, and volatile makes the new reference visible to other threads,
     * so getHxUserByName and filterNewUser iterate it without a lock.
     */
    private volatile List<User> mAllUserList = null;
    /**
     * Shared by every MsgFileUploadCallbacks instance, so the 500 ms throttle applies across all
     * uploads running at the same time, not per file.
     */
    private long lastUpdateProgressTimestamp;//上次更新进度条通知的时间戳
    private OrderNotifyController mOrderNotifyController;// 铃声播放控制器
    private NetworkBroadcastReceiver mNetworkBroadcastReceiver;// 网络变化广播接收器
    /**
     * Background thread created in onCreate and quit in onDestroy; its looper backs
     * mProgressHandler, which every file upload request built by the send methods receives.
     */
    private HandlerThread mHandlerThread;
    private Handler mProgressHandler;
    /**
     * Set by querySiteConfigAsync or setSiteConfig; may be null until the first response arrives.
     */
    private SiteConfig mSiteConfig;

    private boolean mUserListchanged;

    /**
     * Added to the chat client in onCreate and removed in onDestroy.
     */
    private EMConnectionListener mEMConnectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
            Logger.d("连接到聊天服务器");
        }

        @Override
        public void onDisconnected(int error) {
            String reason;

            // Each of the five listed codes signs the chat account out locally before its reason
            // is logged; any other code only logs the generic reason and keeps the chat session.
            if (error == 207) {
                logoutForHx();
                reason = "账号在后台被删除";
            } else if (error == 206) {
                logoutForHx();
                reason = "账号异地登录";
            } else if (error == 305) {
                logoutForHx();
                reason = "服务器限制";
            } else if (error == 216) {
                logoutForHx();
                reason = "密码被修改";
            } else if (error == 217) {
                logoutForHx();
                reason = "其它设备登录";
            } else {
                reason = "其他异常";
            }

            Logger.e("与聊天服务器断开连接,%s", reason);
        }
    };
    private EMMessageListener mEMMessageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            Logger.d("收到环信消息：" + list);
            // Received messages are converted and written to the local chat table; the UI events
            // and the reminder only follow when the save reports at least one changed row, so a
            // batch that changes nothing stays silent.
            List<Chat> chats = receivedMsgToChats(list);
            int updateCount = ChatUtil.saveChatInfoToDB(chats);
            // Runs even when nothing was saved, so a sender that is not yet in the user snapshot
            // still triggers a user-info query.
            filterNewUser(chats);//过滤不存在的用户
            if (updateCount != 0) {
                EventBus.getDefault().post(new HxMessageChangedMsg());
                EventBus.getDefault().post(new ChatActMsgChanged());
                // The reminder goes straight to receivePushNotification instead of through the
                // bus, so it runs on the thread that delivered the messages; type 100 is the case
                // there that gives it one loop, so the loop count set here is overwritten with the
                // same value.
                if (getOrderRingConfig().isNewMsgReminder()) {
                    VoicePlayNotification notification = new VoicePlayNotification("100");
                    notification.setPriority(100);
                    notification.setType(100);
                    notification.setLoopCount(1);
                    receivePushNotification(notification);
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {

        }

        @Override
        public void onMessageRead(List<EMMessage> list) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {

        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object o) {

        }
    };
    /**
     * Called on each location fix while updates are active; a fix is uploaded only when its error
     * code is 0 and the session is still valid.
     */
    private TencentLocationListener mTencentLocationListener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation tencentLocation, final int error, String reason) {
            Logger.d("当前定位位置：city=%s,address=%s,latitude=%s,longitude=%s",
                    tencentLocation.getCity(), tencentLocation.getAddress(), tencentLocation.getLatitude(), tencentLocation.getLongitude());
            // A missing or expired token ends periodic updates from inside the callback, so
            // location stops being reported after sign-out or expiry even without an explicit stop
            // call.
            if (!hasToken() || isExpire()) {
                if (isUploadLocation()) {
                    stopUploadLocation();
                }
                return;
            }
            if (0 == error) {
                final double latitude = tencentLocation.getLatitude();
                final double longitude = tencentLocation.getLongitude();
                // Coordinates are sent as decimal strings; success and failure are only logged and
                // no retry is made, the next fix simply uploads again.
                RetrofitApiHelper.getInstance().create()
                        .uploadBusinessLocation(RetrofitApiHelper.uploadBusinessLocation(String.valueOf(latitude), String.valueOf(longitude)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyCallBack<Result>() {
                            @Override
                            public void onSucceed(Result result) {
                                Logger.d("上传一次定位信息成功");
                            }

                            @Override
                            public void onError(String errorMsg) {
                                Logger.e("上传一次定位信息失败");
                            }

                            @Override
                            public void onCompleted() {

                            }
                        });
            }
        }

        @Override
        public void onStatusUpdate(String s, int i, String s1) {

        }
    };

    /**
     * Sets up everything the service owns; the isRegistered check keeps EventBus from throwing on
     * a second registration of the same subscriber.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("启动服务");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mAPi = RetrofitApiHelper.getInstance();
        mOrderNotifyController = OrderNotifyController.getController(this);
        mLocationManager = TencentLocationManager.getInstance(getApplicationContext());
        EMClient.getInstance().addConnectionListener(mEMConnectionListener);
        EMClient.getInstance().chatManager().addMessageListener(mEMMessageListener);

        // Session-dependent loads run only for a stored, unexpired token: the cached site is
        // restored first so getWaterSite has a value before the network refresh lands, and chat
        // setup is skipped when no chat account name is stored.
        if (hasToken() && !isExpire()) {
            mWaterSite = SPData.getWaterSite();
            queryWaterSiteInfoAsyn(null); //查询用户的商户列表
            querySiteConfigAsync(null);
            if (!isEmptyForHxname()) {
                loadHxBaseInfo();
            }
        }
        // App config is fetched whether or not a session exists.
        queryAppConfig(null);
        registerReceiver();

        // The progress thread is started here and its looper handed to a Handler, keeping upload
        // progress work off the main thread.
        mHandlerThread = new HandlerThread("progress-callback");
        mHandlerThread.start();
        mProgressHandler = new Handler(mHandlerThread.getLooper());
    }

    /**
     * Releases the bus subscription, the network receiver, any active location updates, the chat
     * listeners and the progress thread acquired in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unregisterReceiver();
        stopUploadLocation();
        // The chat listeners added in onCreate are removed and the progress thread is quit.
        EMClient.getInstance().removeConnectionListener(mEMConnectionListener);
        EMClient.getInstance().chatManager().removeMessageListener(mEMMessageListener);
        mHandlerThread.quit();
    }

    /**
     * Listens for Wi-Fi state, Wi-Fi network and connectivity broadcasts, and registers a GPS
     * listener under the key merchantService that reacts to the provider being switched off or
     * back on.
     */
    private void registerReceiver() {
        mNetworkBroadcastReceiver = new NetworkBroadcastReceiver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkBroadcastReceiver, intentFilter);

        GpsMonitor.getInstance().addListener("merchantService", isOpen ->{
            // GPS turned off shows a toast and the blocking tips dialog; GPS turned on dismisses
            // the dialog only if it is still showing.
            if (!isOpen) {
                ToastHelper.showMayBeLost(getApplicationContext(), "啦啦啦");
                showTipsDialog();
            }
            else if (gpsTipsDialog!= null && gpsTipsDialog.isShowing()) {
                gpsTipsDialog.dismiss();
            }
        }).registerGpsMonitor(this);
    }

    /**
     * One-off check of the system GPS provider; it can only show the dialog, never dismiss it.
     */
    public  void checkGPS(){
        LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isOpen) {
            showTipsDialog();
        }
    }

    /**
     * Last GPS dialog created; kept so the GPS listener can dismiss it and so showTipsDialog does
     * not stack a second copy.
     */
    BaseMjDialog gpsTipsDialog;
    private void showTipsDialog(){
        // Nothing is shown when the activity manager reports no current activity, since the dialog
        // is built on that activity, which is cast to BaseActivity.
        if(App.getActivityManager().currentActivity() == null){
            return;
        }
        // A new dialog is built only if none exists or the previous one is no longer showing. It
        // cannot be cancelled or closed by touching outside, so the user either exits the app or
        // opens the location settings screen.
        if (gpsTipsDialog == null || !gpsTipsDialog.isShowing()) {
            gpsTipsDialog = MJDialogFactory.alertDialog(((BaseActivity) App.getActivityManager().currentActivity()))
                    .subject(R.string.hint)
                    .content("检测到您的GPS已关闭，为保证app正常使用，请打开GPS")
                    .negative(R.string.exit, dialog1 -> MyActivityManager.getManager().exitApp())
                    .positive(R.string.settings, dialog12 -> {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        App.getActivityManager().currentActivity().startActivity(intent);
                    })
                    .useWidthRatio(true)
                    .cancelable(false)
                    .setCloseOnTouchOutside(false);
            gpsTipsDialog.show();
        }
    }

    private void unregisterReceiver() {
        // Pairs with registerReceiver, which must have set the receiver field first.
        unregisterReceiver(mNetworkBroadcastReceiver);
    }

    /**
     * Work is moved to a background thread because loadHxUsers reads the local database: the chat
     * login is started, stored users for this account are loaded, then the server is asked for the
     * account's own user info.
     */
    private void loadHxBaseInfo() {
        MyLooper.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                loginToHx();
                loadHxUsers();
                queryHxUserInfo(getHxname());
            }
        });
    }

    private void loadHxUsers() {
        // Replaces the whole snapshot with the users stored for the current chat account name.
        mAllUserList = UserUtil.getAllUserList(getHxname());
    }

    /**
     * Resolves in three steps: in-memory cache, then preferences, then the recommended defaults,
     * caching whichever is found so later calls skip the lookups.
     */
    public OrderRingConfig getOrderRingConfig() {
        if (mOrderRingConfig == null) {
            mOrderRingConfig = SPData.getOrderRingConfig();
        }
        if (mOrderRingConfig == null) {
            mOrderRingConfig = OrderRingConfig.getRecommendedConfig();
        }
        return mOrderRingConfig;
    }

    public void setOrderRingConfig(OrderRingConfig orderRingConfig) {
        // The argument is persisted as given, null included, while the in-memory value falls back
        // to the recommended config when it is null.
        SPData.setOrderRingConfig(orderRingConfig);
        if (orderRingConfig == null) {
            mOrderRingConfig = OrderRingConfig.getRecommendedConfig();
        }
        else {
            mOrderRingConfig = orderRingConfig;
        }
    }

    @Nullable
    public SiteConfig getSiteConfig() {
        // Returns the current value immediately; when it is null or lacks either delivery time a
        // refresh starts in the background, and only later calls see its result.
        if (mSiteConfig == null || mSiteConfig.getSiteStartDeliveryTime() == null || mSiteConfig.getSiteEndDeliveryTime() == null) {
            querySiteConfigAsync(null);
        }
        return mSiteConfig;
    }

    public void setSiteConfig(SiteConfig siteConfig ) {
        mSiteConfig = siteConfig;
    }

    /**
     * 开始倒计时
     *
     * @param countdownTime
     */
    private void startVerificationCodeTime(final int countdownTime) {
        // The flag is set before subscribing so checkVerificationCodeTime does not start a second
        // timer. interval emits one tick per second and take stops after countdownTime ticks,
        // delivered on the main thread; onComplete clears the flag and tells every listener the
        // countdown is over.
        isStartVerificationCodeTimer = true;
        Observable
                .interval(1, 1, TimeUnit.SECONDS)
                .take(countdownTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        Logger.d("验证码倒计时：take=" + countdownTime + ",count=" + aLong);

                        // aLong is the zero-based tick index: in a 45 s countdown tick 0 gives 45
                        // − 0 − 1 = 44 and the last tick, 44, gives 0.
                        int remaining = (int) (countdownTime - Integer.parseInt(aLong.toString()) - 1);
                        for (OnVerificationCodeTimeListener listener : mOnVerificationCodeTimeListeners) {
                            listener.onTime(remaining);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        isStartVerificationCodeTimer = false;
                        for (OnVerificationCodeTimeListener listener : mOnVerificationCodeTimeListeners) {
                            listener.onCompleted();
                        }
                    }
                });
    }

    /**
     * 检测验证码的获取间隔时间
     *
     * @return 返回剩余时间，如果为0，则允许请求验证码，否都禁止请求验证码
     */
    public synchronized int checkVerificationCodeTime() {
        // A stored time of 0 means no recent request, as written by
        // resetVerificationCodeRequestTime.
        long lastTime = SPData.getLastRequestVerificationCodeTime();
        long currentTime = System.currentTimeMillis();
        if (lastTime != 0) {
            //大于0，表示上次请求验证码的时间存在
            long dif = currentTime - lastTime;
            // Within the 60 s window the remaining whole seconds are returned and a countdown
            // starts if none is running.
            if (dif < 60 * 1000) {
                //表示一分钟内请求过验证码
                int remaining = (int) (60 * 1000 - dif) / 1000;
                if (!isStartVerificationCodeTimer) {
                    startVerificationCodeTime(remaining);
                }
                return remaining;
            }
        }
        // Outside the window the flag is cleared so the next request can start a new countdown.
        isStartVerificationCodeTimer = false;
        return 0;
    }

    /**
     * 重置验证码推送时间
     */
    public void resetVerificationCodeRequestTime() {
        // Clears the key and the stored time so the next check returns 0; a countdown already
        // running keeps notifying listeners until it ends.
        mVerificationKey = null;
        SPData.setLastRequestVerificationCodeTime(0);
        isStartVerificationCodeTimer = false;
    }

    public void saveVerificationKey(String verificationKey) {
        // A non-null key stamps the request time now and runs the check at once, which with a
        // difference of 0 to a few milliseconds yields 60 or 59 and starts the countdown; a null
        // key only clears the stored key.
        mVerificationKey = verificationKey;
        if (verificationKey != null) {
            SPData.setLastRequestVerificationCodeTime(System.currentTimeMillis());
            checkVerificationCodeTime();
        }
    }

    public String getVerificationKey() {
        return mVerificationKey;
    }

    /**
     * 是否获取过审核信息，决定是否可以进行其他操作
     *
     * @return
     */
    public boolean isPassTheAudit() {
        // Delegates to the helper and needs mAPi from onCreate, like the other session getters
        // below.
        return mAPi.isPassTheAudit();
    }

    /**
     * 是否获取过审核信息，决定是否可以进行其他操作
     */
    public void setPassTheAudit() {
        // Unlike isPassTheAudit, this does nothing when the helper has not been set.
        if (mAPi != null) {
            mAPi.setPassTheAudit();
        }
    }

    public WaterSite getWaterSite() {
        // Same lazy pattern as getSiteConfig: a missing site starts a fetch and the triggering
        // caller gets null.
        if (mWaterSite == null) {
            queryWaterSiteInfoAsyn(null);
        }
        return mWaterSite;
    }

    /**
     * 获取阿里云推送devicesid
     * @return
     */
    public String getEmasPushChannelDeviceId() {
        // Prefers the live push device id and falls back to the persisted one only when the live
        // id is null.
        String deviceId = EMAS.getInstance().getEmasPushChannelDeviceId();
        if (deviceId == null) {
            deviceId = SPData.getEmasPushChannelPushDeviceId();
        }
        return deviceId;
    }

    /**
     * 是否已经登录验证
     *
     * @return
     */
    public boolean isAuthenticated() {
        // A session counts only when a token exists and has not expired; hasToken on its own does
        // not check expiry.
        return mAPi.hasToken() && !mAPi.isExpire();
    }

    public boolean hasToken() {
        return mAPi.hasToken();
    }

    /**
     * 当前token是否过期
     *
     * @return true 过期，false 没过期
     */
    public boolean isExpire() {
        return mAPi.isExpire();
    }

    public String getPhone() {
        return mAPi.getPhone();
    }

    public String getReName() {
        return mAPi.getReName();
    }

    /**
     * 获取用户头像
     *
     * @return
     */
    public String getImgLifePhoto() {
        return mAPi.getImgLifePhoto();
    }

    /**
     * 角色是否是商户
     *
     * @return
     */
    public boolean isMerchant() {
        return mAPi.isMerchant();
    }

    /**
     * 角色是否是管理员
     *
     * @return
     */
    public boolean isManager() {
        return mAPi.isManager();
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        mAPi.setLoginInfo(loginInfo);
    }

    public boolean isNewMerchant() {
        return mAPi.isNewMerchant();
    }

    public void clearNewUserFlag() {
        if (mAPi != null) {
            mAPi.clearNewUserFlag();
        }
    }

    /**
     * Stores the new login and refreshes the water site; with a chat account name, loginToHx is
     * called directly and loadHxBaseInfo calls it again on a background thread before loading
     * users.
     */
    public void loginSucceed(LoginInfo loginInfo) {
        setLoginInfo(loginInfo);
        queryWaterSiteInfoAsyn();
        if (!isEmptyForHxname()) {
            loginToHx();
            loadHxBaseInfo();
        }
    }

    public void logout() {
        // Location updates stop first, then the sound queue is cleared, the chat account signs
        // out, and finally login info and the cached water site are wiped in memory and
        // preferences.
        stopUploadLocation();
        OrderNotifyController.getController(this).clear();
        logoutForHx();
        setLoginInfo(null);
        mWaterSite= null;
        SPData.setWaterSite(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenInvalid(TokenInvalidMsg tokenInvalid) {
        // Runs on the main thread; the early return skips the teardown when no token is held.
        if (!hasToken()) {
            return;
        }
        logout();
        MyActivityManager.getManager().finishActivityAll();
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK is needed because a service is not an activity context; the extras pass type 0
        // and the isTokenInvalid flag to LoginActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", 0);
        intent.putExtra("isTokenInvalid", true);
        startActivity(intent);
    }


    /**
     * A null cache starts a fetch and null is returned now, with the listener told when the fetch
     * ends; when a cached value exists the listener is never called.
     */
    public AppConfigBean getAppConfigBean(OnBaseInfoRequestListener listener) {
        if (mAppConfigBean == null) {
            queryAppConfig(listener);
        }
        return mAppConfigBean;
    }

    /**
     * 查询app配置信息
     *
     * @param listener
     */
    public void queryAppConfig(final OnBaseInfoRequestListener listener) {
        // Fetched on an io thread and delivered on the main thread; each listener method simply
        // forwards the matching MyCallBack callback.
        RetrofitApiHelper.getInstance().create()
                .config(RetrofitApiHelper.emptyRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyCallBack<Result<AppConfigBean>>() {
                    @Override
                    public void onSucceed(Result<AppConfigBean> result) {
                        Logger.d("获取到APP配置信息成功：%s", result.getData());
                        // Success replaces the cache with whatever data came back, null included,
                        // so getAppConfigBean would fetch again.
                        mAppConfigBean = result.getData();
                        if (listener != null) {
                            listener.onSucceed();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Logger.e("获取到APP配置信息失败：%s", error);
                        if (listener != null) {
                            listener.onError(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (listener != null) {
                            listener.onCompleted();
                        }
                    }
                });
    }

    public String getHxname() {
        return mAPi.getHxName();
    }

    public boolean isEmptyForHxname() {
        return TextUtils.isEmpty(getHxname());
    }

    /**
     * Returns the shared snapshot itself, null before loading; any change made through it would be
     * seen by every reader.
     */
    public List<User> getAllUserList() {
        return mAllUserList;
    }

    public synchronized void addUserToList(User user) {
        // Synchronised so concurrent additions do not overwrite each other's copies. The owner is
        // stamped, the snapshot copied, any equal user removed and the new one appended, so a
        // refreshed user replaces the old entry and moves to the end; equality is whatever User
        // defines.
        user.setOwner(getHxname());
        List<User> list = mAllUserList == null ? new ArrayList<>() : new ArrayList<>(mAllUserList);
        if (list.contains(user)) {
            list.remove(user);
        }
        list.add(user);
        mAllUserList = list;
    }

    public User getHxUserByName(String oppositeId) {
        // Linear scan by opposite id; returns null for an empty id, a list not yet loaded, or no
        // match.
        if (!TextUtils.isEmpty(oppositeId) && mAllUserList != null) {
            for (User user : mAllUserList) {
                if (TextUtils.equals(oppositeId, user.getOppositeId())) {
                    return user;
                }
            }
        }
        return null;
    }

    //----------------------------------环信聊天功能---------------------------
    private void loginToHx() {
        // Both name and password are required. Login is asynchronous and this returns before the
        // server answers; groups and conversations are loaded into the chat client only after
        // success, and a failure is just logged.
        String name = getHxname();
        String password = mAPi.getHxPwd();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            Logger.d("环信账号或密码为空,不能登录,name=%s", name);
            return;
        }
        Logger.d("登录的环信账号,name=%s", name);
        EMClient.getInstance().login(name, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Logger.d("登录聊天服务器成功");
            }

            @Override
            public void onProgress(int progress, String status) {
                Logger.d("登录聊天服务器进度：%d-->%s", progress, status);
            }

            @Override
            public void onError(int code, String message) {
                Logger.d("登录聊天服务器失败：%d-->%s", code, message);
            }
        });
    }

    private void logoutForHx() {
        // Any exception from the chat client is caught and printed, so logout and the disconnect
        // handling continue even if chat sign-out fails.
        try {
            EMClient.getInstance().logout(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Text goes through the app server rather than the chat client. The payload looks like
     * {"target_type":"users","target":["u1"],"msg":{"type":"txt","msg":"hi"},"from":"me"}, with
     * the order operation id, role and common flag sent alongside.
     */
    public void sendChatTxt(final String orderOperationId, final int role, final int common, final String to, final String content) {
        MyLooper.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                // do … while (false) runs its body exactly once.
                do {
                    JSONObject requestBody = new JSONObject();
                    JSONArray array = new JSONArray();
                    array.add(to);
                    requestBody.put("target_type", "users");
                    requestBody.put("target", array);
                    JSONObject msg = new JSONObject();
                    msg.put("type", "txt");
                    msg.put("msg", content);
                    requestBody.put("msg", msg);
                    requestBody.put("from", getHxname());

                    // The local row is written before the network call with status 3, so the
                    // message shows in the chat screen at once; the request later sets it to 0 on
                    // success or 1 on failure.
                    final Chat chat = new Chat();
                    chat.setDirect(0);// 消息方向，默认为发送
                    chat.setOppositeId(to);
                    chat.setContent(content);
                    chat.setOwner(getHxname());
                    chat.setTime(new Date().getTime());
                    chat.setStatus(3);//发送状态，默认为发送中
                    chat.setChatType(0);
                    chat.setType(0);
                    final long localId = ChatUtil.saveChatInfoToDB(chat);
                    EventBus.getDefault().post(new ChatActMsgChanged());

                    RetrofitApiHelper.getInstance().create()
                            .sendHxMessages(RetrofitApiHelper.sendHxMessages(orderOperationId, role, common, requestBody))
                            .subscribeOn(Schedulers.io())
                            .subscribe(new MyCallBack<Result<String>>() {
                                @Override
                                public void onSucceed(Result<String> result) {
                                    ChatUtil.updateStatus(localId, 0);
                                }

                                @Override
                                public void onError(String error) {
                                    ChatUtil.updateStatus(localId, 1);
                                    Logger.e("发送文本消息失败：" + error);
                                }

                                @Override
                                public void onCompleted() {
                                    EventBus.getDefault().post(new HxMessageChangedMsg());
                                    EventBus.getDefault().post(new ChatActMsgChanged());
                                }
                            });
                } while (false);
            }
        });
    }

    /**
     * 上传语音消息
     *
     * @param orderOperationId
     * @param role
     * @param common
     * @param to
     * @param voiceFile
     * @param durantion         语音时长（毫秒）
     */
    public void sendVoiceMessage(final String orderOperationId, final int role, final int common, final String to, final File voiceFile, final long durantion) {
        // Runs on a background thread; the saved row is shown first and then updated from the
        // upload result, as with text.
        MyLooper.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                do {
                    // Duration arrives in milliseconds and is truncated to whole seconds: 2,750 ms
                    // becomes 2.
                    final int voiceTime = (int) (durantion / 1000);// 语音时长，单位为秒

                    final Chat chat = new Chat();
                    chat.setDirect(0);// 消息方向，默认为发送
                    chat.setOppositeId(to);
                    chat.setOwner(getHxname());
                    chat.setTime(new Date().getTime());
                    chat.setStatus(2);//发送状态，默认为发送中
                    chat.setChatType(0);
                    chat.setType(4);
                    chat.setVoiceTime(voiceTime);
                    chat.setFilePath(voiceFile.getAbsolutePath());
                    // Saved with status 2; the returned local id is the row the upload result sets
                    // to 0 or 1.
                    final long localId = ChatUtil.saveChatInfoToDB(chat);// 插入数据库
                    EventBus.getDefault().post(new ChatActMsgChanged());// 通知界面更新

                    // Voice uploads pass null upload callbacks, so no percentage is written for
                    // them; media type is audio with extension mp3, and width and height are 0.
                    RetrofitApiHelper.getInstance().create()
                            .uploadFileToHx(
                                    RetrofitApiHelper.uploadFileToHx(voiceFile, null, mProgressHandler),
                                    to, getHxname(), role, common, "audio", "mp3", 0, 0, voiceTime, voiceFile.length())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new MyCallBack<Result>() {
                                @Override
                                public void onSucceed(Result result) {
                                    ChatUtil.updateStatus(localId, 0);
                                }

                                @Override
                                public void onError(String error) {
                                    ChatUtil.updateStatus(localId, 1);
                                    Logger.e("发送语音消息失败：" + error);
                                }

                                @Override
                                public void onCompleted() {
                                    EventBus.getDefault().post(new HxMessageChangedMsg());
                                    EventBus.getDefault().post(new ChatActMsgChanged());
                                }
                            });
                } while (false);
            }
        });
    }

    /**
     * 发送视频消息
     *
     * @param orderOperationId
     * @param role
     * @param common
     * @param to
     * @param videoFile
     */
    public void sendVideoMessage(final String orderOperationId, final int role, final int common, final String to, final File videoFile) {
        MyLooper.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                do {
                    // Duration and thumbnail are computed on this background thread before the row
                    // is saved; the duration is truncated from milliseconds to seconds and stored
                    // in the voice-time field.
                    final int voiceTime = FileUtil.getMediaDuration(videoFile) / 1000;// 视频时长，单位为秒
                    final String thumbnail = FileUtil.createVideoThumbnail(getHxname(), videoFile);
                    final String extensionType = FileUtil.getExtensionName(videoFile);

                    final Chat chat = new Chat();
                    chat.setDirect(0);// 消息方向，默认为发送
                    chat.setOppositeId(to);
                    chat.setOwner(getHxname());
                    chat.setTime(new Date().getTime());
                    chat.setStatus(2);//发送状态，默认为发送中
                    chat.setChatType(0);
                    chat.setType(2);
                    chat.setVoiceTime(voiceTime);
                    chat.setFilePath(videoFile.getAbsolutePath());
                    chat.setThumbnail(thumbnail);

                    final long localId = ChatUtil.saveChatInfoToDB(chat);// 插入数据库
                    EventBus.getDefault().post(new ChatActMsgChanged());// 通知界面更新

                    // MsgFileUploadCallbacks bound to the saved row id writes upload percentage
                    // into that row while the file is sent.
                    RetrofitApiHelper.getInstance().create()
                            .uploadFileToHx(
                                    RetrofitApiHelper.uploadFileToHx(videoFile, new MsgFileUploadCallbacks(localId), mProgressHandler),
                                    to, getHxname(), role, common, "video", extensionType, 0, 0, voiceTime, videoFile.length())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new MyCallBack<Result>() {
                                @Override
                                public void onSucceed(Result result) {
                                    ChatUtil.updateStatus(localId, 0);
                                }

                                @Override
                                public void onError(String error) {
                                    ChatUtil.updateStatus(localId, 1);
                                    Logger.e("发送语音消息失败：" + error);
                                }

                                @Override
                                public void onCompleted() {
                                    EventBus.getDefault().post(new HxMessageChangedMsg());
                                    EventBus.getDefault().post(new ChatActMsgChanged());
                                }
                            });
                } while (false);
            }
        });
    }

    public void sendImageMessage(final String orderOperationId, final int role, final int common, final String to, final File imageFile) {
        MyLooper.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                do {
                    // inJustDecodeBounds reads only the image header, filling outWidth and
                    // outHeight without allocating pixels; if the file cannot be decoded both are
                    // -1 and those values are stored and sent.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
                    final int width = options.outWidth;
                    final int height = options.outHeight;
                    final String extensionType = FileUtil.getExtensionName(imageFile);

                    final Chat chat = new Chat();
                    chat.setDirect(0);// 消息方向，默认为发送
                    chat.setOppositeId(to);
                    chat.setOwner(getHxname());
                    chat.setTime(new Date().getTime());
                    chat.setStatus(2);//发送状态，默认为发送中
                    chat.setChatType(0);
                    chat.setType(1);
                    chat.setFilePath(imageFile.getAbsolutePath());
                    chat.setWidth(width);
                    chat.setHeight(height);
                    final long localId = ChatUtil.saveChatInfoToDB(chat);// 插入数据库
                    EventBus.getDefault().post(new ChatActMsgChanged());// 通知界面更新

                    // Images send their pixel size with a duration of 0, whereas voice and video
                    // send a duration with 0 width and height.
                    RetrofitApiHelper.getInstance().create()
                            .uploadFileToHx(
                                    RetrofitApiHelper.uploadFileToHx(imageFile, new MsgFileUploadCallbacks(localId), mProgressHandler),
                                    to, getHxname(), role, common, "img", extensionType, width, height, 0, imageFile.length())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new MyCallBack<Result>() {
                                @Override
                                public void onSucceed(Result result) {
                                    ChatUtil.updateStatus(localId, 0);
                                }

                                @Override
                                public void onError(String error) {
                                    ChatUtil.updateStatus(localId, 1);
                                    Logger.e("发送语音消息失败：" + error);
                                }

                                @Override
                                public void onCompleted() {
                                    EventBus.getDefault().post(new HxMessageChangedMsg());
                                    EventBus.getDefault().post(new ChatActMsgChanged());
                                }
                            });
                } while (false);
            }
        });
    }

    /**
     * Overload with no listener, used for background lookups.
     */
    public void queryHxUserInfo(final String hxUserName) {
        queryHxUserInfo(hxUserName, null);
    }

    /**
     * 查询环信用户信息
     *
     * @param hxUserName
     */
    public void queryHxUserInfo(final String hxUserName, final OnHxUserInfoListener listener) {
        // An empty name answers the listener with failure at once and makes no request.
        if (TextUtils.isEmpty(hxUserName)) {
            if (listener != null) {
                listener.onResult(false, null);
            }
            return;
        }
        // Without observeOn the callbacks run on an io thread, so the listener is called there and
        // addUserToList can run alongside other queries.
        RetrofitApiHelper.getInstance().create()
                .queryHxUserInfo(RetrofitApiHelper.queryHxUserInfo(hxUserName))
                .subscribeOn(Schedulers.io())
                .subscribe(new MyCallBack<Result<User>>() {
                    @Override
                    public void onSucceed(Result<User> result) {
                        User user = result.getData();
                        // The record is tagged with the queried name and the current owner before
                        // it is saved and added, so later lookups by opposite id find it.
                        user.setOppositeId(hxUserName);
                        user.setOwner(getHxname());
                        UserUtil.saveUserInfoToDB(user);
                        addUserToList(user);
                        if (listener != null) {
                            listener.onResult(true, user);
                        }
                        EventBus.getDefault().post(new HxMessageChangedMsg());
                        EventBus.getDefault().post(new ChatActMsgChanged());
                    }

                    @Override
                    public void onError(String error) {
                        Logger.e("查询环信用户信息失败：" + error);
                        if (listener != null) {
                            listener.onResult(false, null);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Null or empty input yields a new empty list, so callers can iterate without a null check.
     */
    private List<Chat> receivedMsgToChats(List<EMMessage> emMessages) {
        if (emMessages != null && !emMessages.isEmpty()) {
            List<Chat> chats = new ArrayList<>(emMessages.size());
            for (EMMessage msg : emMessages) {
                chats.add(receivedMsgToChat(msg));
            }
            return chats;
        }
        return new ArrayList<>();
    }

    private Chat receivedMsgToChat(EMMessage msg) {
        // Every received message becomes an incoming row owned by the current chat account, with
        // status 3, progress 0 and read state 0; only the type-specific fields differ, and media
        // rows keep remote URLs rather than local files.
        Chat chat = new Chat();
        chat.setMsgId(msg.getMsgId());
        chat.setOwner(getHxname());
        chat.setOppositeId(msg.getFrom());
        chat.setDirect(1);
        chat.setTime(msg.getMsgTime());

        // Unknown message types are stored with type -1. Video stores its duration via
        // setVoiceTime, and voice stores its length via setVoiceTime.
        switch (msg.getType()) {
            case TXT:
                chat.setType(0);
                chat.setContent(((EMTextMessageBody) msg.getBody()).getMessage());
                break;
            case VIDEO:
                chat.setType(2);
                EMVideoMessageBody videoBody = (EMVideoMessageBody) msg.getBody();
                chat.setThumbnail(videoBody.getThumbnailUrl());
                chat.setFileRemoteUrl(((EMVideoMessageBody) msg.getBody()).getRemoteUrl());
                chat.setVoiceTime(videoBody.getDuration());
                break;
            case IMAGE:
                chat.setType(1);
                EMImageMessageBody imageBody = (EMImageMessageBody) msg.getBody();
                chat.setThumbnail(imageBody.getThumbnailUrl());
                chat.setFileRemoteUrl(imageBody.getRemoteUrl());
                chat.setWidth(imageBody.getWidth());
                chat.setHeight(imageBody.getHeight());
                break;
            case VOICE:
                EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) msg.getBody();
                chat.setType(4);
                chat.setFileRemoteUrl(voiceBody.getRemoteUrl());
                chat.setVoiceTime(voiceBody.getLength());
                chat.setVoicePlay(0);
                break;
            default:
                chat.setType(-1);
                break;
        }
        chat.setOppositeId(msg.getFrom());
        chat.setProgress(0);
        chat.setChatType(0);
        chat.setStatus(3);
        chat.setDirect(1);
        chat.setReadState(0);
        return chat;
    }

    private void filterNewUser(List<Chat> chats) {
        // Distinct sender ids are collected, those already in the snapshot removed, and each
        // remaining one queried; a sender appearing twice in a batch is queried once, and each
        // successful query adds the user to the snapshot.
        Set<String> hxnames = new HashSet<>();
        for (Chat chat : chats) {
            hxnames.add(chat.getOppositeId());
        }

        if (mAllUserList != null && !mAllUserList.isEmpty()) {
            for (User user : mAllUserList) {
                hxnames.remove(user.getOppositeId());
            }
        }

        if (!hxnames.isEmpty()) {
            for (String hxname : hxnames) {
                queryHxUserInfo(hxname);
            }
        }
    }

    public void queryWaterSiteInfoAsyn() {
        queryWaterSiteInfoAsyn(null);
    }

    /**
     * 请求数据，获取水站列表
     */
    public void queryWaterSiteInfoAsyn(final OnBaseInfoRequestListener listener) {
        RetrofitApiHelper.getInstance().create()
                .queryWaterSiteList(RetrofitApiHelper.emptyRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyCallBack<Result<List<WaterSite>>>() {
                    @Override
                    public void onSucceed(Result<List<WaterSite>> result) {
                        Logger.d("获取到水站列表成功：%s", result.getData());
                        List<WaterSite> sites = result.getData();
                        // Only the first site of the list is kept and persisted; a null or empty
                        // list leaves the previous site in place, and the listener still gets
                        // onSucceed.
                        if (sites != null && !sites.isEmpty()) {
                            mWaterSite = sites.get(0);
                            SPData.setWaterSite(mWaterSite);
                        }
                        if (listener != null) {
                            listener.onSucceed();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Logger.e("获取水站列表失败：%s", error);
                        if (listener != null) {
                            listener.onError(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (listener != null) {
                            listener.onCompleted();
                        }
                    }
                });
    }

    public void querySiteConfigAsync() {
        querySiteConfigAsync(null);
    }

    /**
     * 请求数据，获取水站配置信息
     */
    public void querySiteConfigAsync(final OnBaseInfoRequestListener listener) {
        RetrofitApiHelper.getInstance().create()
                .querySiteConfig(RetrofitApiHelper.emptyRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyCallBack<Result<SiteConfig>>() {
                    @Override
                    public void onSucceed(Result<SiteConfig> result) {
                        Logger.d("获取到水站配置信息成功：%s", result.getData());
                        // The result is stored even when null, in which case the next
                        // getSiteConfig call requests it again.
                        mSiteConfig = result.getData();
                        if (listener != null) {
                            listener.onSucceed();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Logger.e("获取水站列表失败：%s", error);
                        if (listener != null) {
                            listener.onError(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (listener != null) {
                            listener.onCompleted();
                        }
                    }
                });
    }

    /**
     * A saved draft is tied to the token it was saved under: it is returned only while
     * authenticated and only if its stored token equals the current one, otherwise it is deleted
     * and null returned. While not authenticated nothing is deleted.
     */
    public MerchantEnterInfo getMerchantEnterInfo() {
        if (isAuthenticated()) {
            MerchantEnterInfo enterInfo = SPData.getMerchantEnterInfo();
            if (enterInfo == null || !TextUtils.equals(mAPi.getToken(), enterInfo.getEditToken())) {
                clearMerchantEnterInfo();
            } else {
                return enterInfo;
            }
        }
        return null;
    }

    /**
     * The current token is stamped only when authenticated and the draft is non-null; the draft is
     * persisted in every case, and false is returned in every case.
     */
    public boolean saveMerchantEnterInfo(MerchantEnterInfo enterInfo) {
        if (isAuthenticated()) {
            if (enterInfo != null) {
                enterInfo.setEditToken(mAPi.getToken());
            }
        }
        SPData.setMerchantEnterInfo(enterInfo);
        return false;
    }

    public void clearMerchantEnterInfo() {
        SPData.setMerchantEnterInfo(null);
    }

    /**
     * 是否开始上传定位信息
     *
     * @return
     */
    public boolean isUploadLocation() {
        return mIsUploadLocation;
    }

    /**
     * 开始上传定位信息
     */
    public void startUploadLocation() {
        // Interval defaults to 30 s; with app config it is the configured spacing in seconds times
        // 1,000, e.g. 10 becomes 10,000 ms. A result of 0 or less returns before locking, so
        // nothing starts, and a positive value below 1,000 ms is raised to 1,000.
        int locationTimeInterval = 30 * 1000;
        if (mAppConfigBean != null) {
            locationTimeInterval = mAppConfigBean.getBusinessLocationSpace() * 1000;
        }
        if (locationTimeInterval <= 0) {
            return;
        }
        boolean locked = false;
        try {
            if (locationTimeInterval < 1000) {
                locationTimeInterval = 1000;
            }
            // If the lock is not acquired within 3 s, nothing is started.
            locked = mUploadLocationLock.tryLock(3, TimeUnit.SECONDS);
            if (!locked) {
                return;
            }
            // The flag is set before the request and stays true even when the location manager
            // answers with a non-zero code.
            mIsUploadLocation = true;
            Logger.d("开始上传定位信息");

            // A fresh request carries the interval plus the level, GPS, direction and indoor
            // settings; fixes then arrive at mTencentLocationListener.
            mTencentLocationRequest = TencentLocationRequest.create();
            mTencentLocationRequest.setInterval(locationTimeInterval);
            mTencentLocationRequest.setRequestLevel(3);
            mTencentLocationRequest.setAllowGPS(true);
            mTencentLocationRequest.setAllowDirection(true);
            mTencentLocationRequest.setIndoorLocationMode(true);
            int result = mLocationManager.requestLocationUpdates(mTencentLocationRequest, mTencentLocationListener);
            String text = "上传定位信息请求成功";
            // Codes 1 to 3 replace the success text with the matching reason, any other value
            // keeps the success text, and the text is logged at error level in every case.
            switch (result) {
                case 1:
                    text = "设备缺少使用腾讯定位服务需要的基本条件";
                    break;
                case 2:
                    text = "manifest 中配置的 key 不正确";
                    break;
                case 3:
                    text = "自动加载libtencentloc.so失败";
                    break;
            }
            Logger.e(text);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Logger.e("开启定位上传失败：" + e.getMessage());
        } finally {
            // Unlock only runs when the lock was acquired, since unlocking a lock not held by this
            // thread would throw.
            if (locked) {
                mUploadLocationLock.unlock();
            }
        }
    }

    /**
     * 结束上传定位信息
     */
    private void stopUploadLocation() {
        boolean locked = false;
        try {
            // Same lock pattern as startUploadLocation: nothing is stopped without the lock.
            locked = mUploadLocationLock.tryLock(3, TimeUnit.SECONDS);
            if (!locked) {
                return;
            }
            Logger.d("停止上传定位信息");
            // Removing updates also ends the location callback, which is the path that calls this
            // method when the session ends.
            mLocationManager.removeUpdates(mTencentLocationListener);
            mTencentLocationRequest = null;
            mIsUploadLocation = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            Logger.e("停止上传定位信息失败：" + e.getMessage());
        } finally {
            if (locked) {
                mUploadLocationLock.unlock();
            }
        }
    }

    /**
     * 尝试记录app保活时长
     */
    private void startKeepAliveTime() {
        // Counts seconds the process has stayed alive. interval(2, SECONDS) first emits 0 after
        // two seconds, so the stored value lags by 2 s: at 10 s the index is 4 and 8 is saved. The
        // maximum is persisted only when exceeded, the current value on every tick.
        maxKeepAliveTime = SPData.getAppMaxKeepAlive();
        Observable
                .interval(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        long keepAlive = aLong * 2;//保活时长
                        if (keepAlive > maxKeepAliveTime) {
                            SPData.setAppMaxKeepAlive(keepAlive);
                            maxKeepAliveTime = keepAlive;
                        }
                        SPData.setAppCurrentKeepAlive(keepAlive);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, "计时错误");
                    }

                    @Override
                    public void onComplete() {
                        Logger.d("计时完成");
                    }
                });
    }

    /**
     * 添加短信验证码倒计时监听器
     *
     * @param listener
     */
    public void addOnVerificationCodeTimeListener(OnVerificationCodeTimeListener listener) {
        // A listener already present is ignored. A new one gets the state at once, onCompleted
        // when no countdown applies or onTime with the remaining seconds, and the check starts the
        // shared countdown if it is not running, so later ticks reach it too.
        if (!mOnVerificationCodeTimeListeners.contains(listener)) {
            mOnVerificationCodeTimeListeners.add(listener);
            int remaining = checkVerificationCodeTime();
            if (remaining == 0) {
                listener.onCompleted();
            } else {
                listener.onTime(remaining);
            }
        }
    }

    /**
     * 移除短信验证码倒计时监听器
     *
     * @param listener
     */
    public void removeOnVerificationCodeTimeListener(OnVerificationCodeTimeListener listener) {
        // The list holds strong references, so each owner has to remove its own listener.
        mOnVerificationCodeTimeListeners.remove(listener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Restart behaviour is left to the parent class.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNetworkStateChanged(NetworkStateChanged stateChanged) {
        // Runs on an EventBus background thread; any network state other than 0 refetches app
        // config.
        int networkState = NetworkUtil.getNetworkState();
        Logger.d("网络状态变化，当前状态：%s", NetworkUtil.getNetType());
        if (networkState != 0) {
            queryAppConfig(null);
        }
    }

    /**
     * Runs on an EventBus background thread, or on the caller's thread when called directly;
     * without a valid session the notification is dropped, order-list refresh included.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void receivePushNotification(VoicePlayNotification voicePlayNotification) {
        if (!hasToken() || isExpire()) {
            return;
        }
        // Every accepted notification refreshes all order lists, whatever its type.
        EventBus.getDefault().post(new RefreshOrderListMsg(RefreshOrderListMsg.ALL));

        OrderRingConfig orderRingConfig = getOrderRingConfig();
        // The controller's entry for this voice id is removed before the new notification is
        // added.
        OrderNotifyController.getController(MerchantService.this).remove(voicePlayNotification.getVoiceId());
        // Types 0 to 9 take their loop counts from the ring config, 10 to 17 and 100 play once,
        // and any other type gets 0.
        switch (voicePlayNotification.getType()) {
            case 1://新订单
                voicePlayNotification.setLoopCount(orderRingConfig.getNewOrderCount());
                break;
            case 0://预约单
                voicePlayNotification.setLoopCount(orderRingConfig.getBookingOrderCount());
                break;
            case 2://自动接单
                voicePlayNotification.setLoopCount(orderRingConfig.getAutoAcceptOrderCount());
                break;
            case 3://其他设备接单
                voicePlayNotification.setLoopCount(orderRingConfig.getOtherDeviceAcceptOrderCount());
                break;
            case 4: //系统取消
                voicePlayNotification.setLoopCount(orderRingConfig.getSystemCancelOrderCount());
                break;
            case 5: //用户取消
                voicePlayNotification.setLoopCount(orderRingConfig.getUserCancelOrderCount());
                break;
            case 6: //派不出单
                voicePlayNotification.setLoopCount(orderRingConfig.getErrorOrderCount());
                break;
            case 7: //派单失败
                voicePlayNotification.setLoopCount(orderRingConfig.getDispenseOrderFailedCount());
                break;
            case 8: // 未处理超时
                voicePlayNotification.setLoopCount(orderRingConfig.getOrderTimeout());
                break;
            case 9: // 代收货超时
                voicePlayNotification.setLoopCount(orderRingConfig.getBeToTimeout());
                break;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                voicePlayNotification.setLoopCount(1);
                break;
            case 100: //新环信消息
                voicePlayNotification.setLoopCount(1);
                break;
            default:
                voicePlayNotification.setLoopCount(0);
        }
        // Vibration needs both a non-zero loop count and vibration enabled, so types outside the
        // switch never vibrate.
        if (voicePlayNotification.getLoopCount() != 0 && orderRingConfig.isVibration()) {
            VibratorUtil.getInstance().msgVibrator();
        }
        OrderNotifyController.getController(MerchantService.this).add(voicePlayNotification);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleOrder(OrderHandleMsg handleMsg) {
        // Handling an order removes the controller's entry for that order id.
        OrderNotifyController.getController(MerchantService.this).remove(handleMsg.getOrderId());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void nextSoundMsg(NextSoundMsg voicePlayNotification) {
        // Moves the controller on to its next queued sound.
        OrderNotifyController.getController(MerchantService.this).doNext();
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onComplete() {
        // NextSoundMsg is picked up by nextSoundMsg on a background thread, which calls doNext on
        // the controller.
        EventBus.getDefault().post(new NextSoundMsg()); // 再次发送播放音频的消息
    }

    /**
     * Local binder whose getService returns this service object.
     */
    public class Binder extends android.os.Binder {
        public MerchantService getService() {
            return MerchantService.this;
        }

    }

    /**
     * Writes a finished download's local path into the chat row with status 0, or status 1 and no
     * path on failure; progress ticks are ignored.
     */
    private class VoiceDownloadListener implements DownloadUtil.OnDownloadListener {
        private Chat chat;

        VoiceDownloadListener(Chat chat) {
            this.chat = chat;
        }

        @Override
        public void onDownloadSuccess(File path) {
            ChatUtil.updateVoiceStatus(chat.get_id(), 0, path.getAbsolutePath());
        }

        @Override
        public void onDownloading(int progress) {

        }

        @Override
        public void onDownloadFailed(Exception e) {
            ChatUtil.updateVoiceStatus(chat.get_id(), 1, null);
        }
    }

    /**
     * Writes upload percentage into one local chat row; prePercentage is the last value written
     * for this upload.
     */
    private class MsgFileUploadCallbacks implements ProgressRequestBody.UploadCallbacks {
        private long _id;
        private int prePercentage;

        MsgFileUploadCallbacks(long _id) {
            this._id = _id;
        }

        private void update(int prePercentage) {
            // The event is posted only if the database reports a changed row, so a missing row
            // triggers no UI refresh.
            if (ChatUtil.updateProgress(_id, prePercentage) != 0) {
                EventBus.getDefault().post(new UploadProgressChangedMsg());
            }
        }

        @Override
        public void onProgressUpdate(int percentage) {
            long timestamp = System.currentTimeMillis();
            // A step is written only when it rises and more than 500 ms have passed since any
            // upload last wrote: 10 % at 0 ms is written, 15 % at 300 ms skipped, 20 % at 600 ms
            // written.
            if (percentage > prePercentage && (timestamp - lastUpdateProgressTimestamp) > 500) {
                Logger.d("上传文件进度：%d", percentage);
                lastUpdateProgressTimestamp = timestamp;
                prePercentage = percentage;
                update(percentage);
            }
        }

        @Override
        public void onError() {
            // Error and finish bypass the throttle and write 0 and 100 directly, so the final
            // state is not dropped.
            update(0);
        }

        @Override
        public void onFinish() {
            update(100);
        }
    }

}
