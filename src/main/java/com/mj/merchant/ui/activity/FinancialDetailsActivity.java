/*
 * Shows a merchant's bill entries in a paged list under a header of income and expense totals,
 * filtered by an optional type and a time window. Every load goes through one of the two refresh
 * methods, which set the shared filter fields mType, mStartTime and mEndTime and then send two
 * independent requests: the header summary and page 1 of the bill list. loadMore asks for the page
 * after the one stored in mPageable, using the same filters. Before either request is built,
 * initTime fills a 90-day window ending now if either time is null. Responses are handled on the
 * main thread, where the list callback decides whether to replace or append rows and whether more
 * pages can load.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.adapter.FinancialDetailsAdapter;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.BillBean;
import com.mj.merchant.bean.FinancialDetailsHeadBean;
import com.mj.merchant.bean.FinancialType;
import com.mj.merchant.bean.Pageable;
import com.mj.merchant.dialog.DaySelectorDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.dialog.sheet.BaseMjBottomSheetDialog;
import com.mj.merchant.dialog.sheet.MJSheetFactory;
import com.mj.merchant.dialog.sheet.SelectCustomTypeDialog;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.net.api.RetrofitService;
import com.mj.merchant.utils.DateUtil;
import com.mj.merchant.utils.MoneyFormatUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;

/**
 * Description：商户资金明细
 */
