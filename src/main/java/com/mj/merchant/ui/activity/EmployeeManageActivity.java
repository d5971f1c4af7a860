/*
 * Shows the merchant's employees in a pull-to-refresh, paged list and lets the user add, edit,
 * delete and switch each employee's working state. The first load waits for the bound service to
 * connect. Every reload goes through loadInitData, which marks the next response as a replacement
 * of the list rather than an append. The adapter's edit mode is switched from the title bar; the
 * mode listener then restyles the title text and turns the bottom button from adding into
 * deleting. The add and edit screens are opened for a result, and a successful return reloads from
 * page one.
 */
package com.mj.merchant.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.adapter.EditableRecyclerAdapter;
import com.mj.merchant.adapter.EmployeeAdapter;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.EmployeeBean;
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

import java.util.Set;

/**
 * 员工管理
 */
public class EmployeeManageActivity extends BaseActivity {


    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    private final int[] tab_titles = new int[]{R.string.deliveryman, R.string.left_man};

    //是否初次加载
    private boolean isInitLoad;

    /**
     * Paging state of the last successful response. It starts as an empty Pageable and is then
     * replaced whole by each response, so the next request's page size and page numbers come from
     * the server's reply.
     */
    protected Pageable mPageable;

    protected EmployeeAdapter mEmployeeAdapter;

    @BindView(R.id.btnAddDeliveryman)
    Button btnAddDeliveryman;

    /**
     * Created and shown only for requests that replace the list; onCompleted and onError dismiss
     * it under the same isRefreshing check.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected boolean isBindService() {
        // The first load happens in onServiceConnected, not in onCreate, so the list stays empty
        // until the service connects.
        return true;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_employee;
    }


    //***********************************************************************
    //    标题栏
    //***********************************************************************

    @Override
    public String getTitleCenterText() {
        return getString(R.string.employee_manage);
    }

    @Override
    public String getTitleRightText() {
        return getString(R.string.edit);
    }

    @Override
    public int onShowRightView() {
        return 0;
    }

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        // The adapter reports the new mode through mOnAdapterModeChangeListener, which relabels
        // this title text and the bottom button.
        mEmployeeAdapter.switchEditMode();
    }

    @Override
    public void onBackPressed() {
        // Back leaves edit mode first, so a second press is needed to close the screen.
        if (mEmployeeAdapter.isEditMode()) {
            mEmployeeAdapter.switchEditMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        mPageable = new Pageable();
        mEmployeeAdapter = new EmployeeAdapter();
        mEmployeeAdapter.setOnActionListener(mOnActionListener);
        mEmployeeAdapter.setOnAdapterModeChangeListener(mOnAdapterModeChangeListener);
        recyclerView.setAdapter(mEmployeeAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setEmptyView(tvEmpty);
        // Load more starts disabled; onSucceed turns it on only when the server reports more than
        // one page.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        // A pull gesture always restarts from page 1 and replaces the list.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> loadInitData());
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        loadInitData();
    }

    @OnClick({R.id.btnAddDeliveryman})
    public void onViewClicked() {
        // One button serves both modes: in edit mode it asks to confirm deleting the selected
        // employees, otherwise it opens the add screen.
        if (mEmployeeAdapter.isEditMode()) {
            MJDialogFactory
                    .alertDialog(this)
                    .subject(R.string.delete_hint)
                    .button(dialog -> deleteDelivery())
                    .show();
        } else {
            startActivityForResult(new Intent(this, AddDeliverymanActivity.class), ACT_ADD_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload from page one; a cancelled result leaves the list as it is.
        if (requestCode == ACT_ADD_CODE && resultCode == Activity.RESULT_OK) {
            loadInitData();
        } else if (requestCode == ACT_UPDATE_CODE && resultCode == Activity.RESULT_OK) {
            loadInitData();
        }
    }

    protected void loadMore() {
        // A total of 0 pages means no list has been received yet or the list is empty, so there is
        // nothing to append.
        if (mPageable.getTotalPage() == 0) {
            smartRefreshLayout.finishLoadMore(false);
            return;
        }

        // Example: with totalPage 3 and currPage 3 the footer just closes; with currPage 1 page 2
        // is requested.
        if (mPageable.getTotalPage() == mPageable.getCurrPage()) {
            smartRefreshLayout.finishLoadMore(false);
            return;
        }
        loadDeliveryList(mPageable.getPageSize(), mPageable.getCurrPage() + 1);
    }

    protected void loadInitData() {
        // Setting the flag before the request makes isRefreshing true even when no pull gesture
        // started the load, such as after a service connect, an activity result or a delete. The
        // response then replaces the list and the loading dialog shows.
        isInitLoad = true;
        loadDeliveryList(mPageable.getPageSize(), 1);
    }

    public boolean isRefreshing() {
        // The flag covers loads started in code, and the layout state covers pull gestures.
        return isInitLoad || smartRefreshLayout.getState() == RefreshState.Refreshing;
    }

    private void loadDeliveryList(int pageSize, int pageNum) {
        if (isRefreshing()) {
            mLoadingDialog = MJDialogFactory.loadingDialog(this).tip(R.string.loading);
            mLoadingDialog.show();
        }

        RetrofitApiHelper.getInstance().create()
                .deliveryList(RetrofitApiHelper.pageableRequestBody(pageSize, pageNum))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<Pageable<EmployeeBean>>>() {

                    @Override
                    public void onCompleted() {
                        // The flag is cleared only here and in onError, so it stays set for the
                        // whole life of a replacing request.
                        if (isRefreshing()) {
                            isInitLoad = false;
                            mLoadingDialog.dismiss();
                        }
                    }

                    // On a failed refresh isInitLoad is cleared, so the next loadMore response is
                    // appended to the list.
                    @Override
                    public void onError(String msg) {
                        if (isRefreshing()) {
                            isInitLoad = false;
                            mLoadingDialog.dismiss();
                            showToast(msg);
                            smartRefreshLayout.finishRefresh(false);
                        } else {
                            smartRefreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onSucceed(Result<Pageable<EmployeeBean>> result) {
                        Pageable<EmployeeBean> data = result.getData();
                        // Replacing mPageable here gives loadMore the current page and total page
                        // count for its next step.
                        mPageable = data;

                        // The total count is set before the branch, so replacing and appending
                        // both update it.
                        mEmployeeAdapter.setTotalCount(data.getTotalCount());
                        if (isRefreshing()) {
                            mEmployeeAdapter.setData(data.getList());
                            smartRefreshLayout.finishRefresh();
                            // Example: totalPage 1 keeps load more off, and totalPage 4 turns it
                            // on.
                            smartRefreshLayout.setEnableLoadMore(data.getTotalPage() > 1);
                        } else {
                            mEmployeeAdapter.addData(data.getList());
                            smartRefreshLayout.finishLoadMore();
                            // After page 2 of 3 load more stays on; after page 3 of 3 it turns
                            // off.
                            smartRefreshLayout.setEnableLoadMore(data.getTotalPage() != data.getCurrPage());
                        }

                    }
                });
    }


    //***********************************************************************
    //    回调监听
    //***********************************************************************

    private final int ACT_ADD_CODE = 0x01;
    /**
     * ACT_ADD_CODE and this code are compared in onActivityResult to tell the add screen's result
     * from the edit screen's.
     */
    private final int ACT_UPDATE_CODE = 0x02;

