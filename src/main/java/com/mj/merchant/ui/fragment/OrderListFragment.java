/*
 * Shows one merchant order list, filtered by the status bit in mOrderType and optionally narrowed
 * to one set meal, a set of orders or one customer, with paging and the empty state handled by
 * RefreshAndEmptyFragment. loadData maps the status bit to a status code and requests one page;
 * results arrive on the main thread, are bound to the lifecycle and are handed to the base class
 * through setPageable. On the five active tabs, a one-second RxTimer re-binds the adapter while it
 * has items. Row actions from OrderListAdapter open dialogs or send requests, and each successful
 * change refreshes the list. Refreshes also come from EventBus messages, from the tab becoming
 * visible after a first load, and from the detail screen returning RESULT_OK.
 */
package com.mj.merchant.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mj.merchant.R;
import com.mj.merchant.adapter.NotMoreAdapter;
import com.mj.merchant.adapter.OrderListAdapter;
import com.mj.merchant.bean.EmployeeBean;
import com.mj.merchant.bean.OrderBean;
import com.mj.merchant.bean.OrderListBean;
import com.mj.merchant.bean.OrderNotifiEvent;
import com.mj.merchant.bean.SecurityCallBean;
import com.mj.merchant.bean.bus.HxMessageChangedMsg;
import com.mj.merchant.bean.bus.RefreshOrderListMsg;
import com.mj.merchant.dialog.BaseMjDialog;
import com.mj.merchant.dialog.CancelOrderDialog;
import com.mj.merchant.dialog.LoadingDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.dialog.TransferOrderManDialog;
import com.mj.merchant.dialog.sheet.MJSheetFactory;
import com.mj.merchant.dialog.sheet.NavigationMapListDialog;
import com.mj.merchant.hx.bean.SessionBean;
import com.mj.merchant.hx.bean.User;
import com.mj.merchant.hx.utils.UserUtil;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.ui.activity.ChatActivity;
import com.mj.merchant.ui.activity.OrderDetailActivity;
import com.mj.merchant.utils.MapNavigationUtil;
import com.mj.merchant.utils.RxTimer;
import com.mj.merchant.utils.SystemUtil;
import com.mj.merchant.view.dialog.ConfirmReceiptDialog;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单列表页面
 */

public class OrderListFragment extends RefreshAndEmptyFragment<OrderBean> {

    /**
     * Status bits are distinct powers of two (1, 2, 4 … 64), so they can also be combined as a
     * mask, as in a RefreshOrderListMsg; ORDER_ALL is 0, which matches no branch in loadData and
     * so queries status code "0".
     */
    public static int ORDER_WAIT_HANDLE = 1;
    public static int ORDER_DISTRIBUTION = 1 << 1;
    public static int ORDER_REMINDER = 1 << 2;
    public static int ORDER_RESERVATION = 1 << 3;
    public static int ORDER_SELF_PIC = 1 << 4;
    public static int ORDER_COMPLETED = 1 << 5;
    public static int ORDER_CANCELED = 1 << 6;
    public static int ORDER_ALL = 0;
    /**
     * Set by the constructors or restored in onCreate, and read by the adapter, loadData, the
     * timer and the cancel flow; a fragment built with the no-arg constructor holds 0 until its
     * saved state is restored.
     */
    private int mOrderType;
    /**
     * These three filters are passed unchanged into every list query; the type-only constructor
     * leaves them null, and only when all three are null is the loaded page broadcast on EventBus.
     */
    private String goodsPackageOperationId;
    private String orderOperationIds;
    private String userOperationId;


    /**
     * The five active tabs, in display order: waiting, delivering, reminded, reserved,
     * self-pickup.
     */
    public static List<OrderListFragment> getOrderHandleListFragments() {
        List<OrderListFragment> orderListFragments = new ArrayList<>();
        orderListFragments.add(new OrderListFragment(ORDER_WAIT_HANDLE));
        orderListFragments.add(new OrderListFragment(ORDER_DISTRIBUTION));
        orderListFragments.add(new OrderListFragment(ORDER_REMINDER));
        orderListFragments.add(new OrderListFragment(ORDER_RESERVATION));
        orderListFragments.add(new OrderListFragment(ORDER_SELF_PIC));
        return orderListFragments;
    }

