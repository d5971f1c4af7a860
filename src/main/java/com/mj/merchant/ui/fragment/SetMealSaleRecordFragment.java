/*
 * Shows one tab of set-meal sale records filtered by a state (in use, used or refunded), fetched
 * from the server for the water site held by mService within a date window. Pull-to-refresh, a tap
 * on the empty text and a bus event reset the window to the last 90 days, while the date dialog
 * sets a custom window. Both paths end in queryHistory, which fills any missing bounds through
 * initTime before sending the request. The first query runs from onServiceConnected because the
 * site id comes from the service.
 */
package com.mj.merchant.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.adapter.EditableRecyclerAdapter;
import com.mj.merchant.adapter.MealRecordAdapter;
import com.mj.merchant.bean.BillBean;
import com.mj.merchant.bean.Pageable;
import com.mj.merchant.bean.SetMealItemBean;
import com.mj.merchant.bean.bus.GoodSaleStateChange;
import com.mj.merchant.dialog.DayMonth2SelectorDialog;
import com.mj.merchant.dialog.LoadingDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.net.api.RetrofitService;
import com.mj.merchant.ui.activity.SetMealOrderActivity;
import com.mj.merchant.utils.DateUtil;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.view.EmptyRecyclerView;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 套餐售卖记录
 */
public class SetMealSaleRecordFragment extends EditableFragment {
    private final int ACT_JUMP_CODE_MODIFICATION_GOOD = 1;
    /**
     * Page types passed as the query's state argument; the factory builds one fragment for each of
     * USING, USED and REFUNDED.
     */
    public static final int USING = 0;
    public static final int USED = 1;
    public static final int REFUNDED = 2;
    public static final int SALE_STATE_ALL = 100;

    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    protected MealRecordAdapter mAdapter;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private Pageable<BillBean> mPageable = new Pageable<>();
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    @BindView(R.id.tvStartTime) TextView tvStartTime;
    @BindView(R.id.tvEndTime) TextView tvEndTime;

    private boolean initData = false;

    /**
     * Is 0 (USING) when the fragment is re-created through the no-argument constructor, which is
     * why onSaveInstanceState stores it and onCreate restores it.
     */
    protected int mPageType;

    /**
     * Full timestamps sent as the query window; null means initTime should fill in the default
     * 90-day window.
     */
    private String mStartTime;
    private String mEndTime;

    private LoadingDialog mLoadingDialog;

    /**
     * Turns off pull-to-refresh while the adapter is in edit mode, so a refresh cannot replace the
     * list mid-edit.
     */
    private EditableRecyclerAdapter.OnAdapterModeChangeListener mOnAdapterModeChangeListener = new EditableRecyclerAdapter.
            OnAdapterModeChangeListener() {
        @Override
        public void onModeChanged(boolean isEditMode) {
            smartRefreshLayout.setEnableRefresh(!isEditMode);
        }
    };

    private DayMonth2SelectorDialog.OnDaySelectorActionListener mOnDaySelectorActionListener = new DayMonth2SelectorDialog.OnDaySelectorActionListener() {
        @Override
        public void onDaySelected(String startDate, String endDate) {
            // Keeps only the part before the first space and widens it to whole days, so a start
            // "D T" and an end "E T" become "D 00:00:00" and "E 23:59:59". The arrays are empty
            // only when a string consists entirely of spaces.
            String[] startTemp = startDate.split(" ");
            String[] endTemp = endDate.split(" ");
            String sTime, eTime;
            if (startTemp.length > 0) {
                sTime = startTemp[0];
            } else {
                sTime = null;
            }
            if (endTemp.length > 0) {
                eTime = endTemp[0];
            } else {
                eTime = null;
            }
            String start = sTime + " 00:00:00";
            String end = eTime + " 23:59:59";
            tvStartTime.setText(sTime);
            tvEndTime.setText(eTime);
            // Both bounds are non-null here, so initTime leaves this custom window alone in
            // queryHistory.
            refresh(start, end);
        }
    };

    public SetMealSaleRecordFragment() {
        Logger.d("恢复商品管理Fragment：%d", mPageType);
    }

    protected SetMealSaleRecordFragment(int pageType) {
        mPageType = pageType;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_meal_record_list;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Load-more is turned off here and again after each successful query, so the list is
        // filled by refresh queries, each asking for page 1 with ten rows.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableOverScrollDrag(true);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
        mAdapter = new MealRecordAdapter();
        mAdapter.setOnActionListener(mOnActionListener);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setEmptyView(tvEmpty);
        // Fills the default window and its labels before any query, so the date row is not blank
        // on first display.
        initTime();
    }

