/*
 * Serves as the base for paged list screens. A subclass supplies the adapter and loadData, then
 * reports each result through setPageable, or a failure through loadDateError. The first page is
 * requested in onViewCreated if the activity's service is already available, otherwise in
 * onServiceConnected. isInitLoad stops both paths from asking again once a first page has been
 * applied. Refresh reloads page 1, and load-more asks for the next page until the last one.
 */
package com.mj.merchant.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.mj.merchant.R;
import com.mj.merchant.adapter.NotMoreAdapter;
import com.mj.merchant.base.BaseFragment;
import com.mj.merchant.bean.Pageable;
import com.mj.merchant.view.EmptyRecyclerView;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public abstract class RefreshAndEmptyFragment<T> extends BaseFragment {

    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Empty-view modes returned by getEmptyType. None hides both empty views; image or text picks
     * the view the list shows when it is empty.
     */
    final int EMPTY_NONE_VIEW = 0;

    final int EMPTY_IMG_VIEW = 1;

    final int EMPTY_TEXT_VIEW = 2;
    /**
     * Replaced as a whole by setPageable. It supplies the page size and the current and total page
     * for the next request.
     */
    private Pageable<T> mPageable;
    /**
     * Set to true the first time a page is applied as a refresh, and never reset.
     */
    private boolean isInitLoad;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageable = new Pageable<>();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(getAdapter());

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
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh();
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onLoadMore();
        });

        if(getBaseActivity().getService() != null && !isInitLoad){
            refresh();
        }
    }

    protected boolean refreshEnable() {
        return false;
    }

    protected boolean loadMoreEnable() {
        return false;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.recycler_empty_and_refresh;
    }

    protected abstract NotMoreAdapter<T> getAdapter();

    protected int getEmptyType() {
        return EMPTY_IMG_VIEW;
    }

    @Override
    protected boolean isBindService() {
        return true;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        if (!isInitLoad) {
            refresh();
        }
    }

    protected abstract void loadData(int pageSize, int pageIndex);

    protected void refresh() {
        loadData(mPageable.getPageSize(), 1);
    }

    private void onRefresh() {
        refresh();
    }

    // Counts as refreshing until the first page has been loaded.
    public boolean isRefreshing() {
        return !isInitLoad || (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Refreshing);
    }

    /**
     * Ends load-more as failed without a request when the total page count is 0 or the current
     * page is the last. Example: with 3 pages and current page 2, it requests page 3 with the same
     * page size.
     */
    private void onLoadMore() {
        if (mPageable.getTotalPage() == 0) {
            smartRefreshLayout.finishLoadMore(false);
            return;
        } else if (mPageable.getTotalPage() == mPageable.getCurrPage()) {
            smartRefreshLayout.finishLoadMore(false);
            return;
        }
        loadData(mPageable.getPageSize(), mPageable.getCurrPage() + 1);
    }

    /**
     * Closes whichever indicator is running as failed, checking refresh first. The list data
     * already shown is kept.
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
     * Results that arrive after the views were unbound are logged and ignored.
     */
    protected void setPageable(Pageable<T> pageable) {
        if (!isBindView()) {
            Logger.e("设置数据时，视图控件已解绑");
            return;
        }
        mPageable = pageable;
        getAdapter().setTotalCount(pageable.getTotalCount());
        // The list is replaced while refreshing (including before the first load) or for page 1,
        // and load-more stays on only if there is more than one page. Otherwise the page is
        // appended, and load-more stays on until the current page equals the total, so page 3 of 3
        // turns it off.
        if (isRefreshing() || pageable.getCurrPage() == 1) {
            isInitLoad = true;
            getAdapter().setData(pageable.getList());
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.setEnableLoadMore(loadMoreEnable() && mPageable.getTotalPage() > 1);
        } else {
            getAdapter().addData(pageable.getList());
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.setEnableLoadMore(loadMoreEnable() && mPageable.getTotalPage() != mPageable.getCurrPage());
        }
    }


}
