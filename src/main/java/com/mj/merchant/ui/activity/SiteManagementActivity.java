/*
 * Shows a vertical list backed by a SiteManagementAdapter. The base class sets the layout, then
 * the views are bound and the list gets its layout manager and adapter.
 */
package com.mj.merchant.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.adapter.SiteManagementAdapter;
import com.mj.merchant.base.BaseActivity;

public class SiteManagementActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SiteManagementAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); //默认已经setContentView了
        // Must follow super.onCreate so the bound views exist. The result is kept in the inherited
        // unbinder field.
        unbinder = ButterKnife.bind(this);

        mAdapter = new SiteManagementAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_site_management;
    }


}
