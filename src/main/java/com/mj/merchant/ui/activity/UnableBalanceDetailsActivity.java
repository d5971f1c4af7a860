/*
 * Shows the unusable-balance bill records as a paged list, with a header of time, income and
 * expense totals, filtered by a type code and a time window. Both refresh overloads store the
 * filter in mType, mStartTime and mEndTime, then fire the header query and a first-page list
 * query. loadMore asks for the page after the one in mPageable. The title-bar type sheet and the
 * ivSelectDate day dialog both call refresh with the new filter. Before each request, initTime
 * fills in a 90-day window ending now if either time bound is missing.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.adapter.UnenbleBanlcenDetailsAdapter;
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

/**
 * 页面描述：不可用余额明细
 */
public class UnableBalanceDetailsActivity extends BaseActivity {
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

    private UnenbleBanlcenDetailsAdapter mAdapter;
    /**
     * Holds the last successful list page and is replaced whole on every success; loadMore reads
     * its current page number, so it must always describe the last page shown.
     */
    private Pageable<BillBean> mPageable = new Pageable<>();

    /**
     * 选择的明细类型
     */
    private String mType = "-1";

    /**
     * 开始时间
     */
    private String mStartTime;

    /**
     * 结束时间
     */
    private String mEndTime;

    @Override
    public int onShowRightView() {
        return View.VISIBLE;
    }

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        // The chosen type is delivered to mOnCustomTypeActionListener, which stores it and
        // re-queries with the current time window.
        MJSheetFactory.selectCustomTypeDialog(getBaseActivity())
                .setTitle("选择类型")
                .setTypes(FinancialType.getUnableBanlaceTypes())
                .setOnCustomTypeActionListener(mOnCustomTypeActionListener)
                .show();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_financial_details;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public String getTitleCenterText() {
        return "不可用余额明细";
    }

    @Override
    public String getTitleRightText() {
        return "查看类型";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call, so the adapter and refresh-layout setup
        // below must come after it.
        unbinder = ButterKnife.bind(this);

        mAdapter = new UnenbleBanlcenDetailsAdapter();
        mAdapter.setOnActionListener(mOnActionListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setAdapter(mAdapter);

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());

        // The first load goes through the same reset as pull-to-refresh: type "-1" and the default
        // 90-day window.
        refresh();
    }

    /**
     * 下拉刷新
     */
    private void refresh() {
        // Pull-to-refresh drops any chosen type and day; nulling both times makes initTime
        // recompute the window ending now.
        mType = "-1";
        mStartTime = null;
        mEndTime = null;
        queryFinancialDetailsHead();
        queryHistoryList(10, 1);
    }

    /**
     * Unlike refresh(), keeps the filter it is given; used by the type sheet and the day dialog.
     * The page size of 10 must match loadMore's.
     */
    private void refresh(String type,String startTime,String endTime) {
        mType = type;
        mStartTime = startTime;
        mEndTime = endTime;
        queryFinancialDetailsHead();
        queryHistoryList(10, 1);
    }

    /**
     * 上拉加载更多
     */
    private void loadMore() {
        // Uses the same page size as refresh, so page numbers line up; the result is appended in
        // onSucceed because its page number is not 1.
        queryHistoryList(10, mPageable.getCurrPage() + 1);
    }

    private SelectCustomTypeDialog.OnCustomTypeActionListener<FinancialType> mOnCustomTypeActionListener = new SelectCustomTypeDialog.OnCustomTypeActionListener<FinancialType>() {

        @Override
        public void onConfirm(BaseMjBottomSheetDialog dialog, FinancialType financialType) {
            // Both branches produce the same string for -1, since String.valueOf(-1) is "-1"; the
            // current time window is kept.
            if (financialType.getType() == -1) {
                mType = "-1";
            } else {
                mType = String.valueOf(financialType.getType());
            }
            refresh(mType, mStartTime, mEndTime);
        }

        @Override
        public void onCancel() {

        }
    };

    private UnenbleBanlcenDetailsAdapter.OnActionListener mOnActionListener = new UnenbleBanlcenDetailsAdapter.OnActionListener() {
        @Override
        public void onGathering(BillBean bean) {
            Intent intent = new Intent(getBaseActivity(), OrderDetailActivity.class);
            // Tapping a record opens its order detail, keyed by the record's order operation id.
            intent.putExtra("orderId", bean.getOrderOperationId());
            startActivity(intent);
        }
    };

