/*
 * Shows a paged list of customer comments for the current site, with pull-to-refresh and
 * load-more, filtered by reply state. getCommentFragments builds one instance per tab, and index
 * picks the filter string that getType sends with each request. loadData passes each page to
 * setPageable and, on the first page, posts CustomerCommentCountMsg; the no-reply tab also posts
 * its total through CommentTabFlagChanged. Taps in the adapter open the order, reply or complaint
 * screen, with the comment passed as an intent extra.
 */
package com.mj.merchant.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mj.merchant.R;
import com.mj.merchant.adapter.CommentAdapter;
import com.mj.merchant.bean.CommentBean;
import com.mj.merchant.bean.Pageable;
import com.mj.merchant.bean.bus.CommentTabFlagChanged;
import com.mj.merchant.bean.bus.CustomerCommentCountMsg;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.ui.activity.CommentComplainActivity;
import com.mj.merchant.ui.activity.CommentDetailActivity;
import com.mj.merchant.ui.activity.OrderDetailActivity;
import com.mj.merchant.view.EmptyRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 点评
 */
public class CommentFragment extends RefreshAndEmptyFragment<CommentBean> {
    /**
     * Tab indices, stored in index; getCommentFragments adds the fragments in this same order, 0
     * to 2.
     */
    public static final int COMMENT_ALL = 0;
    public static final int COMMENT_NO_REPLY = 1;
    public static final int COMMENT_REPLIED = 2;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    private CommentAdapter mCommentAdapter;

    /**
     * Creates a fresh set of three fragments on each call, each given its tab index through the
     * package-private constructor.
     */
    public static List<CommentFragment> getCommentFragments() {
        List<CommentFragment> list = new ArrayList<>(3);
        list.add(new CommentFragment(COMMENT_ALL));
        list.add(new CommentFragment(COMMENT_NO_REPLY));
        list.add(new CommentFragment(COMMENT_REPLIED));
        return list;
    }
    //0 全部, 1 未回复, 2 已回复
    private int index;

    /**
     * The framework uses this constructor on recreation, so index starts at COMMENT_ALL until
     * saved state is read.
     */
    public CommentFragment() {
    }

    CommentFragment(int index) {
        this.index = index;
    }

    /**
     * Maps the tab index to the server's filter value; any index other than 1 or 2 falls back to
     * "ALL", e.g. index 2 gives "REPLY".
     */
    private String getType() {
        String type = "ALL";
        if(index == COMMENT_NO_REPLY){
            type = "NOREPLY";
        }else if(index == COMMENT_REPLIED){
            type = "REPLY";
        }
        return type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the tab after recreation, because the framework then uses the no-argument
        // constructor and the index would otherwise be 0.
        if (savedInstanceState != null) {
            index = savedInstanceState.getInt("index");
        }
        // The adapter is built here, before any view exists; setHasStableIds must run before the
        // adapter is attached to a RecyclerView, which rejects the change once observers are
        // registered.
        mCommentAdapter = new CommentAdapter();
        mCommentAdapter.setHasStableIds(true);
        // mOnCommentActionListener is a field initializer, so it is already set when onCreate
        // runs.
        mCommentAdapter.setOnCommentActionListener(mOnCommentActionListener);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreate.
        outState.putInt("index", index);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Items created without their own layout params fill the list's width and wrap their
        // content's height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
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
    protected CommentAdapter getAdapter() {
        return mCommentAdapter;
    }

    @Override
    protected void loadData(int pageSize, int pageIndex) {
        // Runs the request on the IO scheduler and delivers results on the main thread;
        // bindToLifecycle ties the subscription to the fragment's lifecycle.
        RetrofitApiHelper.getInstance().create()
                .queryCommentList(RetrofitApiHelper.queryCommentList(pageSize,pageIndex,
                        getWaterSiteOperationId(),getType()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<Pageable<CommentBean>>>() {
                    @Override
                    public void onCompleted() {
                        // Page 1 means a first load or refresh, so the count message goes out once
                        // per refresh and not for later pages.
                        if (pageIndex == 1) {
                            EventBus.getDefault().post(new CustomerCommentCountMsg());
                        }
                    }

                    @Override
                    public void onSucceed(Result<Pageable<CommentBean>> result) {
                        setPageable(result.getData());
                        // Only the no-reply tab reports its total; e.g. a total count of 5 posts a
                        // flag with noReply set to 5.
                        if (index == COMMENT_NO_REPLY) {
                            int count = result.getData().getTotalCount();
                            CommentTabFlagChanged changed = new CommentTabFlagChanged();
                            changed.setNoReply(count);
                            EventBus.getDefault().post(changed);
                        }
                    }

                    @Override
                    public void onError(String s) {
                        // Ends the loading state; the error text s is not shown.
                        loadDateError();
                    }
                });
    }

    private CommentAdapter.OnCommentActionListener mOnCommentActionListener = new CommentAdapter.OnCommentActionListener() {
        @Override
        public void onOrderDetail(CommentBean bean) {
            Intent intent = new Intent(getBaseActivity(), OrderDetailActivity.class);
            // The order detail screen reads the order's id under "orderId"; the other two screens
            // get the whole CommentBean under "CommentBean".
            intent.putExtra("orderId", bean.getOrderOperationId());
            startActivity(intent);
        }

        @Override
        public void onReply(CommentBean bean) {
            Intent intent = new Intent(getBaseActivity(), CommentDetailActivity.class);
            intent.putExtra("CommentBean", bean);
            startActivity(intent);
        }

        @Override
        public void onComplain(CommentBean commentBean) {
            Intent intent = new Intent(getBaseActivity(), CommentComplainActivity.class);
            intent.putExtra("CommentBean", commentBean);
            startActivity(intent);
        }
    };
}
