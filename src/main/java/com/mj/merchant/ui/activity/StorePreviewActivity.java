/*
 * Store detail preview screen with a name, a store image, a rating bar with its text, two more
 * text fields and two lists. onCreate binds the views after the base class sets the layout, and
 * gives both lists a vertical linear layout. The title bar shows a fixed title.
 */
package com.mj.merchant.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;

public class StorePreviewActivity extends BaseActivity {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivStore)
    ImageView ivStore;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tvRating)
    TextView tvRating;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvPublic)
    TextView tvPublic;
    @BindView(R.id.rvType)
    RecyclerView rvType;
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initView uses the bound fields, so it must run after ButterKnife.bind or both lists
        // would still be null.
        initView();
    }

    private void initView() {
        rvType.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_store_preview;
    }


    @Override
    public String getTitleCenterText() {
        // Fixed text meaning store details, given as a literal rather than read from resources.
        return "店铺详情";
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }
}
