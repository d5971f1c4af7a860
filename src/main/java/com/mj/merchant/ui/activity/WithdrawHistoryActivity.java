/*
 * Shows the merchant's withdrawal records as a paged list with pull-to-refresh and load-more, and
 * lets the user narrow it to one month from the title bar. Refresh, load-more and month selection
 * all end in queryWithdrawHistory, which requests one page for the time window held in mStartTime
 * and mEndTime. The success callback either replaces or appends the adapter data and stores the
 * returned page in mPageable, which supplies the next page number. Refresh clears the window so it
 * falls back to the last 90 days, while load-more reuses whatever window the first page used.
 * Tapping a row opens the detail screen for that record.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.adapter.WithdrawHistoryAdapter;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.BillBean;
import com.mj.merchant.bean.Pageable;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.dialog.MonthSelectorDialog;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.utils.DateUtil;
import com.mj.merchant.view.EmptyRecyclerView;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;

public class WithdrawHistoryActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Last page returned by the server; loadMore asks for its getCurrPage() + 1, so it is replaced
     * only in onSucceed.
     */
    private Pageable<BillBean> mPageable = new Pageable<>();
    private WithdrawHistoryAdapter mWithdrawHistoryAdapter;

    /**
     * Opens the detail screen for the tapped row, passing the record itself under the "billBean"
     * extra.
     */
    private WithdrawHistoryAdapter.OnSelectListener mOnSelectListener = ((position, item) -> {
        Intent intent = new Intent(getBaseActivity(), WithdrawDetailActivity.class);
        intent.putExtra("billBean", item);
        startActivity(intent);
    }
    );

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_withdraw_history;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through WithdrawHistoryActivity_ViewBinding; every view
        // access below depends on this having run.
        unbinder = ButterKnife.bind(this);
        // Only the image serves as the empty state; the text view is hidden.
        recyclerView.setEmptyView(ivEmpty);
        tvEmpty.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mWithdrawHistoryAdapter = new WithdrawHistoryAdapter();
        // The hint matches the 90-day default window that queryWithdrawHistory uses when no month
        // is chosen.
        mWithdrawHistoryAdapter.setNotMoreHint("只展示最近90天的记录");
        mWithdrawHistoryAdapter.setOnSelectListener(mOnSelectListener);
        recyclerView.setAdapter(mWithdrawHistoryAdapter);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());

        // Loads the first page without the refresh spinner; onSucceed still replaces the list
        // because the returned page is 1.
        refresh();
    }

    /**
     * Time window sent with every page request. Null means none is chosen yet; both are filled by
     * the 90-day default or by a month pick, and load-more reuses them so later pages match the
     * first.
     */
    private String mStartTime;
    private String mEndTime;

    private void refresh() {
        // Clearing the window drops any month filter, so a pull-to-refresh always returns to the
        // 90-day default.
        mStartTime = null;
        mEndTime = null;
        queryWithdrawHistory(10, 1);
    }

    private void loadMore() {
        // Next page of the same window; e.g. after page 2 is shown this asks for page 3.
        queryWithdrawHistory(10, mPageable.getCurrPage() + 1);
    }

    private void queryWithdrawHistory(int pageSize, int page) {

        // Without a selected month, query the last 90 days
        if (mStartTime == null || mEndTime == null) {
            // Both bounds come from one Calendar: the end is the current moment, then the same
            // calendar moves back 90 days for the start, so the window spans exactly 90 days
            // ending at the current time.
            Calendar calendar = Calendar.getInstance();
            mEndTime = DateUtil.format_4y_MM_dd_HH_mm_ss(calendar.getTime());
            calendar.add(Calendar.DATE, -90);
            mStartTime = DateUtil.format_4y_MM_dd_HH_mm_ss(calendar.getTime());
        }

        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the callbacks below can touch views.
        RetrofitApiHelper.getInstance().create()
                .queryBillList(RetrofitApiHelper.queryWithdrawHistory(pageSize, page, mStartTime, mEndTime))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<Pageable<BillBean>>>() {

                    @Override
                    public void onError(String errorMsg) {
                        // Stops whichever indicator is running and marks it failed; mPageable
                        // stays unchanged, so the next load-more asks for the same page again.
                        showToast(errorMsg);
                        if (smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh(false);
                        }
                        if (smartRefreshLayout.isLoading()) {
                            smartRefreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onSucceed(Result<Pageable<BillBean>> result) {
                        // Replacing mPageable here is what advances the page counter used by
                        // loadMore.
                        mPageable = result.getData();

                        mWithdrawHistoryAdapter.setTotalCount(mPageable.getTotalCount());
                        // Page 1 replaces the list even without the refresh spinner, which covers
                        // the initial load and month picks; any later page is appended.
                        if (smartRefreshLayout.isRefreshing() || mPageable.getCurrPage() == 1) {
                            mWithdrawHistoryAdapter.setData(mPageable.getList());
                            smartRefreshLayout.finishRefresh();
                        } else {
                            mWithdrawHistoryAdapter.addData(mPageable.getList());
                            smartRefreshLayout.finishLoadMore();
                        }

                        // Load-more stays enabled until the current page reaches the total page
                        // count; e.g. 25 records at 10 per page give 3 pages, so it turns off
                        // after page 3.
                        smartRefreshLayout.setEnableLoadMore(mPageable.getTotalPage() > mPageable.getCurrPage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    @Override
    public int onShowRightView() {
        return 0;
    }

    @Override
    public String getTitleCenterText() {
        return "提现记录";
    }

    @Override
    public String getTitleRightText() {
        return "筛选查看";
    }

    private MonthSelectorDialog.OnMonthSelectorActionListener mOnMonthSelectorActionListener = new MonthSelectorDialog.OnMonthSelectorActionListener() {

        @Override
        public void onMonthSelected(int year, int month) {
            Logger.d("选择了%d年%d月", year, month);
            // The chosen month's first and last moments become the window, replacing the 90-day
            // default until the next pull-to-refresh clears it.
            Date monthBeginTime = DateUtil.getMonthBeginTime(year, month);
            Date monthEndTime = DateUtil.getMonthEndTime(year, month);

            mStartTime = DateUtil.getDateFormat(monthBeginTime.getTime());
            mEndTime = DateUtil.getDateFormat(monthEndTime.getTime());
            // Starting at page 1 makes onSucceed replace the list rather than append to the
            // previous window's records.
            queryWithdrawHistory(10, 1);
        }
    };

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        // Opens the month picker; its listener above reloads page 1 for the chosen month.
        MJDialogFactory.monthSelectorDialog(getBaseActivity())
                .setOnActionListener(mOnMonthSelectorActionListener)
                .show();
    }
}
