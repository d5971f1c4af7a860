/*
 * Shows the merchant's store card with its avatar, site name and QR code image, and saves that
 * card to the photo album when btnShare is tapped. Once the base activity reports that its service
 * is connected, two separate requests run. One fills in the name and avatar and keeps the merchant
 * info; the other loads the QR code image. An error in either one shows a toast and closes the
 * screen. Saving reads the kept merchant info to name the file, so a save made before that request
 * succeeds falls back to a random file name.
 */
package com.mj.merchant.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.mj.merchant.utils.ImageSaveToAlbumUtil;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.utils.StringUtils;
import com.mj.merchant.view.NiceImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class MyStoreQrCodeActivity extends BaseActivity {

    @BindView(R.id.nivAvatar)
    NiceImageView nivAvatar;
    @BindView(R.id.tvWaterSiteName)
    TextView tvWaterSiteName;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.cvInvitation)
    CardView cvInvitation;

    /**
     * Set only by setViewValues when given non-null info, and null until the merchant info request
     * succeeds. saveToAlbum reads it off the main thread to build the file name.
     */
    private MerchantEnterInfo mMerchantEnterInfo;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_store_qr_code;
    }

    @Override
    protected boolean initImmersionBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every @BindView field stays null until this call, and the binding is kept in unbinder.
        unbinder = ButterKnife.bind(this);

        // Sets up a full-screen status bar here, with fitsSystemWindows following isFullScreen().
        // The title text is then forced to white.
        ImmersionBar.with(this)
                .fullScreen(true)
                .fitsSystemWindows(isFullScreen())
                .keyboardEnable(true)
                .navigationBarColor(getNavigationBarColorRes())
                .autoDarkModeEnable(true)
                .init();

        this.getTextViewOnTitleCenter().setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.white));
    }

    @Override
    protected boolean isBindService() {
        return true;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();

        // Both requests start together and neither waits for the other, so the name and avatar and
        // the QR code can appear in either order.
        getLastSubmitInfo();
        queryWaterSiteQrCode();
    }

    @Override
    public String getTitleCenterText() {
        return "我的店铺码";
    }

    @Override
    public int getTitleLeftImage() {
        return R.mipmap.icon_title_back_wihte;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @OnClick({R.id.btnShare})
    public void onViewClicked(View view) {
        // Quick repeated taps on the same view id are dropped, so a fast double tap does not start
        // two saves.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        if (view.getId() == R.id.btnShare) {
            saveToAlbum();
        }
    }

    private void setViewValues(MerchantEnterInfo info) {
        // A null result changes nothing and leaves any earlier info and texts in place. The avatar
        // is loaded only for a non-empty icon string, so an empty icon keeps whatever nivAvatar
        // already shows.
        if (info != null) {
            this.mMerchantEnterInfo = info;
            MerchantEnterInfo.SiteInfo siteInfo = info.getSiteInfo();
            if (siteInfo != null) {
                tvWaterSiteName.setText(siteInfo.getWaterSiteName());
                if (!TextUtils.isEmpty(siteInfo.getIcon())) {
                    Glide.with(getBaseActivity()).load(siteInfo.getIcon()).into(nivAvatar);
                }
            }
        }
    }

    /**
     * Captures cvInvitation through the view drawing cache. The saved image therefore holds the
     * avatar, site name and QR code exactly as drawn at tap time.
     */
    public Bitmap getBitmapFromView() {
        cvInvitation.setDrawingCacheEnabled(true);
        Bitmap bitmap = cvInvitation.getDrawingCache();
        return bitmap;
    }

    private void saveToAlbum() {
        // The bitmap is taken here on the main thread, before the work moves to the io scheduler,
        // because the card view must be read on the UI thread.
        final Bitmap cardBitmap = getBitmapFromView();
        Observable.create((ObservableEmitter<Boolean> emitter) -> {
            String fileName;
            // For a site named "A" the file is "A的邀请码.jpg". Without site info it is five random
            // characters, then the current time in milliseconds, then ".jpg".
            if (mMerchantEnterInfo != null && mMerchantEnterInfo.getSiteInfo() != null) {
                fileName = mMerchantEnterInfo.getSiteInfo().getWaterSiteName() + "的邀请码.jpg";
            } else {
                fileName = StringUtils.randomString(5) + new Date().getTime() + ".jpg";
            }
            // Emits the Boolean returned by saveBitmap. An exception thrown while saving goes to
            // the error handler below, which shows the same failure toast as a false result.
            emitter.onNext(ImageSaveToAlbumUtil.saveBitmap(getBaseActivity(), cardBitmap, fileName)
            );
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(saved -> {
                    if (saved) {
                        showToast("保存成功");
                    } else {
                        showToast("保存失败");
                    }
                }, throwable -> showToast("保存失败"));
    }

    /**
     * Despite the name, nothing is encoded here: the server string is handed to Glide as an image
     * source and drawn into ivQrCode.
     */
    private void makeQRCodeBitmap(String qrInfo) {
        Glide.with(this).load(qrInfo).into(ivQrCode);
    }

    /**
     * 获取最后一次提交信息
     */
    private void getLastSubmitInfo() {
        // This loading dialog covers only the merchant info request and is dismissed in
        // onCompleted. The QR code request runs without a dialog.
        LoadingDialog dialog = MJDialogFactory.loadingDialog(this)
                .tip(R.string.inquiring);
        dialog.show();
        RetrofitApiHelper.getInstance().create()
                .queryMerchantEnterInfo(RetrofitApiHelper.emptyRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<MerchantEnterInfo>>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onSucceed(Result<MerchantEnterInfo> result) {
                        setViewValues(result.getData());
                    }

                    @Override
                    public void onError(String message) {
                        // A failed merchant info load closes the screen instead of leaving a card
                        // without a site name.
                        showToast(message);
                        finish();
                    }
                });
    }

    private void queryWaterSiteQrCode() {
        // getWaterSiteOperationId comes from the base activity and selects which site's QR code is
        // requested.
        final String waterSiteOperationId = getWaterSiteOperationId();
        RetrofitApiHelper.getInstance().create()
                .queryStoreSiteQrCode(waterSiteOperationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<String>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                        finish();
                    }

                    @Override
                    public void onSucceed(Result<String> result) {
                        String qrCodeInfo = result.getData();
                        // Null data leaves ivQrCode empty and raises no error. Any non-null value,
                        // even an empty one, is passed to Glide.
                        if (qrCodeInfo != null) {
                            makeQRCodeBitmap(qrCodeInfo);
                        }
                    }

                });
    }
}
