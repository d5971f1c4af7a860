/*
 * Runs the store-details step of a multi-page merchant onboarding flow. It shows the store name,
 * address, contact, phone and invitation code, and two image upload slots. bingData fills the
 * inputs from the shared MerchantEnterInfo and tints any field the reviewer's feedback flagged,
 * and only then attaches the text listeners. From that point, every edit, location pick, city pick
 * or scanned code is written back into the same MerchantEnterInfo and reported through
 * setContentChanged. When the store-name field loses focus, the name is checked with the server,
 * and a dialog appears if the name is already taken.
 */
package com.mj.merchant.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.mj.merchant.R;
import com.mj.merchant.bean.AreaBean;
import com.mj.merchant.bean.CheckStoreResultBean;
import com.mj.merchant.bean.CityBean;
import com.mj.merchant.bean.MerchantEnterInfo;
import com.mj.merchant.bean.POIBean;
import com.mj.merchant.dialog.CommonAlertDialog;
import com.mj.merchant.dialog.LoadingDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.ui.activity.MerchantEnterLocationActivity;
import com.mj.merchant.ui.activity.QRScanActivity;
import com.mj.merchant.ui.activity.SelectCitiesActivity;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.utils.SystemUtil;
import com.mj.merchant.view.UploadImageLayout;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.angmarch.views.SimpleSpinnerTextFormatter;

public class StoreInfoFragment extends MerchantEnterFragment {

