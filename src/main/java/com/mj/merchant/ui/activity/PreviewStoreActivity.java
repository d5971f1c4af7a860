/*
 * Shows a read-only preview of the merchant's store: site details (avatar, name, address, phone,
 * owner) and certification details with the business licence image. Data is requested only after
 * onServiceConnected, through a Retrofit call run on the io scheduler and observed on the main
 * thread. A loading dialog covers the request. Success fills the views; an error shows the message
 * and closes the screen. The status bar is set up here with ImmersionBar, while initImmersionBar
 * returns false.
 */
package com.mj.merchant.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.MerchantEnterInfo;
import com.mj.merchant.dialog.LoadingDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.net.api.RetrofitService;
import com.mj.merchant.view.NiceImageView;
import com.mj.merchant.view.UploadImageRecycler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

/**
 * 预览门店
 */
public class PreviewStoreActivity extends BaseActivity {

    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.nivAvatar)
    NiceImageView nivAvatar;
    @BindView(R.id.tvWaterSiteName)
    TextView tvWaterSiteName;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.ivCall)
    ImageView ivCall;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvRegisterNumber)
    TextView tvRegisterNumber;
    @BindView(R.id.tvOrganizationName)
    TextView tvOrganizationName;
    @BindView(R.id.tvBusinessAddress)
    TextView tvBusinessAddress;
    @BindView(R.id.tvLegal)
    TextView tvLegal;
    @BindView(R.id.uirImages)
    UploadImageRecycler uirImages;
    private MerchantEnterInfo mMerchantEnterInfo;

    /**
     * Opts in to the base class's service binding, and the data request waits for
     * onServiceConnected below.
     */
    @Override
    protected boolean isBindService() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        // White title text matches the white back icon returned by getTitleLeftImage.
        getTextViewOnTitleCenter().setTextColor(ContextCompat.getColor(this, R.color.white));
        // Full-screen status bar setup for this screen; it pairs with initImmersionBar returning
        // false further down.
        ImmersionBar mImmersion = ImmersionBar.with(this)
                .fullScreen(true)//使用该属性,必须指定状态栏颜色
                .fitsSystemWindows(isFullScreen())//解决状态栏和布局重叠问题，任选其一,默认为false
                .keyboardEnable(true)//解决软键盘与底部输入框冲突问题,默认为false
                .navigationBarColor(getNavigationBarColorRes())
                .autoDarkModeEnable(true);
        mImmersion.init();
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // The request starts only once the service is connected, not in onCreate.
        getLastSubmitInfo();
    }

    private void setViewValues() {
        // Each section is filled only if it is present. A missing site or certification block
        // leaves those views as the layout defines them.
        if (mMerchantEnterInfo != null) {
            MerchantEnterInfo.SiteInfo siteInfo = mMerchantEnterInfo.getSiteInfo();
            if (siteInfo != null) {
                String icon = siteInfo.getIcon();
                // An empty icon URL skips Glide, so the avatar keeps its layout image.
                if (!TextUtils.isEmpty(icon)) {
                    Glide.with(this).load(icon).into(nivAvatar);
                }
                tvWaterSiteName.setText(siteInfo.getWaterSiteName());
                tvLocation.setText(siteInfo.getSiteAddress());
                tvPhone.setText(siteInfo.getPhoneNumber());
                tvName.setText(siteInfo.getMasterName());
            }
            MerchantEnterInfo.Certification certification = mMerchantEnterInfo.getCertification();
            if (certification != null) {
                tvRegisterNumber.setText(certification.getRegistrationNumber());
                tvBusinessAddress.setText(certification.getBusinessAddress());
                tvOrganizationName.setText(certification.getCompanyName());
                tvLegal.setText(certification.getLegalPerson());
                // Preview-only mode is set before the image list is supplied. The list always has
                // exactly one entry, the business licence, even when that value is null.
                uirImages.setPreviewOnly( true );
                uirImages.setEdit(Collections.singletonList(certification.getBusinessLicense()));
            }
        }
    }

    private void getLastSubmitInfo() {
        // Declared final so the callbacks below can dismiss it.
        final LoadingDialog dialog = MJDialogFactory.loadingDialog(PreviewStoreActivity.this).tip(R.string.inquiring);
        dialog.show();
        RetrofitService userService = RetrofitApiHelper.getInstance().create();
        Observable<Result<MerchantEnterInfo>> queryMerchantEnterInfo = userService.queryMerchantEnterInfo(RetrofitApiHelper.emptyRequestBody());
        // The call runs on an io thread and its results are delivered on the main thread, where
        // the views are touched. The subscription is passed through bindToLifecycle().
        queryMerchantEnterInfo
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<MerchantEnterInfo>>() {

                    @Override
                    public void onCompleted() {
                        // Only onCompleted dismisses the dialog; the error path finishes the
                        // activity instead.
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showToast(errorMsg);
                        finish();
                    }

                    @Override
                    public void onSucceed(Result<MerchantEnterInfo> result) {
                        // getData may return null; setViewValues then changes nothing.
                        mMerchantEnterInfo = result.getData();
                        setViewValues();
                    }
                });
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_preview_store;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected boolean initImmersionBar() {
        return false;
    }

    @Override
    public String getTitleCenterText() {
        return "预览门店";
    }

    @Override
    public int getTitleLeftImage() {
        return R.mipmap.icon_title_back_wihte;
    }

}
