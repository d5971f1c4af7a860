/*
 * Shows one month of collection records as a day-by-day list and opens a detail screen for a day
 * when its row is tapped. onCreate binds the views and sets up the list and refresh layout. It
 * then fills startTime/endTime with the current month through initTime and calls
 * queryGatheringHistory, which reads those two fields, so they must be set first. The title's
 * right button opens a month selector, and its listener overwrites selectYear, selectMonth,
 * startTime and endTime before querying again, so each query replaces the list with the chosen
 * month.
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
import com.mj.merchant.adapter.GatheringHistoryDayAdapter;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.GatheringHistoryBean;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 收款历史 - 按天查看列表
 */
public class GatheringHistoryDayListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * 显示收款记录的列表
     */
    private GatheringHistoryDayAdapter mGatheringHistoryDayAdapter;

    /**
     * 筛选查看中选择的时间
     */
    private int selectYear, selectMonth;

    /**
     * 查询收款记录的开始、结束时间
     */
    private String startTime, endTime;

    /**
     * 筛选查看对话框的用户操作回调
     */
    private MonthSelectorDialog.OnMonthSelectorActionListener mOnMonthSelectorActionListener = new MonthSelectorDialog.OnMonthSelectorActionListener() {
        @Override
        public void onMonthSelected(int year, int month) {
            // selectMonth is kept zero-based like Calendar.MONTH: initTime passes Calendar.MONTH
            // straight to the same DateUtil calls, and onTitleRightClick adds 1 when it rebuilds
            // the preview string.
            selectYear = year;
            selectMonth = month;
            Logger.d("选择了%d年%d月", year, month);

            // The month's first and last moments become the formatted start and end strings that
            // queryGatheringHistory sends as the query range.
            Date beginTime = DateUtil.getMonthBeginTime(year, month);
            Date endDate = DateUtil.getMonthEndTime(year, month);
            startTime = DateUtil.getDateFormat(beginTime.getTime());
            endTime = DateUtil.getDateFormat(endDate.getTime());

            // There is no paging, so this one request loads the whole chosen month and onSucceed
            // swaps the adapter's data.
            queryGatheringHistory();
        }
    };

    /**
     * 某天列表项的被选择后的回调
     */
    private GatheringHistoryDayAdapter.OnSelectListener mOnSelectListener = new GatheringHistoryDayAdapter.OnSelectListener() {
        @Override
        public void selected(int position, GatheringHistoryBean gatheringHistoryBean) {
            // Hands the tapped row's time to GatheringHistoryActivity under the "date" extra; the
            // row position is not used.
            Intent intent = new Intent(getBaseActivity(), GatheringHistoryActivity.class);
            intent.putExtra("date", gatheringHistoryBean.getTime());
            startActivity(intent);
        }
    };

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();

        String datePreview;
        // selectYear stays 0 until a month has been picked, so 0 means "nothing chosen yet". For
        // example, selectMonth 4 seeds the dialog with "<year>-5-01 00:00:00".
        if (selectYear != 0) {
            //获取上一次选择的年份和月份
            datePreview = selectYear + "-" + (selectMonth + 1) + "-01 00:00:00";
        } else {
            // With no earlier choice, the dialog is seeded with the current time in this pattern,
            // including milliseconds.
            datePreview = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SS").format(new Date());
        }
        MJDialogFactory.monthSelectorDialog(getBaseActivity())
                .setDate(datePreview)
                .setOnActionListener(mOnMonthSelectorActionListener)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come before any field use below; the unbinder is stored so the base class
        // can release the views later.
        unbinder = ButterKnife.bind(this);

        //init empty view
        recyclerView.setEmptyView(ivEmpty);
        tvEmpty.setVisibility(View.GONE);
        //init rv
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mGatheringHistoryDayAdapter = new GatheringHistoryDayAdapter();
        mGatheringHistoryDayAdapter.setOnSelectListener(mOnSelectListener);
        recyclerView.setAdapter(mGatheringHistoryDayAdapter);
        //init srl
        smartRefreshLayout.setEnableRefresh(false);//禁用刷新
        smartRefreshLayout.setEnableLoadMore(false);//禁用加载更多
        smartRefreshLayout.setEnableOverScrollDrag(true);//启用越界拖动（仿苹果效果）

        // Order matters: the query reads startTime and endTime, which would still be null without
        // initTime.
        initTime();
        queryGatheringHistory();
    }

    private void initTime() {
        // Calendar.getInstance gives the current moment, and Calendar.MONTH is zero-based,
        // matching what the month listener passes to DateUtil.
        Calendar calendar = Calendar.getInstance();
        Date beginTime = DateUtil.getMonthBeginTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        Date endDate = DateUtil.getMonthEndTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        startTime = DateUtil.getDateFormat(beginTime.getTime());
        endTime = DateUtil.getDateFormat(endDate.getTime());
    }

    private void queryGatheringHistory() {
        // The request runs on the io scheduler and delivers on the main thread, so the adapter is
        // touched only on the UI thread; bindToLifecycle ties the subscription to this activity.
        RetrofitApiHelper.getInstance().create()
                .queryGatheringHistory(RetrofitApiHelper.queryGatheringHistory("1", startTime, endTime))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<List<GatheringHistoryBean>>>() {
                    @Override
                    public void onSucceed(Result<List<GatheringHistoryBean>> result) {
                        // setData replaces the list with the server's days; when the result is
                        // empty, the empty image set in onCreate shows.
                        mGatheringHistoryDayAdapter.setData(result.getData());
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // On failure only a toast appears, and the list keeps whatever month it
                        // showed before.
                        showToast(errorMessage);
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
    protected int getLayoutResID() {
        return R.layout.activity_gathering_history_day_list;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public String getTitleCenterText() {
        return "收款记录";
    }

    @Override
    public String getTitleRightText() {
        return "筛选查看";
    }
}
