/*
 * Base for screens that show fragments in a ViewPager under a TabLayout of custom tab views.
 * Subclasses supply the fragments and one tab-title string resource per fragment, in the same
 * order. onCreate builds one TabCustomViewHolder per title, keeps it for later setTabText calls
 * and adds it as a tab. Tab taps and page swipes keep each other in step, and each selection
 * records mCurrentIndex and calls onPageChanged, which subclasses may override. The edit-mode
 * methods act on the fragment at mCurrentIndex if it is an EditableFragment.
 */
package com.mj.merchant.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.mj.merchant.R;
import com.mj.merchant.adapter.TabPagerAdapter;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.base.BaseFragment;
import com.mj.merchant.ui.fragment.EditableFragment;
import com.mj.merchant.utils.MultiClickPrecautionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class TabPageActivity extends BaseActivity {
    /**
     * Position of the last selected tab; it starts at 0 and changes only in onTabSelected.
     */
    protected int mCurrentIndex;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private TabPagerAdapter mTabPagerAdapter;
    /**
     * Tab views by index, used by setTabText; the list is null after onDestroy.
     */
    private List<TabPagerAdapter.TabCustomViewHolder> mTabCustomViewHolder = new ArrayList<>();

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_tab_page;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the adapter and the tabs below use the bound views.
        unbinder=ButterKnife.bind(this);
        mTabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),getFragments());
        viewPager.setAdapter(mTabPagerAdapter);
        // Each title becomes a custom tab view whose index is stored as the view's tag.
        for (int i = 0; i < getTabTextResId().length; i++) {
			TabPagerAdapter.TabCustomViewHolder tab = new TabPagerAdapter.TabCustomViewHolder(this,getString(getTabTextResId()[i]));
            tab.getView().setTag(i);
            tab.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A second fast click on the same view id is ignored.
                    if (MultiClickPrecautionUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    // The tag set above gives the page index; for example, the third tab carries 2
                    // and switches to page 2.
                    int index = (int) v.getTag();
                    viewPager.setCurrentItem(index);
                }
            });
            mTabCustomViewHolder.add(tab);
            TabLayout.Tab tab2 = tabLayout.newTab().setCustomView(tab.getView());
            tabLayout.addTab(tab2);
        }
        // Added after the tabs, so the automatic selection of the first tab while adding does not
        // call onPageChanged.
        tabLayout.addOnTabSelectedListener(mOnTabSelectedListener);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabIndicatorFullWidth(false);
        // Page swipes select the matching tab, which then runs mOnTabSelectedListener.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTabCustomViewHolder.clear();
        mTabCustomViewHolder = null;
    }

    protected abstract @NonNull List<? extends BaseFragment> getFragments();

    protected abstract @NonNull int[] getTabTextResId();

    private TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition());
            // switchEditMode and isEditMode read this to find the current fragment.
            mCurrentIndex = tab.getPosition();
            onPageChanged(mCurrentIndex);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    protected void onPageChanged(int position) {

    }

    /**
     * A redCount of "0" hides the badge; any other text is shown as it is. index must be one of
     * the tabs built in onCreate.
     */
    protected void setTabText(int index, String text, String redCount) {
        mTabCustomViewHolder.get(index).getTv().setText(text);
        if (redCount.equals("0")){
            mTabCustomViewHolder.get(index).getCountTv().setVisibility(View.GONE);
        }else {
            mTabCustomViewHolder.get(index).getCountTv().setText(redCount);
            mTabCustomViewHolder.get(index).getCountTv().setVisibility(View.VISIBLE);
        }
    }

    public void switchEditMode() {
        // getFragments is called again here, so it must return the fragments in the same order as
        // the pages.
        BaseFragment fragment = getFragments().get(mCurrentIndex);
        if (fragment instanceof EditableFragment) {
            ((EditableFragment)fragment).switchEditMode();
            onPageChanged(mCurrentIndex);
        }
    }

    public boolean isEditMode(){
        BaseFragment fragment = getFragments().get(mCurrentIndex);
        if (fragment instanceof EditableFragment){
            return (((EditableFragment) fragment).isEditMode());
        }
        return false;
    }
}
