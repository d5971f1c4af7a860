/*
 * Shows the store page: a banner that starts hidden, a three-column grid of eight menu entries
 * that each open a screen or web page, and a switch for the water site's business state.
 * onViewCreated builds the grid and asks the bound service for water-site info. When the service
 * connects later, onServiceConnected loads banners and sends the site query only if it has not
 * gone out yet. A successful site query stores the site in mWaterSite, sets the switch, and only
 * then attaches the switch listener. Toggling the switch sends the new state to the server, and
 * isUpdatingState marks switch changes made by code so the listener does not send them again.
 */
package com.mj.merchant.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.mj.merchant.R;
import com.mj.merchant.adapter.ClickableRecyclerAdapter;
import com.mj.merchant.adapter.MyBannerAdapter;
import com.mj.merchant.adapter.PageMenuItemAdapter;
import com.mj.merchant.base.BaseFragment;
import com.mj.merchant.bean.BannerBean;
import com.mj.merchant.bean.PageMenuItemBean;
import com.mj.merchant.bean.WaterSite;
import com.mj.merchant.dialog.BaseMjDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.listener.OnBaseInfoRequestListener;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.net.api.RetrofitService;
import com.mj.merchant.ui.activity.CustomerCommentActivity;
import com.mj.merchant.ui.activity.EmployeeManageActivity;
import com.mj.merchant.ui.activity.GoodManageActivity;
import com.mj.merchant.ui.activity.SetMealManageActivity;
import com.mj.merchant.ui.activity.StoreActActivity;
import com.mj.merchant.ui.activity.StoreRankingActivity;
import com.mj.merchant.ui.activity.WebActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class StoreFragment extends BaseFragment {

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.sBusinessState)
    Switch sBusinessState;
    TextView tvValidOrder;

    private PageMenuItemAdapter mPageMenuItemAdapter;

    /**
     * Set on a successful site query. The switch listener is attached only after this is assigned,
     * so updateBusinessState always has a site to read the operation id from.
     */
    private WaterSite mWaterSite;

    private MyBannerAdapter mMyBannerAdapter;

    /**
     * True while a switch change may come from code rather than the user. It is set when an update
     * starts, cleared on success, or cleared by the listener when onError reverts the switch.
     */
    private boolean isUpdatingState;

    /**
     * Reacts only to the business-state switch, checked by view id.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // A change made by code, the revert after a failed update, only clears the flag and
            // sends no request.
            if (isUpdatingState) {
                isUpdatingState = false;
            } else {
                if (buttonView.getId() == R.id.sBusinessState) {
                    updateBusinessState();
                }
            }
        }
    };

    /**
     * Receives the outcome of the service query started in queryWaterSiteInfo.
     */
    private OnBaseInfoRequestListener mOnBaseInfoRequestListener = new OnBaseInfoRequestListener() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            showToast(message);
        }

        @Override
        public void onSucceed() {
            // Reads the site the bound service now holds. A null site shows an alert and leaves
            // the switch with no listener, so it cannot send updates.
            WaterSite waterSite = getBaseActivity().getService().getWaterSite();
            if (waterSite == null) {
                MJDialogFactory.alertDialog(getBaseActivity())
                        .subject("未获取到水站信息，请联系客服")
                        .show();
            } else {
                mWaterSite = waterSite.copy();
                // The switch is set before the listener is attached, so matching it to the server
                // state on first load does not send an update.
                sBusinessState.setChecked(mWaterSite.isOperating());
                sBusinessState.setOnCheckedChangeListener(mOnCheckedChangeListener);
            }
        }
    };

    @Override
    public String getTitleCenterText() {
        return getString(R.string.menu_store);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_store;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected boolean isBindService() {
        return true;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Stays hidden until queryBannerList receives a non-empty list.
        banner.setVisibility(View.GONE);
        PageMenuItemBean pmbGoodsManage = new PageMenuItemBean(R.mipmap.icon_good_manager, getString(R.string.goods_manager));
        PageMenuItemBean pmbEmployManage = new PageMenuItemBean(R.mipmap.icon_store_setting, getString(R.string.employee_manage));
        PageMenuItemBean pmbMerchantActivity = new PageMenuItemBean(R.mipmap.icon_merchant_activity, getString(R.string.merchant_activity));
        PageMenuItemBean pmbCustomerCommentActivity = new PageMenuItemBean(R.mipmap.icon_customer_comment, getString(R.string.customer_comment));
        PageMenuItemBean pmbStorePublicity = new PageMenuItemBean(R.mipmap.icon_store_publicity, getString(R.string.store_publicity));
        PageMenuItemBean pmbStoreHelper = new PageMenuItemBean(R.mipmap.icon_store_helper, getString(R.string.store_helper));
        PageMenuItemBean pmbRedPacketManage = new PageMenuItemBean(R.mipmap.icon_store_helper, getString(R.string.set_meal_manage));
        PageMenuItemBean pmbStoreRanking = new PageMenuItemBean(R.mipmap.icon_store_helper, getString(R.string.store_ranking));
        // The set-meal and ranking items follow the first six, at positions 6 and 7.
        List<PageMenuItemBean> infoList = new ArrayList<>(6);
        infoList.add(pmbGoodsManage);
        infoList.add(pmbEmployManage);
        infoList.add(pmbMerchantActivity);
        infoList.add(pmbCustomerCommentActivity);
        infoList.add(pmbStorePublicity);
        infoList.add(pmbStoreHelper);
        infoList.add(pmbRedPacketManage);
        infoList.add(pmbStoreRanking);
        mPageMenuItemAdapter = new PageMenuItemAdapter();
        mPageMenuItemAdapter.setData(infoList);
        // Clicks are routed by position, so the order of infoList must match the branches in
        // listener.
        mPageMenuItemAdapter.setOnClickListener(listener);
        // Three columns, so the eight entries fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getBaseActivity(), 3));
        recyclerView.setAdapter(mPageMenuItemAdapter);
        // Takes effect now only if the service is already bound; otherwise onServiceConnected
        // sends it later.
        queryWaterSiteInfo();
    }

    /**
     * 更新营业状态
     */
    private void updateBusinessState() {
        // Set before the request, so that if onError reverts the switch, the listener treats it as
        // a change made by code.
        isUpdatingState = true;
        // The switch already holds the value the user toggled to, so this is the requested state;
        // for example, switching on sends true.
        boolean oldState = sBusinessState.isChecked();
        // A modal dialog that cannot be cancelled or closed by an outside touch stays up until
        // onCompleted dismisses it.
        BaseMjDialog mjDialog = MJDialogFactory.loadingDialog(getBaseActivity()).tip(R.string.modification).cancelable(false)
                .setCloseOnTouchOutside(false);
        mjDialog.show();
        RetrofitService service = RetrofitApiHelper.getInstance().create();
        // The request runs on an IO thread, and its results are delivered on the main thread under
        // the fragment's lifecycle binding.
        service.updateWaterSiteOperateState(RetrofitApiHelper.updateWaterSiteOperateState(mWaterSite.getWaterSiteOperationId(), oldState)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(bindToLifecycle()).subscribe(new MyCallBack<Result>() {
            @Override
            public void onCompleted() {
                mjDialog.dismiss();
                // Writes the switch's current value into the local site as "1" for on or "0" for
                // off.
                mWaterSite.setOperateState(sBusinessState.isChecked() ? "1" : "0");
            }

            @Override
            public void onSucceed(Result result) {
                showToast(R.string.modification_succeed);
                // No revert will follow, so the flag is cleared here, ready for the next user
                // toggle.
                isUpdatingState = false;
            }

            @Override
            public void onError(String message) {
                // Flips the switch back. Because isUpdatingState is still true, the listener
                // clears the flag instead of sending another request.
                sBusinessState.setChecked(!oldState);
                showToast(message);
            }
        });
    }

    /**
     * 获取水站信息
     */
    private boolean mSiteInfoQueried;

    /**
     * Does nothing while the activity or its service is missing. mSiteInfoQueried becomes true
     * only when the request is actually handed to the service.
     */
    private void queryWaterSiteInfo() {
        if (getBaseActivity() == null) {
            return;
        }
        if (getBaseActivity().getService() == null) {
            return;
        }
        mSiteInfoQueried = true;
        getBaseActivity().getService().queryWaterSiteInfoAsyn(mOnBaseInfoRequestListener);
    }

    @Override
    public int onShowLeftView() {
        return 3;
    }

    @Override
    public int onShowCenterView() {
        return 0;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // Banners are fetched on each service connection, independent of the site query.
        queryBannerList();
        // Sent here only if onViewCreated found no service and sent nothing.
        if (!mSiteInfoQueried) {
            queryWaterSiteInfo();
        }
    }

    /**
     * 设置banner
     */
    private void setBanner(List<BannerBean> bannerBeanList) {
        // Registers the banner as an observer of this fragment's lifecycle and shows the pages
        // with a circle indicator.
        mMyBannerAdapter = new MyBannerAdapter(bannerBeanList);
        mMyBannerAdapter.setOnBannerActionListener(mOnBannerActionListener);
        banner.addBannerLifecycleObserver(this)
                .setAdapter(mMyBannerAdapter)
                .setIndicator(new CircleIndicator(getBaseActivity()));
    }

    private ClickableRecyclerAdapter.OnClickListener<PageMenuItemBean> listener = new ClickableRecyclerAdapter.OnClickListener<PageMenuItemBean>() {
        @Override
        public void onClicked(int position, PageMenuItemBean data) {
            // Positions follow the order of infoList in onViewCreated: 0 goods, 1 employees, 2
            // activities, 3 comments, 4 publicity (only a toast), 5 help page, 6 set meals, 7
            // ranking.
            if (position == 0) {
                startActivity(new Intent(getBaseActivity(), GoodManageActivity.class));
            } else if (position == 1) {
                startActivity(new Intent(getBaseActivity(), EmployeeManageActivity.class));
            } else if (position == 2) {
                startActivity(new Intent(getBaseActivity(), StoreActActivity.class));
            } else if (position == 3) {
                startActivity(new Intent(getBaseActivity(), CustomerCommentActivity.class));
            } else if (position == 4) {
                showToast("该功能暂未开放，敬请期待！");
            } else if (position == 5) {
                // 跳转帮助中心
                Intent intent = new Intent(getBaseActivity(), WebActivity.class);
                intent.putExtra("url", "https://oss.store.example/h5/u_helpful.html");
                startActivity(intent);
            }  else if (position == 6) {//套餐管理
                startActivity(new Intent(getBaseActivity(), SetMealManageActivity.class));
            } else if (position == 7) {//店铺排行
                startActivity(new Intent(getBaseActivity(), StoreRankingActivity.class));
            }
        }
    };


    private void queryBannerList() {
        RetrofitService service = RetrofitApiHelper.getInstance().create();
        // This request is disposed when the fragment is destroyed, and errors are ignored, which
        // leaves the banner hidden.
        service.queryBannerList(RetrofitApiHelper.emptyRequestBody()).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new MyCallBack<Result<List<BannerBean>>>() {
                    @Override
                    public void onSucceed(Result<List<BannerBean>> result) {
                        List<BannerBean> beans = result.getData();
                        // A null or empty list leaves the banner hidden and its adapter unset.
                        if (beans != null && !beans.isEmpty()) {
                            banner.setVisibility(View.VISIBLE);
                            setBanner(result.getData());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    private MyBannerAdapter.OnBannerActionListener mOnBannerActionListener = new MyBannerAdapter.OnBannerActionListener() {
        @Override
        public void onClicked(int position, BannerBean bean) {
            // A banner whose URL is null or empty ignores clicks; any other URL opens in
            // WebActivity.
            if (!TextUtils.isEmpty(bean.getUrl())) {
                Intent intent = new Intent(getBaseActivity(), WebActivity.class);
                intent.putExtra("url", bean.getUrl());
                startActivity(intent);
            }
        }
    };
}
