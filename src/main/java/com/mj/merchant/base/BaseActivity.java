/*
 * Shared base for the app's activities. onCreate inflates the subclass layout, sets up or hides
 * the title bar, applies ImmersionBar styling, optionally binds MerchantService and registers with
 * EventBus. onDestroy undoes each of these and dismisses any tracked dialogs. Subclasses steer all
 * of this by overriding the protected hook methods at the bottom, whose defaults are given there.
 * mService is null until the binding connects, so every method that reads it checks for null
 * first. Taps outside a focused EditText hide the soft keyboard.
 */
package com.mj.merchant.base;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.mj.merchant.R;
import com.mj.merchant.bean.AppConfigBean;
import com.mj.merchant.bean.WaterSite;
import com.mj.merchant.dialog.BaseMjDialog;
import com.mj.merchant.manager.MyActivityManager;
import com.mj.merchant.net.api.PageTag;
import com.mj.merchant.service.CompatService;
import com.mj.merchant.service.MerchantService;
import com.mj.merchant.ui.activity.SplashActivity;
import com.mj.merchant.utils.SystemUtil;
import com.mj.merchant.viewhepler.ToastHelper;
import com.orhanobut.logger.Logger;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @description: Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements IDefaultTitleView, PageTag, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    /**
     * Never assigned in this class. isBindView reports whether it is set, and onDestroy unbinds it
     * and clears it.
     */
    public Unbinder unbinder;
    // 构建一个标题栏处理器对象
    private DefaultTitleHolder holder;

    // 仅第一次onResume
    private boolean firstResume = true;
    // 服务代理
    private ServiceConnection mServiceConnection;
    // 服务包装类
    protected MerchantService mService;
    // 显示的dialog列表
    private List<BaseMjDialog> mDialogList;

    /**
     * Set only after setContentView runs. It lets getContentView return null instead of an
     * unrelated child when no layout was given.
     */
    private boolean isContentViewBinding = false;

    /**
     * 订阅在 ON_DESTROY 时自动解除
     */
    protected <T> AutoDisposeConverter<T> bindToLifecycle() {
        // Subscriptions wrapped with this are disposed at ON_DESTROY, whichever lifecycle state
        // they started in.
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
        );
    }

    /**
     * The list is allocated lazily and does not check for duplicates, so a dialog added twice is
     * dismissed twice in onDestroy.
     */
    public void addToDialogList(BaseMjDialog dialog) {
        if (mDialogList == null) {
            mDialogList = new ArrayList<>(3);
        }
        mDialogList.add(dialog);
    }

    /**
     * List.remove(Object) drops only the first matching entry.
     */
    public void removeFromDialogList(BaseMjDialog dialog) {
        if (mDialogList != null) {
            mDialogList.remove(dialog);
        }
    }

    /**
     * Toast 信息
     */
    public void showToast(final String msg) {
        // Posting through runOnUiThread lets background threads call this. On the UI thread the
        // toast is shown at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastHelper.showMayBeLost(BaseActivity.this, msg);
            }
        });
    }

    public void showToast(@StringRes int strResId) {
        showToast(getString(strResId));
    }

    public MerchantService getService() {
        return mService;
    }

    /**
     * 启动服务
     */
    protected final void startService() {
        // The running check looks the service up by class name, so a repeated call does not start
        // a second instance.
        if (!CompatService.isServiceRunning(this, MerchantService.class.getName())) {
            CompatService.startService(this, MerchantService.class);
        }
    }

    /**
     * Returns null before the service connects, and also when the service has no WaterSite yet.
     */
    protected String getWaterSiteOperationId() {
        if (mService != null) {
            WaterSite waterSite = mService.getWaterSite();
            if (waterSite != null) {
                return waterSite.getWaterSiteOperationId();
            }
        }
        return null;
    }

    public String getCustomerServicePhone() {
        if (mService != null) {
            AppConfigBean appConfigBean =
                    mService.getAppConfigBean(null);
            if (appConfigBean != null) {
                return appConfigBean.getKfPhoneNumber();
            }
        }
        return null;
    }

    public void callCustomerServicePhone() {
        if (getCustomerServicePhone() != null) {
            SystemUtil.toCallActivity(getBaseActivity(), getCustomerServicePhone());
        }
    }

    public View getContentView() {
        if (isContentViewBinding) {
            // The first child of android.R.id.content is the root view inflated from
            // getLayoutResID.
            return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        return null;
    }

    protected Bundle getBundle(@Nullable Bundle saveInstanceState) {
        // Either the saved state or the launch extras is returned, never a merge of both. Restored
        // state wins after recreation.
        return saveInstanceState == null ? getIntent().getExtras() : saveInstanceState;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 加载布局文件
        if (getLayoutResID() != 0) {
            setContentView(getLayoutResID());
            isContentViewBinding = true;
            initViews();
        }

        // 初始化沉浸式
        if (initImmersionBar()) {
            // fitsSystemWindows is the inverse of isFullScreen, so only full-screen pages draw
            // under the system bars.
            ImmersionBar.with(this)
                    // 非全屏时适配系统窗口
                    .fitsSystemWindows(!isFullScreen())
                    // 解决软键盘与底部输入框冲突
                    .keyboardEnable(true)
                    .statusBarDarkFont(statusBarDarkFont())
                    .navigationBarColor(getNavigationBarColorRes())
                    .autoDarkModeEnable(true)
                    .init();
        }

        // 注册 Service
        if (isBindService()) {
            mServiceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // mService is assigned before the subclass hook runs, so onServiceConnected
                    // overrides can already use getService. The GPS check comes after the hook.
                    mService = ((MerchantService.Binder) service).getService();
                    BaseActivity.this.onServiceConnected();
                    // 是否检查GPS
                    if (isCheckGPS()) {
                        mService.checkGPS();
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    mService = null;
                    BaseActivity.this.onServiceDisconnected();
                }
            };

            // The flags do not include BIND_AUTO_CREATE. This binding therefore does not create
            // the service; the connection arrives only once the service is running, for example
            // after startService().
            bindService(
                    new Intent(BaseActivity.this, MerchantService.class),
                    mServiceConnection,
                    BIND_IMPORTANT);
        }
        //注册eventbus
        if (isUseEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 是否已绑定 View
     */
    protected final boolean isBindView() {
        return unbinder != null;
    }


    @CallSuper
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        // The flag lives in the instance, so a recreated activity, for example after rotation,
        // runs onFirstResume again.
        if (firstResume) {
            firstResume = false;
            onFirstResume();
        }
        // Back from the background (App's listener set the manager's flag): the first screen
        // that allows it shows the splash once, which closes to this screen.
        if (isShowSplashActEnable() && MyActivityManager.getManager().isShowSplashActEnable()) {
            MyActivityManager.getManager().setShowSplashActEnable(false);
            startActivity(new Intent(this, SplashActivity.class));
        }
    }

    @CallSuper
    @Override
    protected void onPause() {
        super.onPause();
    }

    @CallSuper
    @Override
    protected void onStop() {
        super.onStop();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        SystemUtil.hideKeyBoard(this);
        super.onDestroy();
        if (isUseEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // The subclass hook runs before unbinding, while mService is still usable. unbindService
        // does not trigger onServiceDisconnected, so mService keeps its last value afterwards.
        onToServiceDisconnect();
        if (isBindService() && mServiceConnection != null) {
            unbindService(mServiceConnection);//服务断开
        }

        if (hasTitleBar() && holder != null) {
            holder.release();
            holder = null;
        }

        if (mDialogList != null) {
            // Dialogs are dismissed but the list is not cleared.
            for (BaseMjDialog baseDialog : mDialogList) {
                baseDialog.dismiss();
            }
        }

        if (unbinder != null) {
            unbinder.unbind();//view解绑
            unbinder = null;
        }
    }

    protected boolean isShowSplashActEnable() {
        return true;
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions routes the result back to onPermissionsGranted and onPermissionsDenied
        // on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Returns true for an empty list, since no permission fails.
     */
    public boolean checkSelfPermissionAll(List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false for an empty list, since no permission is granted.
     */
    public boolean checkSelfPermissionAnyone(List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    ==
                    PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getPageTag() {
        // Uses the runtime subclass's fully qualified name, so each page type gets a distinct tag.
        return getClass().getName();
    }

    /**
     * 初始化标题栏
     */
    private void initDefTitleBar() {
        holder = new DefaultTitleHolder(this);
        // getContentView is non-null here because initViews only runs after setContentView.
        View includeTermView = getContentView().findViewById(getTitleBarResId());
        boolean isInitDefTitleBar = holder.initDefTitleBar(includeTermView);
        if (isInitDefTitleBar) {
            holder.setDefaultTitleValue();
        } else {
            Logger.e("初始化标题栏失败");
        }

    }

    private void initViews() {
        // 初始化标题栏
        if (hasTitleBar()) {
            initDefTitleBar();
        } else {
            // Pages without a title bar still may include the title view in their layout. It is
            // removed from layout with GONE rather than left blank.
            View includeTermView = getContentView().findViewById(getTitleBarResId());
            if (includeTermView != null) {
                includeTermView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int onShowLeftView() {
        return 1;
    }

    @Override
    public int onShowCenterView() {
        return 0;
    }

    @Override
    public int onShowRightView() {
        return 3;
    }

    @Override
    public int onShowRight2View() {
        return 3;
    }

    @Override
    public int getTitleBackgroundColor() {
        return getResources().getColor(R.color.title_bg);
    }

    @Override
    public String getTitleLeftText() {
        return "";
    }

    @Override
    public String getTitleCenterText() {
        return "";
    }

    @Override
    public String getTitleRightText() {
        return "";
    }

    @Override
    public String getTitleRight2Text() {
        return "";
    }

    @Override
    public TextView getTextViewOnTitleLeft() {
        // These accessors dereference holder directly, unlike the null-guarded hide methods below.
        return holder.textLeft;
    }

    @Override
    public ImageView getImageViewOnTitleLeft() {
        return holder.imageLeft;
    }

    @Override
    public TextView getTextViewOnTitleCenter() {
        return holder.textCenter;
    }

    @Override
    public ImageView getImageViewOnTitleCenter() {
        return holder.imageCenter;
    }

    @Override
    public TextView getTextViewOnTitleRight() {
        return holder.textRight;
    }

    @Override
    public TextView getTextViewOnTitleRight2() {
        return holder.textRight2;
    }

    @Override
    public ImageView getImageViewOnTitleRight() {
        return holder.imageRight;
    }

    @Override
    public ImageView getImageViewOnTitleRight2() {
        return holder.imageRight2;
    }

    @Override
    public int getTitleLeftImage() {
        return R.mipmap.icon_title_back;
    }

    @Override
    public int getTitleCenterImage() {
        return 0;
    }

    @Override
    public int getTitleRightImage() {
        return 0;
    }

    @Override
    public int getTitleRight2Image() {
        return 0;
    }

    @Override
    public void setLeftViewVisibility(int visibility) {
        holder.setLeftViewVisibility(visibility);
    }

    @Override
    public void setCenterViewVisibility(int visibility) {
        holder.setCenterViewVisibility(visibility);
    }

    @Override
    public void setRightViewVisibility(int visibility) {
        holder.setRightViewVisibility(visibility);
    }

    @Override
    public void setRight2ViewVisibility(int visibility) {
        holder.setRight2ViewVisibility(visibility);
    }

    public void hideTitleLeftViews() {
        // Null-guarded, so it is a no-op when no title bar was built.
        if (holder != null) {
            holder.hideLeftViews();
        }
    }

    public void hideTitleRightViews() {
        if (holder != null) {
            holder.hideRightViews();
        }
    }

    public void hideTitleRight2Views() {
        if (holder != null) {
            holder.hideRight2Views();
        }
    }



    @Override
    public void onTitleLeftClick() {
        // By default the left title button closes the page.
        finish();
    }

    @Override
    public void onTitleRightClick() {

    }

    @Override
    public void onTitleRight2Click() {

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so it happens once per gesture. The event is still passed
        // to super, so the tap still reaches its target view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            //获取EditText的位置，l[0]：left l[1]：top
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            //判断用户点击位置的坐标
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token means the focused view is not attached, so there is no window to hide from.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown explicitly in place.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    //以下为子类重用

    protected void onServiceConnected() {

    }//服务连接

    protected void onServiceDisconnected() {

    }//服务断开连接

    public BaseActivity getBaseActivity() {
        return this;
    }

    protected boolean statusBarDarkFont() {
        return true;
    }

    protected boolean initImmersionBar() {
        return true;
    }

    protected boolean isUseEventBus() {
        return false;
    }

    protected void onFirstResume() {

    }//子类实现

    /**
     * Return 0 to skip inflation. No title bar set-up or content view lookup then happens.
     */
    protected abstract int getLayoutResID();//子类实现

    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Subclasses return true to have onCreate bind MerchantService and onDestroy unbind it.
     */
    protected boolean isBindService() {
        return false;
    }

    protected void onToServiceDisconnect() {
    }//在ondestory中断开服务

    protected boolean isCheckGPS() {
        return false;
    }//启动服务下是否检查GPS

    public int getStatusBarColorRes() {
        return R.color.page_theme_color;
    }

    public int getNavigationBarColorRes() {
        return R.color.page_theme_color;
    }

    protected int getTitleBarResId() {
        return R.id.title;
    }

    /**
     * false by default, so the included title view is hidden unless a subclass opts in.
     */
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * 默认为竖屏
     */
    protected boolean screenOrientationPortrait() {
        return true;
    }
}
