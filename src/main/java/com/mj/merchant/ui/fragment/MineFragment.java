/*
 * Builds the account tab: it fills a profile header, region, version label and customer-service
 * phone, and turns row and button taps into new screens, dialogs and network calls. Profile and
 * config data come from mService once the base class reports the service connected. The app config
 * may arrive later through mOnAppConfigListener, which reads it again on the UI thread. Coming
 * back from the settings screen with RESULT_OK queries the site info again, and
 * mOnWaterSiteInfoListener then rebinds the header. Logout and the about-us link each call
 * RetrofitService on the io scheduler, get their results on the main thread, and are tied to the
 * fragment lifecycle through bindToLifecycle.
 */
package com.mj.merchant.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mj.merchant.MyLooper;
import com.mj.merchant.R;
import com.mj.merchant.base.BaseFragment;
import com.mj.merchant.bean.AppConfigBean;
import com.mj.merchant.bean.AreaBean;
import com.mj.merchant.bean.WaterSite;
import com.mj.merchant.bean.WebLinkBean;
import com.mj.merchant.data.SPData;
import com.mj.merchant.dialog.LoadingDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.listener.OnBaseInfoRequestListener;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.net.api.RetrofitService;
import com.mj.merchant.service.MerchantService;
import com.mj.merchant.ui.activity.AccountSecurityActivity;
import com.mj.merchant.ui.activity.ContactBusinessManagerActivity;
import com.mj.merchant.ui.activity.InviteQrCodeActivity;
import com.mj.merchant.ui.activity.LoginActivity;
import com.mj.merchant.ui.activity.MyStoreQrCodeActivity;
import com.mj.merchant.ui.activity.StoreSettingActivity;
import com.mj.merchant.ui.activity.WebActivity;
import com.mj.merchant.utils.AppUtil;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.utils.SystemUtil;
import com.mj.merchant.view.NiceImageView;
import com.mj.merchant.wxapi.WXUtil;
import com.taobao.update.datasource.UpdateDataSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MineFragment extends BaseFragment {

    /**
     * Request code used when opening the settings screen; onActivityResult matches it to decide
     * whether to refresh the site info.
     */
    private final static int ACT_CODE_SETTINGS = 1;

    @BindView(R.id.btnLogout)
    Button btnLogout;
    @BindView(R.id.ivAvatar)
    NiceImageView ivAvatar;
    @BindView(R.id.tvWaterSiteName)
    TextView tvWaterSiteName;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.btnPreviewStore)
    Button btnPreviewStore;
    @BindView(R.id.tvRegion)
    TextView tvRegion;
    @BindView(R.id.sWifiAutoUpgrade)
    Switch sWifiAutoUpgrade;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.rlCheckUpgrade)
    RelativeLayout rlCheckUpgrade;
    @BindView(R.id.rlInviteMerchantEnter)
    RelativeLayout rlInviteMerchantEnter;
    @BindView(R.id.rlAccount)
    RelativeLayout rlAccount;
    @BindView(R.id.rlStoreCode)
    RelativeLayout rlStoreCode;
    @BindView(R.id.vrlStoreCode)
    View vrlStoreCode;
    @BindView(R.id.vrlAccount)
    View vrlAccount;
    @BindView(R.id.rlAboutUs)
    RelativeLayout rlAboutUs;
    @BindView(R.id.tvCustomerServicePhone)
    TextView tvCustomerServicePhone;
    @BindView(R.id.llCustomerService)
    LinearLayout llCustomerService;

    @Override
    public String getTitleCenterText() {
        return getString(R.string.menu_mine);
    }

    @Override
    public int getTitleRightImage() {
        return R.mipmap.icon_title_settings;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public int onShowLeftView() {
        return 3;
    }

    @Override
    public int onShowRightView() {
        return 1;
    }

    @Override
    public int onShowCenterView() {
        return 0;
    }

    /**
     * Started for a result so that a successful return from the settings screen triggers the
     * header refresh in onActivityResult.
     */
    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        Intent intent = new Intent(getBaseActivity(), StoreSettingActivity.class);
        startActivityForResult(intent, ACT_CODE_SETTINGS);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // The version name is read once, when the view is created, and shown with a "V" prefix.
        tvVersion.setText("V" + AppUtil.getVersionName(getBaseActivity()));
    }

    /**
     * This runs only once mService is usable, which is why the profile and config binding starts
     * here and not in onViewCreated.
     */
    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        bindWaterSiteInfo();
        // Passing the listener lets a config fetch that finishes later apply its values. A null
        // result for now just hides the customer-service row.
        AppConfigBean appConfigBean = mService.getAppConfigBean(mOnAppConfigListener);
        setAppConfigValues(appConfigBean);

        // Merchant accounts keep the full layout and leave here. For every other account, the
        // title-bar settings entry, the invite row and the account row are hidden first.
        if (!mService.isMerchant()) {
            hideTitleRightViews();
        } else {
            return;
        }
        rlInviteMerchantEnter.setVisibility(View.GONE);
        rlAccount.setVisibility(View.GONE);
        vrlAccount.setVisibility(View.GONE);
        // A manager then gets the store-code row removed and the invite row shown again, so the
        // two rows swap places.
        if (mService.isManager()) {
            rlStoreCode.setVisibility(View.GONE);
            vrlStoreCode.setVisibility(View.GONE);
            rlInviteMerchantEnter.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Callback for the app-config request. Only a success updates the screen; completion and
     * errors leave the current customer-service row as it is.
     */
    private OnBaseInfoRequestListener mOnAppConfigListener = new OnBaseInfoRequestListener() {
        @Override
        public void onSucceed() {
            // View updates are posted through runOnUiThread so the widgets are only touched on the
            // UI thread. The config is then read again from mService with a null listener.
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppConfigBean appConfigBean = mService.getAppConfigBean(null);
                    setAppConfigValues(appConfigBean);
                }
            });
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String msg) {

        }
    };

    /**
     * With a null config the whole customer-service row is hidden. Otherwise the row is shown and
     * the phone text comes from getKfPhoneNumber.
     */
    private void setAppConfigValues(AppConfigBean appConfigBean) {
        if (appConfigBean != null) {
            llCustomerService.setVisibility(View.VISIBLE);
            tvCustomerServicePhone.setText(appConfigBean.getKfPhoneNumber());
        } else {
            llCustomerService.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // The region is read again on every resume, so a value stored in SPData while another
        // screen was in front shows up on return.
        super.onResume();
        showBusinessManager();
    }

    private void showBusinessManager() {
        AreaBean areaBean= SPData.getAreaBean();
        // With no stored AreaBean, the region text keeps whatever it showed before.
        if(areaBean!=null) {
            tvRegion.setText(areaBean.getRegionName());
        }
    }

    /**
     * Merchants take the WaterSite from the activity's MerchantService. Other accounts take the
     * name, phone and photo from mService and lose the store-preview button.
     */
    private void bindWaterSiteInfo() {
        if (mService.isMerchant()) {
            MerchantService service = getBaseActivity().getService();
            if (service != null) {
                WaterSite waterSite = service.getWaterSite();
                // The icon is loaded only when it is non-empty; otherwise ivAvatar keeps its
                // current image.
                if (!TextUtils.isEmpty(waterSite.getIcon())) {
                    Glide.with(this)
                            .load(waterSite.getIcon())
                            .into(ivAvatar);
                }
                tvWaterSiteName.setText(waterSite.getWaterSiteName());
                tvAccount.setText("账号：" + waterSite.getUsername());
            }
        } else {
            btnPreviewStore.setVisibility(View.GONE);
            tvWaterSiteName.setText(mService.getReName());
            tvAccount.setText("账号：" + mService.getPhone());
            Glide.with(this)
                    .load(mService.getImgLifePhoto())
                    .into(ivAvatar);
        }
    }

    /**
     * Used after the settings screen returns OK. A successful site-info query rebinds the whole
     * header from the refreshed service data.
     */
    private OnBaseInfoRequestListener mOnWaterSiteInfoListener = new OnBaseInfoRequestListener() {
        @Override
        public void onSucceed() {
            bindWaterSiteInfo();
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(String msg) {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings request with RESULT_OK refreshes the header; a cancelled result or any
        // other request leaves it untouched.
        if (requestCode == ACT_CODE_SETTINGS && resultCode == Activity.RESULT_OK) {
            getBaseActivity().getService().queryWaterSiteInfoAsyn(mOnWaterSiteInfoListener);
        }
    }

    @OnClick({R.id.btnLogout, R.id.btnPreviewStore, R.id.sWifiAutoUpgrade,R.id.rlAboutUs, R.id.rlCheckUpgrade, R.id.rlInviteMerchantEnter, R.id.rlAccount, R.id.rlStoreCode,R.id.rlBusinessManager,R.id.tvCustomerServicePhone})
    public void onViewClicked(View view) {
        // Taps on the same view id that come too quickly are dropped here, before any dialog,
        // screen or request is started.
        if(MultiClickPrecautionUtils.isFastDoubleClick(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.btnLogout:
                // Logout runs only after the user confirms in the alert dialog; dismissing the
                // dialog does nothing.
                MJDialogFactory.alertDialog(getBaseActivity())
                        .subject("确认退出账号吗？")
                        .button(dialog -> logout())
                        .show();
                break;
            case R.id.rlStoreCode:
                Intent intentStore = new Intent(getBaseActivity(), MyStoreQrCodeActivity.class);
                startActivity(intentStore);
                break;
            case R.id.btnPreviewStore:
                // Opens the store preview through WXUtil, using the operation id of the water site
                // held by mService.
                WXUtil.newInstance(getContext().getApplicationContext()).toMNProdetail(mService.getWaterSite()
                        .getWaterSiteOperationId());
                break;
            case R.id.rlAboutUs:
                getWebLink();
                break;
            case R.id.rlCheckUpgrade:
                // The manual update check is handed to MyLooper's background thread instead of
                // running on the UI thread.
                MyLooper.runOnBackgroundThread(new Runnable() {
                    @Override
                    public void run() {
                        UpdateDataSource.getInstance().startManualUpdate(true);
                    }
                });
                break;
            case R.id.rlInviteMerchantEnter:
                Intent qrIntent=new Intent(getBaseActivity(), InviteQrCodeActivity.class);
                startActivity(qrIntent);
                break;
            case R.id.rlAccount:
                Intent accountIntent=new Intent(getBaseActivity(), AccountSecurityActivity.class);
                startActivity(accountIntent);
                break;
            case R.id.tvCustomerServicePhone:
                // The number dialled is whatever the text view shows, which setAppConfigValues
                // filled from the app config.
                String phone=tvCustomerServicePhone.getText().toString();
                SystemUtil.toCallActivity(getBaseActivity(),phone);
                  break;
            case R.id.rlBusinessManager:
                Intent businessManagerIntent=new Intent(getBaseActivity(), ContactBusinessManagerActivity.class);
                startActivity(businessManagerIntent);
                break;
            default:
                break;
        }
    }



    /**
     * Shows a loading dialog and asks the server to log out. onCompleted dismisses the dialog, an
     * error shows a toast and keeps the user here, and success continues with the local logout.
     */
    private void logout() {
        LoadingDialog dialog = MJDialogFactory.loadingDialog(getBaseActivity()).tip("正在退出...");
        dialog.show();
        RetrofitService service = RetrofitApiHelper.getInstance().create();
        service.logout(RetrofitApiHelper.emptyRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String e) {
                        showToast(e);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        // The service logout runs on a background thread first. Only after it
                        // returns does the UI thread open LoginActivity and finish the host
                        // activity, so the login screen starts after the local session is cleared.
                        MyLooper.runOnBackgroundThread(new Runnable() {
                            @Override
                            public void run() {
                                // When the activity has no service bound, the local logout step is
                                // skipped and navigation still happens.
                                if (getBaseActivity().getService() != null) {
                                    getBaseActivity().getService().logout();
                                }
                                getBaseActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        startActivity(new Intent(getBaseActivity(), LoginActivity.class));
                                        getBaseActivity().finish();
                                    }
                                });
                            }
                        });
                    }
                });
    }

    /**
     * Requests the web link for the value 0 through RetrofitApiHelper.getWebLink, behind a loading
     * dialog that onCompleted dismisses. On failure a toast shows the error text.
     */
    private void getWebLink() {
        LoadingDialog dialog = MJDialogFactory.loadingDialog(getBaseActivity()).tip(R.string.loading);
        dialog.show();
        RetrofitService service = RetrofitApiHelper.getInstance().create();
        service.getWebLink(RetrofitApiHelper.getWebLink(0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<WebLinkBean>>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String e) {
                        showToast("获取页面地址失败:"+e);
                    }

                    @Override
                    public void onSucceed(Result<WebLinkBean> result) {
                          WebLinkBean webLinkBean=result.getData();
                          // When the result has no data nothing opens. Otherwise WebActivity
                          // receives the url and a fixed title as extras.
                          if(webLinkBean!=null){
                              Intent intent=new Intent(getBaseActivity(), WebActivity.class);
                              intent.putExtra("url",webLinkBean.getUrl());
                              intent.putExtra("title","关于我们");
                              startActivity(intent);

                          }
                    }
                });
    }

    @Override
    protected boolean isBindService() {
        return true;
    }

}
