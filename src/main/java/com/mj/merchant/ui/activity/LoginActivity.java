/*
 * Runs the merchant sign-in screen in two modes chosen by the TYPE extra: phone plus SMS or voice
 * code login, and a registration flow that reuses the same layout and is launched from the title's
 * right action. Input watchers, the protocol checkbox and the service's countdown listener all
 * feed checkViewEnable, which gates the request-code and submit controls. Code, login and register
 * requests go through RetrofitApiHelper on RxJava, and the verification key that the service
 * stores after a code request is sent back with the typed code. A one-tap path gets a token from
 * AliAuthHelper instead. Every login or register response that carries data ends in dispatchType,
 * which routes by the returned user status, while missing permissions are requested on first
 * resume.
 */
package com.mj.merchant.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.mj.merchant.MyLooper;
import com.mj.merchant.R;
import com.mj.merchant.auth.AliAuthHelper;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.LoginInfo;
import com.mj.merchant.bean.LoginResult;
import com.mj.merchant.bean.UserStatus;
import com.mj.merchant.bean.VerificationCodeInfo;
import com.mj.merchant.constant.AppConstant;
import com.mj.merchant.dialog.BaseMjDialog;
import com.mj.merchant.dialog.LoadingDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.emas.EMAS;
import com.mj.merchant.listener.OnBaseInfoRequestListener;
import com.mj.merchant.listener.OnVerificationCodeTimeListener;
import com.mj.merchant.manager.MyActivityManager;
import com.mj.merchant.manager.VersionManager;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.utils.AppUtil;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.utils.StringUtils;
import com.mj.merchant.utils.SystemUtil;
import com.mj.merchant.viewhepler.ToastHelper;
import com.orhanobut.logger.Logger;
import com.taobao.update.datasource.UpdateDataSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class LoginActivity extends BaseActivity {

    /**
     * Boolean extra key; when true, the first resume shows an expired-login toast once. It is not
     * written to the saved state, so a recreated activity does not show the toast again.
     */
    public static final String IS_TOKEN_INVALID = "isTokenInvalid";
    /** 登录模式 */
    public static final int TYPE_LOGIN = 0;
    /** 注册模式 */
    public static final int TYPE_REGISTER = 1;

    /**
     * Extra and saved-state key holding TYPE_LOGIN or TYPE_REGISTER; a missing value means login
     * mode.
     */
    public static final String TYPE = "type";
    /**
     * Extra and saved-state key for the phone number; onCreate only applies it to the input in
     * register mode.
     */
    private static final String PHONE_NUMBER = "phoneNumber";

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvRequestCode)
    TextView tvRequestCode;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvRegisterHint)
    TextView tvRegisterHint;
    @BindView(R.id.cbProtocol)
    CheckBox cbProtocol;
    @BindView(R.id.btnPhoneNumberLogin)
    Button btnPhoneNumberLogin;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvMerchantSelfSupportProtocol)
    TextView tvMerchantSelfSupportProtocol;
    @BindView(R.id.tvVoiceCode)
    TextView tvVoiceCode;

    /** 权限申请列表*/
    private static final String[] permissions = AppConstant.REQUIRED_PERMISSIONS;
    /**
     * Shared by the EasyPermissions request, the app-settings round trip in onActivityResult and
     * the AfterPermissionGranted(100) annotation, whose literal must stay equal to this value.
     */
    private final int mRequestPermissionCode = 100;
    /**
     * Request code for the register-mode copy of this activity; a RESULT_OK reply to it finishes
     * this login screen as well.
     */
    private final int mRequestRegisterCode = 101;
    // 如果没权限,弹出采用的系统默认风格，并不适应app风格
    private AlertDialog mPermissionDialog;
    /**
     * Current mode, filled in onCreate from saved state or extras before super.onCreate runs.
     */
    private int type;
    private boolean isTokenInvalid;
    /**
     * False while the service's code countdown is ticking, which keeps tvRequestCode disabled so a
     * second code cannot be requested mid-count.
     */
    private boolean canRequestAuthCode = true;
    /**
     * Created during construction on the main thread, so the runnable posted by finishDelayed
     * calls finish there.
     */
    private Handler mHandler = new Handler();

    /**
     * Hides the version label while the soft keyboard is up and shows it again once the keyboard
     * closes.
     */
    private OnKeyboardListener keyboardListener = new OnKeyboardListener() {
        @Override
        public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
            tvVersion.setVisibility(isPopup ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * Re-evaluates the controls after every edit of the phone or code field; only afterTextChanged
     * does any work.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            checkViewEnable(true);
        }
    };

    /**
     * Mode-dependent value handed to BaseActivity: 3 in login mode, 1 in register mode.
     */
    @Override
    public int onShowLeftView() {
        if (isLoginType()) {
            return 3;
        } else {
            return 1;
        }
    }

    @Override
    public String getTitleCenterText() {
        if (isLoginType()) {
            return getString(R.string.login_store);
        } else {
            return getString(R.string.apply_for_open_shop);
        }
    }

    /**
     * Mode-dependent value handed to BaseActivity: 0 in login mode, 3 in register mode.
     */
    @Override
    public int onShowRightView() {
        if (isLoginType()) {
            return 0;
        } else {
            return 3;
        }
    }

    @Override
    public String getTitleRightText() {
        return getString(R.string.want_for_open_shop);
    }

    /**
     * Opens a register-mode copy of this screen for result, carrying the typed phone only when it
     * has exactly 11 characters; onActivityResult finishes this screen if that copy reports
     * RESULT_OK.
     */
    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra(TYPE, TYPE_REGISTER);
        String phoneNumber = etPhone.getText().toString();
        if (phoneNumber.length() == 11) {
            intent.putExtra(PHONE_NUMBER, phoneNumber);
        }
        startActivityForResult(intent, mRequestRegisterCode);
    }

    private boolean isLoginType() {
        return (type == TYPE_LOGIN);
    }

    /**
     * Stores mode and typed phone so onCreate can restore them, in preference to the launch
     * extras, after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(TYPE, type);
        outState.putString(PHONE_NUMBER, etPhone.getText().toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The service is started here only when VersionManager reports the agreement as accepted.
        if (VersionManager.getInstance(this).isAgreement()) {
            startService();
        }

        String phoneNumber = null;
        // Saved state wins over launch extras; with neither, type keeps its default of 0, which is
        // TYPE_LOGIN.
        Bundle extras = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (extras != null) {
            type = extras.getInt(TYPE, TYPE_LOGIN);
            phoneNumber = extras.getString(PHONE_NUMBER, null);
            isTokenInvalid = (extras.containsKey(IS_TOKEN_INVALID) && extras.getBoolean(IS_TOKEN_INVALID));
        }

        // Mode fields are set before super.onCreate, so any title callback invoked from the base
        // class already sees the right mode.
        super.onCreate(savedInstanceState);
        // Views are bound only after super.onCreate, which is why nothing above this line touches
        // a view.
        unbinder = ButterKnife.bind(this);
        String version = getString(R.string.app_name) + " " + AppUtil.getVersionName(this);
        tvVersion.setText(version);
        etPhone.addTextChangedListener(mTextWatcher);
        etCode.addTextChangedListener(mTextWatcher);
        etCode.setFadingEdgeLength(4);

        ImmersionBar.with(this)
                .setOnKeyboardListener(keyboardListener);

        // Register mode hides the one-tap button and the register hint, and prefills the phone
        // carried over from the login screen.
        if (isLoginType()) {
            btnLogin.setText(R.string.login);
            getTextViewOnTitleRight().setTextColor(ContextCompat.getColor(this, R.color.text_content));
        } else {
            btnLogin.setText(R.string.next_step);
            btnPhoneNumberLogin.setVisibility(View.GONE);
            tvRegisterHint.setVisibility(View.GONE);
            etPhone.setText(phoneNumber);
            checkViewEnable(false);
        }

        AliAuthHelper.getHelper(this).accelerateLoginPage(10000);
        // The protocol checkbox is part of the submit rule, so toggling it re-runs the same check
        // as a text edit.
        cbProtocol.setOnCheckedChangeListener(((buttonView, isChecked) -> checkViewEnable(true)));
    }

    /**
     * The phone must be exactly 11 characters and the code exactly 4. For example, a 10-character
     * phone disables both controls, while an 11-character phone with a 3-character code enables
     * only tvRequestCode, and only when no countdown is running. Submit additionally needs
     * cbProtocol checked. Only lengths are tested here; checkPhone applies the format test when a
     * code is requested.
     */
    private void checkViewEnable(boolean isNeedEvils) {
        boolean isPhoneOk = etPhone.getText().toString().length() == 11;
        boolean isCodeOk = etCode.getText().toString().length() == 4;

        tvRequestCode.setEnabled(canRequestAuthCode && isPhoneOk);

        boolean isCanLogin = isDoRequestAuthCode() && isPhoneOk && isCodeOk && cbProtocol.isChecked();
        btnLogin.setEnabled(isCanLogin);
        if (isNeedEvils && isPhoneOk && isCodeOk && !isDoRequestAuthCode()) {
            SystemUtil.hideKeyBoard(this);
            showToast("请先获取验证码");
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected boolean isBindService() {
        return true;
    }

    /**
     * Countdown callbacks from the service: each tick shows the remaining seconds and blocks new
     * requests, and completion restores the label and unblocks them.
     */
    private OnVerificationCodeTimeListener listener = new OnVerificationCodeTimeListener() {

        @Override
        public void onTime(int time) {
            tvRequestCode.setText(getString(R.string.get_verification_code_time, time));
            canRequestAuthCode = false;
            checkViewEnable(false);
        }

        @Override
        public void onCompleted() {
            tvRequestCode.setText(R.string.get_verification_code);
            canRequestAuthCode = true;
            checkViewEnable(false);
        }
    };

    /**
     * Registers the countdown listener once the service is available, then recomputes the enabled
     * state rather than trusting the layout defaults.
     */
    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        mService.addOnVerificationCodeTimeListener(listener);
        tvRequestCode.setEnabled(false);
        btnLogin.setEnabled(false);
        checkViewEnable(false);
    }

    /**
     * Removes the same listener instance that onServiceConnected added; the null check covers a
     * disconnect before mService was set.
     */
    @Override
    protected void onToServiceDisconnect() {
        super.onToServiceDisconnect();
        if (mService != null) {
            mService.removeOnVerificationCodeTimeListener(listener);
        }
    }

    /**
     * Runs once per instance: asks for any missing permission, and shows the expired-login toast,
     * clearing the flag so it cannot repeat.
     */
    @Override
    protected void onFirstResume() {
        super.onFirstResume();
        if (!isGrantAllPermission()) {
            requestPermission();
        }

        if (isTokenInvalid) {
            isTokenInvalid = false;
            showToast("登录已过期，请重新登录");
        }
    }

    /**
     * Cancels the permission dialog and ends the AliAuthHelper session when the screen is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelPermissionDialog();
        AliAuthHelper.getHelper(this).complete();
    }

    /**
     * 显示没有权限的提示对话框
     */
    private void showPermissionDialog() {
        // Built once and reused while it exists; setCancelable(false) leaves the user only the
        // settings or exit buttons.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.hint)
                    .setMessage(R.string.request_permission_no_ask)
                    .setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            // Opens this app's system details page for result, so onActivityResult
                            // re-checks permissions when the user comes back.
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivityForResult(intent, mRequestPermissionCode);
                        }
                    })
                    .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            // Leaving the dialog without granting exits the whole app through
                            // MyActivityManager.
                            MyActivityManager.getManager().exitApp();
                        }
                    })
                    .setCancelable(false)
                    .create();
        }
        mPermissionDialog.show();
    }

    /**
     * Safe to call repeatedly; resetting the field makes the next showPermissionDialog build a
     * fresh dialog.
     */
    private void cancelPermissionDialog() {
        if (mPermissionDialog != null) {
            mPermissionDialog.cancel();
            mPermissionDialog = null;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Shows the rationale with an exit-labelled negative button; a denial comes back through
     * onPermissionsDenied.
     */
    private void requestPermission() {
        PermissionRequest request = new PermissionRequest.Builder(this, mRequestPermissionCode, permissions)
                .setRationale(R.string.request_permission_content)
                .setPositiveButtonText(R.string.ok)
                .setNegativeButtonText(R.string.exit)
                .build();
        EasyPermissions.requestPermissions(request);
    }

    /**
     * EasyPermissions calls this once every permission for request code 100 is granted.
     */
    @AfterPermissionGranted(100)
    private void methodRequiresTwoPermission() {
        showToast("已获得所有授权");
    }

    /**
     * Collects each permission not yet granted and returns true only when none are left; an empty
     * required list counts as fully granted.
     */
    private boolean isGrantAllPermission() {
        List<String> needRequestPermission = new ArrayList<>();
        needRequestPermission.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(LoginActivity.this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermission.add(permissions[i]);
            }
        }
        return needRequestPermission.isEmpty();
    }

    // 当权限被拒绝的时候调用
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Tests the whole required list, not only perms: if any was permanently denied, the
        // settings dialog is shown, otherwise the request is repeated, so the user keeps being
        // asked until everything is granted or they exit.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, Arrays.asList(permissions))) {
            showPermissionDialog();
        } else {
            requestPermission();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from app settings: request again if anything is still missing.
        if (mRequestPermissionCode == requestCode) {
            if (!isGrantAllPermission()) {
                requestPermission();
            }
        } else if (mRequestRegisterCode == requestCode) {
            // The register copy sets RESULT_OK in dispatchType just before opening the onboarding
            // screen.
            if (RESULT_OK == resultCode) {
                finish();
            }
        }
    }

    @OnClick({R.id.btnLogin, R.id.btnPhoneNumberLogin, R.id.tvVersion, R.id.tvMerchantSelfSupportProtocol, R.id.tvRequestCode, R.id.tvVoiceCode})
    public void onViewClicked(View v) {
        // Drops a tap that MultiClickPrecautionUtils judges a fast repeat on the same view id, so
        // one tap sends one request.
        if (MultiClickPrecautionUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.btnLogin:
                SystemUtil.hideKeyBoard(this);
                if (isLoginType()) {
                    smsLogin();
                } else {
                    smsRegister();
                }
                break;
            case R.id.btnPhoneNumberLogin:
                SystemUtil.hideKeyBoard(this);
                aKeyPhoneNumberLogin();
                break;
            case R.id.tvVersion:
                // The manual update check is started off the main thread through MyLooper.
                MyLooper.runOnBackgroundThread(new Runnable() {
                    @Override
                    public void run() {
                        UpdateDataSource.getInstance().startManualUpdate(true);
                    }
                });
                break;
            case R.id.tvMerchantSelfSupportProtocol:
                getWebLink();
                break;
            case R.id.tvRequestCode:
                getVerificationCode(0);
                break;
            case R.id.tvVoiceCode:
                getVerificationCode(1);
                break;
        }
    }

    /**
     * Tests in order for empty, a length other than 11, and StringUtils.isPhoneNumber, showing one
     * toast for the first failure and stopping there.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return false;
        } else if (phone.length() != 11) {
            showToast("手机号长度不正确");
            return false;
        } else if (!StringUtils.isPhoneNumber(phone)) {
            showToast("手机号不正确");
            return false;
        }
        return true;
    }

    /**
     * 获取验证码
     *
     * @param type 0 短信验证码，1 语音验证码
     */
    private void getVerificationCode(int type) {
        String phone = etPhone.getText().toString();
        if (!checkPhone(phone))
            return;

        LoadingDialog dialog = MJDialogFactory.loadingDialog(this).tip(R.string.get_verification_code);
        dialog.show();

        // Sends the phone and the channel type; bindToLifecycle ties the subscription to this
        // activity's lifecycle.
        RetrofitApiHelper.getInstance().create()
                .general(RetrofitApiHelper.general(phone, type))
                .subscribeOn(Schedulers.io())//请求放在io线程
                .observeOn(AndroidSchedulers.mainThread())//响应放在主线程
                .as(bindToLifecycle())//不需要手动取消订阅
                .subscribe(new MyCallBack<Result<VerificationCodeInfo>>() {

                    @Override
                    public void onSucceed(Result<VerificationCodeInfo> result) {
                        // A success result stores the returned user key in the service, which
                        // smsLogin and smsRegister later send back with the typed code. Any other
                        // result resets the service's request time.
                        if (result.isSuccess()) {
                            mService.saveVerificationKey(result.getData().getUserKey());
                            showToast("获取验证码成功");
                            checkViewEnable(false);
                        } else {
                            mService.resetVerificationCodeRequestTime();
                            showToast("获取验证码失败");
                        }
                    }

                    // On an error, the service's request time is reset and the controls are
                    // re-evaluated before the message is shown.
                    @Override
                    public void onError(String errorInfo) {
                        mService.resetVerificationCodeRequestTime();
                        checkViewEnable(false);
                        dialog.dismiss();
                        showToast(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                        Logger.i("onCompleted");
                    }
                });
    }

    private boolean isDoRequestAuthCode() {
        return true;
    }

    /**
     * 用户注册
     */
    private void smsRegister() {
        // Sends phone, stored verification key, typed code and the EMAS push device id; mService
        // is read directly, so the service must already be connected.
        String phoneNumber = etPhone.getText().toString();
        String code = etCode.getText().toString();
        LoadingDialog dialog = MJDialogFactory.loadingDialog(this).tip(R.string.authenticating);
        dialog.show();
        RetrofitApiHelper.getInstance().create()
                .register(RetrofitApiHelper.register(phoneNumber, mService.getVerificationKey(), code,
                        mService.getEmasPushChannelDeviceId()))
                .subscribeOn(Schedulers.io())//请求放在io线程
                .observeOn(AndroidSchedulers.mainThread())//响应放在主线程
                .as(bindToLifecycle())//不需要手动取消订阅
                .subscribe(new MyCallBack<Result<LoginResult>>() {

                    @Override
                    public void onSucceed(Result<LoginResult> result) {
                        // A null payload counts as failure; the dialog still closes in
                        // onCompleted.
                        if (result.getData() == null) {
                            showToast("注册失败");
                            return;
                        }
                        // Clearing the key once a response carries data means a later attempt
                        // sends no key until a new code is requested.
                        mService.saveVerificationKey(null);
                        EMAS.getInstance().getMANService().getMANAnalytics().userRegister(phoneNumber);
                        LoginResult data = result.getData();
                        // Falls back to the typed phone when the server omits it, so the stored
                        // LoginInfo carries a phone number.
                        if (TextUtils.isEmpty(data.getPhone())) {
                            data.setPhone(phoneNumber);
                        }
                        dispatchType(result.getData().getType(), result.getData().getText(), parseLoginInfo(data));
                    }

                    @Override
                    public void onError(String errorInfo) {
                        showToast(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 验证码登录
     */
    private void smsLogin() {
        String phoneNumber = etPhone.getText().toString();
        String code = etCode.getText().toString();
        LoadingDialog dialog = MJDialogFactory.loadingDialog(this).tip(R.string.logging);
        dialog.show();
        RetrofitApiHelper.getInstance().create()
                .loginSms(RetrofitApiHelper.login(phoneNumber, mService.getVerificationKey(), code,
                        mService.getEmasPushChannelDeviceId()))
                .subscribeOn(Schedulers.io())//请求放在io线程
                .observeOn(AndroidSchedulers.mainThread())//响应放在主线程
                .as(bindToLifecycle())//不需要手动取消订阅
                .subscribe(new MyCallBack<Result<LoginResult>>() {

                    @Override
                    public void onSucceed(Result<LoginResult> result) {
                        if (result.getData() == null) {
                            showToast("登录失败");
                            return;
                        }
                        mService.saveVerificationKey(null);
                        // Apart from this analytics call, which tags the account with the
                        // sms-login source, the flow matches smsRegister.
                        EMAS.getInstance().getMANService().getMANAnalytics().updateUserAccount(phoneNumber, "sms-login");
                        LoginResult data = result.getData();
                        if (TextUtils.isEmpty(data.getPhone())) {
                            data.setPhone(phoneNumber);
                        }
                        dispatchType(result.getData().getType(), result.getData().getText(), parseLoginInfo(data));
                    }

                    @Override
                    public void onError(String errorInfo) {
                        showToast(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * The loading dialog cannot be closed by back or outside taps; AliAuthHelper callbacks close
     * it when its page appears or when the attempt fails.
     */
    private void aKeyPhoneNumberLogin() {
        BaseMjDialog dialog = MJDialogFactory.loadingDialog(this)
                .tip("初始化中...")
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        dialog.show();
        AliAuthHelper.getHelper(this).getLoginToken(this, 5000, new AliAuthHelper.OnPhoneNumberAuthListener() {
            @Override
            public void onAuthPageShow(AliAuthHelper helper) {
                dialog.dismiss();
            }

            @Override
            public void onFailed(AliAuthHelper helper, String msg) {
                // Toast and dismiss are posted with runOnUiThread because view work must run on
                // the main thread; the isShowing check skips a dialog already closed by
                // onAuthPageShow.
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (msg != null) {
                            ToastHelper.showMayBeLost(LoginActivity.this, msg);
                        }

                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                // Ends the auth session on failure; on the token path it is ended from the login
                // request's onCompleted instead.
                helper.complete();
            }

            // Exchanges the token for a session; unlike the SMS paths, no phone is backfilled and
            // no verification key is cleared before the same dispatchType routing.
            @Override
            public void onToken(AliAuthHelper helper, String token) {
                //请求放在io线程，响应放在主线程
                RetrofitApiHelper.getInstance().create()
                        .aKeyLogin(RetrofitApiHelper.aKeyLogin(token, mService.getEmasPushChannelDeviceId()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindToLifecycle())//不需要手动取消订阅
                        .subscribe(new MyCallBack<Result<LoginResult>>() {

                            @Override
                            public void onSucceed(Result<LoginResult> result) {
                                if (result.getData() == null) {
                                    showToast("登录失败");
                                    return;
                                }
                                dispatchType(result.getData().getType(), result.getData().getText(), parseLoginInfo(result.getData()));
                            }

                            @Override
                            public void onError(String errorInfo) {
                                showToast(errorInfo);
                            }

                            @Override
                            public void onCompleted() {
                                // The auth session is ended only after the login request finishes.
                                // MyCallBack calls onCompleted after onError too, so this runs on
                                // either outcome.
                                helper.complete();
                            }
                        });
            }

            // Cancelling only shows a hint to log in with an SMS code.
            @Override
            public void onCancel(AliAuthHelper helper) {
                ToastHelper.showMayBeLost(LoginActivity.this, "请用短信验证码方式登录");
            }
        });
    }

    /**
     * 根据接口返回的用户状态分发后续处理
     *
     * @param type 用户状态码
     * @param text 接口返回的提示文字
     * @param loginInfo 登录信息
     */
    private void dispatchType(int type, String text, LoginInfo loginInfo) {
        Intent intent;
        // Not yet entered: login mode just shows the server text, while register mode saves the
        // info as a new unaudited merchant, opens onboarding with type 0 and returns RESULT_OK so
        // the calling login screen finishes too.
        if (type == UserStatus.UNENTER.getCode()) {
            if(isLoginType()) {
                showToast(text);
            } else {
                loginInfo.setPassTheAudit(false);
                loginInfo.setNewMerchant(true);
                mService.setLoginInfo(loginInfo);
                intent = new Intent(this, MerchantEnterActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                setResult(RESULT_OK);
                finishDelayed();
            }
        } else if (type == UserStatus.NO_MERCHANT.getCode()) {
            showToast(text);
        } else if (type == UserStatus.AUDITING.getCode()) {
            loginInfo.setPassTheAudit(false);
            mService.setLoginInfo(loginInfo);
            intent = new Intent(this, AuditResultActivity.class);
            intent.putExtra("auditResultType", 0);
            startActivity(intent);
            finishDelayed();
        } else if (type == UserStatus.NO_PASS.getCode()) {
            loginInfo.setPassTheAudit(false);
            mService.setLoginInfo(loginInfo);
            intent = new Intent(this, MerchantEnterActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            finishDelayed();
        } else if (type == UserStatus.PASS.getCode()) {
            loginInfo.setPassTheAudit(true);
            mService.loginSucceed(loginInfo);
            queryWaterSiteInfo();
        } else if (type == UserStatus.NOT_ALLOW_LOGIN.getCode()) {
            showToast(text);
        }
    }

    /**
     * Asks the service for site data asynchronously; navigation waits for
     * mOnWaterSiteInfoListener.
     */
    private void queryWaterSiteInfo() {
        getService().queryWaterSiteInfoAsyn(mOnWaterSiteInfoListener);
    }

    /**
     * MainActivity is started from onCompleted, not onSucceed; onError only logs, so navigation
     * after a failed query depends on onCompleted being called.
     */
    private OnBaseInfoRequestListener mOnWaterSiteInfoListener = new OnBaseInfoRequestListener() {
        @Override
        public void onError(String error) {
            Logger.e("登录后查询水站信息失败：" + error);
        }

        @Override
        public void onSucceed() {
        }

        @Override
        public void onCompleted() {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finishDelayed();
        }
    };

    /**
     * Finishes this screen 1000 ms after the next one has been started, on the main thread through
     * mHandler.
     */
    private void finishDelayed() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    /**
     * Copies the server fields into a fresh LoginInfo and stamps its creation time with the
     * current clock.
     */
    private LoginInfo parseLoginInfo(LoginResult result) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setToken(result.getToken());
        loginInfo.setCreateTime(System.currentTimeMillis());
        // The long literal makes the multiplication run in long arithmetic, so an expire of 7200
        // becomes 7200000 without int overflow.
        loginInfo.setExpireTime(result.getExpire() * 1000L);
        loginInfo.setEmployeeStatus(result.getEmployeeStatus());
        loginInfo.setUsername(result.getUsername());
        loginInfo.setPassword(result.getPassword());
        loginInfo.setPhone(result.getPhone());
        loginInfo.setRealName(result.getRealName());
        loginInfo.setImgLifePhoto(result.getImgLifePhoto());
        return loginInfo;
    }

    /**
     * Opens WebActivity with the privacy policy url and title passed as extras.
     */
    private void getWebLink() {
        Intent intent = new Intent(getBaseActivity(), WebActivity.class);
        intent.putExtra("url", "https://oss.shop.example/h5/privacy-policy.html");
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }
}
