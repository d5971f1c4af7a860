/*
 * Shows the invite list as a paged list with pull-to-refresh and load-more, and opens the invite
 * QR-code screen from a button. Every fetch goes through loadInvitedRecordList, which sends a page
 * size and page number. Its callback either replaces the adapter's rows (a reload) or appends to
 * them (a further page), depending on isRefreshing() when the response arrives. The last
 * response's Pageable is kept in mPageable and decides both the next page number and whether
 * load-more stays enabled. A reload runs when the bound service connects, on pull-to-refresh, and
 * whenever a started activity returns.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.adapter.InvitedRecordAdapter;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.InvitedRecordBean;
import com.mj.merchant.bean.Pageable;
import com.mj.merchant.dialog.LoadingDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.view.EmptyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InviteRecordActivity extends BaseActivity {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.btnAddDeliveryman)
    Button btnAddDeliveryman;

    protected InvitedRecordAdapter mInvitedRecordAdapter;
    /**
     * Paging state from the latest response; onSucceed replaces it wholesale, so loadMore reads
     * the server's own current page, total pages and page size.
     */
    protected Pageable mPageable;
    /**
     * Set by loadInitData and cleared only in onCompleted; while it is true, responses are handled
     * as a first-page reload even if no pull gesture is active.
     */
    private boolean isInitLoad;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_invite_record;
    }

    @Override
    protected boolean isBindService() {
        return true;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public String getTitleCenterText() {
        return "邀请列表";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        mPageable = new Pageable<>();
        mInvitedRecordAdapter = new InvitedRecordAdapter();
        recyclerView.setAdapter(mInvitedRecordAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setEmptyView(tvEmpty);
        // Load-more starts off and is switched on only after a response reports more than one
        // page.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadInitData();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // The first page is fetched here rather than in onCreate, so it runs after BaseActivity
        // reports the service connection that isBindService() asks for.
        loadInitData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page one on every return, whatever the request or result code.
        loadInitData();
    }

    /**
     * Requests the page after currPage with the last page size; for example, totalPage 3 and
     * currPage 1 request page 2. A zero total, or already being on the last page, ends the footer
     * animation as failed without sending a request.
     */
    protected void loadMore() {
        if (mPageable.getTotalPage() == 0) {
            smartRefreshLayout.finishLoadMore(false);
            return;
        }
        if (mPageable.getTotalPage() == mPageable.getCurrPage()) {
            smartRefreshLayout.finishLoadMore(false);
            return;
        }
        loadInvitedRecordList(mPageable.getPageSize(), mPageable.getCurrPage() + 1);
    }

    protected void loadInitData() {
        isInitLoad = true;
        loadInvitedRecordList(mPageable.getPageSize(), 1);
    }

    public boolean isRefreshing() {
        // True for any reload started through loadInitData, or while the refresh header is active;
        // false means the request is a load-more.
        return isInitLoad || smartRefreshLayout.getState() == RefreshState.Refreshing;
    }

    private LoadingDialog mLoadingDialog;

    private void loadInvitedRecordList(int pageSize, int page) {
        // Only reloads show the blocking loading dialog; load-more relies on the layout's footer
        // instead.
        if (isRefreshing()) {
            mLoadingDialog = MJDialogFactory.loadingDialog(this)
                    .tip(R.string.loading);
            mLoadingDialog.show();
        }
        // The request runs on an IO thread and the callbacks run on the main thread, so they can
        // touch views and the adapter directly.
        RetrofitApiHelper.getInstance().create()
                .invitedRecordList(RetrofitApiHelper.pageableRequestBody(pageSize, page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<Pageable<InvitedRecordBean>>>() {
                    @Override
                    public void onCompleted() {
                        // Clearing isInitLoad here ends reload mode, so later requests count as
                        // load-more until loadInitData runs again.
                        if (isRefreshing()) {
                            isInitLoad = false;
                            mLoadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(String errorResult) {
                        // A failed reload dismisses the dialog and shows the error text; a failed
                        // load-more only ends the footer animation.
                        if (isRefreshing()) {
                            mLoadingDialog.dismiss();
                            showToast(errorResult);
                            smartRefreshLayout.finishRefresh(false);
                        } else {
                            smartRefreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onSucceed(Result<Pageable<InvitedRecordBean>> result) {
                        Pageable<InvitedRecordBean> pageable = result.getData();
                        mPageable = pageable;
                        mInvitedRecordAdapter.setTotalCount(pageable.getTotalCount());
                        if (isRefreshing()) {
                            mInvitedRecordAdapter.setData(pageable.getList());
                            smartRefreshLayout.finishRefresh();
                            // For example, totalPage 1 disables load-more and totalPage 4 enables
                            // it.
                            smartRefreshLayout.setEnableLoadMore(pageable.getTotalPage() > 1);

                        } else {
                            mInvitedRecordAdapter.addData(pageable.getList());
                            smartRefreshLayout.finishLoadMore();
                            // Stays enabled until the returned page is the last one: currPage 3 of
                            // totalPage 3 disables it.
                            smartRefreshLayout.setEnableLoadMore(pageable.getTotalPage() != pageable.getCurrPage());
                        }

                    }
                });
    }

    @OnClick(R.id.btnAddDeliveryman)
    public void onViewClicked() {
        // Started for a result so that coming back from the QR-code screen triggers
        // onActivityResult and a reload.
        startActivityForResult(new Intent(this, InviteQrCodeActivity.class), 49);
    }
}
