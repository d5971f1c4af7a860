/*
 * Shows the merchant wallet: the total balance, its usable and unusable parts, and a grid menu
 * leading to the funds detail and withdrawal history screens. queryRemainingSum fetches a
 * WalletBean on create, on pull-to-refresh and after a successful withdrawal. It keeps the result
 * in mWalletBean and writes it into the text views. Tapping withdraw opens WithdrawActivity for a
 * result. A RESULT_OK reply sets mDoWithdraw, and from then on leaving through the back key or the
 * title back button passes RESULT_OK to the screen that started this one.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.adapter.ClickableRecyclerAdapter;
import com.mj.merchant.adapter.PageMenuItemAdapter;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.PageMenuItemBean;
import com.mj.merchant.bean.WalletBean;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.utils.FormatUtil;
import com.mj.merchant.utils.MoneyFormatUtil;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvRemainingSum)
    TextView tvRemainingSum;
    @BindView(R.id.tvUsableBalanceMoney)
    TextView tvUsableBalanceMoney;
    @BindView(R.id.tvUnusableBalanceMoney)
    TextView tvUnusableBalanceMoney;
    @BindView(R.id.btnWithdraw)
    Button btnWithdraw;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The last wallet loaded, null until the first successful query. While it is null, the
     * unusable-balance explanation dialog is skipped.
     */
    private WalletBean mWalletBean;
    private PageMenuItemAdapter mPageMenuItemAdapter;

    /**
     * Request code for WithdrawActivity, matched again in onActivityResult.
     */
    private final int ACT_CODE_WITHDRAW = 1;
    /**
     * Becomes true after any withdrawal returns RESULT_OK and is never reset here, so every later
     * exit reports RESULT_OK.
     */
    private boolean mDoWithdraw;

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public String getTitleCenterText() {
        return "我的钱包";
    }

    @Override
    public void onTitleLeftClick() {
        // Title back always finishes, but sets RESULT_OK first only after a withdrawal.
        if (mDoWithdraw) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // After a withdrawal, back sets RESULT_OK and finishes. Otherwise the default back
        // handling runs.
        if (mDoWithdraw) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();

        PageMenuItemBean pageMenuItemBean1 = new PageMenuItemBean(R.mipmap.icon_financial_details, "资金明细");
        PageMenuItemBean pageMenuItemBean2 = new PageMenuItemBean(R.mipmap.icon_withdrawal_record, "提现记录");

        List<PageMenuItemBean> list = new ArrayList<>(6);
        list.add(pageMenuItemBean1);
        list.add(pageMenuItemBean2);

        mPageMenuItemAdapter = new PageMenuItemAdapter();
        mPageMenuItemAdapter.setData(list);
        mPageMenuItemAdapter.setOnClickListener(listener);
        // Three columns, so the two menu items sit side by side in one row.
        recyclerView.setLayoutManager(new GridLayoutManager(getBaseActivity(), 3));
        recyclerView.setAdapter(mPageMenuItemAdapter);

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableOverScrollDrag(true);
        // Pull-to-refresh reruns the wallet query. That query's callback ends the refresh on both
        // success and failure.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            queryRemainingSum();
        });

        queryRemainingSum();
    }

    private ClickableRecyclerAdapter.OnClickListener<PageMenuItemBean> listener = new ClickableRecyclerAdapter.OnClickListener<PageMenuItemBean>() {
        @Override
        public void onClicked(int position, PageMenuItemBean data) {
            // Positions follow the order the items were added in onCreate: 0 is funds detail, 1 is
            // withdrawal history.
            if(position == 0){
                startActivity(new Intent(getBaseActivity(), FinancialDetailsActivity.class));
            }else if(position == 1){
                startActivity(new Intent(getBaseActivity(), WithdrawHistoryActivity.class));
            }else if(position == 2){
                startActivity(new Intent(getBaseActivity(), WaterTicketRecordActivity.class));
            }
        }
    };

    private void setValueToViews(WalletBean walletBean) {
        if (walletBean != null) {
            // The total is withdrawAmount plus unusableAmount, added before formatting. For 100
            // usable and 20 unusable, the total shows the formatted 120, while the two parts below
            // it each get a "¥" prefix.
            FormatUtil.setBottomAlignForPrefixAndValue(
                    MoneyFormatUtil.getShowMoneyAuto(walletBean.getWithdrawAmount() + walletBean.getUnusableAmount()), tvRemainingSum);
            tvUsableBalanceMoney.setText("¥" + MoneyFormatUtil.getShowMoneyAuto(walletBean.getWithdrawAmount()));
            tvUnusableBalanceMoney.setText("¥" + MoneyFormatUtil.getShowMoneyAuto(walletBean.getUnusableAmount()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the withdraw screen marks the withdrawal and reloads the balance.
        // Any other result leaves both unchanged.
        if (requestCode == ACT_CODE_WITHDRAW && resultCode == RESULT_OK) {
            mDoWithdraw = true;
            queryRemainingSum();
        }
    }

    @OnClick({R.id.tvUnusableBalance, R.id.tvUnusableBalanceMoney, R.id.btnWithdraw})
    public void onViewClicked(View view) {
        // Quick repeated taps on the same view id are ignored before the switch runs.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.tvUnusableBalance:
                // The remarks text comes from the loaded wallet, so this tap does nothing before
                // the first successful query.
                if(mWalletBean != null){
                    MJDialogFactory.explanationDialog(getBaseActivity()).subject("不可用余额").content(mWalletBean.getUnusableAmountRemarks()).show();
                }
                break;
            case R.id.tvUnusableBalanceMoney://不可用余额
                startActivity(new Intent(getBaseActivity(), UnableBalanceDetailsActivity.class));
                break;
            case R.id.btnWithdraw://提现
                startActivityForResult(new Intent(getBaseActivity(), WithdrawActivity.class), ACT_CODE_WITHDRAW);
                break;
            default:
                break;
        }
    }

    private void queryRemainingSum() {
        RetrofitApiHelper.getInstance().create()
                .queryMyWallet(RetrofitApiHelper.emptyRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<WalletBean>>() {
                    @Override
                    public void onSucceed(@Nullable Result<WalletBean> result) {
                        // Only a pull in progress is finished, so loads from onCreate or after a
                        // withdrawal leave the layout alone.
                        if (smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh();
                        }
                        // A success with null data stores null here, and setValueToViews then
                        // leaves the texts unchanged.
                        mWalletBean = result.getData();
                        setValueToViews(mWalletBean);
                    }

                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                        if (smartRefreshLayout.isRefreshing()) {
                            // finishRefresh(false) ends the pull in a failed state. The shown
                            // values and mWalletBean keep their previous contents.
                            smartRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

}
