/*
 * Hosts a single OrderListFragment in the completed-orders mode, added to the R.id.fl container
 * when the activity is created. Its three filter ids come from the launching intent's string
 * extras.
 */
package com.mj.merchant.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.ui.fragment.OrderListFragment;

public class SetMealOrderActivity extends BaseActivity {

    @BindView(R.id.fl)
    FrameLayout fl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 已完成的订单
     */
    private void initView() {
        // getStringExtra returns null for an absent key, and that null is passed to the fragment
        // unchanged.
        OrderListFragment fragment = new OrderListFragment(OrderListFragment.ORDER_COMPLETED, getIntent().getStringExtra("goodsPackageOperationId"), getIntent().getStringExtra("orderOperationIds"), getIntent().getStringExtra("userOperationId"));
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl, fragment, "orderListFragment").commit();
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_set_meal_order_list;
    }

    @Override
    public String getTitleCenterText() {
        return "订单列表";
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected boolean isBindService() {
        return true;
    }
}
