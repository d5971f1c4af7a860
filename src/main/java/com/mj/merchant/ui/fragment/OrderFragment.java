/*
 * Hosts the order list pages and a switch that turns the site's automatic order acceptance on or
 * off. A second switch picks which of two child pages OrderBarHelper shows inside flOrder. The
 * acceptance switch stays hidden until the service holds a SiteConfig. setInitAutoAcceptOrderState
 * then shows it and sets it from automaticStatus, with isInitAutoAcceptOrderMode muting the change
 * listener. A user toggle first checks the config, then updateSiteConfig sends a copy with the new
 * status and stores it in the service only on success, while modAutoAcceptOrder keeps the listener
 * from reacting to its own reverts.
 */
package com.mj.merchant.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.mj.merchant.R;
import com.mj.merchant.base.BaseFragment;
import com.mj.merchant.bean.SiteConfig;
import com.mj.merchant.dialog.BaseMjDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.listener.OnBaseInfoRequestListener;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.net.api.RetrofitService;
import com.mj.merchant.ui.activity.OrderSettingActivity;
import com.mj.merchant.view.MJSwitchButton;
import com.mj.merchant.viewhepler.OrderBarHelper;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderFragment extends BaseFragment {
    @BindView(R.id.imageRight)
    ImageView imageRight;
    @BindView(R.id.sbAcceptOrderMode)
    SwitchButton sbAcceptOrderMode;
    @BindView(R.id.textCenter)
    TextView textCenter;
    @BindView(R.id.flOrder)
    FrameLayout flOrder;
    @BindView(R.id.sbShowPageType)
    MJSwitchButton sbShowPageType;

    /**
     * Loading dialog of the latest queryAutoAcceptOrderState call; onCompleted closes it only if
     * it is still showing.
     */
    private BaseMjDialog mLoadingDialog;
    /**
     * 标记自动接单是否初始化
     */
    private boolean isInitAutoAcceptOrderMode = false;
    private OrderBarHelper mOrderBarHelper;

    @Override
    protected boolean isBindService() {
        return true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_order;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // The helper places its child pages into flOrder, so it must be bound before
        // changeFragment selects one.
        mOrderBarHelper = new OrderBarHelper(getChildFragmentManager());
        mOrderBarHelper.bindViews(flOrder.getId());
        //修改列表显示方式
        sbShowPageType.setOnClickCheckedListener(mOnClickCheckedListener);
        sbAcceptOrderMode.setOnCheckedChangeListener(mOnCheckedChangeListener);
        // Hidden until a SiteConfig is known, so the user cannot toggle a state that has not been
        // loaded yet.
        sbAcceptOrderMode.setVisibility(View.GONE);
        changeFragment();
        // If the service is already connected the switch can be set now; otherwise
        // onServiceConnected or onResume sets it later.
        if (getBaseActivity().getService() != null) {
            setInitAutoAcceptOrderState();
        }
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // Only merchant accounts load the acceptance state.
        if (mService.isMerchant()) {
            queryAutoAcceptOrderState();
        }
    }

    private void queryAutoAcceptOrderState() {
        // A non-cancelable dialog makes the user wait for the config before touching the switch.
        mLoadingDialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.loading)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        mLoadingDialog.show();
        if (mService.getSiteConfig() == null) {
            mService.querySiteConfigAsync(mOnBaseInfoRequestListener);
        } else {
            mLoadingDialog.dismiss();
            mOnBaseInfoRequestListener.onSucceed();
            mOnBaseInfoRequestListener.onCompleted();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setInitAutoAcceptOrderState();
    }

    private OnBaseInfoRequestListener mOnBaseInfoRequestListener = new OnBaseInfoRequestListener() {
        @Override
        public void onError(String msg) {
            Logger.d("获取水站配置信息错误：%s", msg);
            // On failure the user is offered a retry, which runs queryAutoAcceptOrderState again
            // with a fresh loading dialog.
            MJDialogFactory.alertDialog(getBaseActivity())
                    .subject(R.string.hint)
                    .content("未获取到水站自动接单的状态，是否重试")
                    .button(dialog -> queryAutoAcceptOrderState())
                    .show();
        }

        @Override
        public void onSucceed() {
            setInitAutoAcceptOrderState();
        }

        @Override
        public void onCompleted() {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    };

    //切换订单类型界面
    private void changeFragment() {
        // Checked selects page 1 of OrderBarHelper, unchecked selects page 0.
        if (sbShowPageType.isChecked()) {
            mOrderBarHelper.selectFragment(1);
        } else {
            mOrderBarHelper.selectFragment(0);
        }
    }

    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Skips the event fired by the setChecked in setInitAutoAcceptOrderState, so loading
            // the state never sends an update to the server.
            if (isInitAutoAcceptOrderMode) {
                isInitAutoAcceptOrderMode = false;
                return;
            }
            //正在切换时阻断状态更新
            if (!modAutoAcceptOrder) {
                if (checkSiteConfig()) {
                    SiteConfig siteConfig = getBaseActivity().getService().getSiteConfig();
                    // Both delivery times are sent in the update request, so a toggle without them
                    // is undone; the flag is raised around the revert so this listener ignores it.
                    if (siteConfig.getSiteEndDeliveryTime() == null
                            || siteConfig.getSiteStartDeliveryTime() == null) {
                        modAutoAcceptOrder = true;
                        sbAcceptOrderMode.setChecked(!isChecked);
                        modAutoAcceptOrder = false;
                        showToast("请先设置水站信息");
                        return;
                    }
                    updateSiteConfig(isChecked);
                } else {
                    // Without a config the toggle is undone; checkSiteConfig has already offered
                    // to reload it.
                    buttonView.setChecked(!isChecked);
                }
            }
        }
    };

    /**
     * 设置listView方式
     */
    private MJSwitchButton.OnClickCheckedListener mOnClickCheckedListener = new MJSwitchButton.OnClickCheckedListener() {
        @Override
        public void onClick() {
            changeFragment();
        }
    };

    @OnClick(R.id.imageRight)
    public void onViewClicked() {
        // 进入设置界面
        startActivity(new Intent(getBaseActivity(), OrderSettingActivity.class));
    }

    /**
     * Listener for the reload offered by checkSiteConfig; no loading dialog is shown there, so
     * only success is handled, by refreshing the switch.
     */
    private OnBaseInfoRequestListener mOnSiteConfigListener = new OnBaseInfoRequestListener() {
        @Override
        public void onError(String s) {

        }

        @Override
        public void onSucceed() {
            setInitAutoAcceptOrderState();
        }

        @Override
        public void onCompleted() {

        }
    };

    /**
     * 检查水站配置是否存在
     */
    private boolean checkSiteConfig() {
        // Returns false and shows a reload dialog when the service has no SiteConfig; callers must
        // not read the config in that case.
        if (getBaseActivity().getService().getSiteConfig() == null) {
            MJDialogFactory.alertDialog(getBaseActivity())
                    .subject("未获取到店铺配置信息,是否重新获取？")
                    .button(dialog ->
                            getBaseActivity().getService().querySiteConfigAsync(mOnSiteConfigListener)).show();
            return false;
        }
        return true;
    }

    /**
     * 设置自动接单的初始状态
     */
    private void setInitAutoAcceptOrderState() {
        if (mService != null) {
            SiteConfig siteConfig = mService.getSiteConfig();
            if (siteConfig != null) {
                // automaticStatus 0 maps to checked and any other value to unchecked; for example
                // status 1 leaves the switch off.
                isInitAutoAcceptOrderMode = true;
                sbAcceptOrderMode.setVisibility(View.VISIBLE);
                sbAcceptOrderMode.setChecked(siteConfig.getAutomaticStatus() == 0);
                isInitAutoAcceptOrderMode = false;
            }
        }
    }

    /**
     * 标记是否正在切换自动接单状态
     */
    private boolean modAutoAcceptOrder = false;

    private void updateSiteConfig(boolean isChecked) {
        // Stays true until the request's onCompleted, so switch changes made meanwhile are not
        // sent again.
        modAutoAcceptOrder = true;
        final BaseMjDialog dialog = MJDialogFactory.loadingDialog(getBaseActivity()).tip(R.string.modification)
                .cancelable(false).setCloseOnTouchOutside(false);
        dialog.show();
        // Edits a copy so the service's cached config keeps the old status if the request fails.
        final SiteConfig siteConfig = getBaseActivity().getService().getSiteConfig().copy();
        //状态修改
        siteConfig.setAutomaticStatus(isChecked ? 0 : 1);
        RetrofitService api = RetrofitApiHelper.getInstance().create();
        // The request runs on an io thread and its callbacks run on the main thread, where the
        // dialog, toasts and switch are touched.
        api.updateSiteConfig(RetrofitApiHelper.updateSiteConfig(
                siteConfig.getAutomaticStatus(),
                siteConfig.getReserveStatus(),
                siteConfig.getReserveTimeInterval(),
                siteConfig.getSiteStartDeliveryTime(),
                siteConfig.getSiteEndDeliveryTime()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                        modAutoAcceptOrder = false;
                    }

                    @Override
                    public void onError(String data) {
                        showToast(data);
                        // Moves the switch back to where it was before the toggle.
                        sbAcceptOrderMode.setChecked(!isChecked);
                    }

                    @Override
                    public void onSucceed(Result data) {
                        // Only now does the service hold the new status, which later calls to
                        // setInitAutoAcceptOrderState read.
                        getBaseActivity().getService().setSiteConfig(siteConfig);
                        if (isChecked) {
                            showToast("已切换为自动接单模式");
                        } else {
                            showToast("已切换为手动接单模式");
                        }
                    }
                });
    }

}
