/*
 * Shows a paged list of bill records under a header with the time range and the income and expense
 * totals. Every load goes through refresh or loadMore, which store the type filter and time range
 * in the shared fields mType, mStartTime and mEndTime before running the queries. Each query first
 * calls initTime, so an unset range becomes the last 90 days. The header query fills the three
 * summary TextViews, while the history query replaces mPageable and either resets or appends the
 * adapter's rows. Pull-to-refresh and a date picked in the dialog trigger reloads, and reaching
 * the last page disables load-more.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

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
import com.mj.merchant.dialog.sheet.SelectCustomTypeDialog;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.utils.DateUtil;
import com.mj.merchant.utils.MoneyFormatUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

public class WaterTicketRecordActivity extends BaseActivity {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private FinancialDetailsAdapter mFinancialDetailsAdapter;
    /**
     * The last page returned by the server; loadMore reads its page number to request the next
     * one.
     */
    private Pageable<BillBean> mPageable = new Pageable<>();//分页
    /**
     * Type filter sent with both queries; null sends no type filter.
     */
    private String mType = null;

    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvInCome)
    TextView tvInCome;
    @BindView(R.id.tvExpend)
    TextView tvExpend;
    /**
     * Query range in DateUtil's format. If either end is null, initTime fills in a 90 day default
     * on the next query.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * 财务类型选择监听
     */
    private SelectCustomTypeDialog.OnCustomTypeActionListener<FinancialType> mOnCustomTypeActionListener = new SelectCustomTypeDialog.OnCustomTypeActionListener<FinancialType>() {
        @Override
        public void onConfirm(BaseMjBottomSheetDialog dialog, FinancialType selectItem) {
            // A type of -1 is mapped to null so no type filter is sent; any other value is sent as
            // its decimal string. The current time range is kept.
            if (selectItem.getType() == -1) {
                mType = null;
            } else {
                mType = String.valueOf(selectItem.getType());
            }
            refresh(mType, mStartTime, mEndTime);
        }

        @Override
        public void onCancel() {
        }
    };
    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);

        mFinancialDetailsAdapter = new FinancialDetailsAdapter();
        mFinancialDetailsAdapter.setOnActionListener(mOnActionListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setAdapter(mFinancialDetailsAdapter);

        /**刷新和加载更多*/
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refresh();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadMore();
        });

        refresh();
    }

    /**
     * @Description 刷新
     */
    private void refresh() {
        // Clearing all three filters means a pull-to-refresh always returns to the default 90 day,
        // unfiltered view, even after a date was picked.
        mType = null;
        mStartTime = null;
        mEndTime = null;
        // The header query runs first, so its initTime call fills the range. The history query
        // then sees the same values, so both requests cover the same period.
        queryFinancialDetailsHead();
        // Always restarts at page 1 with 10 rows per page.
        queryFinancialDetailsHistory(10, 1);
    }

    /**
     * @Description 刷新
     */
    private void refresh(String type, String startTime, String endTime) {
        mType = type;
        mStartTime = startTime;
        mEndTime = endTime;
        queryFinancialDetailsHead();
        queryFinancialDetailsHistory(10, 1);
    }

    /**
     * @Description 加载
     */
    private void loadMore() {
        // Requests the page after the one last received; after page 2, for example, this asks for
        // (10, 3). The filters stay in effect because the fields are not touched.
        queryFinancialDetailsHistory(10, mPageable.getCurrPage() + 1);
    }

    @OnClick(R.id.ivSelectDate)
    public void onViewClicked() {
        MJDialogFactory.daySelectorDialog(getBaseActivity()).setOnActionListener(mOnDaySelectorActionListener).show();
    }

    /**
     * 日期选择
     */
    private DaySelectorDialog.OnDaySelectorActionListener mOnDaySelectorActionListener = new DaySelectorDialog.OnDaySelectorActionListener() {
        @Override
        public void onDaySelected(String date) {
            Logger.d("选择的时间：%s", date);
            // Only the part before the first space is kept, so any time in the picked value is
            // dropped and the range spans the whole day. For example, D 15:20 becomes D 00:00:00
            // to D 23:59:59.
            String[] split = date.split(" ");
            String s = null;
            if (split.length > 0) {
                s = split[0];
            }
            s = s + " 00:00:00";
            String ss = s.split(" ")[0] + " " + "23:59:59";
            // The current type filter is kept; only the range changes.
            refresh(mType, s, ss);
        }
    };

    @Override
    public int onShowRightView() {
        return 0;
    }

    /**
     * @Description 布局ID
     */
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_financial_details;
    }

    /**
     * @Description 标题名称
     */
    @Override
    public String getTitleCenterText() {
        return "水票记录";
    }

    @Override
    public String getTitleRightText() {
        return "";
    }

    /**
     * @return boolean true：需要添加TitleBar
     * @Description 是否需要标题栏
     */
    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    private FinancialDetailsAdapter.OnActionListener mOnActionListener = new FinancialDetailsAdapter.OnActionListener() {
        @Override
        public void onGathering(BillBean billBean) {
            Intent intent = new Intent(getBaseActivity(), OrderDetailActivity.class);
            // Opens the order detail for the tapped record, passing its order operation id under
            // the orderId key.
            intent.putExtra("orderId", billBean.getOrderOperationId());
            startActivity(intent);
        }
    };

    /**
     * @Description 设置数据到头部
     */
    public void setValueToHeadViews(FinancialDetailsHeadBean mFinancialDetailsHeadBean) {
        // A null body from a successful call leaves the header unchanged.
        if (mFinancialDetailsHeadBean != null) {
            tvTime.setText(mFinancialDetailsHeadBean.getTime());
            tvInCome.setText("收入 ¥" + MoneyFormatUtil.getShowMoneyAuto(mFinancialDetailsHeadBean.getRealAmount()));
            tvExpend.setText("支出 ¥" + MoneyFormatUtil.getShowMoneyAuto(mFinancialDetailsHeadBean.getRefundAmount()));
        }
    }

    // 未指定时间范围时，默认查询最近90天
    private void initTime() {
        // Fills the range only when either end is missing, and then overwrites both: the end is
        // now and the start is the same moment 90 days earlier, both to the second.
        if (mStartTime == null || mEndTime == null) {
            Calendar instance = Calendar.getInstance();
            mEndTime = DateUtil.format_4y_MM_dd_HH_mm_ss(instance.getTime());
            instance.add(Calendar.DAY_OF_MONTH, -90);
            mStartTime = DateUtil.format_4y_MM_dd_HH_mm_ss(instance.getTime());
        }
    }

    /**
     * @Description 账单头部个数统计查询
     */
    private void queryFinancialDetailsHead() {
        // The request runs on an IO thread and the callback is delivered on the main thread, where
        // the header views can be touched; an error only shows a toast.
        initTime();

        RetrofitApiHelper.getInstance().create()
                .queryFinancialDetailsHead(RetrofitApiHelper.queryFinancialDetailsHead(mType, mStartTime, mEndTime))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<FinancialDetailsHeadBean>>() {

                    @Override
                    public void onError(String errMessage) {
                        showToast(errMessage);
                    }

                    @Override
                    public void onSucceed(Result<FinancialDetailsHeadBean> data) {
                        setValueToHeadViews(data.getData());
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * @Description 账单历史查询
     */
    private void queryFinancialDetailsHistory(int pageCount, int index) {

        initTime();

        RetrofitApiHelper.getInstance().create()
                .queryBillList(RetrofitApiHelper.queryFinancialDetailsHistory(pageCount, index, mType, mStartTime, mEndTime))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<Pageable<BillBean>>>() {

                    @Override
                    public void onError(String errMessage) {
                        showToast(errMessage);
                        // On failure, only the spinner that is actually running is stopped and
                        // marked as failed; the list and mPageable keep their previous contents.
                        if (smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh(false);
                        }
                        if (smartRefreshLayout.isLoading()) {
                            smartRefreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onSucceed(Result<Pageable<BillBean>> data) {
                        // mPageable is replaced by whatever the server sent, so the next loadMore
                        // counts from this page.
                        mPageable = data.getData();
                        mFinancialDetailsAdapter.setTotalCount(mPageable.getTotalCount());
                        // A page counts as a fresh load when a pull-to-refresh is running or the
                        // server reports page 1, which covers filter changes made without the
                        // spinner. Its rows replace the list, and any other page is appended.
                        if (smartRefreshLayout.isRefreshing() || mPageable.getCurrPage() == 1) {
                            mFinancialDetailsAdapter.setData(mPageable.getList());
                            smartRefreshLayout.finishRefresh();
                        } else {
                            mFinancialDetailsAdapter.addData(mPageable.getList());
                            smartRefreshLayout.finishLoadMore();
                        }
                        //设置是否还可以上拉加载更多
                        smartRefreshLayout.setEnableLoadMore(!(mPageable.getTotalPage() == mPageable.getCurrPage()));

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }




}
