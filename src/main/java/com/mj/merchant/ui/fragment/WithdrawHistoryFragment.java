/*
 * Shows one withdrawal-history list in a RecyclerView, with an image as the empty view and a
 * divider between rows. getWithdrawHistoryFragments builds the three list variants, typed 0, 1 and
 * 2, for use as pager pages. The type survives recreation through the saved instance state.
 * Tapping a row opens WithdrawDetailActivity with that row's BillBean.
 */
package com.mj.merchant.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.mj.merchant.R;
import com.mj.merchant.adapter.WithdrawHistoryAdapter;
import com.mj.merchant.base.BaseFragment;
import com.mj.merchant.bean.BillBean;
import com.mj.merchant.ui.activity.WithdrawDetailActivity;
import com.mj.merchant.view.EmptyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WithdrawHistoryFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private WithdrawHistoryAdapter mWithdrawHistoryAdapter;

    /**
     * List variant, 0 to 2 as set by getWithdrawHistoryFragments; it stays 0 when the fragment is
     * built through the public constructor and nothing was saved.
     */
    private int mWithdrawHistoryType=0;

    /**
     * The order here is the page order: index 0 holds type 0, and so on.
     */
    public static List<WithdrawHistoryFragment> getWithdrawHistoryFragments() {
        List<WithdrawHistoryFragment> withdrawHistoryFragments = new ArrayList<>();
        withdrawHistoryFragments.add(new WithdrawHistoryFragment(0));
        withdrawHistoryFragments.add(new WithdrawHistoryFragment(1));
        withdrawHistoryFragments.add(new WithdrawHistoryFragment(2));
        return withdrawHistoryFragments;
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, which leaves the
     * type at 0 until onCreate restores it.
     */
    public WithdrawHistoryFragment(){

    }
    WithdrawHistoryFragment(int type){
        mWithdrawHistoryType=type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set only on recreation; a fresh fragment keeps the type its constructor gave.
        if (savedInstanceState != null) {
            mWithdrawHistoryType = savedInstanceState.getInt("mWithdrawHistoryType");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate.
        outState.putInt("mWithdrawHistoryType", mWithdrawHistoryType);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.recycler_empty_and_refresh;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        recyclerView.setEmptyView(ivEmpty);
        // Hides the text so that only ivEmpty serves as the empty indicator.
        tvEmpty.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getBaseActivity(), DividerItemDecoration.VERTICAL));
        mWithdrawHistoryAdapter = new WithdrawHistoryAdapter();
        mWithdrawHistoryAdapter.setOnSelectListener(mOnSelectListener);
        recyclerView.setAdapter(mWithdrawHistoryAdapter);

    }

    private WithdrawHistoryAdapter.OnSelectListener mOnSelectListener=new WithdrawHistoryAdapter.OnSelectListener() {
        @Override
        public void onSelect(int position, BillBean item) {
            Intent intent = new Intent(getBaseActivity(), WithdrawDetailActivity.class);
            // The whole BillBean is passed under the "billBean" key, and the detail screen must
            // read the same key.
            intent.putExtra("billBean", item);
            startActivity(intent);
        }
    };
}
