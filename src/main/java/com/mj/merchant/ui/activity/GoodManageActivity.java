/*
 * Product management screen with tabbed product lists, a scrolling notice about low-stock
 * products, and a title button that toggles edit mode. The notice is filled from
 * onServiceConnected by queryWarnGoods, which shows it only when there are items and starts it
 * scrolling. onResume and onPause restart and stop the scrolling. onPageChanged resets the title
 * button's text and colour to match the current tab's edit mode, and back press leaves edit mode
 * before it closes the screen.
 */
package com.mj.merchant.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.bean.Good;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.ui.fragment.GoodManageFragment;
import com.mj.merchant.view.VerticalTextView;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 商品管理
 */
public class GoodManageActivity extends TabPageActivity {

    @BindView(R.id.vtvNotice)
    VerticalTextView<Good> vtvNotice;//滚动显示库存不足商品公告的控件

    /**
     * Five tab labels handed to the base class through getTabTextResId, alongside the fragment
     * list from getFragments.
     */
    private final int[] tab_titles = new int[]{R.string.putaway, R.string.sold_out, R.string.save, R.string.auditing, R.string.audit_failed};
    /**
     * The fragment list is created once per activity instance when the field is initialised.
     */
    private final List<GoodManageFragment> fragments = GoodManageFragment.GoodManageFragmentFactory.getGoodManageFragments();

    private VerticalTextView.TextFormat<Good> mTextFormat = new VerticalTextView.TextFormat<Good>() {
        @Override
        public String format(Good o) {
            // A product named X with warnStock 10 shows as "公告：X库存少于10桶，请尽快补货。".
            return "公告：" + o.getGoodsName() + "库存少于" + o.getWarnStock() + "桶，请尽快补货。";
        }
    };

    @Override
    public String getTitleRightText() {
        return getString(R.string.edit);
    }

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();

        // The same toggle runs from the title button and from back press in edit mode.
        switchEditMode();
    }

    @Override
    public String getTitleCenterText() {
        return getString(R.string.good_manage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        unbinder = ButterKnife.bind(this);

        vtvNotice.setText(12, 5, ContextCompat.getColor(getBaseActivity(), R.color.yellow_theme));
        // Each notice stays still for ten times as long as its scroll animation.
        vtvNotice.setTextStillTime(3000);
        vtvNotice.setAnimTime(300);
        vtvNotice.setTextFormat(mTextFormat);
    }

    /**
     * Returning true makes the base class bind its service; the low-stock query then runs from
     * onServiceConnected rather than onCreate.
     */
    @Override
    protected boolean isBindService() {
        return true;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();

        // The request carries getWaterSiteOperationId, and it is issued from here, after the
        // service has connected.
        queryWarnGoods();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The notice is empty until queryWarnGoods returns, so scrolling restarts only once there
        // is something to show.
        if (!vtvNotice.isEmpty()) vtvNotice.startAutoScroll();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Scrolling stops while the screen is paused and starts again in onResume when items
        // exist.
        vtvNotice.stopAutoScroll();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode, so a second back press is needed to close the screen.
        if (isEditMode()) {
            //在编辑模式直接跳回到普通模式
            switchEditMode();
        } else {
            //普通模式退出界面
            super.onBackPressed();
        }
    }

    @NonNull
    @Override
    protected int[] getTabTextResId() {
        return tab_titles;
    }

    @NonNull
    @Override
    protected List<GoodManageFragment> getFragments() {
        return fragments;
    }

    @Override
    protected void onPageChanged(int position) {
        // The current tab is read from mCurrentIndex, and the title button shows "complete" in
        // blue in edit mode and "edit" in the normal colour otherwise.
        TextView textViewOnTitleRight = getTextViewOnTitleRight();

        if (getFragments().get(mCurrentIndex).isEditMode()) {
            //刷新为编辑模式
            textViewOnTitleRight.setText(R.string.complete);
            textViewOnTitleRight.setTextColor(ContextCompat.getColor(this, R.color.blue_theme));
        } else {
            //刷新为非编辑模式
            textViewOnTitleRight.setText(R.string.edit);
            textViewOnTitleRight.setTextColor(ContextCompat.getColor(this, R.color.title_text_center));
        }
    }

    /**
     * 查询库存不足的商品列表
     */
    private void queryWarnGoods() {
        RetrofitApiHelper.getInstance().create()
                .queryWarnGoods(RetrofitApiHelper.queryWarnGoods(getWaterSiteOperationId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<List<Good>>>() {
                    @Override
                    public void onSucceed(Result<List<Good>> result) {
                        Logger.d("获取库存不足的商品列表成功：%s", result.getData());

                        // The new list replaces the notice contents, and visibility follows
                        // whether it ended up empty.
                        vtvNotice.setTextList(result.getData());
                        //当没有任何信息要展示的时候隐藏无用控件
                        vtvNotice.setVisibility(vtvNotice.isEmpty() ? View.GONE : View.VISIBLE);
                        // Started here as well as in onResume, because onResume may have run while
                        // the notice was still empty.
                        if (!vtvNotice.isEmpty()) {
                            vtvNotice.startAutoScroll();
                        }
                    }

                    // Failures are ignored, and the notice keeps its previous state.
                    @Override
                    public void onError(String errorMessage) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_good_manage;
    }

    @Override
    public int onShowRightView() {
        return 0;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }
}
