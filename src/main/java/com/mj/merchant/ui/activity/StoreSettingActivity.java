/*
 * Lets a merchant view and edit their store profile: name, address, phone, notice, business hours,
 * delivery range, delivery mode, stair-delivery fees and uploaded images. When the bound service
 * connects, the store record is fetched through it and a copy is kept in mWaterSite. setViewValues
 * fills the form from that copy, and only then are the change listeners attached. Dialogs, child
 * activities and image uploads all write back into mWaterSite. Saving checks the form in
 * checkWaterSiteInfo, copies the fields into mWaterSite and sends the whole object to the server.
 * The auto-reply switch is the exception: it is saved at once through its own request.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mj.merchant.R;
import com.mj.merchant.adapter.AddFloorAdapter;
import com.mj.merchant.bean.AreaBean;
import com.mj.merchant.bean.CheckStoreResultBean;
import com.mj.merchant.bean.POIBean;
import com.mj.merchant.bean.TimeRangeBean;
import com.mj.merchant.bean.WaterSite;
import com.mj.merchant.dialog.BaseMjDialog;
import com.mj.merchant.dialog.CommonAlertDialog;
import com.mj.merchant.dialog.LoadingDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.dialog.TimeRangeDialog;
import com.mj.merchant.listener.OnBaseInfoRequestListener;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.utils.SectionUtil;
import com.mj.merchant.utils.SystemUtil;
import com.mj.merchant.view.NiceImageView;
import com.mj.merchant.view.UploadImageLayout;
import com.mj.merchant.viewhepler.ToastHelper;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.SimpleSpinnerTextFormatter;

/**
 * 店铺设置
 */
public class StoreSettingActivity extends UploadImageActivity {

    /**
     * Request codes for the announcement and location screens, matched in onActivityResult.
     */
    public static final int ACT_CODE_ANNOUNCEMENT = 0x01;
    public static final int ACT_CODE_LOCATION = 0x02;

