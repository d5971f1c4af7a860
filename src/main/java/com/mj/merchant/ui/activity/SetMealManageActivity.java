/*
 * A three-tab set-meal screen whose fragments come from a factory and whose pager is run by
 * TabPageActivity. The third tab is not a real page: selecting it opens SetMealSaleRecordActivity
 * and snaps the pager back to the last real tab. The title's right click and the back key toggle
 * the base class's edit mode. Any activity result of RESULT_OK posts a GoodSaleStateChange on the
 * default EventBus.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.bean.Good;
import com.mj.merchant.bean.bus.GoodSaleStateChange;
import com.mj.merchant.ui.fragment.SetMealManageFragment;
import com.mj.merchant.view.VerticalTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 套餐管理
 */
public class SetMealManageActivity extends TabPageActivity {

    private final int[] tab_titles = {R.string.putaway_c, R.string.sold_out_c, R.string.sale_record};

    private final List<SetMealManageFragment> fragments = SetMealManageFragment.SetMealManageFragmentFactory.getSetMealManageFragments();

    @Override
    protected void onPageChanged(int position) {
        // Example: on tab 1 the user moves to tab 2, the record screen opens and the pager returns
        // to 1. lastSelct only ever holds 0 or 1.
        if (position == 2) {
            startActivity(new Intent(this, SetMealSaleRecordActivity.class));
            viewPager.setCurrentItem(lastSelct);
        } else {
            lastSelct = position;
        }
    }

    int lastSelct = 0;

    @Override
    public String getTitleRightText() {
        return "";
    }

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        switchEditMode();
    }

    @Override
    public String getTitleCenterText() {
        return getString(R.string.set_meal_manage);
    }

    @Override
    public int onShowRightView() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Unbinder is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode and only closes the screen when edit mode is off.
        if (isEditMode())
            switchEditMode();
        else
            super.onBackPressed();
    }

    @NonNull
    @Override
    protected int[] getTabTextResId() {
        return tab_titles;
    }

    @NonNull
    @Override
    protected List<SetMealManageFragment> getFragments() {
        return fragments;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is tested, so a successful result from any started activity posts the
        // event.
        if (resultCode == RESULT_OK && resultCode == RESULT_OK) {
            EventBus.getDefault().post(new GoodSaleStateChange(2));
        }
    }

    /**
     * Formats a Good into a one-line low-stock notice from its name and warning stock.
     */
    private VerticalTextView.TextFormat<Good> mTextFormat = new VerticalTextView.TextFormat<Good>() {
        @Override
        public String format(Good good) {
            return "公告：" + good.getGoodsName() + "库存少于" + good.getWarnStock() + "桶，请尽快补货。";
        }
    };

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_set_meal_manage;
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
