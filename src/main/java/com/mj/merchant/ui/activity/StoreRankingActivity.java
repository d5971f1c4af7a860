/*
 * Shows a list of store rankings for a chosen region and time span, fetched from the server.
 * onCreate binds the views, wires the listeners, sets up the list and makes a first request. Each
 * later change of time span (through the radio group) or of region (through the result from
 * SelectCitiesActivity) updates the shared fields timeFlag and regionId and then requests again.
 * queryData always sends the current pair of those fields, so a field must be set before queryData
 * is called. Pull-to-refresh and load-more are turned off, so the list changes only when a
 * response arrives.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.adapter.StoreRankingAdapter;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.CityBean;
import com.mj.merchant.bean.StoreRankingBean;
import com.mj.merchant.dialog.LoadingDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * @des:店铺排名明细
 */
public class StoreRankingActivity extends BaseActivity {
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rlTimeType)
    RelativeLayout rlTimeType;
    @BindView(R.id.tvTimeType)
    TextView tvTimeType;

    /**
     * Holds the rows; each successful response hands its whole list to setData.
     */
    private StoreRankingAdapter mAdapter;
    /**
     * Last region returned by the city picker; it stays null until a region is picked.
     */
    private CityBean cityBean;
    //查询的时间类型 1.本月 2.本季度 3.本年
    int timeFlag = 0;
    //查询的省或区id
    String regionId="";

    /**
     * A new dialog is assigned on every queryData call, so onPause can reach only the most recent
     * one.
     */
    LoadingDialog loadingDialog;
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_store_ranking;
    }

    @Override
    public String getTitleCenterText() {
        return "店铺排名明细";
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before addLis and initRv, because both use the bound view fields.
        ButterKnife.bind(this);
        addLis();
        initRv();
        // The first request runs with timeFlag 0 and an empty regionId, since the user has chosen
        // neither yet.
        queryData();
    }

    private void initRv() {
        mAdapter = new StoreRankingAdapter();
        mAdapter.setOnActionListener(new StoreRankingAdapter.OnActionListener() {
            @Override
            public void onItemClick(StoreRankingBean data) {
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rv.setAdapter(mAdapter);
        // With both gestures off, nothing but queryData loads the list.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
    }
    private void addLis() {
        // Toggles the time-span picker panel open or closed.
        tvTimeType.setOnClickListener(view->{
            if(rlTimeType.getVisibility()==View.VISIBLE){
                rlTimeType.setVisibility(View.GONE);
            }else{
                rlTimeType.setVisibility(View.VISIBLE);
            }
        });
        // Tapping the panel's own area closes it without changing the choice.
        rlTimeType.setOnClickListener(view->{
            rlTimeType.setVisibility(View.GONE);
        });
        // Maps the checked button to timeFlag (month 1, quarter 2, year 3), updates the label,
        // reloads and closes the panel. Example: checking rbQuarter sets timeFlag to 2, shows the
        // quarter label and sends 2 to the server.
        rg.setOnCheckedChangeListener((group,checkedId)->{
            switch (checkedId){
                case R.id.rbMonth:
                    timeFlag=1;
                    break;
                case R.id.rbQuarter:
                    timeFlag=2;
                    break;
                case R.id.rbYear:
                    timeFlag=3;
                    break;
            }
            // An unknown checked id leaves timeFlag as it was, and any flag other than 1 or 2
            // shows the year label.
            if(timeFlag==1){
                tvTimeType.setText("月");
            }else if(timeFlag==2){
                tvTimeType.setText("季度");
            }else{
                tvTimeType.setText("年");
            }
            // queryData reads timeFlag, so this call must come after the switch above.
            queryData();
            rlTimeType.setVisibility(View.GONE);
        });
		tvArea.setOnClickListener(view->{
            // Opens the city picker; its answer comes back in onActivityResult under the same
            // request code, 1011.
            Intent intent = new Intent(this, SelectCitiesActivity.class);
            startActivityForResult(intent,1011);
        });
    }

    //请求列表数据
    private void queryData() {
		// The request runs on the io scheduler, its result is delivered on the main thread, and
		// bindToLifecycle ties the subscription to this activity; onCompleted or onPause closes
		// the dialog.
		loadingDialog = MJDialogFactory.loadingDialog(this);
        loadingDialog.show();
        RetrofitApiHelper.getInstance().create()
                .queryStoreRanking(RetrofitApiHelper.storeRanking(regionId,timeFlag))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<List<StoreRankingBean>>>(){
                    @Override
                    public void onCompleted() {
                        loadingDialog.dismiss();
                    }
                    @Override
                    public void onError(String error) {
                        // Shows the error text, and ends refresh or load-more as failed only if
                        // one of them is running.
                        showToast(error);
                        if (smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh(false);
                        }
                        if (smartRefreshLayout.isLoading()) {
                            smartRefreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onSucceed(Result<List<StoreRankingBean>> data) {
                        // The list from the response goes to the adapter as it is, even when it is
                        // empty.
                        mAdapter.setData(data.getData());
                        // Scrolls to the top only when there are rows, so a new region or time
                        // span starts at the first row.
                        if(data.getData()!=null && data.getData().size()>0){
                            rv.smoothScrollToPosition(0);
                        }
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode,int resultCode,@Nullable Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Handles only the city picker's result with RESULT_OK; a cancelled pick leaves the region
        // and the list unchanged.
        if(requestCode==1011 && resultCode==RESULT_OK ){
            if(data!=null) {
                // The chosen region becomes the query filter before the reload.
                cityBean=data.getParcelableExtra("CityBean");
                tvArea.setText(cityBean.getRegionName());
                regionId=cityBean.getRegionId();
                queryData();
            }
        }
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Closes the dialog so it does not stay over the screen that covers this one.
        if(loadingDialog!=null) {
            loadingDialog.dismiss();
        }
    }
}