public class FinancialDetailsActivity extends BaseActivity {

    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvInCome)
    TextView tvInCome;
    @BindView(R.id.tvExpend)
    TextView tvExpend;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Row actions from the adapter come back through mOnActionListener.
     */
    private FinancialDetailsAdapter mFinancialDetailsAdapter;
    /**
     * Replaced by every successful list response; loadMore reads its current page to pick the next
     * one.
     */
    private Pageable<BillBean> mPageable = new Pageable<>();
    /**
     * Null means no type filter; otherwise it holds the numeric type from FinancialType as a
     * string.
     */
    private String mType = null;//类型
    /**
     * Both times stay null until a refresh or initTime sets them, and both are sent with every
     * header and list request.
     */
    private String mStartTime;//开始时间
    private String mEndTime;//结束时间

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_financial_details;
    }

    @Override
    public String getTitleCenterText() {
        return "资金明细";
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public int onShowRightView() {
        return View.VISIBLE;
    }


    @Override
    public String getTitleRightText() {
        return "查看类型";
    }

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        // The chosen type comes back through mOnCustomTypeActionListener, which reloads the
        // screen.
        MJSheetFactory.selectCustomTypeDialog(getBaseActivity())
                .setTitle("资金类型")
                .setTypes(FinancialType.getFinancialTypes())
                .setOnCustomTypeActionListener(mOnCustomTypeActionListener).show();
    }

    /**
     * Type -1 clears the filter; any other type is sent as its number, for example type 3 becomes
     * "3".
     */
    private SelectCustomTypeDialog.OnCustomTypeActionListener<FinancialType> mOnCustomTypeActionListener = new SelectCustomTypeDialog.OnCustomTypeActionListener<FinancialType>() {
        @Override
        public void onConfirm(BaseMjBottomSheetDialog dialog, FinancialType type) {
            if (type.getType() == -1) {//全部
                mType = null;
            } else {
                mType = String.valueOf(type.getType());
            }
            // Passes the current window, so changing the type keeps a day the user picked earlier.
            refresh(mType, mStartTime, mEndTime);
        }

        @Override
        public void onCancel() {
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the adapter and views below are used; the returned
        // unbinder is kept in the field inherited from BaseActivity.
        unbinder = ButterKnife.bind(this);
        mFinancialDetailsAdapter = new FinancialDetailsAdapter();
        mFinancialDetailsAdapter.setOnActionListener(mOnActionListener);
        initRecyclerView();
        initSmartRefreshLayout();
        // The first load runs with no type and the default 90-day window.
        refresh();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setAdapter(mFinancialDetailsAdapter);
    }

    private void initSmartRefreshLayout() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh uses the no-argument refresh, which clears any type or day the user
        // chose.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
    }

    /**
     * Clearing both times makes initTime, called by the first query, fill the default 90-day
     * window.
     */
    private void refresh() {
        mType = null;
        mStartTime = null;
        mEndTime = null;
        queryFinancialDetailsHead();
        queryFinancialDetailsHistory(10, 1);
    }

    /**
     * Passing null for either time also ends in the default window, because initTime then runs.
     */
    private void refresh(String type, String startTime, String endTime) {
        mType = type;
        mStartTime = startTime;
        mEndTime = endTime;
        queryFinancialDetailsHead();
        queryFinancialDetailsHistory(10, 1);
    }

    private void loadMore() {
        // With the last page received being 2, this asks for page 3 under the same filters.
        int currPage = mPageable.getCurrPage() + 1;
        queryFinancialDetailsHistory(10, currPage);
    }

    /**
     * Tapping a row's action opens OrderDetailActivity, passing the bill's getOrderOperationId()
     * as the "orderId" extra.
     */
    private FinancialDetailsAdapter.OnActionListener mOnActionListener = new FinancialDetailsAdapter.OnActionListener() {
        @Override
        public void onGathering(BillBean billBean) {
            Intent intent = new Intent(getBaseActivity(), OrderDetailActivity.class);
            intent.putExtra("orderId", billBean.getOrderOperationId());
            startActivity(intent);
        }
    };

    @OnClick(R.id.ivSelectDate)
    public void onViewClicked() {
        MJDialogFactory.daySelectorDialog(getBaseActivity())
                .setOnActionListener(mOnDaySelectorActionListener).show();
    }

    /**
     * Keeps only the text before the first space as the day, so a value "D T" gives a window from
     * "D 00:00:00" to "D 23:59:59".
     */
    private DaySelectorDialog.OnDaySelectorActionListener mOnDaySelectorActionListener = new DaySelectorDialog.OnDaySelectorActionListener() {
        @Override
        public void onDaySelected(String yMDTime) {
            Logger.d("选择的时间：%s", yMDTime);
            String yMD = null;
            String[] split = yMDTime.split(" ");
            if (split.length > 0) {
                yMD = split[0];
            }
            String startTime = yMD + " 00:00:00";
            String endTime = yMD + " 23:59:59";
            // Keeps the current type, so picking a day does not drop a type filter.
            refresh(mType, startTime, endTime);
        }
    };

    /**
     * Income comes from getRealAmount() and expense from getRefundAmount(); a null bean leaves the
     * previous text on screen.
     */
    public void setValueToHeadViews(FinancialDetailsHeadBean financialDetailsHeadBean) {
        if (financialDetailsHeadBean != null) {
            tvTime.setText(financialDetailsHeadBean.getTime());
            tvInCome.setText("收入 ¥" + MoneyFormatUtil.getShowMoneyAuto(financialDetailsHeadBean.getRealAmount()));
            tvExpend.setText("支出 ¥" + MoneyFormatUtil.getShowMoneyAuto(financialDetailsHeadBean.getRefundAmount()));
        }
    }


    /**
     * Runs only when either time is missing, and then overwrites both: the end becomes now and the
     * start the same clock time 90 days earlier.
     */
    private void initTime() {
        if (mStartTime == null || mEndTime == null) {
            Calendar calendar = Calendar.getInstance();
            Date time = calendar.getTime();
            String currentTime = DateUtil.format_4y_MM_dd_HH_mm_ss(time);
            mEndTime = currentTime;
            // Adding -90 to DAY_OF_MONTH lets Calendar roll back across month and year boundaries.
            calendar.add(Calendar.DAY_OF_MONTH, -90);
            time = calendar.getTime();
            currentTime = DateUtil.format_4y_MM_dd_HH_mm_ss(time);
            mStartTime = currentTime;
        }
    }

    /**
     * 商户端_账单明细表头数据
     */
    private void queryFinancialDetailsHead() {
        // Both queries call initTime; after the header query fills the times, the list query's
        // call does nothing, so both requests use the same window.
        initTime();
        final RetrofitService retrofitService = RetrofitApiHelper.getInstance().create();
        // The request runs on an IO thread and its callbacks on the main thread, since they update
        // views.
        retrofitService.queryFinancialDetailsHead(RetrofitApiHelper.queryFinancialDetailsHead(mType, mStartTime, mEndTime))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<FinancialDetailsHeadBean>>() {
                    @Override
                    public void onError(String message) {
                        // A failed header request only shows a toast; the header keeps its old
                        // values.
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
     * 商户端_账单列表
     */
    private void queryFinancialDetailsHistory(int pageSize, int currPage) {
        // Called with a page size of 10 both by refresh, for page 1, and by loadMore.
        initTime();
        final RetrofitService retrofitService = RetrofitApiHelper.getInstance().create();
        retrofitService.queryBillList(RetrofitApiHelper.queryFinancialDetailsHistory(pageSize, currPage, mType, mStartTime, mEndTime))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<Pageable<BillBean>>>() {
                    @Override
                    public void onError(String message) {
                        // The spinner that is running is closed as failed; mPageable is unchanged,
                        // so the next load-more asks for the same page again.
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

                        mFinancialDetailsAdapter.setTotalCount(mPageable.getTotalCount());
                        // Page 1 always replaces the rows, which covers the first load and type or
                        // day changes that are not started by pulling; any later page is appended.
                        if (smartRefreshLayout.isRefreshing() || (mPageable.getCurrPage() == 1)) {
                            mFinancialDetailsAdapter.setData(mPageable.getList());
                            smartRefreshLayout.finishRefresh();
                        } else {
                            mFinancialDetailsAdapter.addData(mPageable.getList());
                            smartRefreshLayout.finishLoadMore();
                        }
                        // Load-more stays enabled only while the current page is below the
                        // total, for example page 3 of 3 turns it off.
                        smartRefreshLayout.setEnableLoadMore(mPageable.getTotalPage() > mPageable.getCurrPage());
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