    @OnClick(R.id.ivSelectDate)
    public void onViewClicked() {
        MJDialogFactory.daySelectorDialog(getBaseActivity()).setOnActionListener(mOnDaySelectorActionListener).show();
    }

    private DaySelectorDialog.OnDaySelectorActionListener mOnDaySelectorActionListener = new DaySelectorDialog.OnDaySelectorActionListener() {
        @Override
        public void onDaySelected(String time) {
            Logger.d("选择的时间：%s", time);
            // Only the text before the first space is kept as the date, so a value of the form "D
            // hh:mm" becomes the whole day, from "D 00:00:00" to "D 23:59:59".
            String[] strings = time.split(" ");
            String date = null;
            if (strings.length > 0) {
                date = strings[0];
            }
            String startTime = date + " 00:00:00";
            String endTime = date + " 23:59:59";
            refresh(mType, startTime, endTime);
        }
    };

    /**
     * 给头部view设置值
     *
     * @param baseBean
     */
    public void setValueToHeadViews(FinancialDetailsHeadBean baseBean) {
        // A null payload leaves the header showing its previous values.
        if (baseBean != null) {
            tvTime.setText(baseBean.getTime());
            tvInCome.setText("收入 ¥" + MoneyFormatUtil.getShowMoneyAuto(baseBean.getRealAmount()));
            tvExpend.setText("支出 ¥" + MoneyFormatUtil.getShowMoneyAuto(baseBean.getRefundAmount()));
        }
    }

    private void initTime() {
        // Both bounds are replaced if either is missing. End is the current moment and start is 90
        // calendar days earlier. It runs before both queries, so they share one window.
        if (mStartTime == null || mEndTime == null) {
            Calendar calendar = Calendar.getInstance();
            mEndTime = DateUtil.format_4y_MM_dd_HH_mm_ss(calendar.getTime());
            calendar.add(Calendar.DATE, -90);
            mStartTime = DateUtil.format_4y_MM_dd_HH_mm_ss(calendar.getTime());
        }
    }

    /**
     * 顶部信息
     */
    private void queryFinancialDetailsHead() {
        initTime();

        // The response is observed on the main thread, so the header views are set directly; the
        // subscription is bound to the activity's lifecycle.
        RetrofitService service = RetrofitApiHelper.getInstance().create();
        service.queryFinancialDetailsHead(RetrofitApiHelper.queryFinancialDetailsHead(mType, mStartTime, mEndTime))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<FinancialDetailsHeadBean>>() {

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSucceed(Result<FinancialDetailsHeadBean> result) {
                        FinancialDetailsHeadBean baseBean = result.getData();
                        setValueToHeadViews(baseBean);
                    }
                });
    }

    private void queryHistoryList(int pageSize, int pageNum) {
        initTime();

        RetrofitService service = RetrofitApiHelper.getInstance().create();
        service.queryBillUnusableList(RetrofitApiHelper.queryFinancialDetailsHistory(pageSize, pageNum, mType, mStartTime, mEndTime))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<Pageable<BillBean>>>() {

                    @Override
                    public void onError(String message) {
                        showToast(message);
                        // Only the indicator that is running is stopped, marked as failed; the
                        // list and mPageable keep their previous contents.
                        if (smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh(false);
                        }
                        if (smartRefreshLayout.isLoading()) {
                            smartRefreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSucceed(Result<Pageable<BillBean>> result) {
                        mPageable = result.getData();
                        mAdapter.setTotalCount(mPageable.getTotalCount());
                        // Data is appended only for a load-more result, that is, when no refresh
                        // is running and the page is not 1. Page 1 always replaces the list,
                        // including the programmatic refresh from onCreate or a filter change,
                        // where the layout is not in its refreshing state.
                        if (!smartRefreshLayout.isRefreshing() && mPageable.getCurrPage() != 1) {
                            mAdapter.addData(mPageable.getList());
                            smartRefreshLayout.finishLoadMore();
                        } else {
                            mAdapter.setData(mPageable.getList());
                            smartRefreshLayout.finishRefresh();
                        }
                        // Load-more is turned off once the last page is reached; for example, with
                        // totalPage 3 and currPage 3 it is disabled, and the next success that is
                        // not on the last page turns it back on.
                        smartRefreshLayout.setEnableLoadMore(!(mPageable.getTotalPage() == mPageable.getCurrPage()));
                    }
                });
    }
}
