/*
 * Shows the ID-photo step of a multi-step merchant entry flow. bingData fills three
 * UploadImageLayout slots from the shared MerchantEnterInfo and marks any slot named in the audit
 * feedback. onViewClicked routes clicks to step navigation, submission, photo upload or the
 * protocol page. getWebLink fetches the protocol URL and opens it in WebActivity. Views are filled
 * in by ShopkeeperFragment_ViewBinding, while uploading and submitting are left to the parent
 * fragment and activity through uploadPrepare, isUploading and
 * getMerchantEnterActivity().submit().
 */
package com.mj.merchant.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.mj.merchant.R;
import com.mj.merchant.bean.MerchantEnterInfo;
import com.mj.merchant.bean.WebLinkBean;
import com.mj.merchant.dialog.LoadingDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.ui.activity.WebActivity;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.utils.SystemUtil;
import com.mj.merchant.view.UploadImageLayout;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShopkeeperFragment extends MerchantEnterFragment {

    @BindView(R.id.uilUploadIdCardFront)
    UploadImageLayout uilUploadIdCardFront;
    @BindView(R.id.uilUploadIdCardBackground)
    UploadImageLayout uilUploadIdCardBackground;
    @BindView(R.id.uilUploadInHandIdCard)
    UploadImageLayout uilUploadInHandIdCard;
    @BindView(R.id.btnPreviousStep)
    Button btnPreviousStep;
    @BindView(R.id.btnSubmitAudit)
    Button btnSubmitAudit;

    @BindView(R.id.cbProtocol)
    CheckBox cbProtocol;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
    }

    @Override
    protected void bingData() {
        MerchantEnterInfo merchantEnterInfo = getMerchantEnterInfo();
        // 商家入驻信息回显
        if (merchantEnterInfo != null) {
            if (!TextUtils.isEmpty(merchantEnterInfo.getImgFrontId())) {
                uilUploadIdCardFront.setEdit(merchantEnterInfo.getImgFrontId());
            }
            if (!TextUtils.isEmpty(merchantEnterInfo.getImgBackId())) {
                uilUploadIdCardBackground.setEdit(merchantEnterInfo.getImgBackId());
            }
            if (!TextUtils.isEmpty(merchantEnterInfo.getImgHandId())) {
                uilUploadInHandIdCard.setEdit(merchantEnterInfo.getImgHandId());
            }

            // 反馈信息
            if (!getMerchantEnterActivity().isNewUserType() && merchantEnterInfo.getFeedback() != null) {
                JSONObject feedback = merchantEnterInfo.getFeedback();
                if (feedback.containsKey("imgFrontId")) {
                    uilUploadIdCardFront.setAuditFailed(merchantEnterInfo.getImgFrontId(), feedback.getString("imgFrontId"));
                }
                if (feedback.containsKey("imgBackId")) {
                    uilUploadIdCardBackground.setAuditFailed(merchantEnterInfo.getImgBackId(), feedback.getString("imgBackId"));
                }
                if (feedback.containsKey("imgHandId")) {
                    uilUploadInHandIdCard.setAuditFailed(merchantEnterInfo.getImgHandId(), feedback.getString("imgHandId"));
                }
            }
        }
        Logger.d("绑定商家数据数据到页面-%d,内容：%s", index, merchantEnterInfo);
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_shop_keeper_info;
    }

    @OnClick({R.id.uilUploadIdCardFront, R.id.uilUploadIdCardBackground, R.id.uilUploadInHandIdCard,
            R.id.btnPreviousStep, R.id.btnSubmitAudit, R.id.tvMerchantEnterProtocol})
    public void onViewClicked(View view) {
        // A repeat click on the same view id is dropped before any branch runs.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnPreviousStep:
                // This asks the parent to show the step before this one, for example step 2 when
                // index is 3.
                setCurrentIndex(index - 1);
                break;
            case R.id.btnSubmitAudit:
                // Submission is blocked with a toast until the protocol checkbox is ticked. The
                // submit itself is done by the hosting activity.
                if (!cbProtocol.isChecked()) {
                    showToast("请务必仔细阅读并同意《商家入驻协议》");
                    return;
                }
                getMerchantEnterActivity().submit();
                break;
            case R.id.uilUploadIdCardFront:
                // The keyboard is hidden first. A tap while an upload is still in progress is then
                // ignored, and the same applies to each of the three slots.
                SystemUtil.hideKeyBoard(getActivity());
                if (isUploading()) {
                    // 上传中
                    return;
                }
                // Each slot passes its own fixed code (6, 7 or 8) to uploadPrepare, together with
                // the layout that should show the result.
                uploadPrepare(6, uilUploadIdCardFront);
                break;
            case R.id.uilUploadIdCardBackground:
                SystemUtil.hideKeyBoard(getActivity());
                if (isUploading()) {
                    // 上传中
                    return;
                }
                uploadPrepare(7, uilUploadIdCardBackground);
                break;
            case R.id.uilUploadInHandIdCard:
                SystemUtil.hideKeyBoard(getActivity());
                if (isUploading()) {
                    // 上传中
                    return;
                }
                uploadPrepare(8, uilUploadInHandIdCard);
                break;
            case R.id.tvMerchantEnterProtocol:
                getWebLink();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a loading dialog, then requests the protocol link on an IO thread and handles the
     * reply on the main thread. The subscription is tied to the fragment's lifecycle through
     * bindToLifecycle.
     */
    private void getWebLink() {
        // 获取商家入驻协议
        LoadingDialog dialog = MJDialogFactory.loadingDialog(getBaseActivity()).tip(R.string.loading);
        dialog.show();
        RetrofitApiHelper.getInstance().create()
                .getWebLink(RetrofitApiHelper.getWebLink(3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<WebLinkBean>>() {
                    @Override
                    public void onCompleted() {
                        // Closes the loading dialog that was shown before the request.
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String s) {
                        showToast("获取页面地址失败:" + s);
                    }

                    @Override
                    public void onSucceed(Result<WebLinkBean> result) {
                        WebLinkBean webLinkBean = result.getData();
                        // A success with no data opens nothing. Otherwise WebActivity receives the
                        // URL and a fixed title through the "url" and "title" extras.
                        if (webLinkBean != null) {
                            Intent intent = new Intent(getBaseActivity(), WebActivity.class);
                            intent.putExtra("url", webLinkBean.getUrl());
                            intent.putExtra("title", "商家入驻协议");
                            startActivity(intent);
                        }
                    }
                });
    }
}
