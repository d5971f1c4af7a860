/*
 * Lets a logged-in user move the account to a new phone number: request an SMS or voice code for
 * the new number, then submit the number, the code and the key saved from the code request.
 * checkViewEnable recomputes the button states on every edit and on every countdown tick from the
 * service's verification-code listener, which is registered when the service connects and removed
 * on disconnect. A successful bind logs out on a background thread and then shows a dialog that
 * can only be closed by going to login.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mj.merchant.MyLooper;
import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.VerificationCodeInfo;
import com.mj.merchant.dialog.LoadingDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.listener.OnVerificationCodeTimeListener;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.net.api.RetrofitService;
import com.mj.merchant.utils.StringUtils;
import com.mj.merchant.utils.SystemUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 换绑手机号
 */
public class ChangeBindPhoneActivity extends BaseActivity {
	@BindView(R.id.tvPhone)
	TextView	tvPhone;
	@BindView(R.id.etPhone)
	EditText	etPhone;
	@BindView(R.id.tvRequestCode)
	TextView	tvRequestCode;
	@BindView(R.id.etCode)
	EditText	etCode;
	@BindView(R.id.tvVoiceCode)
	TextView	tvVoiceCode;
	@BindView(R.id.btnChangeBindPhone)
	Button		btnChangeBindPhone;

	/**
	 * Starts true; the service's countdown sets it false on each tick and true again when it
	 * completes.
	 */
	private boolean	     canRequestAuthCode	    = true;
	/**
	 * Shared by both inputs, so every edit to either one reruns checkViewEnable.
	 */
	private TextWatcher	 mTextWatcher	        = new TextWatcher() {
		                                                @Override
		                                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		                                                }

