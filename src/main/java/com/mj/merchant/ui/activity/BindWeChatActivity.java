/*
 * Base for screens that show and change the merchant's WeChat binding. It registers a WeChat API
 * client, queries the binding state from the server on creation and on every resume, and reports
 * results to the subclass through onBindingStateChanged and onQueryBindingStateFailed. Binding
 * starts a WeChat authorization request whose reply arrives as a WeChatBindMsg event. Only when
 * this activity sent that request is the returned code posted to the server. mWeChatInfo and
 * queryWeChatInfoResultOk, both set by the query, decide whether bindWeChat starts authorization,
 * unbinds, or queries again.
 */
package com.mj.merchant.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.WeChatInfo;
import com.mj.merchant.bean.bus.WeChatBindMsg;
import com.mj.merchant.dialog.BaseMjDialog;
import com.mj.merchant.dialog.LoadingDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.net.api.RetrofitService;
import com.mj.merchant.wxapi.WXUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BindWeChatActivity extends BaseActivity {
    private IWXAPI mIWXAPI;
    private WeChatInfo mWeChatInfo;
    /**
     * Set by the first successful query and never cleared, so bindWeChat stops falling back to a
     * query once any query has succeeded.
     */
    private boolean queryWeChatInfoResultOk;
    /**
     * True only between sending an authorization request and receiving its event, so WeChatBindMsg
     * events this instance did not request are not acted on.
     */
    private boolean isSendRequestWeChat;
    /**
     * Holds only the dialog of a user-started query; onDestroy dismisses it if that query is still
     * running.
     */
    private BaseMjDialog mLoadingDialog;

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        // The client is registered with the app id right after creation, before any sendReq call
        // can use it.
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mIWXAPI.registerApp("YOUR_WECHAT_APP_ID");
        // Together with onResume, this runs the silent query twice on first start.
        queryWeChatBindState(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
    }

    /**
     * Reflects only the last query; a bind or unbind done here does not update mWeChatInfo until
     * the next query, for example on the next onResume.
     */
    protected boolean isBindWeChat() {
        return mWeChatInfo != null && mWeChatInfo.isBinding();
    }

    protected WeChatInfo getWeChatInfo() {
        return mWeChatInfo;
    }

    /**
     * 调起微信绑定或解绑
     */
    protected void bindWeChat() {
        // Until a query has succeeded no choice can be made, so a visible query runs instead and
        // the user has to tap again.
        if (queryWeChatInfoResultOk) {
            // Not bound (no info, or bindingStatus other than BINDING): authorization is
            // requested; a bound WeChat leads to the unbind call.
            if (!isBindWeChat()) {
                if (!mIWXAPI.isWXAppInstalled()) {
                    showToast("您未安装微信客户端");
                } else {
                    // Set before sendReq so that onWeChatBindResultCode accepts the reply event.
                    isSendRequestWeChat = true;

                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    mIWXAPI.sendReq(req);
                }
            } else {
                unBindWeChat("1234");
            }
        } else {
            queryWeChatBindState(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatBindResultCode(WeChatBindMsg weChatBindMsg) {
        // Events that arrive while no request is pending are ignored; clearing the flag first
        // means a duplicate event is ignored too.
        if (!isSendRequestWeChat){
            return;
        }
        isSendRequestWeChat = false;
        if (weChatBindMsg.getErrCode() == BaseResp.ErrCode.ERR_OK) {
            // ERR_OK carries an authorization code, which is exchanged by posting it to the
            // server.
            bindWeChat(weChatBindMsg.getCode());
        } else if (weChatBindMsg.getErrCode() == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            showToast("绑定失败，已拒绝");
        } else if (weChatBindMsg.getErrCode() == BaseResp.ErrCode.ERR_USER_CANCEL) {
            showToast("绑定失败，已取消");
        } else {
            showToast("绑定失败:" + weChatBindMsg.getErrStr());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatBindResultCode(WXUtil.BindMNPEvent bindMNPEvent) {
        // Any BindMNPEvent triggers a silent query of the binding state.
        queryWeChatBindState(true);
    }

    protected void queryWeChatBindState() {
        queryWeChatBindState(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        queryWeChatBindState(true);
    }

    private void queryWeChatBindState(boolean auto) {
        if (!auto) {
            // Only user-started queries show a blocking, non-cancelable dialog; automatic ones run
            // with no feedback.
            mLoadingDialog = MJDialogFactory.loadingDialog(getBaseActivity())
                    .tip("正在查询...")
                    .cancelable(false)
                    .setCloseOnTouchOutside(false);
            mLoadingDialog.show();
        }
        RetrofitService service = RetrofitApiHelper.getInstance().create();
        service.queryBindingWeChatState(RetrofitApiHelper.emptyRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<WeChatInfo>>() {
                    @Override
                    public void onCompleted() {
                        // Matches the dialog shown at the start, since automatic queries create
                        // none.
                        if (!auto) {
                            mLoadingDialog.dismiss();
                            mLoadingDialog = null;
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // Failures go to the subclass together with the auto flag, so it can tell
                        // a background refresh from one the user started.
                        onQueryBindingStateFailed(auto, errorMessage);
                    }

                    @Override
                    public void onSucceed(Result<WeChatInfo> weChatInfoResult) {
                        queryWeChatInfoResultOk = true;
                        // getData may return null, which counts as unbound both here and in
                        // isBindWeChat.
                        mWeChatInfo = weChatInfoResult.getData();
                        onBindingStateChanged(mWeChatInfo != null && mWeChatInfo.isBinding());
                    }
                });
    }

    private void bindWeChat(String code) {
        LoadingDialog dialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip("正在绑定微信");
        dialog.show();
        RetrofitService service = RetrofitApiHelper.getInstance().create();
        service.bindingWeChat(RetrofitApiHelper.bindingWeChat(code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        showToast(errorMessage);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast("绑定成功");
                        onBindingStateChanged(true);
                    }
                });
    }

    private void unBindWeChat(String code) {
        LoadingDialog dialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip("正在解绑微信");
        dialog.show();
        RetrofitService service = RetrofitApiHelper.getInstance().create();
        service.unBindWeChat(RetrofitApiHelper.unBindWeChat(code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        showToast(errorMessage);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast("解绑成功");
                        onBindingStateChanged(false);
                    }
                });
    }

    protected void toMiniProgram() {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        // Opens the release build of the mini program through the same registered client.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        mIWXAPI.sendReq(req);
    }

    /**
     * Called on the main thread after a successful query, bind or unbind, with the resulting
     * state.
     */
    protected abstract void onBindingStateChanged(boolean isBinding);

    protected abstract void onQueryBindingStateFailed(boolean auto, String errorMessage);
}
