/*
 * Hosts the comment screen: a site score header plus three tabs over a ViewPager of comment
 * fragments. Tab clicks only move the pager, and the pager's page listener restyles the tabs, so
 * the highlight follows the pager whether the user taps or swipes. The score is filled in once the
 * bound service connects. An EventBus event shows or hides the dot on the no-reply tab.
 */
package com.mj.merchant.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.adapter.BaseFragmentViewPageAdapter;
import com.mj.merchant.base.BaseFragment;
import com.mj.merchant.bean.WaterSite;
import com.mj.merchant.bean.bus.CommentTabFlagChanged;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.view.StarScoreView;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllCommentFragment extends BaseFragment {
    @BindView(R.id.ssSiteScore)
    StarScoreView ssSiteScore;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.vAll)
    View vAll;
    @BindView(R.id.rlTabAll)
    RelativeLayout rlTabAll;
    @BindView(R.id.tvNoReply)
    TextView tvNoReply;
    @BindView(R.id.vNoReply)
    View vNoReply;
    @BindView(R.id.rlTabNoReply)
    RelativeLayout rlTabNoReply;
    @BindView(R.id.tvReplied)
    TextView tvReplied;
    @BindView(R.id.vReplied)
    View vReplied;
    @BindView(R.id.rlTabReplied)
    RelativeLayout rlTabReplied;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Keeps one decimal place; e.g. 4.56 formats as "4.6".
     */
    private final DecimalFormat mDecimalFormat = new DecimalFormat("0.0");

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_all_comment;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Starts with every tab dot hidden; only the no-reply dot is later shown, by the EventBus
        // handler.
        setBadge(0, true);
        resetAllTab();
        // Page order must match the tab indices 0, 1 and 2 used by onViewClicked and
        // setTabSelected.
        BaseFragmentViewPageAdapter adapter = new BaseFragmentViewPageAdapter(getChildFragmentManager(), CommentFragment.getCommentFragments());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(mOnPageChangeListener);
        // Highlights the first tab directly instead of waiting for onPageSelected.
        setTabSelected(0);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected boolean isBindService() {
        return true;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();

        // Without a water site, the score views keep whatever the layout defines.
        WaterSite waterSite = mService.getWaterSite();
        if (waterSite != null) {
            // Floating-point division keeps the fractional part, so e.g. 4500 gives 4.5 and
            // shows "4.5".
            final float score = waterSite.getWaterSiteScore() / 1000f;
            String scoreStr = mDecimalFormat.format(score);

            tvScore.setText(scoreStr);
            // The star view takes an int, so the fraction is cut off: 4.5 shows four stars while
            // the text reads "4.5".
            ssSiteScore.setScore((int) score);
        }
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            // Restyles the tabs for both swipes and tab clicks, since clicks only call
            // setCurrentItem.
            setTabSelected(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    @OnClick({R.id.rlTabAll, R.id.rlTabNoReply, R.id.rlTabReplied})
    public void onViewClicked(View view) {
        // Repeated fast taps on the same tab are dropped here, on top of the binding's debouncing
        // listener.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.rlTabAll:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rlTabNoReply:
                viewPager.setCurrentItem(1);
                break;
            case R.id.rlTabReplied:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * With position 0, clear true hides all three dots and clear false shows them. Any other value
     * is compared against the dot views' resource ids and changes only the matching dot, or none.
     */
    private void setBadge(int position, boolean clear) {
        if (position == 0) {
            vAll.setVisibility(clear ? View.GONE : View.VISIBLE);
            vNoReply.setVisibility(clear ? View.GONE : View.VISIBLE);
            vReplied.setVisibility(clear ? View.GONE : View.VISIBLE);

        } else if (position == R.id.vAll) {
            vAll.setVisibility(clear ? View.GONE : View.VISIBLE);

        } else if (position == R.id.vNoReply) {
            vNoReply.setVisibility(clear ? View.GONE : View.VISIBLE);

        } else if (position == R.id.vReplied) {
            vReplied.setVisibility(clear ? View.GONE : View.VISIBLE);
        }
    }

    private void setTabSelected(int position) {
        // Every tab is reset to gray first, so at most one tab ends up blue; an index outside 0 to
        // 2 leaves all of them gray.
        resetAllTab();
        switch (position) {
            case 0:
                tvAll.setBackgroundResource(R.drawable.shape_tv_blue_bg);
                tvAll.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.white));
                break;
            case 1:
                tvNoReply.setBackgroundResource(R.drawable.shape_tv_blue_bg);
                tvNoReply.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.white));
                break;
            case 2:
                tvReplied.setBackgroundResource(R.drawable.shape_tv_blue_bg);
                tvReplied.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.white));
                break;
            default:
                break;
        }
    }

    private void resetAllTab() {
        tvAll.setBackgroundResource(R.drawable.shape_tv_gray_bg);
        tvAll.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.text_hint));
        tvNoReply.setBackgroundResource(R.drawable.shape_tv_gray_bg);
        tvNoReply.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.text_hint));
        tvReplied.setBackgroundResource(R.drawable.shape_tv_gray_bg);
        tvReplied.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.text_hint));
    }

    /**
     * Runs on the main thread because it changes a view's visibility; the dot shows only for a
     * non-zero no-reply count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoReplyCountChanged(CommentTabFlagChanged commentTabFlagChanged) {
        vNoReply.setVisibility(commentTabFlagChanged.getNoReply() == 0 ? View.GONE : View.VISIBLE);

    }
}
