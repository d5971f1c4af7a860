/*
 * Abstract base for screens that need the store's site configuration held by the bound
 * MerchantService. When the service connects, the configuration is checked. If it is present it
 * goes to onSiteConfig; if not, a dialog offers to fetch it again through the service, and a
 * successful fetch also ends in onSiteConfig. updateSiteConfig sends edited fields to the server
 * and, on success, stores the object in the service so later getSiteConfig calls return it.
 */
package com.mj.merchant.ui.activity;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.SiteConfig;
import com.mj.merchant.dialog.BaseMjDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.listener.OnBaseInfoRequestListener;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.net.api.RetrofitService;
import com.mj.merchant.service.MerchantService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class SiteConfigActivity extends BaseActivity {

    /**
     * Receives the result of a retry fetch started from the dialog. On error the message is
     * toasted and the screen closes. On success the configuration is read back from the service,
     * because none is passed in.
     */
    private OnBaseInfoRequestListener mOnSiteConfigListener = new OnBaseInfoRequestListener() {
        @Override
        public void onError(String errorMessage) {
            showToast(errorMessage);
            finish();
        }

        @Override
        public void onSucceed() {
            SiteConfig siteConfig = getBaseActivity().getService().getSiteConfig();
            onSiteConfig(siteConfig);
        }

        @Override
        public void onCompleted() {

        }
    };

    @Override
    protected boolean isBindService() {
        // Returns true so that a MerchantService is bound; getSiteConfig and the retry fetch both
        // go through that service.
        return true;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // Only a non-null configuration reaches onSiteConfig here; a null one shows the retry
        // dialog instead.
        if (checkSiteConfig()) {
            onSiteConfig(getSiteConfig());
        }
    }

    /**
     * Hook for subclasses, reached after a non-null check on service connect or after a successful
     * retry fetch; empty by default.
     */
    protected void onSiteConfig(SiteConfig siteConfig) {

    }

    protected SiteConfig getSiteConfig() {
        MerchantService service = getService();
        // Null while no service is bound, which checkSiteConfig treats the same as a missing
        // configuration.
        return service != null ? service.getSiteConfig() : null;
    }

    /**
     * Returns whether a configuration is available. When it returns false it has already shown the
     * dialog, whose button starts an asynchronous fetch reported to mOnSiteConfigListener.
     */
    protected boolean checkSiteConfig() {
        if (getSiteConfig() == null) {
            MJDialogFactory.alertDialog(getBaseActivity())
                    .subject("未获取到店铺配置信息,是否重新获取？")
                    .button(dialog -> getBaseActivity().getService().querySiteConfigAsync(mOnSiteConfigListener)
                    ).show();
            return false;
        }
        return true;
    }

    /**
     * Shows a loading dialog that can't be cancelled, then sends five fields of siteConfig. The
     * request runs on an IO thread, its results arrive on the main thread, and the subscription is
     * tied to this screen's lifecycle. Each event is handled locally first and then forwarded to
     * the caller's callback.
     */
    protected void updateSiteConfig(SiteConfig siteConfig, MyCallBack<Result> callBack) {
        BaseMjDialog dialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.modification).cancelable(false).setCloseOnTouchOutside(false);
        dialog.show();
        RetrofitService service = RetrofitApiHelper.getInstance().create();
        service.updateSiteConfig(RetrofitApiHelper.updateSiteConfig(siteConfig.getAutomaticStatus(),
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
                        callBack.onCompleted();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showToast(errorMsg);
                        callBack.onError(errorMsg);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        // The service's configuration is replaced with the submitted object only
                        // after the server reports success.
                        getBaseActivity().getService().setSiteConfig(siteConfig);
                        callBack.onSucceed(result);
                    }
                });
    }
}
