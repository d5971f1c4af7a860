/*
 * Shows a list of gathering history bills inside a refresh layout, with an empty-state image.
 * getGatheringHistoryFragments builds two instances, of types 0 and 1, and mHistoryType is kept
 * across recreation through the saved-instance Bundle. onViewCreated sets up a vertical list with
 * dividers and attaches a new, empty adapter.
 */
package com.mj.merchant.ui.fragment;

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
import com.mj.merchant.adapter.GatheringHistoryBillAdapter;
import com.mj.merchant.base.BaseFragment;
import com.mj.merchant.view.EmptyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GatheringHistoryFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * 0 or 1 when built by the factory; the no-argument constructor leaves it at 0 until onCreate
     * restores it.
     */
    private int mHistoryType;
    private GatheringHistoryBillAdapter mGatheringHistoryBillAdapter;

    public static List<GatheringHistoryFragment> getGatheringHistoryFragments() {
        List<GatheringHistoryFragment> list = new ArrayList<>();
        list.add(new GatheringHistoryFragment(0));
        list.add(new GatheringHistoryFragment(1));
        return list;
    }

    /**
     * The framework uses this constructor on recreation, so the type comes from saved state and
     * not from the factory.
     */
    public GatheringHistoryFragment() {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.recycler_empty_and_refresh;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Bundle is null on first creation, so the type set by the constructor is kept.
        if (savedInstanceState != null) {
            mHistoryType = savedInstanceState.getInt("mHistoryType");
        }
    }

    GatheringHistoryFragment(int type) {
        mHistoryType = type;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate.
        outState.putInt("mHistoryType", mHistoryType);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Only the image serves as the empty view; the text label is hidden.
        recyclerView.setEmptyView(ivEmpty);
        tvEmpty.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getBaseActivity(),
                DividerItemDecoration.VERTICAL));
        // A new adapter is made each time the view is built, so items are not carried over when
        // the view is recreated.
        mGatheringHistoryBillAdapter = new GatheringHistoryBillAdapter();
        recyclerView.setAdapter(mGatheringHistoryBillAdapter);
    }
}