		                                                @Override
		                                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		                                                }

		                                                @Override
		                                                public void afterTextChanged(Editable editable) {
			                                                checkViewEnable(true);
		                                                }
	                                                };
	private OnVerificationCodeTimeListener	listener	         = new OnVerificationCodeTimeListener() {
		                                                                 @Override
		                                                                 public void onCompleted() {
			                                                                 tvRequestCode.setText(R.string.get_verification_code);
			                                                                 canRequestAuthCode = true;
			                                                                 checkViewEnable(false);
		                                                                 }

		                                                                 @Override
		                                                                 public void onTime(int mTime) {
			                                                                 tvRequestCode.setText(getString(R.string.get_verification_code_time, mTime));
			                                                                 canRequestAuthCode = false;
			                                                                 checkViewEnable(false);
		                                                                 }
	                                                                 };

	@Override
	protected int getLayoutResID() {
		return R.layout.activity_change_bind_phone;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		unbinder = ButterKnife.bind(this);

		etPhone.addTextChangedListener(mTextWatcher);
		etCode.addTextChangedListener(mTextWatcher);
		etCode.setFadingEdgeLength(4);
	}

	/**
	 * Enabling goes by length only: the request link needs an 11-character phone and no running
	 * countdown, and the bind button also needs a 4-character code. For example, 11 digits with a
	 * 3-digit code enable the link but not the button; checkPhone applies the stricter format
	 * check only on click.
	 */
	private void checkViewEnable(boolean isShowTip) {
		String phoneText = etPhone.getText().toString();
		boolean isPhoneOk = phoneText.length() == 11;

		String codeText = etCode.getText().toString();
		boolean isCodeOk = codeText.length() == 4;

		tvRequestCode.setEnabled(canRequestAuthCode && isPhoneOk);
		btnChangeBindPhone.setEnabled(isDoRequestAuthCode() && isPhoneOk && isCodeOk);

		if (isShowTip && isPhoneOk && isCodeOk && !isDoRequestAuthCode()) {
			SystemUtil.hideKeyBoard(this);
			showToast("请先获取验证码");
		}
	}

	@Override
	protected boolean isBindService() {
		return true;
	}

	@Override
	protected void onServiceConnected() {
		super.onServiceConnected();
		String phone = StringUtils.hidePhoneNumber(mService.getPhone());
		tvPhone.setText(phone);
		// Added here because it needs mService; onToServiceDisconnect removes the same instance.
		mService.addOnVerificationCodeTimeListener(listener);

		// Both controls start disabled, then checkViewEnable recomputes them from the current text
		// and countdown state.
		tvRequestCode.setEnabled(false);
		btnChangeBindPhone.setEnabled(false);
		checkViewEnable(false);
	}

	@Override
	protected void onToServiceDisconnect() {
		super.onToServiceDisconnect();
		mService.removeOnVerificationCodeTimeListener(listener);
	}

	@Override
	public String getTitleCenterText() {
		String mTitleCenterText = "换绑手机号";
		return mTitleCenterText;
	}

	@Override
	protected boolean hasTitleBar() {
		return true;
	}

	@OnClick({ R.id.tvRequestCode, R.id.tvVoiceCode, R.id.btnChangeBindPhone })
	public void onViewClicked(View view) {
		// tvRequestCode and tvVoiceCode share getVerificationCode and differ only in the type
		// passed.
		switch (view.getId()) {
		case R.id.tvRequestCode://获取验证码
			getVerificationCode(0);
			break;
		case R.id.tvVoiceCode:
			getVerificationCode(1);
			break;
		case R.id.btnChangeBindPhone://换绑手机号
			mobileBind();
			break;
		}

	}

	/** 检查手机号 */
	private boolean checkPhone(String phone) {
		// The checks run in order and the first failure shows its own toast: empty, then a length
		// other than 11, then StringUtils.isPhoneNumber; a 10-digit entry stops at the length
		// message.
		if (TextUtils.isEmpty(phone)) {
			showToast("请输入手机号");
			return false;
		} else if (phone.length() != 11) {
			showToast("手机号长度不正确");
			return false;
		} else {
			if (!StringUtils.isPhoneNumber(phone)) {
				showToast("手机号不正确");
				return false;
			}
		}
		return true;
	}

	/**
	 * 获取验证码
	 * 
	 * @param type 类型(0:短信验证码,1语音验证码)
	 */
	private void getVerificationCode(int type) {
		final String phone = etPhone.getText().toString();
		if (!checkPhone(phone)) {
			return;
		}
		// The loading dialog is dismissed from onCompleted or onError.
		final LoadingDialog dialog = MJDialogFactory.loadingDialog(this).tip(R.string.get_verification_code);
		dialog.show();
		RetrofitService retrofitService = RetrofitApiHelper.getInstance().create();
		retrofitService.general(RetrofitApiHelper.general(phone, type)).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).as(bindToLifecycle())
				.subscribe(new MyCallBack<Result<VerificationCodeInfo>>() {
					@Override
					public void onSucceed(Result<VerificationCodeInfo> data) {
						if (data.isSuccess()) {
							// mobileBind reads this key back through mService.getVerificationKey()
							// and sends it with the code.
							mService.saveVerificationKey(data.getData().getUserKey());
							showToast("获取验证码成功");
							checkViewEnable(false);
						} else {
							// A reply that reports failure resets the service's request time, as a
							// transport error does in onError.
							mService.resetVerificationCodeRequestTime();
							showToast("获取验证码失败");
						}
					}

					@Override
					public void onCompleted() {
						dialog.dismiss();
						Logger.i("onCompleted");
					}

					@Override
					public void onError(String error) {
						mService.resetVerificationCodeRequestTime();
						checkViewEnable(false);
						dialog.dismiss();
						showToast(error);
					}
				});
	}

	/** 绑定手机号 */
	private void mobileBind() {
		// Both values are read at click time, so they are the current field contents, not
		// necessarily the number the code was sent to.
		final String phone = etPhone.getText().toString();
		final String code = etCode.getText().toString();

		final LoadingDialog dialog = MJDialogFactory.loadingDialog(this).tip(R.string.logging);
		dialog.show();
		RetrofitService retrofitService = RetrofitApiHelper.getInstance().create();
		retrofitService.mobileBind(RetrofitApiHelper.mobileBind(phone, mService.getVerificationKey(), code))
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(bindToLifecycle())
				.subscribe(new MyCallBack<Result>() {
					@Override
					public void onSucceed(Result data) {
						// logout runs off the main thread, and the dialog is shown through
						// runOnUiThread only after it returns.
						MyLooper.runOnBackgroundThread(new Runnable() {
							@Override
							public void run() {
								getBaseActivity().getService().logout();

								getBaseActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Not cancelable and not closed by outside touches, so the
										// only way out is the positive button, which opens login
										// and finishes this screen.
										MJDialogFactory.alertDialog(getBaseActivity())
												.subject("换绑手机号成功，请用新手机号重新登录")
												.positive(R.string.ok, dialog -> {
													startActivity(new Intent(getBaseActivity(), LoginActivity.class));
													getBaseActivity().finish();
												})
												.cancelable(false)
												.setCloseOnTouchOutside(false)
												.show();
									}
								});
							}
						});
					}

					@Override
					public void onCompleted() {
						dialog.dismiss();
					}

					@Override
					public void onError(String error) {
						// Errors only show a toast; the user stays here with the inputs kept.
						showToast(error);
					}
				});

	}

	private boolean isDoRequestAuthCode() {
		return true;
	}
}
