/*
 * Shows the merchant's store audit state in one of two modes, waiting or succeeded, chosen from
 * AUDIT_RESULT_TYPE at creation and switched later by a refresh. In waiting mode the title bar
 * offers a refresh button that queries the last submitted enter info and then keeps waiting, flips
 * the screen to succeeded, or sends the user back to MerchantEnterActivity. The left title button
 * asks whether to exit or log out. In succeeded mode the store page button marks the audit passed
 * on the bound service and opens MainActivity. mAuditResultType is the shared state read by
 * stateChanged and by every title override.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.MerchantEnterInfo;
import com.mj.merchant.dialog.LoadingDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.manager.MyActivityManager;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.net.api.RetrofitService;
import com.mj.merchant.utils.MultiClickPrecautionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AuditResultActivity extends BaseActivity {
    public static final int TYPE_WAIT = 0;
    public static final int TYPE_SUCCEED = 1;
    public static final String AUDIT_RESULT_TYPE = "auditResultType";
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvAuditWaitHint)
    TextView tvAuditWaitHint;
    @BindView(R.id.btnViewStorePage)
    Button btnViewStorePage;
    @BindView(R.id.tvConsultCustomerService)
    TextView tvConsultCustomerService;
    @BindView(R.id.ivWaitImg)
    ImageView ivWaitImg;
    @BindView(R.id.ivSucceedImg1)
    ImageView ivSucceedImg1;
    @BindView(R.id.ivSucceedImg2)
    ImageView ivSucceedImg2;
    /**
     * stateChanged treats any value other than TYPE_WAIT as succeeded, while the title overrides
     * test for TYPE_SUCCEED exactly.
     */
    private int mAuditResultType;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_wait_audit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A saved state bundle takes priority over the intent extras; if neither exists, or the
        // key is missing, the type stays TYPE_WAIT. It is set before super.onCreate so hasTitleBar
        // and the title overrides already see the final value.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }
        if (bundle != null) {
            mAuditResultType = bundle.getInt(AUDIT_RESULT_TYPE, TYPE_WAIT);
        }
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        stateChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(AUDIT_RESULT_TYPE, mAuditResultType);
    }

    /**
     * Sets the hint text and view visibility for the current mode; it runs at creation and again
     * when a refresh reports approval.
     */
    private void stateChanged() {
        if (mAuditResultType == TYPE_WAIT) {
            tvHint.setText(R.string.wait_audit_hint);
            ivWaitImg.setVisibility(View.VISIBLE);
            btnViewStorePage.setVisibility(View.GONE);
            tvAuditWaitHint.setVisibility(View.VISIBLE);
        } else {
            tvHint.setText(R.string.audit_succeed_hint);
            ivWaitImg.setVisibility(View.GONE);
            ivSucceedImg2.setVisibility(View.VISIBLE);
            ivSucceedImg1.setVisibility(View.VISIBLE);
            btnViewStorePage.setVisibility(View.VISIBLE);
            tvAuditWaitHint.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean hasTitleBar() {
        // The title bar is shown only while waiting.
        return mAuditResultType == TYPE_WAIT;
    }

    @Override
    protected boolean isBindService() {
        return true;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
    }

    @Override
    public int getTitleRightImage() {
        return R.mipmap.icon_title_refresh;
    }

    @Override
    public int onShowLeftView() {
        // In succeeded mode both title sides return 3; otherwise the left side keeps the base
        // behaviour and the right side returns 1.
        if (mAuditResultType == TYPE_SUCCEED) {
            return 3;
        }
        return super.onShowLeftView();
    }

    @Override
    public String getTitleCenterText() {
        return getString(R.string.auditing);
    }

    @Override
    public int onShowRightView() {
        if (mAuditResultType == TYPE_SUCCEED) {
            return 3;
        }
        return 1;
    }

    @Override
    public void onTitleLeftClick() {
        // Exit closes the whole app through MyActivityManager. Logout calls logout on mService,
        // opens LoginActivity and finishes this screen so back does not return here.
        MJDialogFactory.alertDialog(this).subject(R.string.hint)
                .content(R.string.wait_audit_back_hint)
                .negative(R.string.exit, dialog -> MyActivityManager.getManager().exitApp())
                .positive(R.string.logout, dialog -> {
                    mService.logout();
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                })
                .useWidthRatio(true)
                .cancelable(true)
                .setCloseOnTouchOutside(true)
                .show();
    }

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        getLastSubmitInfo();
    }

    @OnClick({R.id.btnViewStorePage, R.id.tvConsultCustomerService})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id within the utility's interval are dropped before the
        // switch runs.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnViewStorePage: {
                // The audit is marked passed on the service before MainActivity starts, and finish
                // removes this screen from the back stack.
                mService.setPassTheAudit();
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
                break;
            case R.id.tvConsultCustomerService:
                callCustomerServicePhone();
                break;
        }
    }

    private void getLastSubmitInfo() {
        LoadingDialog dialog = MJDialogFactory.loadingDialog(this)
                .tip(R.string.inquiring);
        dialog.show();
        RetrofitService service = RetrofitApiHelper.getInstance().create();
        // Sends an empty body, delivers results on the main thread, and ties the subscription to
        // the activity through bindToLifecycle.
        service.queryMerchantEnterInfo(RetrofitApiHelper.emptyRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<MerchantEnterInfo>>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // Only a toast is shown on failure; the mode and the title views stay as
                        // they were.
                        showToast("刷新状态失败");
                    }

                    @Override
                    public void onSucceed(Result<MerchantEnterInfo> infoResult) {
                        // Status 0 keeps waiting, 1 approves, and 2 reopens MerchantEnterActivity
                        // with type 1; any other value changes nothing. For example, status 1
                        // refreshes the site info and config on the service, hides both title
                        // sides and redraws the screen in succeeded mode.
                        int reviewStatus = infoResult.getData().getReviewStatus();
                        if (reviewStatus == 0) {
                            showToast("提交的信息还未审核通过");
                        } else if (reviewStatus == 1) {
                            getService().queryWaterSiteInfoAsyn();
                            getService().querySiteConfigAsync();
                            showToast("恭喜，审核已通过");
                            hideTitleLeftViews();
                            hideTitleRightViews();
                            // The type must change before stateChanged, which reads it to pick the
                            // succeeded views.
                            mAuditResultType = TYPE_SUCCEED;
                            stateChanged();
                        } else if (reviewStatus == 2) {
                            Intent intent = new Intent(getBaseActivity(), MerchantEnterActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }

}
