/*
 * Shows a paged, refreshable list of complaints for the current site and opens a detail screen
 * when one is tapped. loadData sends only the page size, page index and site id, and passes each
 * page to setPageable. Two EventBus subscribers reload the list when a complaint or comment
 * changes, and the first page of each load posts CustomerCommentCountMsg.
 */
package com.mj.merchant.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.mj.merchant.adapter.ComplainAdapter;
import com.mj.merchant.bean.CommentComplainBean;
import com.mj.merchant.bean.Pageable;
import com.mj.merchant.bean.bus.CommentChanged;
import com.mj.merchant.bean.bus.CommentComplainChanged;
import com.mj.merchant.bean.bus.CustomerCommentCountMsg;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.ui.activity.CommentComplainDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComplainFragment extends RefreshAndEmptyFragment<CommentComplainBean> {

    /**
     * Created in onCreate and handed to the base class through getAdapter.
     */
    private ComplainAdapter mComplainAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mComplainAdapter = new ComplainAdapter();
        mComplainAdapter.setOnActionListener(mOnActionListener);
    }

    /**
     * Adds nothing to the base class's view setup.
     */
    @Override
    protected void onViewCreated() {
        super.onViewCreated();

    }

    /**
     * A field initializer, so it exists before onCreate passes it to the adapter.
     */
    private ComplainAdapter.OnActionListener mOnActionListener = new ComplainAdapter.OnActionListener() {
        @Override
        public void onDetail(int position, CommentComplainBean item) {
            Intent intent = new Intent(getBaseActivity(), CommentComplainDetailActivity.class);
            // The detail screen receives the whole complaint under "commentComplainBean".
            intent.putExtra("commentComplainBean", item);
            startActivity(intent);
        }
    };

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Runs on the main thread, so refresh may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComplainChanged(CommentComplainChanged changed) {
        // Events can arrive while the fragment has no view, so the refresh is skipped then.
        if (isBindView()) {
            refresh();
        }
    }

    /**
     * A changed comment also reloads this list, by the same guarded path as a changed complaint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentChanged(CommentChanged changed) {
        if (isBindView()) {
            refresh();
        }
    }

    @Override
    protected boolean isBindService() {
        return true;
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
    protected ComplainAdapter getAdapter() {
        return mComplainAdapter;
    }

    /**
     * Unlike the comment tabs, the query has no reply-state filter.
     */
    @Override
    protected void loadData(int pageSize, int pageIndex) {
        RetrofitApiHelper.getInstance().create()
                .queryComplainList(RetrofitApiHelper.queryComplainList(pageSize,pageIndex,
                        getWaterSiteOperationId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<Pageable<CommentComplainBean>>>() {
                    @Override
                    public void onCompleted() {
                        // Page 1 means a first load or refresh, so later pages post no count
                        // message.
                        if (pageIndex == 1) {
                            EventBus.getDefault().post(new CustomerCommentCountMsg());
                        }
                    }

                    @Override
                    public void onSucceed(Result<Pageable<CommentComplainBean>> result) {
                        setPageable(result.getData());
                    }

                    @Override
                    public void onError(String s) {
                        // Ends the loading state and also shows the server's error text as a
                        // toast.
                        loadDateError();
                        showToast(s);
                    }
                });
    }

}