    @BindView(R.id.etStoreName)
    EditText etStoreName;
    @BindView(R.id.etStoreAddress)
    EditText etStoreAddress;
    @BindView(R.id.etDetailAddress)
    EditText etDetailAddress;
    @BindView(R.id.etLinkman)
    EditText etLinkman;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etInvitation)
    EditText etInvitation;
    @BindView(R.id.btnNextStep)
    Button btnNextStep;
    @BindView(R.id.uilUploadDoorHeadImg)
    UploadImageLayout uilUploadDoorHeadImg;
    @BindView(R.id.uilUploadStoreGoodsImg)
    UploadImageLayout uilUploadStoreGoodsImg;

    /**
     * Request code for the location picker. onViewClicked starts that activity with the literal 1,
     * which equals this value, so onActivityResult sends the result to localAddressChanged.
     */
    private final int ACT_CODE_SELECT_ADDRESS = 1;
    private LoadingDialog loading;
    private CommonAlertDialog tipsDialog;
    @BindView(R.id.nsArea)
    TextView nsArea;
    /**
     * The last point picked in the location activity. It stays null until a result arrives, and
     * localAddressChanged copies it only when it is set.
     */
    private POIBean.DataBean mPoiDataBean;
    /**
     * The city picked in the city selector. Once set, every later call to editTextContentChanged
     * writes its id and name into the site info and shows the name in nsArea.
     */
    private CityBean cityBean;

    public StoreInfoFragment() {
        Logger.d("恢复商品管理Fragment：%d", 1);
    }


    @Override
    protected void onViewCreated() {
        super.onViewCreated();
    }

    /**
     * Attaches one shared watcher to all six inputs, so any edit copies the whole form into
     * MerchantEnterInfo. Losing focus on the store name runs the server check if the field has
     * text, and shows a toast instead if it is empty.
     */
    private void addViewListener() {
        etStoreName.addTextChangedListener(mTextWatcher);
        etStoreAddress.addTextChangedListener(mTextWatcher);
        etDetailAddress.addTextChangedListener(mTextWatcher);
        etLinkman.addTextChangedListener(mTextWatcher);
        etPhone.addTextChangedListener(mTextWatcher);
        etInvitation.addTextChangedListener(mTextWatcher);
        etStoreName.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                if (!etStoreName.getText().toString().isEmpty()) {
                    checkStoreName();
                } else {
                    showToast("请输入店铺名称");
                }
            }
        });
    }

    /**
     * Copies the saved site info into the views, then attaches listeners. This order keeps the
     * prefilling setText calls from reaching the watcher.
     */
    @Override
    protected void bingData() {
        MerchantEnterInfo merchantEnterInfo = getMerchantEnterInfo();
        if (merchantEnterInfo != null) {
            etStoreName.setText(merchantEnterInfo.getSiteInfo().getWaterSiteName());
            etStoreAddress.setText(merchantEnterInfo.getSiteInfo().getSiteAddress());
            etDetailAddress.setText(merchantEnterInfo.getSiteInfo().getAddressDetail());
            etLinkman.setText(merchantEnterInfo.getSiteInfo().getMasterName());
            etPhone.setText(merchantEnterInfo.getSiteInfo().getPhoneNumber());
            etInvitation.setText(merchantEnterInfo.getInvitation());
            if (!TextUtils.isEmpty(merchantEnterInfo.getSiteInfo().getIcon())) {
                uilUploadDoorHeadImg.setEdit(merchantEnterInfo.getSiteInfo().getIcon());
            }
            if (!TextUtils.isEmpty(merchantEnterInfo.getSiteInfo().getIndoorPic())) {
                uilUploadStoreGoodsImg.setEdit(merchantEnterInfo.getSiteInfo().getIndoorPic());
            }
            // Feedback is applied only to returning users. Each key found in it tints the matching
            // field. The keys do not always share the field's name: "phone" tints etPhone and
            // "realName" tints etLinkman.
            if (!getMerchantEnterActivity().isNewUserType() && merchantEnterInfo.getFeedback() != null) {
                JSONObject feedback = merchantEnterInfo.getFeedback();
                if (feedback.containsKey("waterSiteName")) {
                    etStoreName.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.merchant_enter_error_info));
                }
                if (feedback.containsKey("addressDetail")) {
                    etDetailAddress.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.merchant_enter_error_info));
                }
                // A flagged longitude or latitude also tints the address field, because the
                // coordinates and the address are set together from the location picker.
                if (feedback.containsKey("siteAddress")
                        || feedback.containsKey("longitude") || feedback.containsKey("latitude")) {
                    etStoreAddress.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.merchant_enter_error_info));
                }
                if (feedback.containsKey("phone")) {
                    etPhone.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.merchant_enter_error_info));
                }
                if (feedback.containsKey("realName")) {
                    etLinkman.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.merchant_enter_error_info));
                }
                if (feedback.containsKey("invitation")) {
                    etInvitation.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.merchant_enter_error_info));
                }
                // An image slot gets the stored image URL together with the feedback text for that
                // key, rather than a tint.
                if (feedback.containsKey("icon")) {
                    uilUploadDoorHeadImg.setAuditFailed(merchantEnterInfo.getSiteInfo().getIcon(), feedback.getString("icon"));
                }
                if (feedback.containsKey("indoorPic")) {
                    uilUploadStoreGoodsImg.setAuditFailed(merchantEnterInfo.getSiteInfo().getIndoorPic(), feedback.getString("indoorPic"));
                }
                if (feedback.containsKey("indoorPic")) {
                    uilUploadStoreGoodsImg.setAuditFailed(merchantEnterInfo.getSiteInfo().getIndoorPic(), feedback.getString("indoorPic"));
                }
            }
        }
        addViewListener();
        Logger.d("绑定商家数据数据到页面-%d,内容：%s", index, merchantEnterInfo);
    }

    /**
     * 编辑框内容改变
     */
    private void editTextContentChanged() {
        String storeName = etStoreName.getText().toString().trim();
        String storeAddress = etStoreAddress.getText().toString().trim();
        String detailAddress = etDetailAddress.getText().toString().trim();
        String linkman = etLinkman.getText().toString().trim();
        String phone = etPhone.getText().toString();
        String invitation = etInvitation.getText().toString().trim();
        MerchantEnterInfo merchantEnterInfo = getMerchantEnterInfo();
        if (merchantEnterInfo != null) {
            merchantEnterInfo.getSiteInfo().setWaterSiteName(storeName);
            merchantEnterInfo.getSiteInfo().setSiteAddress(storeAddress);
            merchantEnterInfo.getSiteInfo().setAddressDetail(detailAddress);
            merchantEnterInfo.getSiteInfo().setMasterName(linkman);
            merchantEnterInfo.getSiteInfo().setPhoneNumber(phone);
            merchantEnterInfo.setInvitation(invitation);
            if (cityBean != null) {
                merchantEnterInfo.getSiteInfo().setRegion(cityBean.getRegionId());
                merchantEnterInfo.getSiteInfo().setCityCode(cityBean.getRegionId());
                merchantEnterInfo.getSiteInfo().setCityName(cityBean.getRegionName());
                nsArea.setText(cityBean.getRegionName());
            }

        }
        setContentChanged();
    }

    /**
     * 定位地址改变
     */
    private void localAddressChanged() {
        MerchantEnterInfo merchantEnterInfo = getMerchantEnterInfo();
        if (merchantEnterInfo != null) {
            if (mPoiDataBean != null) {
                merchantEnterInfo.getSiteInfo().setLatitude(mPoiDataBean.getLocation().getLat());
                merchantEnterInfo.getSiteInfo().setLongitude(mPoiDataBean.getLocation().getLng());
                merchantEnterInfo.getSiteInfo().setSiteAddress(mPoiDataBean.getAddress());
            }
            etStoreAddress.setText(merchantEnterInfo.getSiteInfo().getSiteAddress());
        }
        setContentChanged();
    }


    @OnClick({R.id.btnNextStep, R.id.uilUploadDoorHeadImg, R.id.uilUploadStoreGoodsImg, R.id.ivLocation, R.id.ivScan, R.id.nsArea})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id within the debounce window are dropped, so a double
        // tap cannot open two pickers or start two uploads.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.uilUploadDoorHeadImg:
                // The keyboard is hidden, and nothing happens while an upload is still running.
                // Slot 0 is the storefront image and slot 1 is the indoor goods image.
                SystemUtil.hideKeyBoard(getActivity());
                if (isUploading()) return;
                uploadPrepare(0, uilUploadDoorHeadImg);
                break;
            case R.id.uilUploadStoreGoodsImg:
                SystemUtil.hideKeyBoard(getActivity());
                if (isUploading()) return;
                uploadPrepare(1, uilUploadStoreGoodsImg);
                break;
            case R.id.ivLocation:
                startActivityForResult(new Intent(getBaseActivity(), MerchantEnterLocationActivity.class), 1);
                break;
            case R.id.btnNextStep:
                // Moves the host flow to the page after this one. Inputs are not checked here.
                setCurrentIndex(index + 1);
                break;
            case R.id.nsArea:
                Intent intent = new Intent(getBaseActivity(), SelectCitiesActivity.class);
                startActivityForResult(intent, 1011);
                break;
            case R.id.ivScan:
                // Camera type 1 is set before the permission request, so the later camera step
                // knows it is scanning a code.
                mCameraType = 1;
                requestCameraPermission();
                break;
            default:
                break;

        }
    }

    /**
     * One watcher serves all six inputs. Because of this, the length check on the store name runs
     * after an edit to any field.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The limit is counted in Java chars. For example, a 17-char name is cut to its first
            // 15, the cursor moves to the end, and a toast appears. The setText call fires this
            // watcher again, but the length is now 15, so it stops there.
            if (etStoreName.getText().toString().length() > 15) {
                String s = etStoreName.getText().toString().substring(0, 15);
                etStoreName.setText(s);
                etStoreName.setSelection(s.length());
                showToast("店铺名称字数不能大于15个字");
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after every change, including the truncation above, so the saved name never
            // holds more than 15 chars.
            editTextContentChanged();
        }
    };

    /**
     * Shows an area item by its region name. The item must be an AreaBean, or the cast throws.
     */
    private SimpleSpinnerTextFormatter mSpinnerTextFormatter = new SimpleSpinnerTextFormatter() {
        @Override
        public Spannable format(Object o) {
            AreaBean bean = (AreaBean) o;
            return new SpannableString(bean.getRegionName());
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is a location pick and 1011 is a city pick, and each needs RESULT_OK with
        // data. Request code 2 is handled for success and for the scanner's error result.
        if (requestCode == ACT_CODE_SELECT_ADDRESS && resultCode == Activity.RESULT_OK && data != null) {
            mPoiDataBean = data.getParcelableExtra("PoiDataBean");
            localAddressChanged();
        } else if (requestCode == 1011 && resultCode == Activity.RESULT_OK && data != null) {
            cityBean = data.getParcelableExtra("CityBean");
            editTextContentChanged();
        } else if (requestCode == 2) {// 扫码结果
            if (resultCode == Activity.RESULT_OK && data != null) {
                String result = data.getStringExtra(QRScanActivity.RESULT);
                // Setting the text already fires the watcher. The explicit call after it stores
                // the same values a second time.
                etInvitation.setText(result);
                editTextContentChanged();
            } else if (resultCode == QRScanActivity.RESULT_ERROR && data != null) {
                // The error code is read from the extras. Codes other than the three listed show
                // no message.
                Bundle extras = data.getExtras();
                int ERR_CODE = extras.getInt(QRScanActivity.ERROR_CODE);
                if (ERR_CODE == QRScanActivity.ERR_CODE_UNKNOWN) {
                    showToast("解析本地二维码失败");
                } else if (ERR_CODE == QRScanActivity.ERR_CODE_NOT_FIND_FILE) {
                    showToast("找不到选择的文件");
                } else if (ERR_CODE == QRScanActivity.ERR_CODE_PERMISSION) {
                    showToast("没有相机权限");
                }
            }
        }
    }

    /**
     * Closes the duplicate-name dialog when the fragment pauses, so it does not stay on screen
     * while the page is in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (tipsDialog != null) {
            tipsDialog.dismiss();
        }
    }

    /**
     * Sends the current store name to the server on an io thread and handles the reply on the main
     * thread, bound to the fragment's lifecycle. A loading dialog is shown first and is closed in
     * onCompleted.
     */
    private void checkStoreName() {
        SystemUtil.hideKeyBoard(getActivity());
        loading = MJDialogFactory.loadingDialog(getBaseActivity());
        loading.show();
        RetrofitApiHelper.getInstance().create()
                .checkStoreName(etStoreName.getText().toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<CheckStoreResultBean>>() {
                    @Override
                    public void onSucceed(Result<CheckStoreResultBean> result) {
                        // Only type 1 opens the dialog. Any other type is taken as the name being
                        // free, and nothing is shown.
                        if (result.getData().getType() == 1) {//有重复的店铺名
                            tipsDialog = MJDialogFactory.alertDialog(getBaseActivity())
                                    .subject("店铺名重复").content("店铺名重复,可输入店名如:" + etStoreName.getText().toString() + "xx路店")
                                    .negative(R.string.cancel, dialog -> {
                                        etStoreName.requestFocus();
                                        tipsDialog.dismiss();
                                    }).positive(R.string.hms_confirm, dialog -> {
                                        tipsDialog.dismiss();
                                        etStoreName.requestFocus();
                                    });
                            tipsDialog.show();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        showToast(error);
                    }

                    @Override
                    public void onCompleted() {
                        loading.dismiss();
                    }
                });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_store_info;
    }
}
