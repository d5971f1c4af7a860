/*
 * Shows one day's payment-code collection records: a header with an amount and a name, and a paged
 * list below it. The day comes from the DATE extra and becomes a fixed window from its start to
 * its end, which never changes afterwards. Each refresh sends a header request with type "0" and a
 * request for page 1 of the list; loadMore asks for the page after the one held in mPageable.
 * Load-more starts disabled and is turned on only by a list response reporting more pages.
 */
package com.mj.merchant.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.adapter.GatheringHistoryBillAdapter;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.BillBean;
import com.mj.merchant.bean.FinancialDetailsHeadBean;
import com.mj.merchant.bean.Pageable;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.net.api.RetrofitService;
import com.mj.merchant.utils.MoneyFormatUtil;
import com.mj.merchant.view.EmptyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description：收钱码历史收款记录
 */
public class GatheringHistoryActivity extends BaseActivity {

    @BindView(R.id.tvRemainingSum)
    TextView tvRemainingSum;
    @BindView(R.id.tvGatheringCount)
    TextView tvGatheringCount;
    @BindView(R.id.tvGatheringMoney)
    TextView tvGatheringMoney;
    @BindView(R.id.tvRefundCount)
    TextView tvRefundCount;
    @BindView(R.id.tvRefundMoney)
    TextView tvRefundMoney;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Intent extra key; its value should be a day string alone, since initTime appends the time of
     * day.
     */
    public static final String DATE = "date";
    private GatheringHistoryBillAdapter mGatheringHistoryBillAdapter;
    /**
     * Replaced by every successful list response; loadMore reads its current page.
     */
    private Pageable mPageable = new Pageable<>();
    private String mStartTime;
    private String mEndTime;

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_gathering_history;
    }

    @Override
    public String getTitleCenterText() {
        return "收款记录";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // If the extras hold no date, the screen closes before any view setup or request. If the
        // intent carries no extras at all, it continues with both times null.
        if (extras != null) {
            String date = extras.getString(DATE);
            if (date == null) {
                finish();
                return;
            }
            initTime(date);
        }
        // The image is set as the recycler view's empty view, and the text view is hidden here.
        recyclerView.setEmptyView(ivEmpty);
        tvEmpty.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mGatheringHistoryBillAdapter = new GatheringHistoryBillAdapter();
        recyclerView.setAdapter(mGatheringHistoryBillAdapter);
        smartRefreshLayout.setEnableRefresh(true);
        // Disabled until a list response shows that more than one page exists.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
        refresh();
    }

    /**
     * <p>Description ：数据刷新到表头</p>
     */
    public void setValueToHeadViews(FinancialDetailsHeadBean financialDetailsHeadBean) {
        if (financialDetailsHeadBean != null) {
            tvRemainingSum.setText("¥" + MoneyFormatUtil.getShowMoneyAuto(financialDetailsHeadBean.getPaymentAmount()));
            tvGatheringCount.setText(financialDetailsHeadBean.getPaymentName());
        }
    }

    /**
     * For a date D the window runs from "D 00:00:00" to "D 23:59:59".
     */
    private void initTime(String date) {
        mStartTime = date + " 00:00:00";
        mEndTime = date + " 23:59:59";
    }

    /**
     * Unlike FinancialDetailsActivity, refreshing keeps the same window, so pulling down reloads
     * the same day.
     */
    private void refresh() {
        queryFinancialDetailsHead();
        queryFinancialDetailsHistory(10, 1);
    }

    private void loadMore() {
        // With the last page received being 2, this asks for page 3.
        int currPage = mPageable.getCurrPage() + 1;
        queryFinancialDetailsHistory(10, currPage);
    }

    /**
     * 收钱码_扫码历史表头数据
     */
    private void queryFinancialDetailsHead() {
        final RetrofitService retrofitService = RetrofitApiHelper.getInstance().create();
        // The header type is always "0" for this screen.
        retrofitService.queryFinancialDetailsHead(RetrofitApiHelper.queryFinancialDetailsHead("0", mStartTime, mEndTime))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<FinancialDetailsHeadBean>>() {
                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onSucceed(Result<FinancialDetailsHeadBean> result) {
                        FinancialDetailsHeadBean data = result.getData();
                        setValueToHeadViews(data);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * 收钱码_扫码历史列表
     */
    private void queryFinancialDetailsHistory(int pageSize, int currPage) {
        final RetrofitService retrofitService = RetrofitApiHelper.getInstance().create();
        // The list request sends only paging and the two times, with no type.
        retrofitService.queryBillList(RetrofitApiHelper.queryGatheringHistoryDetailsHistory(pageSize, currPage, mStartTime, mEndTime))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<Pageable<BillBean>>>() {
                    @Override
                    public void onError(String message) {
                        // Closes whichever spinner is running as failed; mPageable is unchanged,
                        // so the next load-more retries the same page.
                        showToast(message);
                        if (smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh(false);
                        }
                        if (smartRefreshLayout.isLoading()) {
                            smartRefreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onSucceed(Result<Pageable<BillBean>> result) {
                        mPageable = result.getData();

                        mGatheringHistoryBillAdapter.setTotalCount(mPageable.getTotalCount());
                        // Page 1 replaces the rows and any later page is appended to them.
                        if (smartRefreshLayout.isRefreshing() || mPageable.getCurrPage() == 1) {
                            mGatheringHistoryBillAdapter.setData(mPageable.getList());
                            smartRefreshLayout.finishRefresh();
                        } else {
                            mGatheringHistoryBillAdapter.addData(mPageable.getList());
                            smartRefreshLayout.finishLoadMore();
                        }
                        // Turned off once the current page reaches the total, for example page 2 of
                        // 2.
                        smartRefreshLayout.setEnableLoadMore(mPageable.getTotalPage() > mPageable.getCurrPage());
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
