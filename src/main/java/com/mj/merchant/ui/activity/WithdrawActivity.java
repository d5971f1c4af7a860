/*
 * Withdrawal screen for sending the withdrawable wallet balance to a bound WeChat account. Once
 * the service connects, it queries today's income record and the pay-password state in parallel. A
 * successful pay-password query then triggers the wallet query, which fills the balance labels.
 * WeChat binding callbacks from the base class switch the account row between bound and unbound
 * layouts. The withdraw button checks binding and the entered amount, then opens a password pad;
 * the entered password is MD5-hashed and sent with the amount and reason, and success closes the
 * screen with RESULT_OK.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;
import com.mj.merchant.R;
import com.mj.merchant.bean.PayPwdState;
import com.mj.merchant.bean.ToDayIncomeBean;
import com.mj.merchant.bean.WalletBean;
import com.mj.merchant.data.SPData;
import com.mj.merchant.dialog.BaseMjDialog;
import com.mj.merchant.dialog.LoadingDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.utils.Md5Util;
import com.mj.merchant.utils.MoneyFormatUtil;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.utils.SystemUtil;
import com.mj.merchant.view.InputFilter.DoubleDecimalFilter;
import com.mj.merchant.wxapi.WXUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WithdrawActivity extends BindWeChatActivity {

    @BindView(R.id.tvUsableBalanceMoney)
    TextView tvUsableBalanceMoney;
    @BindView(R.id.tvWithdrawAll)
    TextView tvWithdrawAll;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.etWithdrawMoney)
    EditText etWithdrawMoney;
    @BindView(R.id.tvNoBindAccount)
    TextView tvNoBindAccount;
    @BindView(R.id.tvTypeName)
    TextView tvTypeName;
    @BindView(R.id.tvCardInfo)
    TextView tvCardInfo;
    @BindView(R.id.ivTypeIcon)
    ImageView ivTypeIcon;
    @BindView(R.id.rlState)
    RelativeLayout rlState;
    @BindView(R.id.llPayPwdSetting)
    LinearLayout llPayPwdSetting;
    @BindView(R.id.btnWithdraw)
    Button btnWithdraw;
    @BindView(R.id.rlWithdrawReason)
    RelativeLayout rlWithdrawReason;
    @BindView(R.id.etWithdrawReason)
    EditText etWithdrawReason;
    @BindView(R.id.tvInputCount)
    TextView tvInputCount;

    /**
     * Stays null until queryPayPwdState succeeds. Null and "not inited" are treated alike: the
     * reason box is hidden, the setting prompt is shown, and the tvWithdrawDesc toggle does
     * nothing.
     */
    private PayPwdState mPayPwdState;

    /**
     * Filled only by queryRemainingSum. While it is null, "withdraw all" does nothing and
     * checkInputMoney rejects every amount.
     */
    private WalletBean mWalletBean;

    /**
     * Filled by queryToDayIncome, which runs with no loading dialog and no retry. While it is null
     * or its status is not 1, the first-withdrawal rule in checkInputMoney applies.
     */
    private ToDayIncomeBean mToDayIncomeBean;

    /**
     * Request code used both by the tvSetPayPwd click and by the "set password" dialog, so
     * onActivityResult re-queries the password state after either one returns RESULT_OK.
     */
    public static final int ACT_CODE_SET_PAY_PWD = 1;


    @Override
    public void onTitleLeftClick() {
        super.onTitleLeftClick();

        // Keyboard is hidden after the base title-bar handling, so it does not stay open once the
        // title's left button is used.
        SystemUtil.hideKeyBoard(getBaseActivity());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the filter and watcher below are attached, because the
        // @BindView fields are null until this call.
        unbinder = ButterKnife.bind(this);
        getIntent().getExtras();

        // setFilters replaces every filter already on the field, so the amount field is limited by
        // this DoubleDecimalFilter instance alone.
        etWithdrawMoney.setFilters(new InputFilter[]{DoubleDecimalFilter.getInstance()});
        // Keeps the character counter under the reason box in step with its text.
        etWithdrawReason.addTextChangedListener(mTextWatcher);

    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A length of exactly 50 shows "50/50" in the theme orange. Any other length, for
            // example 12, shows "12/50" in the normal content color.
            if (s.length() == 50) {
                tvInputCount.setText("50/50");
                tvInputCount.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.orange_theme));
            } else {
                tvInputCount.setText(s.length() + "/50");
                tvInputCount.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.text_content));
            }
        }
    };


    @Override
    protected void onQueryBindingStateFailed(boolean bindWeChatSuccess, String failedMessage) {
        // The failure message is shown as a toast only when bindWeChatSuccess is false; otherwise
        // the failure passes silently.
        if (!bindWeChatSuccess) {
            showToast(failedMessage);
        }
    }

    @Override
    protected boolean isBindService() {
        return true;
    }

    @Override
    protected void onBindingStateChanged(boolean bindState) {
        // Bound: the avatar is loaded through Glide with a dark default placeholder, and a null
        // mini-program nickname shows as an empty string after the label. The row's click listener
        // is cleared, so tapping it does nothing.
        if (bindState) {
            tvNoBindAccount.setVisibility(View.GONE);
            Glide.with(getBaseActivity())
                    .load(getWeChatInfo().getAvatarUrl())
                    .placeholder(R.mipmap.icon_def_avatar_dark)
                    .into(ivTypeIcon);
            tvTypeName.setVisibility(View.VISIBLE);
            tvCardInfo.setVisibility(View.VISIBLE);
            tvTypeName.setText("微信");
            tvCardInfo.setText("昵称:" + (getWeChatInfo().getMiniNickName() == null ? "" : getWeChatInfo().getMiniNickName()));
            rlState.setOnClickListener(null);
        } else {
            tvNoBindAccount.setVisibility(View.VISIBLE);
            tvTypeName.setVisibility(View.GONE);
            tvCardInfo.setVisibility(View.GONE);
            ivTypeIcon.setImageResource(R.mipmap.icon_select_withdraw_account);
            // Unbound: the row shows the "select account" icon, and tapping it starts the WeChat
            // mini-program binding flow.
            rlState.setOnClickListener(v -> {

                if (bindState) {
                    return;
                }
                // Needs the saved login token, the water site operation id from mService, and the
                // business operation id from the current WeChat info.
                WXUtil.newInstance(getApplicationContext()).toMNProBind(SPData.getLoginInfo().getToken(), mService.getWaterSite().getWaterSiteOperationId(), getWeChatInfo().getBusinessOperationId());
            });
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        SystemUtil.hideKeyBoard(getBaseActivity());
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();

        // Both queries are sent at once. The wallet query is not sent here; it is chained off the
        // pay-password result.
        queryToDayIncome();
        queryPayPwdState();
    }

    private void setValueToViews() {
        // When no password is set, the reason box is forced closed so the user cannot fill it in
        // before setting a password. Once a password exists, the setting row is made INVISIBLE
        // rather than GONE, so it still takes up its space in the layout.
        if (mPayPwdState == null || !mPayPwdState.isInited()) {
            rlWithdrawReason.setVisibility(View.GONE);
            llPayPwdSetting.setVisibility(View.VISIBLE);
        } else {
            llPayPwdSetting.setVisibility(View.INVISIBLE);
        }

        if (mWalletBean != null) {
            // Total is the unusable amount plus the withdrawable amount; for example, 500 and 1200
            // in server units are formatted as the display value of 1700.
            tvTotalMoney.setText(
                    "总金额：¥" + MoneyFormatUtil.getShowMoneyAuto(mWalletBean.getUnusableAmount() + mWalletBean.getWithdrawAmount()));

            tvUsableBalanceMoney.setText("可提现：¥" + MoneyFormatUtil.getShowMoneyAuto(mWalletBean.getWithdrawAmount()));
        }
    }

    private boolean hasWithdrawHistory() {
        // Only a today's-income status of exactly 1 counts as history. Any other status, or a
        // record not yet loaded, keeps the first-withdrawal rule active.
        return mToDayIncomeBean != null && mToDayIncomeBean.getStatus() == 1;
    }

    /**
     * 提现金额校验
     */
    private boolean checkInputMoney() {
        // Checks run in a fixed order (empty, zero, first withdrawal, then balance), and each
        // failure shows one toast and stops. For example, with no history and an amount that
        // converts to 2000, the first-withdrawal check fails before the balance is ever looked at.
        String etWithdrawMoneyText = etWithdrawMoney.getText().toString();

        if (TextUtils.isEmpty(etWithdrawMoneyText)) {
            showToast("请输入提现金额");
            return false;
        }

        long withdrawPrice = MoneyFormatUtil.getToServerMoney(etWithdrawMoneyText);
        if (withdrawPrice == 0) {
            showToast("提现金额不能为0");
            return false;
        }

        // Without history, the converted amount must be exactly 1000, whatever the available
        // balance.
        if (!hasWithdrawHistory() && withdrawPrice != 1000) {
            showToast("为了您的账户安全，首次提现只能提现1元，用来验证您绑定的提现账户是否正确");
            return false;
        }

        // A wallet that has not loaded yet is reported with the same "greater than withdrawable"
        // message as a real overdraw.
        if (mWalletBean == null || withdrawPrice > mWalletBean.getWithdrawAmount()) {
            showToast("输入金额不能大于可提现金额");
            return false;
        }

        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ACT_CODE_SET_PAY_PWD:
                // Only RESULT_OK re-queries. That query again chains into queryRemainingSum, so
                // the balances are refreshed as well.
                if (resultCode == RESULT_OK) {
                    queryPayPwdState();
                }
                break;
            default:
        }
    }

    @OnClick({R.id.btnWithdraw, R.id.tvSetPayPwd, R.id.tvWithdrawAll, R.id.tvWithdrawDesc})
    public void onViewClicked(View view) {
        // Rapid repeat taps on the same view id are dropped before any branch runs.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvWithdrawDesc:
                // The reason box toggles only once a password is set, matching the hiding done in
                // setValueToViews.
                if (mPayPwdState != null && mPayPwdState.isInited()) {
                    if (rlWithdrawReason.isShown()) {
                        rlWithdrawReason.setVisibility(View.GONE);
                    } else {
                        rlWithdrawReason.setVisibility(View.VISIBLE);

                    }
                }
                break;
            case R.id.tvSetPayPwd: {
                Intent intent = new Intent(getBaseActivity(), PayPwdSettingActivity.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, ACT_CODE_SET_PAY_PWD);
            }
            break;
            case R.id.tvWithdrawAll:
                // With no wallet loaded there is nothing to fill in, so the tap is ignored.
                if (mWalletBean == null) {
                    return;
                }
                // The whole withdrawable amount is written in edit format, and the cursor is moved
                // to the end so the user can keep editing.
                String price = MoneyFormatUtil.getShowMoneyEdit(mWalletBean.getWithdrawAmount());
                etWithdrawMoney.setText(price);
                etWithdrawMoney.setSelection(etWithdrawMoney.length());
                SystemUtil.hideKeyBoard(getBaseActivity());
                break;
            case R.id.btnWithdraw:
                SystemUtil.hideKeyBoard(getBaseActivity());

                // Amount validation and the password pad are reached only when WeChat is bound.
                // Otherwise a dialog explains why the withdrawal cannot go ahead.
                if (isBindWeChat()) {
                    if (checkInputMoney()) {
                        showInputPwdDialog();
                    }
                } else {
                    // Null WeChat info means the binding query failed, so a retry is offered.
                    // Binding status 2 and status 3 each get their own message, and any other
                    // status is reported as not bound.
                    if (getWeChatInfo() == null) {
                        MJDialogFactory
                                .alertDialog(getBaseActivity())
                                .subject("查询绑定微信信息失败，是否重试？")
                                .negative(R.string.cancel, null)
                                .positive(R.string.retry, dialog -> queryWeChatBindState())
                                .show();
                    } else if (getWeChatInfo().getBindingStatus() == 2) {
                        MJDialogFactory
                                .alertDialog(getBaseActivity())
                                .subject("当前微信与绑定的不一致")
                                .positive(R.string.i_known, null)
                                .show();
                    } else if (getWeChatInfo().getBindingStatus() == 3) {
                        MJDialogFactory
                                .alertDialog(getBaseActivity())
                                .subject("当前微信已与其他账号绑定")
                                .positive(R.string.i_known, null)
                                .show();
                    } else {
                        MJDialogFactory
                                .alertDialog(getBaseActivity())
                                .subject("未绑定微信")
                                .content("请点击页面顶部加号跳转到微信小程序'17送水商家端'绑定微信后才能提现")
                                .positive(R.string.i_known, null)
                                .show();
                    }
                }


                break;
            default:
        }
    }


    private void showInputPwdDialog() {
        // The pay dialog is anchored to the bottom with an opening animation, and
        // setOutColse(false) is passed so it is configured not to close from outside the pad.
        final PayPassDialog dialog = new PayPassDialog(this, R.style.dialog_pay_theme);
        dialog.setAlertDialog(false)
                .setWindowSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.4f)
                .setOutColse(false)
                .setGravity(R.style.dialogOpenAnimation, Gravity.BOTTOM);

        PayPassView payViewPass = dialog.getPayViewPass();
        payViewPass.setForgetText("忘记密码?")
                .setForgetColor(getResources().getColor(R.color.blue_theme))
                .setForgetSize(16f);

        payViewPass.setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                // The pad is dismissed before the request starts. requestWithdraw re-reads the
                // amount and reason fields at that moment.
                dialog.dismiss();

                requestWithdraw(passContent);
            }

            @Override
            public void onPayClose() {
                dialog.dismiss();
            }

            @Override
            public void onPayForget() {
                dialog.dismiss();

                // Forgot-password opens the settings screen with plain startActivity, so no result
                // comes back and the password state is not re-queried on return.
                Intent intent = new Intent(getBaseActivity(), PayPwdSettingActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
    }

    /**
     * 查询是否设置过支付密码
     */
    private void queryPayPwdState() {
        // The loading dialog is dismissed only in onCompleted.
        final LoadingDialog loading = MJDialogFactory.loadingDialog(getBaseActivity()).tip(R.string.loading);
        loading.show();
        RetrofitApiHelper.getInstance().create()
                .queryPayPwdState(RetrofitApiHelper.emptyRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<PayPwdState>>() {
                    @Override
                    public void onCompleted() {
                        loading.dismiss();
                    }

                    @Override
                    public void onSucceed(Result<PayPwdState> result) {
                        mPayPwdState = result.getData();
                        // If no password is set, the user is offered the settings screen under
                        // ACT_CODE_SET_PAY_PWD. Cancelling does nothing more.
                        if (!mPayPwdState.isInited()) {
                            MJDialogFactory.alertDialog(WithdrawActivity.this)
                                    .subject(R.string.hint)
                                    .content("请设置支付密码")
                                    .negative("取消", new BaseMjDialog.OnClickListener() {
                                        @Override
                                        public void onClick(BaseMjDialog dialog) {
                                        }
                                    })
                                    .positive("设置", new BaseMjDialog.OnClickListener() {
                                        @Override
                                        public void onClick(BaseMjDialog dialog) {
                                            Intent intent = new Intent(getBaseActivity(), PayPwdSettingActivity.class);
                                            intent.putExtra("type", 0);
                                            startActivityForResult(intent, ACT_CODE_SET_PAY_PWD);

                                        }
                                    })
                                    .useWidthRatio(true)
                                    .cancelable(true)
                                    .setCloseOnTouchOutside(true)
                                    .show();
                        }

                        // The wallet query runs whether or not a password is set. Because it comes
                        // after mPayPwdState is assigned, setValueToViews sees the current
                        // password state.
                        queryRemainingSum();
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                        // Retry re-sends only this query, which again chains into the wallet
                        // query; cancel closes the whole screen.
                        MJDialogFactory.alertDialog(getBaseActivity())
                                .subject("加载数据失败,是否重试？")
                                .negative(R.string.cancel, dialog -> finish())
                                .positive(R.string.retry, dialog -> queryPayPwdState())
                                .show();
                    }
                });
    }


    /**
     * 查询剩余总金额和可提现金额
     */
    private void queryRemainingSum() {
        final LoadingDialog loading = MJDialogFactory.loadingDialog(getBaseActivity()).tip(R.string.loading);
        loading.show();
        RetrofitApiHelper.getInstance().create()
                .queryMyWallet(RetrofitApiHelper.emptyRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<WalletBean>>() {
                    @Override
                    public void onCompleted() {
                        loading.dismiss();
                    }

                    @Override
                    public void onSucceed(Result<WalletBean> result) {
                        // The views are refreshed right away, so the labels and the
                        // password-setting row update together.
                        mWalletBean = result.getData();
                        setValueToViews();
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);

                        MJDialogFactory.alertDialog(getBaseActivity())
                                .subject("加载数据失败,是否重试？")
                                .negative(R.string.cancel, dialog -> finish())
                                .positive(R.string.retry, dialog -> queryRemainingSum())
                                .show();
                    }
                });
    }

    /**
     * 请求提现
     */
    private void requestWithdraw(String payPwd) {
        final LoadingDialog loading = MJDialogFactory.loadingDialog(getBaseActivity()).tip(R.string.loading);
        loading.show();


        String withdrawMoneyStr = etWithdrawMoney.getText().toString();
        String reason = etWithdrawReason.getText().toString();

        // The amount is converted with the same getToServerMoney call that checkInputMoney used.
        // The reason is sent as typed and may be empty.
        long withdrawMoney = MoneyFormatUtil.getToServerMoney(withdrawMoneyStr);
        // The raw password is not sent; only its Md5Util hash goes into the request body.
        String md5Pwd = Md5Util.MD5Encode(payPwd);
        RetrofitApiHelper.getInstance().create()
                .requestWithdraw(RetrofitApiHelper.requestWithdraw(withdrawMoney, md5Pwd, reason))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        loading.dismiss();
                    }

                    @Override
                    public void onSucceed(Result result) {

                        // The calling screen receives RESULT_OK only on a successful withdrawal.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(String message) {
                        // On failure only a toast is shown and the screen stays open with its
                        // fields intact, so the user can tap withdraw again.
                        showToast(message);
                    }
                });
    }


    /**
     * 查询今日的提现记录
     */
    private void queryToDayIncome() {
        // No loading dialog and no retry here. A failure leaves mToDayIncomeBean null, which keeps
        // the first-withdrawal amount rule in force.
        RetrofitApiHelper.getInstance().create()
                .queryToDayIncome(RetrofitApiHelper.emptyRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<ToDayIncomeBean>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSucceed(Result<ToDayIncomeBean> result) {
                        mToDayIncomeBean = result.getData();
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }
                });
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_withdraw;
    }

    @Override
    public String getTitleCenterText() {
        return "提现";
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }
}