    @BindView(R.id.llRule)
    LinearLayout llRule;
    @BindView(R.id.nsArea)
    NiceSpinner nsArea;
    @BindView(R.id.nivAvatar)
    NiceImageView nivAvatar;
    @BindView(R.id.etStoreName)
    EditText etStoreName;
    @BindView(R.id.tvStoreAddress)
    TextView tvStoreAddress;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.etDetailAddress)
    EditText etDetailAddress;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvStoreNotice)
    TextView tvStoreNotice;
    @BindView(R.id.tvFeeShippingRule)
    TextView tvFeeShippingRule;
    @BindView(R.id.sAutoReplyComment)
    Switch sAutoReplyComment;
    @BindView(R.id.tvBusinessTime)
    TextView tvBusinessTime;
    @BindView(R.id.etDistributionRange)
    EditText etDistributionRange;
    @BindView(R.id.rbDistribution)
    RadioButton rbDistribution;
    @BindView(R.id.rbSelfPic)
    RadioButton rbSelfPic;
    @BindView(R.id.rbDistributionAndSelfPic)
    RadioButton rbDistributionAndSelfPic;
    /**
     * 是否有电梯
     */
    @BindView(R.id.rgElevator)
    RadioGroup rgElevator;
    /**
     * 配送/自提
     */
    @BindView(R.id.rgDistributionType)
    RadioGroup rgDistributionType;
    @BindView(R.id.rbElevatorNo)
    RadioButton rbElevatorNo;
    @BindView(R.id.rbElevatorYes)
    RadioButton rbElevatorYes;
    /**
     * 营业执照
     */
    @BindView(R.id.uilUploadBusinessLicenseImg)
    UploadImageLayout uilUploadBusinessLicenseImg;
    /**
     * 店铺图片
     */
    @BindView(R.id.uilUploadStoreGoodsImg)
    UploadImageLayout uilUploadStoreGoodsImg;
    @BindView(R.id.btnAction)
    Button btnAction;
    @BindView(R.id.rvFloor)
    RecyclerView rvFloor;
    @BindView(R.id.addFloor)
    ImageView addFloor;
    @BindView(R.id.llFreeContainer)
    LinearLayout llFreeContainer;
    @BindView(R.id.etElevatorPrice)
    EditText etElevatorPrice;
    @BindView(R.id.llElevatorPrice)
    LinearLayout llElevatorPrice;
    @BindView(R.id.llFloorContainer)
    LinearLayout llFloorContainer;
    @BindView(R.id.llFloorContainerTitle)
    LinearLayout llFloorContainerTitle;


    /**
     * Upload kinds passed to openImageSourceDialog and handed back to the upload callbacks to pick
     * which view and field to update.
     */
    private final int UPLOAD_TYPE_AVATAR = 0;
    private final int UPLOAD_TYPE_BUSINESS_LICENSE = 1;
    private final int UPLOAD_TYPE_GOOD = 2;

    /**
     * Place chosen in the location picker; null until that screen returns a result.
     */
    private POIBean.DataBean mPoiDataBean;

    /**
     * Working store record edited by every handler. It is null until the load succeeds, and the
     * listeners that dereference it are attached only after that.
     */
    private WaterSite mWaterSite;

    /**
     * Business hours used to pre-fill the time dialog and to validate the order of start and end.
     * It stays null until both times are known.
     */
    private TimeRangeBean mTimeRangeBean;


    @Override
    public String getTitleCenterText() {
        return getString(R.string.store_setting);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_store_setting;
    }

    @Override
    protected boolean isBindService() {
        return true;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned unbinder is kept in the inherited field.
        unbinder = ButterKnife.bind(this);
    }


    /**
     * Runs once, after the first setViewValues, so the form's first fill does not fire these
     * listeners.
     */
    private void addViewListener() {
        sAutoReplyComment.setOnCheckedChangeListener(mOnCheckedChangeListener);
        // "No" on the elevator question sets free-shipping state 1 and shows the fee rows. "Yes"
        // sets state 0 and hides them.
        rgElevator.setOnCheckedChangeListener(((group, checkedId) -> {
            if (group.getCheckedRadioButtonId() == R.id.rbElevatorNo) {
                changeFeeShowState(true);
                if (mWaterSite != null) {
                    mWaterSite.setFreeShippingState(1);
                }
            } else {
                changeFeeShowState(false);
                if (mWaterSite != null) {
                    mWaterSite.setFreeShippingState(0);
                }
            }
        }));
        // Self-pickup hides the whole fee container. The fee rows appear only when the state is 1
        // and the mode is not self-pickup.
        rgDistributionType.setOnCheckedChangeListener((group, checkedId) -> {
            llFreeContainer.setVisibility(group.getCheckedRadioButtonId() == R.id.rbSelfPic ? View.GONE : View.VISIBLE);
            if (mWaterSite.getFreeShippingState() == 1 && group.getCheckedRadioButtonId() != R.id.rbSelfPic) {
                changeFeeShowState(true);
            } else {
                changeFeeShowState(false);
            }
        });
        // Appends a blank floor row and announces it at the new last index; if the list grows to 3
        // rows, the insert is at index 2.
        addFloor.setOnClickListener(v -> {
            mWaterSite.getFees().add(new WaterSite.FloorPriceInfo());
            addFloorAdapter.notifyItemInserted(mWaterSite.getFees().size() - 1);
        });
        etElevatorPrice.addTextChangedListener(etElevatorPriceLis = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only values of two or more digits are checked, so "12" becomes "10" while "9"
                // and "10" pass. The setText call fires this watcher again with "10", which is not
                // above the cap.
                if (s.toString().length() > 1 && Integer.parseInt(s.toString()) > 10) {
                    etElevatorPrice.setText("10");
                    ToastHelper.showMayBeLost(getBaseContext(), "配送费最高为10元");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etStoreName.addTextChangedListener(storeNameLis = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Names over 15 characters are cut to 15 and the cursor is moved to the end.
                // Calling setText fires this watcher again with 15 characters, which stops the
                // loop.
                if (etStoreName.getText().toString().length() > 15) {
                    String name = etStoreName.getText().toString().substring(0, 15);
                    etStoreName.setText(name);
                    etStoreName.setSelection(name.length());
                    showToast("店铺名称字数不能大于15个字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // the duplicate check runs when the name field loses focus
        etStoreName.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) checkStoreName();
        });
    }

    /**
     * Kept as fields so the callbacks and onPause can reach the current dialogs.
     */
    CommonAlertDialog tipsDialog;
    LoadingDialog loading;

    /**
     * Asks the server whether the typed name is free. A result type of 1 opens the duplicate-name
     * dialog, which suggests a branch-style name. Both of its buttons close it and return focus to
     * the name field.
     */
    private void checkStoreName() {
        SystemUtil.hideKeyBoard(this);
        loading = MJDialogFactory.loadingDialog(getBaseActivity());
        loading.show();
        RetrofitApiHelper.getInstance().create().checkStoreName(etStoreName.getText().toString()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).as(bindToLifecycle()).
                subscribe(new MyCallBack<Result<CheckStoreResultBean>>() {
                    @Override
                    public void onSucceed(Result<CheckStoreResultBean> result) {
                        if (result.getData().getType() == 1) {
                            showTips();
                        }
                    }

                    private void showTips() {
                        tipsDialog = MJDialogFactory.alertDialog(getBaseActivity()).
                                subject("店铺名重复").
                                content("店铺名重复,可输入店名如:" + etStoreName.getText().toString() + "xx路店").
                                negative(R.string.cancel, dialog -> {
                                    etStoreName.requestFocus();
                                    tipsDialog.dismiss();
                                }).
                                positive(R.string.hms_confirm, dialog -> {
                                    tipsDialog.dismiss();
                                    etStoreName.requestFocus();
                                });
                        tipsDialog.show();
                    }

                    @Override
                    public void onError(String errMsg) {
                        showToast(errMsg);
                    }


                    @Override
                    public void onCompleted() {
                        // The loading dialog is closed in onCompleted, not in onSucceed.
                        loading.dismiss();
                    }
                });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Closes any open duplicate-name dialog so it does not stay up while the activity is
        // paused.
        if (tipsDialog != null) {
            tipsDialog.dismiss();
        }
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // Loading starts only once the service is connected, because queryWaterSiteInfo calls
        // getService().
        queryWaterSiteInfo();
    }


    private BaseMjDialog mLoadingDialog;

    private void queryWaterSiteInfo() {
        // The dialog cannot be cancelled, so the user waits for the result. It is kept in a field
        // so the listener's onCompleted can close it and clear it.
        mLoadingDialog = MJDialogFactory.loadingDialog(this).tip(R.string.loading).cancelable(false).setCloseOnTouchOutside(false);
        mLoadingDialog.show();
        getService().queryWaterSiteInfoAsyn(mOnBaseInfoRequestListener);
    }


    /**
     * The elevator price, floor list and floor title always appear or hide together.
     */
    private void changeFeeShowState(boolean isShow) {
        llElevatorPrice.setVisibility(isShow ? View.VISIBLE : View.GONE);
        llFloorContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
        llFloorContainerTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private AddFloorAdapter addFloorAdapter;

    /**
     * Overwrites every form view from mWaterSite. It runs after the first load. Each call sets a
     * new layout manager and a new adapter.
     */
    private void setViewValues() {
        if (mWaterSite != null) {
            if (!TextUtils.isEmpty(mWaterSite.getIcon())) {
                Glide.with(this).load(mWaterSite.getIcon()).into(nivAvatar);
            }
            etStoreName.setText(mWaterSite.getWaterSiteName());
            tvStoreAddress.setText(mWaterSite.getSiteAddress());
            etDetailAddress.setText(mWaterSite.getAddressDetail());
            etPhone.setText(mWaterSite.getPhoneNumber());
            tvStoreNotice.setText(mWaterSite.getDescription());

            // isAutoReply already yields a boolean, so the switch simply mirrors it.
            sAutoReplyComment.setChecked(mWaterSite.isAutoReply() ? true : false);
            // The delivery range is stored as an int and shown as its decimal text.
            etDistributionRange.setText(String.valueOf(mWaterSite.getDistributionScope()));

            String bussinessTime = "";
            // Hours are shown, and mTimeRangeBean is built, only when both times are present. For
            // example, start 08:00 and end 20:00 show as "08:00~20:00".
            if (!TextUtils.isEmpty(mWaterSite.getStartDeliveryTime()) && !TextUtils.isEmpty(mWaterSite.getEndDeliveryTime())) {
                bussinessTime = mWaterSite.getStartDeliveryTime() + "~";
                bussinessTime = bussinessTime + mWaterSite.getEndDeliveryTime();
                mTimeRangeBean = TimeRangeBean.parseTimeRangeBean(mWaterSite.getStartDeliveryTime(), mWaterSite.getEndDeliveryTime());
            }
            if (!TextUtils.isEmpty(bussinessTime)) {
                tvBusinessTime.setText(bussinessTime);
            }
            // Delivery-mode codes are 2, 3 and 4. Any other value leaves every button unchecked,
            // and saving then asks the user to choose a mode.
            if (mWaterSite.getDispatchingType() == 2) { // 配送
                rbDistribution.setChecked(true);
                changeFeeShowState(true);
            } else if (mWaterSite.getDispatchingType() == 3) { // 自提
                rbSelfPic.setChecked(true);
                llFreeContainer.setVisibility(View.GONE);
                changeFeeShowState(false);
            } else if (mWaterSite.getDispatchingType() == 4) { // 配送与自提
                rbDistributionAndSelfPic.setChecked(true);
                changeFeeShowState(true);
            }
            // State 0 checks "yes" and state 1 checks "no". Because this runs after the
            // delivery-mode branch, it decides whether the fee rows are finally visible.
            rbElevatorYes.setChecked(mWaterSite.getFreeShippingState() == 0);
            rbElevatorNo.setChecked(mWaterSite.getFreeShippingState() == 1);
            if (mWaterSite.getFreeShippingState() == 1) {
                changeFeeShowState(true);
            } else {
                changeFeeShowState(false);
            }
            if (!TextUtils.isEmpty(mWaterSite.getBusinessLicense())) {
                uilUploadBusinessLicenseImg.setEdit(mWaterSite.getBusinessLicense());
            }
            if (!TextUtils.isEmpty(mWaterSite.getIndoorPic())) {
                uilUploadStoreGoodsImg.setEdit(mWaterSite.getIndoorPic());
            }
            String feeShippingRule = mWaterSite.getFeeShippingRule();
            if (!TextUtils.isEmpty(feeShippingRule)) {
                // Stored rules hold a literal backslash-n, which is turned into a real line break
                // for display.
                feeShippingRule = feeShippingRule.replace("\\n", "\n");
                tvFeeShippingRule.setText(feeShippingRule);
            }
            //设置楼层配送费
            if (mWaterSite.getFees() == null || mWaterSite.getFees().size() == 0) {
                List<WaterSite.FloorPriceInfo> fees = new ArrayList<>();
                fees.add(new WaterSite.FloorPriceInfo());
                mWaterSite.setFees(fees);
            }
            rvFloor.setLayoutManager(new LinearLayoutManager(this));
            // The remove callback edits mWaterSite's fee list and then notifies the adapter. With
            // one row left it removes index 0 and refreshes everything; otherwise it removes the
            // tapped position and animates that removal.
            rvFloor.setAdapter(addFloorAdapter = new AddFloorAdapter(this, mWaterSite.getFees(), position -> {
                if (mWaterSite.getFees().size() == 1) {
                    mWaterSite.getFees().remove(0);
                    addFloorAdapter.notifyDataSetChanged();
                } else {
                    mWaterSite.getFees().remove(position);
                    addFloorAdapter.notifyItemRemoved(position);
                }

            }));
            // The int fee is turned into text by concatenation, so 0 shows as "0".
            etElevatorPrice.setText(mWaterSite.getElevatorFee() + "");
        }
    }

    /**
     * Toggling the switch saves auto-reply at once. A change made while isUpdatingState is set
     * comes from the rollback in updateAutoReply; it only clears the flag and is not sent again.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isUpdatingState) {
                isUpdatingState = false;
                return;
            }
            if (buttonView.getId() == R.id.sAutoReplyComment) {
                updateAutoReply();
            }
        }
    };

    @OnClick({R.id.tvStoreNotice, R.id.tvBusinessTime, R.id.nivAvatar, R.id.uilUploadBusinessLicenseImg, R.id.uilUploadStoreGoodsImg, R.id.btnAction, R.id.ivLocation})
    public void onViewClicked(View view) {
        // Quick repeat taps on the same view are dropped before any action runs.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.nivAvatar://头像
                selectImage(UPLOAD_TYPE_AVATAR);
                break;
            case R.id.tvStoreNotice://商家公告
                Intent intent = new Intent(this, StoreAnnouncementActivity.class);
                // The announcement screen gets the current text and a showType of 0. The edited
                // text comes back under "content".
                intent.putExtra("showType", 0);
                intent.putExtra("content", mWaterSite.getDescription());
                startActivityForResult(intent, ACT_CODE_ANNOUNCEMENT);
                break;
            case R.id.tvBusinessTime://营业时间

                // mTimeRangeBean may be null here when the store has no hours yet.
                MJDialogFactory.timeRangeDialog(this).
                        setOnActionListener(mTimeRangeActionListener).
                        setTimeRangeBean(mTimeRangeBean).show();
                break;
            case R.id.uilUploadBusinessLicenseImg://选择营业执照
                selectImage(UPLOAD_TYPE_BUSINESS_LICENSE);
                break;
            case R.id.uilUploadStoreGoodsImg://选择店铺图片
                selectImage(UPLOAD_TYPE_GOOD);
                break;
            case R.id.btnAction://保存
                SystemUtil.hideKeyBoard(this);
                // Validation and saving run 100 ms after the keyboard is hidden. They are posted
                // to the thread this click runs on.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (checkWaterSiteInfo()) {
                            updateWaterSiteInfo();
                        }
                    }
                }, 100);
                break;
            case R.id.ivLocation://地址选择
                // The picked place returns as a PoiDataBean extra and is applied in
                // localAddressChanged.
                startActivityForResult(new Intent(this, MerchantEnterLocationActivity.class), ACT_CODE_LOCATION);
                break;
            default:
                break;
        }
    }


    /**
     * Stores the picked range for later validation, copies its start and end into mWaterSite, and
     * shows its toString form as the label.
     */
    private TimeRangeDialog.OnActionListener mTimeRangeActionListener = new TimeRangeDialog.OnActionListener() {
        @Override
        public void onTimeRangeSelected(TimeRangeBean timeRangeBean) {
            Logger.d("选择的时间：%s", timeRangeBean);
            mTimeRangeBean = timeRangeBean;

            mWaterSite.setStartDeliveryTime(timeRangeBean.getStartTime());
            mWaterSite.setEndDeliveryTime(timeRangeBean.getEndTime());
            tvBusinessTime.setText(timeRangeBean.toString());
        }
    };

    /**
     * Album-only is off and camera cropping is on. When openImageSourceDialog returns false, a
     * toast saying an upload is in progress is shown instead.
     */
    private void selectImage(int type) {
        boolean chooseFromAlbumOnly = false;
        boolean cameraImageCut = true;
        if (!openImageSourceDialog(type, chooseFromAlbumOnly, cameraImageCut)) {
            showToast("正在上传...");
        }
    }


    @Override
    protected void onUploadFile(int type, File compressFile, String originFilePath) {
        super.onUploadFile(type, compressFile, originFilePath);
        if (type == UPLOAD_TYPE_AVATAR) {
            Glide.with(this).load(compressFile).into(nivAvatar);
        } else if (type == UPLOAD_TYPE_BUSINESS_LICENSE) {
            uilUploadBusinessLicenseImg.setUploadingState(compressFile);
        } else if (type == UPLOAD_TYPE_GOOD) {
            uilUploadStoreGoodsImg.setUploadingState(compressFile);
        }
    }

    @Override
    protected void onUploadProgress(int type, int progress) {
        super.onUploadProgress(type, progress);
        if (type == UPLOAD_TYPE_BUSINESS_LICENSE) {
            uilUploadBusinessLicenseImg.setProgress(progress);
        } else if (type == UPLOAD_TYPE_GOOD) {
            uilUploadStoreGoodsImg.setProgress(progress);
        }
    }

    @Override
    protected void onUploadSuccess(int type, String url) {
        super.onUploadSuccess(type, url);
        if (type == UPLOAD_TYPE_AVATAR) {
            mWaterSite.setIcon(url);
        } else if (type == UPLOAD_TYPE_BUSINESS_LICENSE) {
            uilUploadBusinessLicenseImg.setUploadComplete(url);
            mWaterSite.setBusinessLicense(url);
        } else if (type == UPLOAD_TYPE_GOOD) {
            uilUploadStoreGoodsImg.setUploadComplete(url);
            mWaterSite.setIndoorPic(url);
        }
    }

    @Override
    protected void onUploadFailure(int type) {
        super.onUploadFailure(type);
        if (type == UPLOAD_TYPE_AVATAR) {
            // A failed avatar upload reloads the last saved icon URL, replacing the local preview
            // shown in onUploadFile.
            Glide.with(this).load(mWaterSite.getIcon()).into(nivAvatar);
            showToast("上传头像失败");
        } else if (type == UPLOAD_TYPE_BUSINESS_LICENSE) {
            showToast("上传失败");
            uilUploadBusinessLicenseImg.setUploadError();
        } else if (type == UPLOAD_TYPE_GOOD) {
            showToast("上传失败");
            uilUploadStoreGoodsImg.setUploadError();
        }
    }

    /**
     * Copies the picked coordinates, as strings, and the address into mWaterSite, then shows the
     * new address. With no pick or no record yet, it does nothing.
     */
    private void localAddressChanged() {
        if (mWaterSite != null && mPoiDataBean != null) {
            mWaterSite.setLatitude(String.valueOf(mPoiDataBean.getLocation().getLat()));
            mWaterSite.setLongitude(String.valueOf(mPoiDataBean.getLocation().getLng()));
            mWaterSite.setSiteAddress(mPoiDataBean.getAddress());
            tvStoreAddress.setText(mWaterSite.getSiteAddress());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without RESULT_OK or without data are ignored, so the record stays as it was.
        if (requestCode == ACT_CODE_ANNOUNCEMENT && resultCode == RESULT_OK && data != null) {
            String content = data.getStringExtra("content");

            mWaterSite.setDescription(content);
            tvStoreNotice.setText(content);
        } else if (requestCode == ACT_CODE_LOCATION && resultCode == RESULT_OK && data != null) {
            mPoiDataBean = data.getParcelableExtra("PoiDataBean");
            localAddressChanged();
        }
    }

    /**
     * 验证门店信息是否可以提交
     *
     * @return true-符合
     */
    private boolean checkWaterSiteInfo() {
        // Checks run in form order. The first failure shows its own toast and returns false.
        String name = etStoreName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("名称不能为空");
            return false;
        }
        String address = tvStoreAddress.getText().toString();
        // A typed address is not enough: coordinates must already be stored on mWaterSite, and
        // those come from the location picker or the loaded record.
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(mWaterSite.getLatitude()) || TextUtils.isEmpty(mWaterSite.getLongitude())) {
            showToast("地址不能为空，请选择门店地址");
            return false;
        }
        String level = etDetailAddress.getText().toString();
        if (TextUtils.isEmpty(level)) {
            showToast("详细地址不能为空");
            return false;
        }
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("商家电话不能为空");
            return false;
        }
        // Both stored times and mTimeRangeBean are needed. compareStartAndEndTime must then return
        // true, or the hours are rejected.
        if (mTimeRangeBean == null || TextUtils.isEmpty(mWaterSite.getStartDeliveryTime()) || TextUtils.isEmpty(mWaterSite.getEndDeliveryTime())) {
            showToast("请设置营业时间");
            return false;
        }
        if (!mTimeRangeBean.compareStartAndEndTime()) {
            showToast("开始营业时间不能小于结束营业时间");
            return false;
        }

        String distributionRange = etDistributionRange.getText().toString();
        if (TextUtils.isEmpty(distributionRange)) {
            showToast("配送范围不能为空");
            return false;
        }

        // The range is in metres and must be at least 500. For example, "300" is rejected and
        // "500" passes.
        if (Integer.parseInt(distributionRange) < 500) {
            showToast("配送范围" + distributionRange + "米太小了，至少500米");
            return false;
        }

        // The delivery mode is written to mWaterSite here, before the later checks. The record is
        // therefore changed even if a later step fails.
        int type = rgDistributionType.getCheckedRadioButtonId();
        if (type == R.id.rbDistribution) {
            mWaterSite.setDispatchingType(2);
            llFreeContainer.setVisibility(View.VISIBLE);
        } else if (type == R.id.rbSelfPic) {
            mWaterSite.setDispatchingType(3);
            llFreeContainer.setVisibility(View.GONE);
        } else if (type == R.id.rbDistributionAndSelfPic) {
            mWaterSite.setDispatchingType(4);
            llFreeContainer.setVisibility(View.VISIBLE);
        } else {
            showToast("请选择配送类型");
            return false;
        }
        // The form fields are copied into mWaterSite before the floor-fee checks, so a later
        // failure still leaves them on the record.
        mWaterSite.setWaterSiteName(name);
        mWaterSite.setSiteAddress(address);
        mWaterSite.setAddressDetail(level);
        mWaterSite.setPhoneNumber(phone);
        mWaterSite.setAutoReply(sAutoReplyComment.isChecked() ? 1 : 0);
        mWaterSite.setDistributionScope(Integer.parseInt(distributionRange));
        // An empty elevator price counts as 0.
        mWaterSite.setElevatorFee(etElevatorPrice.getText().toString().isEmpty() ? 0 : Integer.parseInt(etElevatorPrice.getText().toString()));
        // With state 1, at least one floor row needs a fee above zero. For example, fees 0 and 0
        // are rejected, while 0 and 5 pass.
        if (mWaterSite.getFreeShippingState() == 1) {
            boolean hasLadder = false;
            for (WaterSite.FloorPriceInfo item : mWaterSite.getFees()) {
                if (item.getFee() > 0) {
                    hasLadder = true;
                }
            }
            if (!hasLadder) {
                showToast("步梯配送费不能为0");
                return false;
            }
        }
        // Every pair of floor rows with i before j is compared, so 3 rows give 3 pairs. If
        // isChonghe returns true for any pair's sections, the save is rejected with the overlap
        // toast.
        if (mWaterSite.getFees() != null) {
            for (int i = 0; i < mWaterSite.getFees().size(); i++) {
                WaterSite.FloorPriceInfo fee = mWaterSite.getFees().get(i);
                for (int j = i + 1; j < mWaterSite.getFees().size(); j++) {
                    WaterSite.FloorPriceInfo fee2 = mWaterSite.getFees().get(j);
                    List<Integer> sections1 = SectionUtil.getSections(fee);
                    List<Integer> sections2 = SectionUtil.getSections(fee2);
                    if (SectionUtil.isChonghe(sections1, sections2)) {
                        showToast("步梯楼层配送设置重合，请检查");
                        return false;
                    }
                }
            }
        }
        for (int i = 0; i < mWaterSite.getFees().size(); i++) {
            WaterSite.FloorPriceInfo fee = mWaterSite.getFees().get(i);
            for (int j = i + 1; j < mWaterSite.getFees().size(); j++) {
                WaterSite.FloorPriceInfo fee2 = mWaterSite.getFees().get(j);
                List<Integer> sections1 = SectionUtil.getSections(fee);
                List<Integer> sections2 = SectionUtil.getSections(fee2);
                if (SectionUtil.isChonghe(sections1, sections2)) {
                    showToast("步梯楼层配送设置重合，请检查");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Set while an auto-reply request is in flight. It lets the listener ignore the switch being
     * flipped back after a failure.
     */
    private boolean isUpdatingState;

    /**
     * Sends the switch's new state with the store's operation id. On error, the switch is flipped
     * back while the flag is still set, so that flip sends no request. On success, the flag is
     * cleared so the next user toggle is saved. Either way, onCompleted copies the switch's final
     * state into mWaterSite.
     */
    private void updateAutoReply() {
        isUpdatingState = true;
        final boolean lastCheckedState = sAutoReplyComment.isChecked();
        final BaseMjDialog dialog = MJDialogFactory.loadingDialog(this).tip(R.string.modification).cancelable(false).setCloseOnTouchOutside(false);
        dialog.show();


        RetrofitApiHelper.getInstance().create().updateAutoReplyComment(RetrofitApiHelper.updateAutoReplyComment(mWaterSite.getWaterSiteOperationId(), lastCheckedState)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).as(bindToLifecycle()).
                subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                        mWaterSite.setAutoReply(sAutoReplyComment.isChecked() ? 1 : 0);
                    }

                    @Override
                    public void onError(String errMsg) {
                        sAutoReplyComment.setChecked(!lastCheckedState);
                        showToast(errMsg);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast(R.string.modification_succeed);
                        isUpdatingState = false;
                    }
                });
    }


    /**
     * 更新门店信息
     */
    private void updateWaterSiteInfo() {
        // Sends the whole mWaterSite. On success it reports RESULT_OK to the caller and closes the
        // screen; on failure the screen stays open with the user's edits.
        final BaseMjDialog dialog = MJDialogFactory.loadingDialog(this).tip(R.string.modification).cancelable(false).setCloseOnTouchOutside(false);
        dialog.show();
        RetrofitApiHelper.getInstance().create().updateWaterSite(RetrofitApiHelper.updateWaterSite(mWaterSite)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).as(bindToLifecycle()).
                subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String errMsg) {
                        showToast(errMsg);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast(R.string.modification_succeed);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }


    /**
     * Receives the result of queryWaterSiteInfoAsyn. An error offers a retry, which runs the full
     * load again with a new loading dialog, or a cancel that closes the screen. A null record ends
     * in an alert that also closes the screen.
     */
    private OnBaseInfoRequestListener mOnBaseInfoRequestListener = new OnBaseInfoRequestListener() {
        @Override
        public void onError(String s) {
            MJDialogFactory.alertDialog(getBaseActivity()).subject("提示").content("获取门店信息失败，是否重试？").
                    negative(R.string.cancel, dialog -> finish()).
                    positive(R.string.retry, dialog -> queryWaterSiteInfo()).
                    cancelable(false).setCloseOnTouchOutside(false).show();
            showToast(s);
        }

        @Override
        public void onSucceed() {
            WaterSite waterSite = getService().getWaterSite();
            if (waterSite == null) {
                MJDialogFactory.alertDialog(getBaseActivity()).subject("未获取到水站信息，请联系客服").
                        positive(R.string.ok, dialog -> finish()).show();
            } else {
                // Edits are made on the object from copy(), not on the service's instance.
                // setViewValues runs before addViewListener, so filling the form fires no
                // listeners.
                mWaterSite = waterSite.copy();
                setViewValues();
                addViewListener();
            }
        }

        @Override
        public void onCompleted() {
            // The dialog field is cleared after closing, so a later retry starts with a fresh
            // dialog.
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
                mLoadingDialog = null;
            }
        }
    };

    //区域下拉框显示区域名称
    private SimpleSpinnerTextFormatter mSpinnerTextFormatter = new SimpleSpinnerTextFormatter() {

        @Override
        public Spannable format(Object item) {
            AreaBean areaBean = (AreaBean) item;
            return new SpannableString(areaBean.getRegionName());
        }
    };
    /**
     * The watchers are kept so onDestroy can remove them. They stay null if the store never
     * loaded.
     */
    private TextWatcher etElevatorPriceLis;
    private TextWatcher storeNameLis;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a screen closed before addViewListener ran, and views that are no
        // longer bound.
        if (etElevatorPriceLis != null && etElevatorPrice != null)
            etElevatorPrice.removeTextChangedListener(etElevatorPriceLis);
        if (storeNameLis != null && etStoreName != null)
            etStoreName.removeTextChangedListener(storeNameLis);
    }
}
