/*
 * Base screen for a paged list with pull-to-refresh, load-more and an empty-state view. Subclasses
 * supply the adapter and loadData. loadData fetches a page and reports back through setPageable on
 * success or loadDateError on failure. The first load starts once the bound service is available,
 * either already in onCreate or later in onServiceConnected. isInitLoad stays false until a page
 * has been set. setPageable replaces the list for page one or a refresh and appends otherwise, and
 * it keeps the Pageable that load-more uses to compute the next page number.
 */
package com.mj.merchant.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.adapter.NotMoreAdapter;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.Pageable;
import com.mj.merchant.view.EmptyRecyclerView;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public abstract class RefreshAndEmptyActivity<T> extends BaseActivity {
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Becomes true only in the replace branch of setPageable. Until then isRefreshing reports
     * true, so the first page received always replaces the list.
     */
    private boolean isInitLoad;

    protected abstract NotMoreAdapter<T> getAdapter();

    protected boolean loadMoreEnable() {
        return false;
    }

    protected boolean refreshEnable() {
        return false;
    }

    protected abstract void loadData(int pageSize, int page);

    final int EMPTY_NONE_VIEW = 0;
    final int EMPTY_IMG_VIEW = 1;
    final int EMPTY_TEXT_VIEW = 2;

    protected int getEmptyType() {
        return EMPTY_IMG_VIEW;
    }


    @Override
    protected boolean isBindService() {
        return true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.recycler_empty_and_refresh;
    }

    private Pageable<T> mPageable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        mPageable = new Pageable<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setAdapter(getAdapter());
        // The chosen view becomes the list's empty view and the other one is hidden. For type 0
        // (EMPTY_NONE_VIEW) both stay hidden.
        if (getEmptyType() == EMPTY_IMG_VIEW) {
            recyclerView.setEmptyView(ivEmpty);
            tvEmpty.setVisibility(View.GONE);
        } else if (getEmptyType() == EMPTY_TEXT_VIEW) {
            recyclerView.setEmptyView(tvEmpty);
            ivEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            ivEmpty.setVisibility(View.GONE);
        }
        smartRefreshLayout.setEnableRefresh(refreshEnable());
        smartRefreshLayout.setEnableLoadMore(loadMoreEnable());
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore());

        // Loads at once if the service is already connected; otherwise onServiceConnected triggers
        // the first load.
        if (getBaseActivity().getService() != null && !isInitLoad) {
            refresh();
        }
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        if (!isInitLoad) {
            refresh();
        }
    }

    /**
     * 加载数据
     */
    protected void refresh() {

        // Always restarts from page 1 with the current page size.
        loadData(mPageable.getPageSize(), 1);
    }

    private void onRefresh() {
        refresh();
    }

    /**
     * 是否是下拉刷新
     */
    public boolean isRefreshing() {
        if (isInitLoad) {
            return smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Refreshing;
        }
        return true;
    }

    private void onLoadMore() {
        if (mPageable.getTotalPage() == 0) {
            smartRefreshLayout.finishLoadMore(false);
            return;
        } else if (mPageable.getTotalPage() == mPageable.getCurrPage()) {
            smartRefreshLayout.finishLoadMore(false);
            return;
        }
        // Requests the page after the last one received; for example, currPage 2 asks for page 3.
        loadData(mPageable.getPageSize(), mPageable.getCurrPage() + 1);
    }

    /**
     * 数据加载失败
     */
    protected void loadDateError() {
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh(false);
            } else if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadMore(false);
            }
        }

    }

    /**
     * 设置数据
     */
    protected void setPageable(Pageable<T> pageable) {
        // Data that arrives after the views were unbound is dropped, so the cleared view fields
        // are never touched.
        if (!isBindView()) {
            Logger.e("设置数据时，视图控件已解绑");
            return;
        }
        mPageable = pageable;
        getAdapter().setTotalCount(pageable.getTotalCount());


        // Appends only for a later page outside a pull refresh. Load-more stays on while pages
        // remain: totalPage 3 with currPage 2 keeps it on, and currPage 3 turns it off.
        if (!isRefreshing() && pageable.getCurrPage() != 1) {
            getAdapter().addData(pageable.getList());
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.setEnableLoadMore(loadMoreEnable() && pageable.getTotalPage() != pageable.getCurrPage());
        } else {
            isInitLoad = true;
            getAdapter().setData(pageable.getList());
            smartRefreshLayout.finishRefresh();
            // After a replace, load-more also needs more than one page in total.
            smartRefreshLayout.setEnableLoadMore(loadMoreEnable() && pageable.getTotalPage() > 1);
        }
    }
}
