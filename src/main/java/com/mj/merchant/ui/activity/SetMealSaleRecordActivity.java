/*
 * A three-tab sales-record screen. It hands its title ids and a factory-built fragment list to
 * TabPageActivity, which runs the pager. The title's right click and the back key toggle the base
 * class's edit mode.
 */
package com.mj.merchant.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.ui.fragment.SetMealSaleRecordFragment;

import java.util.List;

/**
 * 销售记录
 */
public class SetMealSaleRecordActivity extends TabPageActivity {

    /**
     * Three tab titles, returned by getTabTextResId.
     */
    private final int[] tab_titles = {R.string.meal_using, R.string.meal_used, R.string.meal_refund};

    private final List<SetMealSaleRecordFragment> fragments = SetMealSaleRecordFragment.SetMealSaleRecordFragmentFactory.getSetMealSaleRecordFragments();

    /**
     * Tab switches need no extra handling here; the base pager does all of it.
     */
    @Override
    protected void onPageChanged(int position) {

    }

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
        return getString(R.string.sale_record);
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
    protected List<SetMealSaleRecordFragment> getFragments() {
        return fragments;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_set_meal_sale_record;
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
