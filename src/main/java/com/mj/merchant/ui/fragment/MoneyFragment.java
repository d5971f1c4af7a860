/*
 * Builds the money tab, which holds a three-entry menu grid, an optional banner carousel, today's
 * payment count and income, and a collapsible panel of recent withdrawal records. onViewCreated
 * wires the views and starts the income and withdrawal queries. Banners are fetched when
 * onServiceConnected runs. A pull-to-refresh repeats the income and withdrawal queries, and it
 * retries banners only while none have loaded. Every response is handled on the main thread and
 * written into fields that the view setters read, so the views can show zeros before any data
 * arrives.
 */
package com.mj.merchant.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.mj.merchant.R;
import com.mj.merchant.adapter.ClickableRecyclerAdapter;
import com.mj.merchant.adapter.MyBannerAdapter;
import com.mj.merchant.adapter.PageMenuItemAdapter;
import com.mj.merchant.adapter.WithdrawPublicAdapter;
import com.mj.merchant.base.BaseFragment;
import com.mj.merchant.bean.BannerBean;
import com.mj.merchant.bean.PageMenuItemBean;
import com.mj.merchant.bean.Pageable;
import com.mj.merchant.bean.ToDayIncomeBean;
import com.mj.merchant.bean.WithdrawPublicBean;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.net.api.RetrofitService;
import com.mj.merchant.ui.activity.GatheringHistoryDayListActivity;
import com.mj.merchant.ui.activity.MoneySettingActivity;
import com.mj.merchant.ui.activity.MyWalletActivity;
import com.mj.merchant.ui.activity.SecurityCenterActivity;
import com.mj.merchant.utils.BannerUtil;
import com.mj.merchant.utils.FormatUtil;
import com.mj.merchant.utils.MoneyFormatUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 收款（业务）
 */
