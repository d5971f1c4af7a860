/*
 * Base for the app's fragments. It inflates the subclass layout, binds its views with ButterKnife,
 * sets up or hides a shared title bar, can bind to MerchantService, can register with EventBus,
 * and routes permission results to EasyPermissions. The final onCreateView and onViewCreated fix
 * the setup order, and subclasses join in through hooks such as getLayoutResID, hasTitleBar,
 * isBindService, isUseEventBus, onViewCreated() and onServiceConnected(). Title bar work goes to a
 * DefaultTitleHolder, which calls back into this fragment through IDefaultTitleView for texts,
 * images, visibility modes and clicks. Teardown mirrors setup: the service and views are released
 * in onDestroyView, and EventBus in onDetach.
 */
package com.mj.merchant.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mj.merchant.R;
import com.mj.merchant.bean.WaterSite;
import com.mj.merchant.service.MerchantService;
import com.orhanobut.logger.Logger;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragment extends Fragment implements IDefaultTitleView, EasyPermissions.PermissionCallbacks {

    /**
     * Converter for RxJava streams used as .as(bindToLifecycle()); AutoDispose disposes the
     * subscription at the lifecycle event that matches the one in which it was subscribed, read
     * from this fragment's lifecycle.
     */
    protected <T> AutoDisposeConverter<T> bindToLifecycle() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is non-null exactly while views are
     * bound, which isBindView reports.
     */
    private Unbinder unbinder;
    /**
     * Created only when isBindService() is true; the same instance must be handed to unbindService
     * in onDestroyView.
     */
    private ServiceConnection mServiceConnection;
    /**
     * Filled asynchronously once the binder arrives and set back to null if the connection is
     * lost; it stays null in fragments that do not bind.
     */
    protected MerchantService mService;

    @Override
    public void onAttach(@NonNull Activity context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Final so every subclass supplies its content only through getLayoutResID(); passing false
     * for attachToRoot leaves adding the view to container to the fragment framework.
     */
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResID(), container, false);
    }

    /**
     * Final to fix the order of setup: views are bound first, so the subclass onViewCreated() hook
     * can use its bound fields and the title bar, and the service bind is requested last, so
     * mService is still null when that hook runs.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Looked up before the hasTitleBar check so that a layout containing the title view
        // (default id R.id.title) can have it hidden when the subclass does not want a title bar.
        View title = view.findViewById(getTitleBarResId());
        if (hasTitleBar()) {
            initDefTitleBar(title);
        } else {
            if (title != null) {
                title.setVisibility(View.GONE);
            }
        }
        onViewCreated();

        //绑定服务
        if (isBindService()) {
            // onServiceConnected arrives later on the main thread, after this method has returned,
            // so subclasses should touch mService only in the onServiceConnected() hook or after
            // it.
            mServiceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    mService = ((MerchantService.Binder) binder).getService();
                    BaseFragment.this.onServiceConnected();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    mService = null;
                }
            };

            // Bound through the host activity, so the activity must be a BaseActivity; without
            // BIND_AUTO_CREATE among the flags this bind does not itself create MerchantService,
            // and the connection completes only once the service exists.
            Intent intent = new Intent(getBaseActivity(), MerchantService.class);
            getBaseActivity().bindService(intent, mServiceConnection, Context.BIND_IMPORTANT);
        }
    }

    /**
     * Hook run each time the binder arrives; mService is non-null when it is called.
     */
    protected void onServiceConnected() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Called before unbinding so subclasses can still reach mService for final calls; it runs
        // whether or not isBindService() is true.
        onToServiceDisconnect();

        //断开连接service
        if (isBindService()) {
            // isBindService() must give the same answer here as when the view was created, since
            // only then was mServiceConnection created and bound.
            getBaseActivity().unbindService(mServiceConnection);
        }

        // Nulling unbinder makes isBindView() return false for callbacks that arrive after the
        // view is gone.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 在解绑服务之前回调
     */
    protected void onToServiceDisconnect() {
    }

    /**
     * 判断视图是否已被绑定
     */
    protected final boolean isBindView() {
        return unbinder != null;
    }

    /**
     * Subclass hook called from the final onViewCreated after ButterKnife binding and title bar
     * setup, and before any service bind.
     */
    @CallSuper
    protected void onViewCreated() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Return true to bind MerchantService when the view is created; the default is false.
     */
    protected boolean isBindService() {
        return false;
    }

    /**
     * Delegates to the host BaseActivity, so the fragment must be attached.
     */
    public void showToast(String msg) {
        getBaseActivity().showToast(msg);
    }

    protected void showToast(@StringRes int resId) {
        showToast(getString(resId));
    }

    protected abstract int getLayoutResID();

    /**
     * Forwards results to EasyPermissions, which then calls this fragment's onPermissionsGranted
     * or onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 获取水站平台ID，未绑定服务或未查询到水站时返回null
     */
    protected String getWaterSiteOperationId() {
        // Reads the service held by the host activity, not this fragment's mService, so the result
        // does not depend on this fragment's isBindService().
        MerchantService service = getBaseActivity().getService();
        if (service == null) {
            Logger.e("未绑定服务，无法获取水站ID");
            return null;
        }
        WaterSite waterSite = service.getWaterSite();
        if (waterSite == null) {
            Logger.e("未查询到水站信息，无法获取水站ID");
            return null;
        }
        return waterSite.getWaterSiteOperationId();
    }


    /**
     * Returns null while the fragment is not attached and throws IllegalArgumentException if the
     * host is another Activity type, so code that may run after detach must handle null.
     */
    public BaseActivity getBaseActivity() {
        if (getActivity() == null) {
            return null;
        }

        if (!(getActivity() instanceof BaseActivity)) {
            throw new IllegalArgumentException("当前Fragment所属的Activity未继承自BaseActivity");
        }

        return (BaseActivity) getActivity();
    }

    /**
     * 标题操作部分的复写接口
     */
    private DefaultTitleHolder holder;

    /**
     * Registration follows attach and detach rather than the view's lifetime, so subscriber
     * methods can run while no view exists; the isRegistered check avoids a second register, which
     * EventBus rejects with an exception.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (isUseEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (isUseEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    /**
     * 是否使用{@link EventBus}
     */
    protected boolean isUseEventBus() {
        return false;
    }

    /**
     * When false, the title view found by getTitleBarResId() is hidden and holder stays null.
     */
    protected boolean hasTitleBar() {
        return false;
    }

    private void initDefTitleBar(View title) {
        // A new holder is made for each view creation and is assigned even if binding fails, in
        // which case its view fields stay unset and only an error is logged.
        holder = new DefaultTitleHolder(this);
        if (holder.initDefTitleBar(title)) {
            holder.setDefaultTitleValue();
        } else {
            Logger.e("初始化标题栏失败");
        }
    }

    /**
     * Resolved through the host activity, so it is only valid while the fragment is attached.
     */
    @Override
    public int getTitleBackgroundColor() {
        return ContextCompat.getColor(getBaseActivity(), R.color.title_bg);
    }

    /**
     * These getters and setters read the holder directly, so they apply only when hasTitleBar() is
     * true and the title bar has been set up; otherwise holder is null.
     */
    @Override
    public TextView getTextViewOnTitleLeft() {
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
    public void setLeftViewVisibility(int type) {
        holder.setLeftViewVisibility(type);
    }

    @Override
    public void setCenterViewVisibility(int type) {
        holder.setCenterViewVisibility(type);
    }

    @Override
    public void setRightViewVisibility(int type) {
        holder.setRightViewVisibility(type);
    }

    @Override
    public void setRight2ViewVisibility(int type) {
        holder.setRight2ViewVisibility(type);
    }

    /**
     * Unlike the setters above, these do nothing when no holder exists.
     */
    public void hideTitleLeftViews() {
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

    /**
     * All four areas default to VIEW_GONE, so a subclass that turns on hasTitleBar sees an empty
     * bar in the title background colour until it overrides these.
     */
    @Override
    public int onShowLeftView() {
        return IDefaultTitleView.VIEW_GONE;
    }

    @Override
    public int onShowCenterView() {
        return IDefaultTitleView.VIEW_GONE;
    }

    @Override
    public int onShowRightView() {
        return IDefaultTitleView.VIEW_GONE;
    }

    @Override
    public int onShowRight2View() {
        return IDefaultTitleView.VIEW_GONE;
    }

    protected int getTitleBarResId() {
        return R.id.title;
    }

    /**
     * Used only when onShowLeftView returns an image mode; a 0 from the other image getters makes
     * the holder clear that image.
     */
    @Override
    public int getTitleLeftImage() {
        return R.mipmap.icon_title_back;
    }

    @Override
    public int getTitleRightImage() {
        return 0;
    }

    @Override
    public int getTitleCenterImage() {
        return 0;
    }

    @Override
    public int getTitleRight2Image() {
        return 0;
    }

    /**
     * Empty strings are set as they are, so a text mode left with these defaults shows a blank
     * label.
     */
    @Override
    public String getTitleLeftText() {
        return "";
    }

    @Override
    public String getTitleRight2Text() {
        return "";
    }

    @Override
    public String getTitleRightText() {
        return "";
    }

    @Override
    public String getTitleCenterText() {
        return "";
    }

    /**
     * Invoked by the holder's click listeners on the left, right and second-right areas; the
     * centre area has no click hook.
     */
    @Override
    public void onTitleLeftClick() {
    }

    @Override
    public void onTitleRight2Click() {
    }

    @Override
    public void onTitleRightClick() {
    }

    /**
     * Reached through EasyPermissions from onRequestPermissionsResult; the defaults ignore the
     * result.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}
