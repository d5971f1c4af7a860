/*
 * Sets or changes the shop's withdrawal password after phone verification. The mode comes from the
 * TYPE extra or saved state and picks the title, loading tip and success message. Once the service
 * connects, it supplies the shop name and phone, and a countdown listener that gates code
 * requests. A code request stores a verification key in the service. The confirm button validates
 * the fields and sends the password, phone, code and that stored key, then finishes with RESULT_OK
 * on success.
 */
package com.mj.merchant.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.VerificationCodeInfo;
import com.mj.merchant.bean.WaterSite;
import com.mj.merchant.dialog.LoadingDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.listener.OnVerificationCodeTimeListener;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.net.api.RetrofitService;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.utils.StringUtils;
import com.mj.merchant.utils.SystemUtil;
import com.mj.merchant.view.PasswordEditText;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 设置提现密码、修改提现密码
 */
public class PayPwdSettingActivity extends BaseActivity {
    /**
     * Bundle key used both for the launching intent's extra and for saved state; it holds
     * TYPE_INIT or TYPE_UPDATE.
     */
    public static final String TYPE = "type";
    /**
     * 初始化密码
     */
    public static final int TYPE_INIT = 0;
    /**
     * 修改密码
     */
    public static final int TYPE_UPDATE = 1;

    @BindView(R.id.tvMerchantName)
    TextView tvMerchantName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etAuthCode)
    EditText etAuthCode;
    @BindView(R.id.tvAuthCode)
    TextView tvAuthCode;
    @BindView(R.id.petPayPwd)
    PasswordEditText petPayPwd;
    @BindView(R.id.petPayPwdConfirm)
    PasswordEditText petPayPwdConfirm;

    /**
     * Stays TYPE_INIT (0) when neither bundle carries the key, so the screen defaults to setting a
     * new password.
     */
    private int type;

    /**
     * Cleared on each countdown tick and set again when the countdown ends; the code button sends
     * a request only while it is true.
     */
    private boolean canRequestAuthCode = true;

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // After an edit in either field, the keyboard is hidden once both fields hold 6
            // characters.
            if (petPayPwd.getText().length() == 6 && petPayPwdConfirm.getText().length() == 6) {
                SystemUtil.hideKeyBoard(getBaseActivity());
            }
        }
    };
    private OnVerificationCodeTimeListener listener = new OnVerificationCodeTimeListener() {
        @Override
        public void onTime(int time) {
            // Each tick shows the remaining time in the button text.
            tvAuthCode.setText(getString(R.string.get_verification_code_time, time));
            canRequestAuthCode = false;
        }

        @Override
        public void onCompleted() {
            tvAuthCode.setText(R.string.get_verification_code);
            canRequestAuthCode = true;
        }
    };

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    private boolean isInitPwd() {
        return type == TYPE_INIT;
    }

    @Override
    public String getTitleCenterText() {
        return isInitPwd() ? "设置提现密码" : "修改提现密码";
    }

    @Override
    protected boolean isBindService() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved state wins over the intent extras. type is read before super.onCreate, so it is
        // already set for anything the base class calls during creation.
        Bundle bundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        if (bundle != null) {
            type = bundle.getInt(TYPE, TYPE_INIT);
        }
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        petPayPwd.addTextChangedListener(mTextWatcher);
        petPayPwdConfirm.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeping type in saved state lets a recreated activity stay in the same mode.
        outState.putInt(TYPE, type);
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // Added here and removed in onToServiceDisconnect, so the countdown updates this screen
        // only while the service is bound.
        mService.addOnVerificationCodeTimeListener(listener);
        WaterSite waterSite = mService.getWaterSite();
        if (waterSite != null) {
            tvMerchantName.setText(waterSite.getWaterSiteName());
            tvPhone.setText(waterSite.getUsername());
        } else {
            showToast("未获取到店铺信息");
            finish();
        }
    }

    @Override
    protected void onToServiceDisconnect() {
        super.onToServiceDisconnect();
        mService.removeOnVerificationCodeTimeListener(listener);
    }

    @OnClick({R.id.tvAuthCode,
            R.id.tvContactTheCustomerService,
            R.id.btnConfirm})
    public void onViewClicked(View view) {
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvAuthCode:
                if (canRequestAuthCode) {
                    // Captcha type 0 is the only value this screen sends.
                    getVerificationCode(0);
                } else {
                    showToast("获取验证码太频繁，请稍后再重新获取");
                }
                break;
            case R.id.btnConfirm:
                if (checkInputInfo()) {
                    // The phone sent is the label text filled from the site's username, not user
                    // input.
                    String authCode = etAuthCode.getText().toString();
                    String phone = tvPhone.getText().toString();
                    setPayPwd(petPayPwd.getText().toString(), phone, authCode);
                }
                break;
            case R.id.tvContactTheCustomerService:
                callCustomerServicePhone();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: phone, code, a 6-character
     * password, a non-empty confirmation, then equality. For example, 123456 and 123465 pass the
     * length check but differ, so both fields are cleared and focus returns to the first.
     */
    private boolean checkInputInfo() {
        String phone = tvPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return false;
        }
        String authCode = etAuthCode.getText().toString();
        if (TextUtils.isEmpty(authCode)) {
            showToast("请输入验证码");
            return false;
        }
        String payPwd = petPayPwd.getText().toString();
        if (TextUtils.isEmpty(payPwd) || payPwd.length() != 6) {
            showToast("请输入6位支付密码");
            return false;
        }
        String sConfirmPayPwd = petPayPwdConfirm.getText().toString();
        if (TextUtils.isEmpty(sConfirmPayPwd)) {
            showToast("请确认密码");
            return false;
        } else if (!TextUtils.equals(payPwd, sConfirmPayPwd)) {
            showToast("两次输入密码不一致，请重新输入");
            petPayPwd.setText("");
            petPayPwdConfirm.setText("");
            petPayPwd.requestFocus();
            SystemUtil.hideKeyBoard(getBaseActivity());
            return false;
        }
        return true;
    }

    /**
     * Used only before requesting a code. A 10-digit value fails the length check; an 11-digit one
     * still has to pass StringUtils.isPhoneNumber.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return false;
        }
        if (phone.length() != 11) {
            showToast("手机号长度不正确");
            return false;
        }
        if (StringUtils.isPhoneNumber(phone)) {
            return true;
        }
        showToast("手机号不正确");
        return false;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_pay_pwd_setting;
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode(int captchaType) {
        String phone = tvPhone.getText().toString();
        if (!checkPhone(phone)) {
            return;
        }
        LoadingDialog mLoadingDialog = MJDialogFactory.loadingDialog(this).tip(R.string.get_verification_code);
        mLoadingDialog.show();
        RetrofitApiHelper.getInstance().create()
                .updatePayPwdgeneral(RetrofitApiHelper.general(phone, captchaType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<VerificationCodeInfo>>() {
                    @Override
                    public void onCompleted() {
                        mLoadingDialog.dismiss();
                        Logger.i("onCompleted");
                    }

                    @Override
                    public void onError(String message) {
                        // Both failure paths, a network error and a result that is not success,
                        // call resetVerificationCodeRequestTime; only success saves a key.
                        mService.resetVerificationCodeRequestTime();
                        mLoadingDialog.dismiss();
                        showToast(message);
                    }

                    @Override
                    public void onSucceed(Result<VerificationCodeInfo> vciResult) {
                        if (vciResult.isSuccess()) {
                            // The key is stored in the service and read back by setPayPwd, so a
                            // confirm sends whichever key the last successful request saved.
                            mService.saveVerificationKey(vciResult.getData().getUserKey());
                            showToast("获取验证码成功");
                        } else {
                            mService.resetVerificationCodeRequestTime();
                            showToast("获取验证码失败");
                        }
                    }
                });
    }

    private void setPayPwd(String payPwd, String sMobile, String sAuthCode) {
        // The tip here and the success text below follow the mode from isInitPwd.
        LoadingDialog mLoadingDialog = MJDialogFactory.loadingDialog(getBaseActivity()).tip(isInitPwd() ? R.string.settings : R.string.modification);
        mLoadingDialog.show();
        RetrofitService retrofitService = RetrofitApiHelper.getInstance().create();
        retrofitService.setPayPwd(RetrofitApiHelper.setPayPwd(payPwd, sMobile, sAuthCode, mService.getVerificationKey()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast(isInitPwd() ? "设置成功" : getString(R.string.modification_succeed));
                        // RESULT_OK tells the calling screen that the password was stored before
                        // this one closes.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