    /**
     * The two history tabs: completed, then canceled; the refresh timer is never started for
     * either.
     */
    public static List<OrderListFragment> getOrderHistoryListFragments() {
        List<OrderListFragment> orderListFragments = new ArrayList<>();
        orderListFragments.add(new OrderListFragment(ORDER_COMPLETED));
        orderListFragments.add(new OrderListFragment(ORDER_CANCELED));
        return orderListFragments;
    }

    /**
     * No-arg constructor used when the fragment is re-created; the log shows 0 here because the
     * type is restored only later, in onCreate.
     */
    public OrderListFragment() {
        Logger.w("恢复订单管理Fragment：%d", mOrderType);
    }

    /**
     * Type-only constructor used by the tab factories; the three narrowing filters stay null.
     */
    OrderListFragment(int orderType) {
        this.mOrderType = orderType;
    }

    public OrderListFragment(int orderType, String goodsPackageOperationId, String orderOperationIds, String userOperationId) {
        this.mOrderType = orderType;
        this.goodsPackageOperationId = goodsPackageOperationId;
        this.orderOperationIds = orderOperationIds;
        this.userOperationId = userOperationId;
    }

    /**
     * The type and filters must be restored before the adapter is built, because OrderListAdapter
     * takes the type at construction; getAdapter returns null until this has run.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Keys must stay identical to the ones written in onSaveInstanceState, or a re-created
            // fragment falls back to type 0 and no filters.
            this.mOrderType = savedInstanceState.getInt("orderPageType");
            this.goodsPackageOperationId = savedInstanceState.getString("goodsPackageOperationId");
            this.orderOperationIds = savedInstanceState.getString("orderOperationIds");
            this.userOperationId = savedInstanceState.getString("userOperationId");
        }
        mOrderListAdapter = new OrderListAdapter(mOrderType);
        mOrderListAdapter.setOnOrderActionListener(mOnOrderActionListener);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("orderPageType", mOrderType);
        outState.putString("goodsPackageOperationId", this.goodsPackageOperationId);
        outState.putString("orderOperationIds", this.orderOperationIds);
        outState.putString("userOperationId", this.userOperationId);
        Logger.w("保存订单管理Fragment状态：%d", mOrderType);
    }

    /**
     * Any OrderNotifiEvent reloads this list whatever its type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderNotifiEvent event) {
        refresh();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // EventBus refuses to register the same subscriber twice, so the check keeps a second
        // onViewCreated from failing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Becomes true after the first successful page, so a visibility hint that arrives before any
     * data has loaded does not start a second, overlapping load.
     */
    private boolean isLoaddata = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Switching back to a tab that has already loaded reloads it, so its counts and statuses
        // are current.
        if (isVisibleToUser && isLoaddata) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is stopped before unregistering so no tick re-binds the adapter after the
        // fragment is gone.
        cancelTimer();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean refreshEnable() {
        return true;
    }

    @Override
    protected boolean loadMoreEnable() {
        return true;
    }

    private OrderListAdapter mOrderListAdapter;

    @Override
    protected NotMoreAdapter<OrderBean> getAdapter() {
        return mOrderListAdapter;
    }