public class MoneyFragment extends BaseFragment {
    /**
     * Each bound view is assigned by MoneyFragment_ViewBinding and set back to null on unbind,
     * which is why the refresh callbacks check smartRefreshLayout for null.
     */
    @BindView(R.id.tvInCome)
    TextView tvInCome;
    @BindView(R.id.tvPublicTitle)
    TextView tvPublicTitle;
    @BindView(R.id.tvPublicMoney)
    TextView tvPublicMoney;
    @BindView(R.id.tvPublicTime)
    TextView tvPublicTime;
    @BindView(R.id.ivPublicArrow)
    ImageView ivPublicArrow;
    @BindView(R.id.llPublic)
    LinearLayout llPublic;
    @BindView(R.id.tvGathering)
    TextView tvGathering;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rvPublic)
    RecyclerView rvPublic;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private PageMenuItemAdapter mPageMenuItemAdapter;

    /**
     * Grid position picks the destination: 0 opens the wallet, 1 the day-by-day payment history,
     * and 2 the security center. Positions follow the order in which onViewCreated adds the menu
     * items, so reordering that list means changing these branches too. Any other position does
     * nothing.
     */
    private ClickableRecyclerAdapter.OnClickListener<PageMenuItemBean> listener = new ClickableRecyclerAdapter.OnClickListener<PageMenuItemBean>() {
        @Override
        public void onClicked(int position, PageMenuItemBean bean) {
            if (position == 0) {
                Intent intent = new Intent(getBaseActivity(),MyWalletActivity.class);
                startActivity(intent);
            } else if (position==1){
                startActivity(new Intent(getBaseActivity(),GatheringHistoryDayListActivity.class));
            } else if (position==2){
                startActivity(new Intent(getBaseActivity(),SecurityCenterActivity.class));
            }
        }
    };
    private MyBannerAdapter mMyBannerAdapter;

    @Override
    public int onShowLeftView() {
        return 3;
    }

    @Override
    public int onShowRightView() {
        return 1;
    }

    @Override
    public int onShowCenterView() {
        return 0;
    }

    @Override
    public String getTitleCenterText() {
        return getString(R.string.menu_money);
    }

    @Override
    public int getTitleRightImage() {
        return R.mipmap.icon_title_settings;
    }

    /**
     * The gear image from getTitleRightImage leads here; the base handling runs first, then the
     * money settings screen opens.
     */
    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        startActivity(new Intent(getBaseActivity(), MoneySettingActivity.class));

    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // The banner stays hidden until queryBannerList returns a non-empty list.
        banner.setVisibility(View.GONE);
        // 导航
        PageMenuItemBean bean0 = new PageMenuItemBean(R.mipmap.icon_my_wallet, "我的钱包");
        PageMenuItemBean bean2 = new PageMenuItemBean(R.mipmap.icon_gathering_history, "收款记录");
        PageMenuItemBean bean3 = new PageMenuItemBean(R.mipmap.icon_security_center, "安全中心");
        List<PageMenuItemBean> list = new ArrayList<>(6);

        list.add(bean0);
        list.add(bean2);
        list.add(bean3);
        mPageMenuItemAdapter = new PageMenuItemAdapter();
        mPageMenuItemAdapter.setData(list);
        mPageMenuItemAdapter.setOnClickListener(listener);
        // A span count of 3 puts all three menu entries on a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(getBaseActivity(), 3));
        recyclerView.setAdapter(mPageMenuItemAdapter);


        // This list shows the withdrawal records after the first one, which goes into the header
        // views instead.
        rvPublic.setLayoutManager(new LinearLayoutManager(getContext()));
        withdrawPublicAdapter = new WithdrawPublicAdapter();
        rvPublic.setAdapter(withdrawPublicAdapter);

        // 下拉刷新
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableOverScrollDrag(true);
        // Only queryToDayIncome's callbacks end the refresh animation, so the spinner stops when
        // the income answer arrives, whatever queryPublic is still doing.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            queryToDayIncome();
            queryPublic();
            // Banners are requested again only when none are held, so a carousel that has already
            // loaded is not rebuilt on every pull.
            if (mBannerBeans == null || mBannerBeans.isEmpty()) {
                queryBannerList();
            }
        });

        // Tapping the header toggles the record list: a visible list is hidden and the arrow
        // points down; a hidden list is shown and the arrow points up.
        llPublic.setOnClickListener(view -> {
            if (rvPublic.getVisibility() == View.VISIBLE) {
                rvPublic.setVisibility(View.GONE);
                ivPublicArrow.setImageResource(R.mipmap.icon_public_arrow_bottom);
            } else {
                rvPublic.setVisibility(View.VISIBLE);
                ivPublicArrow.setImageResource(R.mipmap.icon_public_arrow_top);

            }
        });

        // This runs before any response, while mToDayIncomeBean is still null, so the count and
        // income first show "0".
        setValueToViews();
        queryToDayIncome();
        queryPublic();
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // The banner query starts here, not in onViewCreated, so it waits for the service
        // connection callback.
        queryBannerList();
    }

    /**
     * Holds the latest income response. It is null until the first success, and it becomes null
     * again if a success carries no data.
     */
    private ToDayIncomeBean mToDayIncomeBean;

    /**
     * Renders the count and the formatted income from mToDayIncomeBean, falling back to "0" for
     * both when it is null.
     */
    private void setValueToViews() {
        ToDayIncomeBean bean = mToDayIncomeBean;
        if (bean != null) {
            tvGathering.setText(String.valueOf(bean.getPaymentNumber()));
            FormatUtil.setBottomAlignForPrefixAndValue(MoneyFormatUtil.getShowMoneyAuto(bean.getProspectiveIncome()), tvInCome);
        } else {
            tvGathering.setText("0");
            FormatUtil.setBottomAlignForPrefixAndValue("0", tvInCome);
        }
    }

    /**
     * 设置轮播
     */
    private void setBanner(List<BannerBean> list) {
        // Each call builds a new adapter from the given list and attaches the click listener that
        // opens banner URLs.
        mMyBannerAdapter = new MyBannerAdapter(list);
        mMyBannerAdapter.setOnBannerActionListener(mOnBannerActionListener);
        // The fragment is registered as the banner's lifecycle observer before the adapter and a
        // circle indicator are set.
        banner.addBannerLifecycleObserver(this).setAdapter(mMyBannerAdapter).setIndicator(new CircleIndicator(getBaseActivity()));
    }

    /**
     * Requests today's figures with an empty body, working on the io scheduler and answering on
     * the main thread.
     */
    private void queryToDayIncome() {
        RetrofitService service = RetrofitApiHelper.getInstance().create();
        service.queryToDayIncome(RetrofitApiHelper.emptyRequestBody()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<ToDayIncomeBean>>() {
                    @Override
                    public void onError(String message) {
                        // The refresh is marked failed only when a pull is in progress, so an
                        // error on the first load just shows the toast.
                        if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh(false);
                        }
                        showToast(message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSucceed(Result<ToDayIncomeBean> result) {

                        if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh();
                        }
                        // The result data is stored even when it is null, so a success without
                        // data resets the views to zeros.
                        mToDayIncomeBean = result.getData();
                        setValueToViews();
                    }
                });
    }


    /**
     * Stays null until a banner response arrives. An empty or null answer leaves it empty, so the
     * next pull-to-refresh asks again.
     */
    private List<BannerBean> mBannerBeans;

    private void queryBannerList() {
        RetrofitService service = RetrofitApiHelper.getInstance().create();
        // Unlike queryToDayIncome, this request is disposed only when the fragment is destroyed,
        // so a pause before it answers does not lose the banners.
        service.queryBannerList(RetrofitApiHelper.emptyRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new MyCallBack<Result<List<BannerBean>>>() {
                    // Errors are ignored; mBannerBeans keeps its value and the banner stays as it
                    // was.
                    @Override
                    public void onError(String message) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSucceed(Result<List<BannerBean>> result) {
                        mBannerBeans = result.getData();
                        // An empty or null banner list keeps the banner hidden.
                        if (mBannerBeans != null && !mBannerBeans.isEmpty()) {
                            banner.setVisibility(View.VISIBLE);
                            setBanner(result.getData());
                        }
                    }
                });
    }

    /**
     * Created in onViewCreated before queryPublic can answer.
     */
    private WithdrawPublicAdapter withdrawPublicAdapter;

    /**
     * Fetches one page of withdrawal records using pageableRequestBody(10, 1).
     */
    private void queryPublic() {
        RetrofitService service = RetrofitApiHelper.getInstance().create();
        service.listWithdrawApply(RetrofitApiHelper.pageableRequestBody(10, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new MyCallBack<Result<Pageable<WithdrawPublicBean>>>() {

                    @Override
                    public void onSucceed(Result<Pageable<WithdrawPublicBean>> result) {
                        // With at least one record, the header shows the first: the site name plus
                        // a fixed suffix, the amount with a ¥ prefix, and its update time.
                        if (result.getData().getList().size() > 0) {
                            llPublic.setVisibility(View.VISIBLE);
                            WithdrawPublicBean data = result.getData().getList().get(0);
                            tvPublicTitle.setText(data.getWaterSiteName() + "提现成功");
                            tvPublicMoney.setText("¥" + MoneyFormatUtil.getShowMoneyAuto(data.getWithdrawApply()));
                            tvPublicTime.setText(data.getUpdateTime());
                            // For example, with three records the header shows record 0 and the
                            // list receives records 1 and 2.
                            if (result.getData().getList().size() > 1) {
                                result.getData().getList().remove(0);
                            }
                            withdrawPublicAdapter.setData(result.getData().getList());
                        } else {
                            // With no records, both the header and the list are hidden.
                            llPublic.setVisibility(View.GONE);
                            rvPublic.setVisibility(View.GONE);
                        }
                    }

                    // Errors are ignored, so the header keeps whatever it last showed.
                    @Override
                    public void onError(String message) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_money;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    /**
     * A banner opens only when its URL is non-empty; other taps do nothing.
     */
    private MyBannerAdapter.OnBannerActionListener mOnBannerActionListener = new MyBannerAdapter.OnBannerActionListener() {
        @Override
        public void onClicked(int position, BannerBean bean) {
            if (!TextUtils.isEmpty(bean.getUrl())){
                BannerUtil.openBannerUrl(getBaseActivity(),bean);
            }
        }
    };


    @Override
    protected boolean isBindService() {
        return true;
    }
}
