/*
 * Shows a water site's invitation card. queryMerchantEnterInfo fills in the site name, phone and
 * avatar, and queryWaterSiteQrCode supplies the reward text and the content drawn as a QR bitmap.
 * Both requests start only in onServiceConnected, because isBindService returns true and
 * setViewValues reads mService. A protocol checkbox, saved under "invite"/"isAgreed", switches
 * between the QR code with its share button and the tips text. Sharing draws cvInvitation from its
 * drawing cache and saves it to the album on the IO scheduler, the protocol and usage-tips links
 * open WebActivity, and every stream is bound to the activity lifecycle.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.MerchantEnterInfo;
import com.mj.merchant.bean.WaterSiteQRCode;
import com.mj.merchant.bean.WebLinkBean;
import com.mj.merchant.data.SPUtil;
import com.mj.merchant.dialog.LoadingDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.net.api.RetrofitService;
import com.mj.merchant.utils.ImageSaveToAlbumUtil;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.utils.StringUtils;
import com.mj.merchant.view.NiceImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

/**
 * 邀请二维码
 */
public class InviteQrCodeActivity extends BaseActivity {
    @BindView(R.id.nivAvatar)
    NiceImageView nivAvatar;
    @BindView(R.id.tvWaterSiteName)
    TextView tvWaterSiteName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvInvitationRewardText)
    TextView tvInvitationRewardText;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.cvQrCode)
    CardView cvQrCode;
    @BindView(R.id.cbProtocol)
    CheckBox cbProtocol;
    @BindView(R.id.cvInvitation)
    CardView cvInvitation;
    @BindView(R.id.btnShare)
    Button btnShare;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvUseTips)
    TextView tvUseTips;

    /**
     * Set only when setViewValues gets non-null data; saveToAlbum reads it to pick a file name and
     * falls back to a random name while it is still null.
     */
    private MerchantEnterInfo mMerchantEnterInfo;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_invite_qr_code;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }
    @Override
    public int getTitleLeftImage() {
        return R.mipmap.icon_title_back_wihte;
    }

    /**
     * Returns false because onCreate configures ImmersionBar directly.
     */
    @Override
    protected boolean initImmersionBar() {
        return false;
    }

    /**
     * Returning true makes the data load wait for onServiceConnected rather than start in
     * onCreate.
     */
    @Override
    protected boolean isBindService() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        // Full screen with keyboard handling and automatic dark mode; fitsSystemWindows follows
        // isFullScreen() and the navigation bar colour comes from the base class.
        ImmersionBar.with(this)
            .fullScreen(true)
            .fitsSystemWindows(isFullScreen())
            .keyboardEnable(true)
            .navigationBarColor(getNavigationBarColorRes())
            .autoDarkModeEnable(true)
            .init();

        // The centre title and the right text are made white to match the white back icon
        // returned by getTitleLeftImage.
        getTextViewOnTitleCenter().setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.white));
        getTextViewOnTitleRight().setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.white));

        cbProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The share button is visible only while the protocol is agreed to, so an image
                // can be saved only after agreement.
                btnShare.setVisibility(isChecked ? View.VISIBLE : View.GONE);

                // Every toggle is saved, and the same key is read below to restore the choice on
                // the next launch.
                SPUtil.put("invite", "isAgreed", isChecked);
                if (isChecked) {
                    tvTips.setVisibility(View.GONE);
                    ivQrCode.setVisibility(View.VISIBLE);
                } else {
                    tvTips.setVisibility(View.VISIBLE);
                    ivQrCode.setVisibility(View.GONE);
                }
            }
        });

        // The listener is registered first so that restoring a saved true state also updates the
        // views and share button through it.
        cbProtocol.setChecked(SPUtil.get("invite","isAgreed", false));

        // setChecked calls the listener only when the state actually changes, so tips and QR
        // visibility are also set here for the unchanged case.
        if (SPUtil.get("invite","isAgreed", false)) {
            tvTips.setVisibility(View.GONE);
            ivQrCode.setVisibility(View.VISIBLE);
        }  else {
            tvTips.setVisibility(View.VISIBLE);
            ivQrCode.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onServiceConnected() {
        // Both requests start here because setViewValues needs mService to be ready; they run in
        // parallel and finish independently.
        super.onServiceConnected();
        getLastSubmitInfo();
        queryWaterSiteQrCode();
    }

    @OnClick({R.id.btnShare, R.id.tvProtocol, R.id.tvUseTips})
    public void onViewClicked(View view) {
        // The fast-click check is keyed by view id, so each clickable view is throttled
        // separately.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
        case R.id.btnShare:
            saveToAlbum();
            break;
        case R.id.tvProtocol:
            getWebLink();
            break;
        case R.id.tvUseTips:
            // Opens a fixed help page in WebActivity; no title extra is passed, unlike the
            // protocol link.
            Intent intent = new Intent(getBaseActivity(), WebActivity.class);
            intent.putExtra("url", "https://oss.merchant-app.example/h5/u_invite_code_helpful.html");
            startActivity(intent);
            break;

        default:
            break;
        }
    }

    private void setViewValues(MerchantEnterInfo merchantEnterInfo) {
        // Null data is ignored and the views keep their current values.
        if (merchantEnterInfo != null) {
            mMerchantEnterInfo = merchantEnterInfo;
            MerchantEnterInfo.SiteInfo siteInfo = merchantEnterInfo.getSiteInfo();

            if (siteInfo != null) {
                tvWaterSiteName.setText(siteInfo.getWaterSiteName());
                // The phone number comes from mService, not from the merchant info.
                tvPhone.setText(mService.getPhone());
                // The avatar is loaded only when an icon address is present; otherwise the
                // layout's default image stays.
                if (!TextUtils.isEmpty(siteInfo.getIcon())) {
                    Glide.with(getBaseActivity()).load(siteInfo.getIcon()).into(nivAvatar);
                }
            }
        }
    }

    public Bitmap getBitmapFromView() {
        cvInvitation.setDrawingCacheEnabled(true);
        // Returns the card's cached rendering, so the saved image matches what is currently drawn,
        // including the QR code.
        return cvInvitation.getDrawingCache();
    }

    private void saveToAlbum() {
        final Bitmap bitmap = getBitmapFromView();
        Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    String fileName;
                    // The site name gives a readable file name such as name plus "的邀请码.jpg";
                    // otherwise five random characters followed by the current time in
                    // milliseconds and ".jpg" are used.
                    if (mMerchantEnterInfo != null && mMerchantEnterInfo.getSiteInfo() != null) {
                        fileName = mMerchantEnterInfo.getSiteInfo().getWaterSiteName() + "的邀请码.jpg";
                    } else {
                        fileName = StringUtils.randomString(5) + new Date().getTime() + ".jpg";
                    }
                    boolean b = ImageSaveToAlbumUtil.saveBitmap(getBaseActivity(), bitmap, fileName);
                    // Emits the single result of the save; the subscriber below maps true and
                    // false to success and failure toasts.
                    emitter.onNext(b);
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(bindToLifecycle())
            .subscribe(b->{
                if (b) {
                    showToast("保存成功");
                } else {
                    showToast("保存失败");
                }
            }, throwable -> showToast("保存失败"));
    }

    private void makeQRCodeBitmap(String content) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // The QR side length is the def_115dp dimension converted to pixels, and encoding
                // runs on the IO scheduler.
                Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(content, getResources().getDimensionPixelOffset(R.dimen.def_115dp));
                if (bitmap != null) {
                    emitter.onNext(bitmap);
                }
                emitter.onComplete();
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(bindToLifecycle())
            .subscribe(bitmap -> ivQrCode.setImageBitmap(bitmap));
    }

    /**
     * 获取资料
     * */
    private void getLastSubmitInfo() {
        //显示 加载中
        LoadingDialog loadingDialog = MJDialogFactory.loadingDialog(this)
            .tip(R.string.inquiring);
        // The dialog stays up until onCompleted dismisses it.
        loadingDialog.show();

        RetrofitApiHelper.getInstance().create()
            .queryMerchantEnterInfo(RetrofitApiHelper.emptyRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(bindToLifecycle())
            .subscribe(new MyCallBack<Result<MerchantEnterInfo>>() {
                @Override
                public void onCompleted() {
                    loadingDialog.dismiss();
                }

                @Override
                public void onError(String error) {
                    // Any failure shows the message and closes the screen.
                    showToast(error);
                    finish();
                }

                @Override
                public void onSucceed(Result<MerchantEnterInfo> result) {
                    MerchantEnterInfo merchantEnterInfo = result.getData();
                    setViewValues(merchantEnterInfo);
                }
            });
    }

    /**
     * 获取二维码
     * */
    private void queryWaterSiteQrCode() {
        // The operation id comes from the base activity and is the only request parameter.
        String waterSiteOperationId = getWaterSiteOperationId();
        RetrofitService retrofitService = RetrofitApiHelper.getInstance().create();
        retrofitService.queryWaterSiteQrCode(RetrofitApiHelper.queryWaterSiteQrCode(waterSiteOperationId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(bindToLifecycle())
            .subscribe(new MyCallBack<Result<WaterSiteQRCode>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(String error) {
                    showToast(error);
                    // As with the merchant request, a failure closes the screen.
                    finish();
                }

                @Override
                public void onSucceed(Result<WaterSiteQRCode> result) {
                    WaterSiteQRCode waterSiteQRCode = result.getData();
                    // Null data leaves the reward text and QR code unchanged.
                    if (waterSiteQRCode != null) {

                        String rewardText = waterSiteQRCode.getInvitationRewardText();
                        // 邀请码 文案
                        if (!TextUtils.isEmpty(rewardText)) {
                            // Turns literal backslash-n pairs from the server into real line
                            // breaks, so "A\\nB" is shown as A and B on separate lines.
                            rewardText = rewardText.replace("\\n","\n");
                            tvInvitationRewardText.setText(rewardText);
                        }

                        // 二维码 数据
                        makeQRCodeBitmap(waterSiteQRCode.getInvitation());
                    }
                }
            });
    }

    /**
     * 获取推广服务协议地址
     */
    private void getWebLink() {
        LoadingDialog loadingDialog = MJDialogFactory.loadingDialog(getBaseActivity())
            .tip(R.string.loading);
        // Dismissed in onCompleted; unlike the other two requests, a failure here only shows a
        // toast and the screen stays open.
        loadingDialog.show();
        RetrofitApiHelper.getInstance().create()
            .getWebLink(RetrofitApiHelper.getWebLink(1))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(bindToLifecycle())
            .subscribe(new MyCallBack<Result<WebLinkBean>>() {
                @Override
                public void onCompleted() {
                    loadingDialog.dismiss();
                }

                @Override
                public void onError(String error) {
                    showToast("获取页面地址失败:" + error);
                }

                @Override
                public void onSucceed(Result<WebLinkBean> result) {
                    WebLinkBean webLinkBean = result.getData();
                    // When the data is null nothing opens and no message is shown.
                    if (webLinkBean != null) {
                        Intent intent = new Intent(getBaseActivity(), WebActivity.class);
                        intent.putExtra("url", webLinkBean.getUrl());
                        intent.putExtra("title", "推广服务协议");
                        startActivity(intent);
                    }
                }
            });

    }

    @Override
    public String getTitleCenterText() {
        return "邀请水站入驻";
    }

    @Override
    public int onShowRightView() {
        return VIEW_TEXT_VISIBLE;
    }

    @Override
    public String getTitleRightText() {
        return "邀请记录";
    }

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        startActivity(new Intent(this, InviteRecordActivity.class));
    }
}
