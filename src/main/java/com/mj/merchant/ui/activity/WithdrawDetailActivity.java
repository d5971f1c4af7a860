/*
 * Shows the progress or the outcome of a single withdrawal. onCreate reads a BillBean from the
 * intent extras and finishes at once if there is none. Otherwise it asks the server for that
 * bill's withdrawal detail by its business operation id. The reply arrives on the main thread and
 * is passed to setValueToViews. That method picks either the step-progress panel or the result
 * panel from the status code, then fills the shared detail fields. A failed query opens a dialog.
 * From it the user can retry, which repeats the whole request, or leave the page.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.BillBean;
import com.mj.merchant.bean.WithdrawDetailBean;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.utils.MoneyFormatUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 提现详情页面
 */
public class WithdrawDetailActivity extends BaseActivity {

    /**
     * Extras key under which the caller must put a Parcelable BillBean. Without it the page closes
     * as soon as it is created.
     */
    public static final String BILL_BEAN = "billBean";

    /**
     * The fields from here on are filled by ButterKnife.bind in onCreate, so they are null before
     * binding.
     */
    @BindView(R.id.ivLaunched)
    ImageView ivLaunched;
    @BindView(R.id.vLaunchedToPlatformDispose)
    View vLaunchedToPlatformDispose;
    @BindView(R.id.ivPlatformDispose)
    ImageView ivPlatformDispose;
    @BindView(R.id.vPlatformDisposeToResult)
    View vPlatformDisposeToResult;
    @BindView(R.id.ivResult)
    ImageView ivResult;
    @BindView(R.id.tvLaunched)
    TextView tvLaunched;
    @BindView(R.id.tvPlatformDispose)
    TextView tvPlatformDispose;
    @BindView(R.id.tvResultHint)
    TextView tvResultHint;
    @BindView(R.id.rlWithdrawProgress)
    RelativeLayout rlWithdrawProgress;
    @BindView(R.id.ivResultIcon)
    ImageView ivResultIcon;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.rlResultBg)
    RelativeLayout rlResultBg;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvWithdrawToAccount)
    TextView tvWithdrawToAccount;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvWithdrawWay)
    TextView tvWithdrawWay;
    @BindView(R.id.tvWithdrawFromAccount)
    TextView tvWithdrawFromAccount;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    /**
     * Non-null from the end of onCreate onwards. queryWithdrawDetail relies on this when it reads
     * the operation id.
     */
    private BillBean mBillBean;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_withdraw_detail;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public String getTitleCenterText() {
        return "提现详情";
    }

    @Override
    public String getTitleRightText() {
        return "提现记录";
    }

    @Override
    public int onShowRightView() {  // 显示头部导航条右侧的View类型
        return 0;
    }

    @Override
    public void onTitleRightClick() {   // 头部导航条右侧点击事件
        // This only closes the page. Whatever activity sits beneath it is shown again.
        super.onTitleRightClick();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the window's views, which is why it comes after super.onCreate. The
        // Unbinder is kept in the inherited field.
        unbinder = ButterKnife.bind(this);
        unbinder = ButterKnife.bind(this);

        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mBillBean = mBundle.getParcelable(BILL_BEAN);
        }

        // The early return matters because queryWithdrawDetail would dereference a null mBillBean.
        if (mBillBean == null) {
            finish();
            return;
        }
        queryWithdrawDetail();
    }

    @OnClick(R.id.btnReturn)
    public void onViewClicked() {
        // Opens MainActivity and then closes this page, so Back from MainActivity will not come
        // here again.
        startActivity(new Intent(getBaseActivity(), MainActivity.class));
        finish();
    }

    /**
     * 将数据赋值给对应的View
     */
    private void setValueToViews(WithdrawDetailBean withdrawDetailBean) {
        if (withdrawDetailBean != null) {
            if (0 == withdrawDetailBean.getWithdrawStatus()) {
                rlWithdrawProgress.setVisibility(View.VISIBLE);
                rlResultBg.setVisibility(View.GONE);

                vLaunchedToPlatformDispose.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.gray_theme));
                ivPlatformDispose.setImageResource(R.drawable.shape_iv_withdraw_waiting);
                tvPlatformDispose.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.gray_theme));

                ivResult.setImageResource(R.drawable.shape_iv_withdraw_waiting);
                tvResultHint.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.gray_theme));
            } else if (1 == withdrawDetailBean.getWithdrawStatus()) {
                rlWithdrawProgress.setVisibility(View.VISIBLE);
                rlResultBg.setVisibility(View.GONE);

                vLaunchedToPlatformDispose.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.blue_theme));
                ivPlatformDispose.setImageResource(R.drawable.shape_iv_withdraw_passed_step);
                tvPlatformDispose.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.blue_theme));

                ivResult.setImageResource(R.drawable.shape_iv_withdraw_waiting);
                tvResultHint.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.gray_theme));
            } else {
                rlWithdrawProgress.setVisibility(View.GONE);
                rlResultBg.setVisibility(View.VISIBLE);

                if (2 == withdrawDetailBean.getWithdrawStatus()) {
                    rlResultBg.setBackgroundResource(R.drawable.shape_rl_withdraw_succeed_bg);
                    ivResultIcon.setImageResource(R.mipmap.icon_withdraw_succeed);
                    tvResult.setText("提现成功");
                } else if (3 == withdrawDetailBean.getWithdrawStatus()) {
                    rlResultBg.setBackgroundResource(R.drawable.shape_rl_withdraw_failed_bg);
                    ivResultIcon.setImageResource(R.mipmap.icon_withdraw_failed);
                    // The failure reason is appended to the label. For example, a reason of "X" is
                    // shown as "提现失败:X".
                    tvResult.setText("提现失败:" + withdrawDetailBean.getWithdrawFailure());
                }
            }

            tvTime.setText(withdrawDetailBean.getApplyTime());
            // The amount is formatted by MoneyFormatUtil and given a ¥ prefix.
            tvMoney.setText("¥" + MoneyFormatUtil.getShowMoneyAuto(withdrawDetailBean.getTransAmount()));
            tvWithdrawToAccount.setText(withdrawDetailBean.getPaymentAscriptionAbstract());
            tvOrderId.setText(withdrawDetailBean.getPartnerTradeNo());
            tvDesc.setText(withdrawDetailBean.getWithdrawalRemark());
            tvWithdrawFromAccount.setText(withdrawDetailBean.getWithdrawalAccount());
        }
    }

    /**
     * 查询提现详情
     */
    private void queryWithdrawDetail() {
        RetrofitApiHelper.getInstance().create().queryWithdrawDetail(mBillBean.getBusinessBillOperationId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<WithdrawDetailBean>>() {
                    @Override
                    public void onSucceed(Result<WithdrawDetailBean> result) {
                        setValueToViews(result.getData());
                    }

                    @Override
                    public void onError(String error) {
                        MJDialogFactory.alertDialog(getBaseActivity()).subject("提示")
                                .content(" 查询提现详情失败：" + error + "是否重试？")
                                .negative(R.string.cancel, dialog -> finish())
                                .positive(R.string.retry, dialog -> queryWithdrawDetail())
                                .show();
                    }

                    // Left empty. onSucceed already handles the only result the query produces.
                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
