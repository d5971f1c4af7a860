/*
 * Hosts a ViewPager of fragments supplied by subclasses under a TabLayout whose tabs use custom
 * views with a title and a count badge. onViewCreated builds the adapter and creates one tab for
 * each entry of getTabTextResId, tagging each tab view with its index. Tab clicks and swipes both
 * end in mOnTabSelectedListener, which records mCurrentIndex and calls the onPageChanged hook.
 * setTabText edits the stored holders, so it works only between onViewCreated and onDestroy.
 */
package com.mj.merchant.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.mj.merchant.R;
import com.mj.merchant.adapter.TabPagerAdapter;
import com.mj.merchant.base.BaseFragment;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class TabPageFragment extends BaseFragment {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    private TabPagerAdapter mTabPagerAdapter;

    /**
     * Holders in tab order, so index i here matches tab i and pager page i; setTabText looks them
     * up by that index.
     */
    private List<TabPagerAdapter.TabCustomViewHolder> mTabCustomViewHolder = new ArrayList<>();
    /**
     * Index of the last selected tab, 0 before any selection.
     */
    protected int mCurrentIndex = 0;

    @NonNull
    protected abstract int[] getTabTextResId();

    @NonNull
    protected abstract List<? extends BaseFragment> getFragments();

    @Override
    protected final int getLayoutResID() {
        return R.layout.fragment_tab_page;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mTabCustomViewHolder.clear();
        mTabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), getFragments());
        viewPager.setAdapter(mTabPagerAdapter);
        // The tab count follows the length of getTabTextResId, which is called again on each pass,
        // so a subclass should return the same array every time.
        for (int i = 0; i < getTabTextResId().length; i++) {
            TabPagerAdapter.TabCustomViewHolder tabCustomViewHolder = new TabPagerAdapter.TabCustomViewHolder(getContext(), getString(getTabTextResId()[i]));
            // The tag carries the index into the shared click handler; it is read back with an int
            // cast, so it must stay an Integer.
            tabCustomViewHolder.getView().setTag(i);
            tabCustomViewHolder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that MultiClickPrecautionUtils reports as too fast for this view id
                    // are dropped.
                    if(MultiClickPrecautionUtils.isFastDoubleClick(v.getId())){
                        return;
                    }

                    int i = (int) v.getTag();
                    // Only the pager is moved here; the page-change listener added below then
                    // selects the matching tab, which reaches mOnTabSelectedListener.
                    viewPager.setCurrentItem(i);
                    Logger.d("点击tab:%d", i);
                }
            });

            mTabCustomViewHolder.add(tabCustomViewHolder);
            TabLayout.Tab tab = tabLayout.newTab().setCustomView(tabCustomViewHolder.getView());
            tabLayout.addTab(tab);
        }
        // Added after all tabs exist, so TabLayout's automatic selection of the first added tab
        // does not call onPageChanged.
        tabLayout.addOnTabSelectedListener(mOnTabSelectedListener);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabIndicatorFullWidth(false);
        // Keeps the tab selection in step when the user swipes the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the list is null, so setTabText must not be called once the fragment is
        // destroyed.
        mTabCustomViewHolder.clear();
        mTabCustomViewHolder = null;
    }

    /**
     * Hook for subclasses, called with the new index after every tab selection; empty by default.
     */
    protected void onPageChanged(int position) {

    }


    /**
     * tabIndex must be below the number of tabs and count must be non-null; a count of exactly "0"
     * hides the badge, so ("Orders", "0") shows only the title while ("Orders", "3") also shows 3.
     */
    protected void setTabText(int tabIndex, String title, String count) {
        mTabCustomViewHolder.get(tabIndex).getTv().setText(title);
        if(count.equals("0")){
            mTabCustomViewHolder.get(tabIndex).getCountTv().setVisibility(View.GONE);
        }else{
            mTabCustomViewHolder.get(tabIndex).getCountTv().setText(count);
            mTabCustomViewHolder.get(tabIndex).getCountTv().setVisibility(View.VISIBLE);
        }
    }

    private TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // For a swipe the pager is already on this page, so this call changes nothing; for a
            // tab selection it moves the pager.
            viewPager.setCurrentItem(tab.getPosition());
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
}