    @Override
    protected boolean isBindService() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the state saved in onSaveInstanceState; without it a re-created tab would
            // query USING.
            mPageType = savedInstanceState.getInt("goodPageType");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("goodPageType", mPageType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataChanged(GoodSaleStateChange event) {
        // Any posted GoodSaleStateChange, including the one from onActivityResult, reloads this
        // tab with the default window and discards a custom date range.
        refresh();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        if (!initData) {
            // queryHistory reads the water site from mService, so the first load waits for the
            // connection rather than running in onViewCreated.
            refresh();
        }
    }

    @Override
    protected EditableRecyclerAdapter getEditableAdapter() {
        return mAdapter;
    }

    @OnClick({R.id.tvEmpty, R.id.llTime})
    public void onViewClicked(View view) {
        // Returns early when the helper reports a fast repeat on the same view id, so a double tap
        // does not send two queries or open two dialogs.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.tvEmpty:
                refresh();
                break;
            case R.id.llTime:
                MJDialogFactory.dayMonth2SelectorDialog(getBaseActivity())
                        .setOnActionListener(mOnDaySelectorActionListener)
                        .show();
                break;
        }
    }

    private void refresh() {
        // Clearing both bounds makes initTime reset the window to the last 90 days and rewrite the
        // date labels.
        mStartTime = null;
        mEndTime = null;
        queryHistory(10, 1);
    }

    private void refresh(String startDate, String endDate) {
        mStartTime = startDate;
        mEndTime = endDate;
        queryHistory(10, 1);
    }

    private void loadMore() {
        queryHistory(10, mPageable.getCurrPage() + 1);
    }

    private void initTime() {
        // Runs only when a bound is missing, so a range from the date dialog survives. Both bounds
        // are recomputed together even if only one was null.
        if (mStartTime == null || mEndTime == null) {
            Calendar calendar = Calendar.getInstance();
            Date date = calendar.getTime();
            // The end is the current moment and the start is the same clock time 90 calendar days
            // earlier; the labels use a display format separate from the query strings.
            mEndTime = DateUtil.format_4y_MM_dd_HH_mm_ss(date);
            tvEndTime.setText(DateUtil.getDateFormat(date, 2));
            calendar.add(Calendar.DATE, -90);
            date = calendar.getTime();

            mStartTime = DateUtil.format_4y_MM_dd_HH_mm_ss(date);
            tvStartTime.setText(DateUtil.getDateFormat(date, 2));
        }
    }

    private void queryHistory(int pageSize, int pageNo) {
        initTime();
        RetrofitService service = RetrofitApiHelper.getInstance().create();
        // The request runs on the IO scheduler and its callback on the main thread, tied to the
        // fragment through bindToLifecycle.
        service.querySetMealRecord(RetrofitApiHelper.querySetMealOrderHistory(pageSize, pageNo, mPageType,
                mService.getWaterSite().getWaterSiteOperationId(),
                mStartTime,
                mEndTime)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<List<SetMealItemBean>>>() {
                    @Override
                    public void onSucceed(Result<List<SetMealItemBean>> result) {
                        // Replaces the list with the returned records rather than appending them.
                        mAdapter.setData(result.getData());
                        smartRefreshLayout.setEnableLoadMore(false);
                        // Queries started from a tap or the date dialog do not show the refresh
                        // header, so the header is finished only when a pull started it.
                        if (smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }


                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(String msg) {
                        if (smartRefreshLayout.isRefreshing()) {
                            // Passing false ends the header in its failure state, and the message
                            // is then shown as a toast.
                            smartRefreshLayout.finishRefresh(false);
                        }
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code posts a refund state change, which makes
        // subscribed tabs reload.
        if (requestCode == ACT_JUMP_CODE_MODIFICATION_GOOD && resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(new GoodSaleStateChange(REFUNDED));
        }
    }

    private MealRecordAdapter.OnActionListener mOnActionListener = new MealRecordAdapter.OnActionListener() {
        @Override
        public void onGathering(SetMealItemBean item) {
            // Opens the order screen for the tapped record, passing its package, order and user
            // ids as extras, without a request code.
            Intent intent = new Intent(getBaseActivity(), SetMealOrderActivity.class);
            intent.putExtra("goodsPackageOperationId", item.getGoodsPackageOperationId());
            intent.putExtra("orderOperationIds", item.getOrderOperationIds());
            intent.putExtra("userOperationId", item.getUserOperationId());
            startActivity(intent);
        }

    };

    public static class SetMealSaleRecordFragmentFactory {
        public static List<SetMealSaleRecordFragment> getSetMealSaleRecordFragments() {
            // Builds one fragment per state in the order USING, USED, REFUNDED; SALE_STATE_ALL
            // gets none.
            List<SetMealSaleRecordFragment> list = new ArrayList<>(4);

            list.add(new SetMealSaleRecordFragment(USING));

            list.add(new SetMealSaleRecordFragment(USED));

            list.add(new SetMealSaleRecordFragment(REFUNDED));

            return list;
        }
    }
}
