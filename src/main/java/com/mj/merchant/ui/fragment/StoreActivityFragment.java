/*
 * Lists store activities in one of four tabs. Each tab is a separate instance fixed to a page
 * type, and that type sets the status filter sent to the server. RefreshAndEmptyFragment drives
 * paging through loadData and receives each page through setPageable. A selected row opens
 * CreateHostActActivity in edit mode. Only the ALL tab shows the create button: it opens a
 * hot-activity sheet, launches CreateHostActActivity in create mode for a result, and refreshes
 * the list when that result is RESULT_OK. The page type survives recreation through the
 * saved-instance bundle.
 */
package com.mj.merchant.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.adapter.NotMoreAdapter;
import com.mj.merchant.adapter.StoreActivityAdapter;
import com.mj.merchant.bean.ActivityBean;
import com.mj.merchant.bean.Pageable;
import com.mj.merchant.dialog.sheet.HotActivityDialog;
import com.mj.merchant.dialog.sheet.MJSheetFactory;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.ui.activity.CreateHostActActivity;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class StoreActivityFragment extends RefreshAndEmptyFragment<ActivityBean> {
    /**
     * 活动列表页面Tab
     */
    public static final int ALL = 0;
    public static final int NOT_OPEN = 1;
    public static final int OPENED = 2;
    public static final int FINISHED = 3;

    /**
     * 创建活动请求
     */
    public static final int ACT_CODE_CREATE = 1;

    @BindView(R.id.btnCreateActivity)
    Button btnCreateActivity;

    /**
     * Holds one of ALL, NOT_OPEN, OPENED or FINISHED. It stays 0 (ALL) when the no-arg constructor
     * is used and there is no saved state.
     */
    private int mPageType;
    private StoreActivityAdapter mStoreActivityAdapter;

    private StoreActivityAdapter.OnStoreActivityActionListener mOnStoreActivityActionListener = new StoreActivityAdapter.OnStoreActivityActionListener() {
        @Override
        public void onSelect(ActivityBean activityBean) {
            // 查看活动
            Intent intent = new Intent(getBaseActivity(),CreateHostActActivity.class);
            intent.putExtra("operationType",1); // 编辑模式
            intent.putExtra("activityBean",activityBean);
            startActivity(intent);
        }

        @Override
        public void onCreateActivity(ActivityBean activityBean) {

        }
    };

    /**
     * Builds the four tab fragments in the order ALL, NOT_OPEN, OPENED, FINISHED, so each list
     * position equals its page-type constant.
     */
    public static List<StoreActivityFragment> getStoreActivityFragments(){
        List<StoreActivityFragment> fragments = new ArrayList<>();
        fragments.add(new StoreActivityFragment(StoreActivityFragment.ALL));
        fragments.add(new StoreActivityFragment(StoreActivityFragment.NOT_OPEN));
        fragments.add(new StoreActivityFragment(StoreActivityFragment.OPENED));
        fragments.add(new StoreActivityFragment(StoreActivityFragment.FINISHED));
        return fragments;
    }

    /**
     * Used when Android recreates the fragment; mPageType is then read back from the bundle in
     * onCreate.
     */
    public StoreActivityFragment(){

    }

    StoreActivityFragment(int pageType){
        this.mPageType = pageType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the page type on recreation, because the no-arg constructor leaves it at 0,
        // which is ALL.
        if (savedInstanceState != null){
            mPageType  = savedInstanceState.getInt("hotActPageType");
            Logger.w("恢复店铺活动Fragment状态：%d", mPageType);
        }
        // A new adapter is created in each onCreate and wired to the listener that opens the edit
        // screen.
        mStoreActivityAdapter = new StoreActivityAdapter(false);
        mStoreActivityAdapter.setOnStoreActivityActionListener(mOnStoreActivityActionListener);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("hotActPageType",mPageType);
        Logger.w("保存店铺活动Fragment状态：%d", mPageType);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        tvEmpty.setText(R.string.not_any_activity);
        // Only the ALL tab offers creating an activity.
        btnCreateActivity.setVisibility(mPageType == ALL ?View.VISIBLE:View.GONE);
    }

    @Override
    protected boolean refreshEnable() {
        return true;
    }

    @Override
    protected boolean loadMoreEnable() {
        return true;
    }

    @Override
    protected NotMoreAdapter<ActivityBean> getAdapter() {
        return mStoreActivityAdapter;
    }

    @Override
    protected int getEmptyType() {
        return 2;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_store_activity;
    }

    @Override
    protected void loadData(int pageNum, int pageSize) {
        // ALL passes a null status, and the other tabs pass a fixed string; for example, the
        // OPENED tab requests status "1".
        String activityStatus = null; // 0：未开始、1：已开始、2：已结束
        switch (mPageType){
            case ALL:

                break;
            case NOT_OPEN:
                activityStatus = "0";
                break;
            case OPENED:
                activityStatus = "1";
                break;
            case FINISHED:
                activityStatus = "2";
                break;
        }

        RetrofitApiHelper.getInstance().create()
                .activityListPage(RetrofitApiHelper.activityListPage(pageNum,pageSize,activityStatus))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle()).subscribe(new MyCallBack<Result<Pageable<ActivityBean>>>() {
            @Override
            public void onError(String s) {
                showToast(s);
            }

            @Override
            public void onSucceed(Result<Pageable<ActivityBean>> result) {
                // Passes the returned page to the base class.
                setPageable(result.getData());
            }

            @Override
            public void onCompleted() {

            }
        });

    }

    /**
     * Called by the hot-activity sheet with the chosen activity bean. The editor is started for a
     * result so that onActivityResult can refresh the list.
     */
    private HotActivityDialog.OnHotActivityActionListener mOnHotActivityActionListener = new HotActivityDialog.OnHotActivityActionListener() {
        @Override
        public void onCreateActivity(ActivityBean activityBean) {
            // 创建活动
            Intent intent = new Intent(getBaseActivity(),CreateHostActActivity.class);
            intent.putExtra("operationType",0); // 创建模式
            intent.putExtra("activityBean",activityBean);
            startActivityForResult(intent,ACT_CODE_CREATE);
        }
    };

    @OnClick(R.id.btnCreateActivity)
    public void onViewClicked() {
        // 选择要创建的活动
        MJSheetFactory.hotActivityDialog(getBaseActivity())
                .setOnHotActivityActionListener(mOnHotActivityActionListener)
                .show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the create request reloads the list. A cancel or any other
        // request code leaves it unchanged.
        if (requestCode == ACT_CODE_CREATE && resultCode == Activity.RESULT_OK){
            // 创建活动成功后刷新数据
            refresh();
        }
    }

}