    private EditableRecyclerAdapter.OnAdapterModeChangeListener mOnAdapterModeChangeListener = new EditableRecyclerAdapter.OnAdapterModeChangeListener() {

        @Override
        public void onModeChanged(boolean isEditMode) {
            // Edit mode shows "complete" in the theme colour and an orange delete button; normal
            // mode restores "edit" and the blue add button.
            TextView textView = getTextViewOnTitleRight();
            if (isEditMode) {
                textView.setText(R.string.complete);
                textView.setTextColor(ContextCompat.getColor(EmployeeManageActivity.this, R.color.blue_theme));
                btnAddDeliveryman.setText(R.string.delete);
                btnAddDeliveryman.setBackgroundResource(R.drawable.selector_btn_orange);
            } else {
                textView.setText(R.string.edit);
                textView.setTextColor(ContextCompat.getColor(EmployeeManageActivity.this, R.color.title_text_center));
                btnAddDeliveryman.setText(R.string.add_deliveryman);
                btnAddDeliveryman.setBackgroundResource(R.drawable.selector_btn_blue);
            }
        }
    };


    private EmployeeAdapter.OnActionListener mOnActionListener = new EmployeeAdapter.OnActionListener() {

        @Override
        public void onStateChange(int position, boolean isOn, EmployeeBean employeeBean) {
            changeWorkState(position, isOn, employeeBean);
        }

        @Override
        public void onChecked(int position, EmployeeBean employeeBean) {
            Intent intent = new Intent(getBaseActivity(), AddDeliverymanActivity.class);
            // The type 1 extra and the selected bean are passed on; a RESULT_OK under
            // ACT_UPDATE_CODE reloads the list.
            intent.putExtra("type", 1);
            intent.putExtra("employeeBean", employeeBean);
            startActivityForResult(intent, ACT_UPDATE_CODE);
        }
    };

    protected void deleteDelivery() {
        Set ids = mEmployeeAdapter.getSelectedIds();
        // An empty selection only shows a toast and sends no request.
        if (ids.isEmpty()) {
            showToast("请选择员工");
            return;
        }
        LoadingDialog loadingDialog = MJDialogFactory.loadingDialog(this).tip(R.string.deleting);
        loadingDialog.show();
        RetrofitApiHelper.getInstance().create()
                .deleteDeliveryList(RetrofitApiHelper.deleteDeliveryList(ids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {

                    @Override
                    public void onCompleted() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(String msg) {
                        loadingDialog.dismiss();
                        showToast(msg);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast(R.string.delete_succeed);
                        // Edit mode is left before reloading, so the fresh list appears in normal
                        // mode.
                        mEmployeeAdapter.switchEditMode();
                        loadInitData();
                    }
                });
    }


    private void changeWorkState(int position, boolean isOn, EmployeeBean employeeBean) {
        LoadingDialog loadingDialog = MJDialogFactory.loadingDialog(this).tip(R.string.modification);
        loadingDialog.show();
        // The switch position is sent as 1 for on and 0 for off, keyed by the employee's business
        // operation id.
        RetrofitApiHelper.getInstance().create()
                .updateDeliveryState(RetrofitApiHelper.updateDeliveryState(isOn ? 1 : 0, employeeBean.getBusinessOperationId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {

                    @Override
                    public void onCompleted() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(String msg) {
                        // Redrawing the row from the bean, which still holds the old status, puts
                        // the switch back where it was.
                        mEmployeeAdapter.notifyItemChanged(position);
                        loadingDialog.dismiss();
                        showToast(msg);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        // Only the local bean is updated; the list is not reloaded.
                        employeeBean.setWorkingStatus(isOn ? 1 : 0);
                        showToast(R.string.modification_succeed);
                    }
                });
    }


}