    /**
     * Called by the base class for each page; with no water site id yet, no request is made and
     * the list stays as it is.
     */
    @Override
    protected void loadData(int page, int pageSize) {
        if (getWaterSiteOperationId() == null) {
            return;
        }
        // Maps the status bit to the server's status code; for example ORDER_RESERVATION (8) sends
        // "4" and ORDER_CANCELED (64) sends "8".
        String orderStatusCode = "0";
        if(mOrderType == ORDER_WAIT_HANDLE){
            orderStatusCode = "10";
        } else if(mOrderType == ORDER_DISTRIBUTION){
            orderStatusCode = "5";
        } else if(mOrderType == ORDER_REMINDER){
            orderStatusCode = "9";
        } else if(mOrderType == ORDER_RESERVATION){
            orderStatusCode = "4";
        } else if(mOrderType == ORDER_SELF_PIC){
            orderStatusCode = "7";
        } else if(mOrderType == ORDER_COMPLETED){
            orderStatusCode = "6";
        } else if(mOrderType == ORDER_CANCELED){
            orderStatusCode = "8";
        }
        // The query runs on the IO scheduler and is observed on the main thread; bindToLifecycle
        // ties it to this fragment so callbacks stop once the fragment's lifecycle ends.
        RetrofitApiHelper.getInstance().create()
                .queryOrderList(RetrofitApiHelper.queryOrderList(page, pageSize, getWaterSiteOperationId(), orderStatusCode, goodsPackageOperationId, orderOperationIds, userOperationId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<OrderListBean>>() {


                    @Override
                    public void onCompleted() {
                        // Only the five active tabs keep a timer: it starts once rows exist and
                        // stops when a load leaves the adapter empty.
                        if (mOrderType == ORDER_WAIT_HANDLE || mOrderType == ORDER_DISTRIBUTION || mOrderType == ORDER_REMINDER || mOrderType == ORDER_RESERVATION || mOrderType == ORDER_SELF_PIC) {
                            // 如果有数据，再启动定时器
                            if (mOrderListAdapter.getItemCount() > 0) {
                                startTimer();
                            } else {
                                cancelTimer();
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                        // Lets the base class leave its refreshing or loading-more state after the
                        // failure toast.
                        loadDateError();
                    }

                    @Override
                    public void onSucceed(Result<OrderListBean> result) {
                        isLoaddata = true;
                        OrderListBean orderListBean = result.getData();
                        // The whole page bean is broadcast on EventBus so other subscribers can
                        // read it. A list narrowed to a set meal, orders or a customer counts
                        // only those, so it is not broadcast to the main screen's order tabs.
                        if (goodsPackageOperationId == null && orderOperationIds == null && userOperationId == null)
                            EventBus.getDefault().post(orderListBean);
                        // Hands the page object to the base class, which merges the rows and
                        // decides whether more pages remain.
                        setPageable(orderListBean.getPage());
                    }
                });
    }


    /**
     * At most one timer exists; null means stopped, which is what lets startTimer and cancelTimer
     * be called repeatedly.
     */
    private RxTimer mRxTimer;

    private void startTimer() {
        // Every successful load of an active tab calls this, so the null check keeps timers from
        // stacking up.
        if (mRxTimer != null) {
            return;
        }
        mRxTimer = new RxTimer();
        // Ticks once per second into mTimerAction, which re-binds every visible row.
        mRxTimer.interval(1, TimeUnit.SECONDS, mTimerAction);
    }

    private void cancelTimer() {
        if (mRxTimer != null) {
            mRxTimer.cancel();
            mRxTimer = null;
        }
    }

    /**
     * Re-binds all rows on each tick without reloading anything from the server.
     */
    private RxTimer.RxAction mTimerAction = new RxTimer.RxAction() {
        @Override
        public void action(long number) {
            mOrderListAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Request code for the detail screen, matched in onActivityResult.
     */
    private static final int ACT_CODE_ORDER_DETAIL = 0x01;


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the detail screen triggers a reload; a back press without a change
        // does not.
        if (requestCode == ACT_CODE_ORDER_DETAIL) {
            if (resultCode == Activity.RESULT_OK) {
                refresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderListMsg(RefreshOrderListMsg msg) {
        // Ignores the message while no view is bound, then reloads only when the message's types
        // include this tab's bit; createDeliveryOrder posts one for ORDER_DISTRIBUTION.
        if (isBindView()) {
            if (msg.containType(mOrderType)) {
                refresh();
            }
        }
    }

    /**
     * Each row callback receives the row's OrderBean and sends it to a dialog or a request method
     * below.
     */
    private OrderListAdapter.OnOrderActionListener mOnOrderActionListener = new OrderListAdapter.OnOrderActionListener() {

        @Override
        public void onTransferOfOrder(OrderBean orderBean) {
            // Transfer is two steps: treedelivery fetches the employees, and picking one in the
            // dialog calls transferOrder.
            treedelivery(orderBean);
        }


        @Override
        public void onCall(final OrderBean data) {
            // The dialog is given the water site's own phone number; the redirect value the user
            // picks is passed on to securityCall.
            final String phoneNumber = mService.getWaterSite().getPhoneNumber();
            MJDialogFactory.securityCallDialog(getBaseActivity())
                    .setPhone(phoneNumber)
                    .setOnSecurityCallActionListener(redirect -> securityCall(data, redirect))
                    .show();
        }


        @Override
        public void onMsg(OrderBean orderBean) {
            checkUserInfo(orderBean);
        }

        @Override
        public void onNavigation(OrderBean orderBean) {
            // The order rides along as the sheet's extra tag, so the shared
            // mOnNavigationMapActionListener can read it back.
            MJSheetFactory.navigationMapListDialog(getBaseActivity())
                    .setOnNavigationMapActionListener(mOnNavigationMapActionListener)
                    .setExtraTag(orderBean)
                    .show();
        }

        @Override
        public void onAcceptOrder(OrderBean orderBean) {
            // Accepting and starting delivery send the same createDeliveryOrder request.
            createDeliveryOrder(orderBean);
        }

        @Override
        public void onDelivery(OrderBean orderBean) {
            confirmReceipt(orderBean);
        }

        @Override
        public void onTake(OrderBean orderBean) {
            takeGoods(orderBean);
        }

        @Override
        public void onStartToDelivery(OrderBean orderBean) {
            createDeliveryOrder(orderBean);
        }

        @Override
        public void onCancelOrder(final OrderBean orderBean) {
            // Waiting orders are canceled after a plain confirmation with an empty reason and
            // remark; every other type must pick a reason in CancelOrderDialog.
            if (mOrderType == ORDER_WAIT_HANDLE) {
                // 待处理的订单，不填写原因，直接确认取消
                MJDialogFactory.alertDialog(getBaseActivity())
                        .subject("确定取消订单吗？")
                        .button(dialog -> cancelOrder(orderBean, "", ""))
                        .show();
            } else {
                // 用商家自选
                MJDialogFactory.cancelOrderDialog(getBaseActivity())
                        .setOnCancelOrderActionListener(mOnCancelOrderActionListener)
                        .setExtraTag(orderBean)
                        .show();
            }
        }

        @Override
        public void onOrderDetail(OrderBean orderBean) {
            final Intent intent = new Intent(getBaseActivity(), OrderDetailActivity.class);
            intent.putExtra("orderId", orderBean.getOrderOperationId());
            // Started for a result so the list reloads when the detail screen reports a change.
            startActivityForResult(intent, ACT_CODE_ORDER_DETAIL);
        }
    };

    private NavigationMapListDialog.OnNavigationMapActionListener mOnNavigationMapActionListener = new NavigationMapListDialog.OnNavigationMapActionListener() {

        @Override
        public void onSelectMap(NavigationMapListDialog dialog, String mapName) {
            // The order was stored as the sheet's extra tag in onNavigation.
            final OrderBean orderBean = (OrderBean) dialog.getExtraTag();
            // 开启导航
            try {
                // Any exception from starting the map app is reported as the chosen map app not
                // being installed.
                MapNavigationUtil.toNavigationActivity(getBaseActivity(), mapName, orderBean.getAddressName(), orderBean.getAddressLatitude(), orderBean.getAddressLongitude());
            } catch (Exception e) {
                e.printStackTrace();
                showToast("选择导航的地图软件未安装");
            }
        }

        @Override
        public void onNotMap() {
            showToast("没有安装地图软件");
        }
    };

    private TransferOrderManDialog.OnTransferOrderManActionListener mOnTransferOrderManActionListener = new TransferOrderManDialog.OnTransferOrderManActionListener() {
        @Override
        public void onManSelected(BaseMjDialog dialog, EmployeeBean employeeBean) {
            // The order was attached as the extra tag in treedelivery.
            final OrderBean orderBean = (OrderBean) dialog.getExtraTag();
            transferOrder(orderBean, employeeBean);
        }
    };


    private CancelOrderDialog.OnCancelOrderActionListener mOnCancelOrderActionListener = new CancelOrderDialog.OnCancelOrderActionListener() {
        @Override
        public void onReasonSelected(BaseMjDialog dialog, String reason, String remark) {
            // The order was attached as the extra tag in onCancelOrder.
            final OrderBean orderBean = (OrderBean) dialog.getExtraTag();
            cancelOrder(orderBean, reason, remark);
        }
    };

    /**
     * Asks the server for a number for this order and dials it; the loading dialog is a local one,
     * separate from mLoadingDialog, and is closed in onCompleted.
     */
    private void securityCall(final OrderBean orderBean, String redirect) {
        LoadingDialog loadingDialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip("正在获取隐私号码");
        loadingDialog.show();
        RetrofitApiHelper.getInstance().create()
                .securityCall(RetrofitApiHelper.securityCall(0, orderBean.getOrderOperationId(), redirect))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<SecurityCallBean>>() {
                    @Override
                    public void onSucceed(Result<SecurityCallBean> result) {
                        SecurityCallBean data = result.getData();
                        // A missing body or an empty number counts as failure, so the dialer never
                        // opens without a number.
                        if (data != null && !TextUtils.isEmpty(data.getPhoneNumber())) {
                            SystemUtil.toCallActivity(getBaseActivity(), data.getPhoneNumber());
                        } else {
                            showToast("获取隐私号码失败");
                        }
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onCompleted() {
                        loadingDialog.dismiss();
                    }
                });
    }


    // 环信聊天
    private void checkUserInfo(final OrderBean orderBean) {
        // Without the customer's id there is no chat partner to look up, so the chat is not
        // opened.
        if (TextUtils.isEmpty(orderBean.getUserOperationId())) {
            showToast("出现异常，暂不能打开会话");
            return;
        }
        final User user = mService.getHxUserByName(orderBean.getUserOperationId());
        if (user == null || TextUtils.isEmpty(user.getAvatar()) || TextUtils.isEmpty(user.getNickname())) {
            // 请求网络获取
            final LoadingDialog loadingDialog = MJDialogFactory.loadingDialog(getBaseActivity()).tip("正在获取用户信息");
            loadingDialog.show();
            RetrofitApiHelper.getInstance().create()
                    .queryHxUserInfo(RetrofitApiHelper.queryHxUserInfo(orderBean.getUserOperationId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindToLifecycle())
                    .subscribe(new MyCallBack<Result<User>>() {
                        @Override
                        public void onSucceed(Result<User> result) {
                            final User user = result.getData();
                            // The chat session is keyed by the system user id, so a response
                            // without one cannot open a chat.
                            if (user == null || TextUtils.isEmpty(user.getSysUserOperationId())) {
                                showToast("用户ID获取异常，暂不能打开会话");
                                return;
                            }
                            // Copies the system user id into the opposite id, then stores the user
                            // in the database and in the service's list, and posts
                            // HxMessageChangedMsg so the conversation views pick up the new
                            // profile.
                            user.setOppositeId(user.getSysUserOperationId());
                            // 用户信息入库
                            UserUtil.saveUserInfoToDB(user);
                            mService.addUserToList(user);
                            EventBus.getDefault().post(new HxMessageChangedMsg());

                            jumpToMsgAct(user, orderBean.getUserOperationId());
                        }

                        @Override
                        public void onError(String message) {
                            showToast(message);
                        }

                        @Override
                        public void onCompleted() {
                            loadingDialog.dismiss();
                        }
                    });
            // The chat opens from the success callback instead, so the incomplete cached user is
            // never used.
            return;
        }

        jumpToMsgAct(user, orderBean.getUserOperationId());
    }

    /**
     * Builds the SessionBean that ChatActivity reads from the user's type, system user id,
     * nickname and avatar.
     */
    private void jumpToMsgAct(User user, String orderId) {
        final Intent intent = new Intent(getBaseActivity(), ChatActivity.class);
        intent.putExtra("orderId", orderId);
        final SessionBean sessionBean = new SessionBean();
        sessionBean.setType(user.getType());
        sessionBean.setOppositeId(user.getSysUserOperationId());
        sessionBean.setName(user.getNickname());
        sessionBean.setAvatar(user.getAvatar());
        intent.putExtra("sessionBean", sessionBean);
        startActivity(intent);
    }

    /**
     * One loading dialog shared by the cancel, accept, receipt, pickup and transfer requests.
     */
    private BaseMjDialog mLoadingDialog;

    private void showLoadingDialog(String tip) {
        // Closes any earlier loading dialog before replacing the reference, so only one is on
        // screen.
        dismiss();
        // Not cancelable and not closed by touches outside it, so it stays until the request's
        // onCompleted calls dismiss.
        mLoadingDialog = MJDialogFactory
                .loadingDialog(getBaseActivity())
                .tip(tip)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        mLoadingDialog.show();
    }

    /**
     * Does not clear the field, so a later call dismisses the same dialog again.
     */
    public void dismiss() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * reason and remark are empty strings when a waiting order is canceled from the plain
     * confirmation.
     */
    private void cancelOrder(OrderBean orderBean, String reason, String remark) {
        showLoadingDialog("正在取消");
        RetrofitApiHelper.getInstance().create()
                .cancelOrder(RetrofitApiHelper.cancelOrder(orderBean.getOrderOperationId(), reason, remark))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        dismiss();
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast("取消成功");
                        refresh();
                    }
                });
    }

    /**
     * Reuses the generic status-update body built from the order id, as takeGoods does.
     */
    private void createDeliveryOrder(final OrderBean orderBean) {
        showLoadingDialog("正在确认");
        RetrofitApiHelper.getInstance().create()
                .createDeliveryOrder(RetrofitApiHelper.orderStatusUpdate(orderBean.getOrderOperationId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        dismiss();
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast("成功");
                        refresh();
                        // The order now belongs on the delivering tab, so that tab is told to
                        // reload as well as this one.
                        EventBus.getDefault().post(new RefreshOrderListMsg(ORDER_DISTRIBUTION));
                    }
                });
    }

    /**
     * Blocks a second receipt request while one is in flight; it is cleared when the dialog is
     * canceled, when the request fails and when it succeeds.
     */
    boolean isClickConfirmReceipt = false;

    private void confirmReceipt(final OrderBean orderBean) {
        // The dialog is given the order's business remark, and on confirm it returns the entered
        // text as s, which is sent with the order id.
        ConfirmReceiptDialog confirmReceiptDialog = new ConfirmReceiptDialog(getContext(),orderBean.getBusinessOrderRemark());
        confirmReceiptDialog.setOnCancelLis(() -> {
            isClickConfirmReceipt = false;
        });
        confirmReceiptDialog.setConfirmReceiptListenner((s -> {
            // The dialog is closed before the in-flight check, so a repeated confirm only closes
            // it and sends nothing.
            confirmReceiptDialog.dismiss();
            confirmReceiptDialog.cancel();
            if(isClickConfirmReceipt){
                return;
            }
            isClickConfirmReceipt = true;
            showLoadingDialog("正在确认");
            RetrofitApiHelper.getInstance().create()
                    .confirmReceipt(RetrofitApiHelper.ConfirmReceipt(orderBean.getOrderOperationId(),s))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindToLifecycle())
                    .subscribe(new MyCallBack<Result>() {
                        @Override
                        public void onCompleted() {
                            dismiss();
                        }

                        @Override
                        public void onError(String message) {
                            showToast(message);
                            isClickConfirmReceipt = false;
                        }

                        @Override
                        public void onSucceed(Result result) {
                            showToast("成功");
                            refresh();
                            isClickConfirmReceipt = false;
                        }
                    });
        }));

        confirmReceiptDialog.show();
    }

    /**
     * Marks a self-pickup order as picked up, using the same status-update body as
     * createDeliveryOrder.
     */
    private void takeGoods(OrderBean orderBean) {
        showLoadingDialog("正在确认");
        RetrofitApiHelper.getInstance().create()
                .takeGoods(RetrofitApiHelper.orderStatusUpdate(orderBean.getOrderOperationId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        dismiss();
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast("成功");
                        refresh();

                    }
                });
    }

    private void transferOrder(OrderBean orderBean, EmployeeBean employeeBean) {
        showLoadingDialog("正在转单");
        RetrofitApiHelper.getInstance().create()
                .transferOrder(RetrofitApiHelper.transferOrder(orderBean.getDispatchingOperationId(), employeeBean.getSysUserOperationId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        dismiss();
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast("成功");
                        refresh();
                    }
                });
    }

    /**
     * First step of a transfer: loads the employees who can take the order, using an empty request
     * body.
     */
    private void treedelivery(final OrderBean orderBean) {
        showLoadingDialog(getString(R.string.longing));
        RetrofitApiHelper.getInstance().create()
                .treedelivery(RetrofitApiHelper.emptyRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<List<EmployeeBean>>>() {
                    @Override
                    public void onCompleted() {
                        dismiss();
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onSucceed(Result<List<EmployeeBean>> result) {
                        final List<EmployeeBean> employeeBeans = result.getData();
                        // A null or empty list is reported as no employee being available, and no
                        // picker is shown.
                        if (employeeBeans == null || employeeBeans.isEmpty()) {
                            showToast("暂无可转单的员工");
                        } else {
                            // The picker carries the order as its extra tag; choosing an employee
                            // leads to transferOrder through mOnTransferOrderManActionListener.
                            MJDialogFactory.transferOrderManDialog(getBaseActivity())
                                    .setList(employeeBeans)
                                    .setOnTransferOrderManActionListener(mOnTransferOrderManActionListener)
                                    .setExtraTag(orderBean)
                                    .show();
                        }
                    }
                });
    }
}
