/*
 * Shows one customer's orders at the current water site as a paged list and lets the merchant act
 * on each order: accept or start delivery, pick up goods, confirm receipt, transfer to another
 * employee, cancel, call through a privacy number, navigate or open the detail screen. The adapter
 * is built in the constructor with mOnOrderActionListener, which sends each row action to a
 * private method. Most of these methods show the shared loading dialog, send a Retrofit request on
 * the io scheduler, observe on the main thread bound to the lifecycle, and on success toast and
 * call refresh() to reload the list. Dialogs carry the affected OrderBean as their extra tag, so
 * the follow-up listeners can recover it.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.adapter.NotMoreAdapter;
import com.mj.merchant.adapter.OrderListAdapter;
import com.mj.merchant.bean.EmployeeBean;
import com.mj.merchant.bean.OrderBean;
import com.mj.merchant.bean.OrderListBean;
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
import com.mj.merchant.ui.fragment.OrderListFragment;
import com.mj.merchant.utils.MapNavigationUtil;
import com.mj.merchant.utils.SystemUtil;
import com.mj.merchant.view.dialog.ConfirmReceiptDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomerOrderActivity extends RefreshAndEmptyActivity {
    /**
     * Intent extra key for the customer id; onCreate reads it and closes the screen when it is
     * absent.
     */
    public static final String USER_OPERATION_ID = "userOperationId";
    /**
     * Request code passed to startActivityForResult when the order detail screen is opened.
     */
    private static final int ACT_CODE_ORDER_DETAIL = 0X01;

    /**
     * Customer id taken from the intent; it is sent with every list query, so only that customer's
     * orders are loaded.
     */
    private String mUserOperationId;
    /**
     * The one loading dialog shared by the action requests; showLoadingDialog replaces it and
     * dismiss() closes it, while securityCall and checkUserInfo use their own local dialogs
     * instead.
     */
    private BaseMjDialog mLoadingDialog;
    /**
     * Routes each row action to a request or dialog; accepting and starting delivery both end up
     * in createDeliveryOrder.
     */
    private OrderListAdapter.OnOrderActionListener mOnOrderActionListener = new OrderListAdapter.OnOrderActionListener() {
        @Override
        public void onAcceptOrder(OrderBean bean) {
            createDeliveryOrder(bean);
        }

        @Override
        public void onNavigation(OrderBean bean) {
            // The order is stored as the sheet's extra tag so mOnNavigationMapActionListener can
            // read its address back when a map is chosen.
            MJSheetFactory.navigationMapListDialog(getBaseActivity())
                    .setOnNavigationMapActionListener(mOnNavigationMapActionListener)
                    .setExtraTag(bean).show();
        }

        @Override
        public void onStartToDelivery(OrderBean bean) {
            createDeliveryOrder(bean);
        }

        @Override
        public void onTake(OrderBean bean) {
            takeGoods(bean);
        }

        @Override
        public void onDelivery(OrderBean bean) {
            confirmReceipt(bean);
        }

        @Override
        public void onTransferOfOrder(OrderBean bean) {
            treedelivery(bean);
        }

        @Override
        public void onCall(OrderBean bean) {
            // The water site's phone number seeds the dialog; the number the user confirms there
            // is what securityCall sends.
            String phoneNumber = mService.getWaterSite().getPhoneNumber();
            MJDialogFactory.securityCallDialog(getBaseActivity()).setPhone(phoneNumber)
                    .setOnSecurityCallActionListener(s -> {
                        securityCall(bean, s);
                    }).show();
        }

        @Override
        public void onMsg(OrderBean bean) {
            // The message action just closes this screen.
            finish();
        }

        @Override
        public void onCancelOrder(OrderBean bean) {
            // Status 2 gets a plain yes/no confirmation and cancels with an empty reason id and
            // reason; every other status goes through the reason picker, which calls cancelOrder
            // via mOnCancelOrderActionListener.
            if (bean.getOrderStatus() == 2) {
                MJDialogFactory.alertDialog(getBaseActivity())
                        .subject("确定取消订单吗？")
                        .button(dialog -> {
                            cancelOrder(bean, "", "");
                        }).show();
            } else {
                MJDialogFactory.cancelOrderDialog(getBaseActivity())
                        .setOnCancelOrderActionListener(mOnCancelOrderActionListener)
                        .setExtraTag(bean).show();
            }

        }

        @Override
        public void onOrderDetail(OrderBean bean) {
            Intent intent = new Intent(getBaseActivity(), OrderDetailActivity.class);
            // The detail screen receives the order operation id under the "orderId" key.
            intent.putExtra("orderId", bean.getOrderOperationId());
            startActivityForResult(intent, ACT_CODE_ORDER_DETAIL);
        }
    };

    private NavigationMapListDialog.OnNavigationMapActionListener mOnNavigationMapActionListener
            = new NavigationMapListDialog.OnNavigationMapActionListener() {
        @Override
        public void onSelectMap(NavigationMapListDialog dialog, String mapFlag) {
            // The tag is the OrderBean set in onNavigation; the cast relies on that.
            OrderBean bean = (OrderBean) dialog.getExtraTag();
            // Any exception thrown while launching navigation is reported as the chosen map app
            // not being installed.
            try {
                MapNavigationUtil.toNavigationActivity(getBaseActivity()
                        , mapFlag
                        , bean.getAddressName()
                        , bean.getAddressLatitude()
                        , bean.getAddressLongitude());
            } catch (Exception e) {
                e.printStackTrace();
                showToast("选择导航的地图软件未安装");

            }
        }

        @Override
        public void onNotMap() {
            // Called instead of onSelectMap when no map app is available at all.
            showToast("没有安装地图软件");
        }
    };


    private TransferOrderManDialog.OnTransferOrderManActionListener mOnTransferOrderManActionListener
            = new TransferOrderManDialog.OnTransferOrderManActionListener() {
        @Override
        public void onManSelected(BaseMjDialog dialog, EmployeeBean man) {
            // The tag is the OrderBean that treedelivery attached to the employee picker.
            OrderBean orderBean = (OrderBean) dialog.getExtraTag();
            transferOrder(orderBean, man);
        }
    };

    private CancelOrderDialog.OnCancelOrderActionListener mOnCancelOrderActionListener
            = new CancelOrderDialog.OnCancelOrderActionListener() {
        @Override
        public void onReasonSelected(BaseMjDialog dialog, String reasonId, String reason) {
            // The tag is the OrderBean attached in onCancelOrder; reasonId and reason go to the
            // server unchanged.
            OrderBean orderBean = (OrderBean) dialog.getExtraTag();
            cancelOrder(orderBean, reasonId, reason);
        }
    };

    private OrderListAdapter mOrderListAdapter;


    /**
     * The adapter and its listener are set up here, before any lifecycle callback, so getAdapter()
     * always returns a ready instance; ORDER_ALL means the adapter is not limited to one status
     * tab.
     */
    public CustomerOrderActivity() {
        mOrderListAdapter = new OrderListAdapter(OrderListFragment.ORDER_ALL);
        mOrderListAdapter.setOnOrderActionListener(mOnOrderActionListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mUserOperationId = extras.getString(USER_OPERATION_ID);
        }
        // Null covers both missing extras and a missing key; finish() does not end onCreate, it
        // simply returns after this.
        if (mUserOperationId == null) {
            showToast("用户数据错误");
            finish();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_customer_order;
    }


    @Override
    protected NotMoreAdapter getAdapter() {
        return mOrderListAdapter;
    }

    @Override
    protected void loadData(int pageNum, int pageSize) {
        // Without a water site id no request is made, and neither setPageable nor loadDateError is
        // called for this page.
        if (getWaterSiteOperationId() == null) {
            return;
        }
        RetrofitApiHelper.getInstance().create()
                .queryOrderListByUser(RetrofitApiHelper.queryOrderListByUser(pageNum, pageSize
                        , getWaterSiteOperationId()
                        , "0"
                        , mUserOperationId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<OrderListBean>>() {
                    // A failed page shows the message and lets the base class restore its refresh
                    // and load-more state through loadDateError.
                    @Override
                    public void onError(String errMsg) {
                        showToast(errMsg);
                        loadDateError();
                    }

                    @Override
                    public void onSucceed(Result<OrderListBean> result) {
                        // setPageable hands the page to this screen's adapter and drives paging.
                        // The counters are this customer's only, so they are not posted to the
                        // main screen's order tabs.
                        OrderListBean bean = result.getData();
                        setPageable(bean.getPage());
                    }

                    // Nothing extra to do; the list state is already updated in onSucceed or
                    // onError.
                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Asks the server for a privacy number for this order and the selected mobile, with 0 as the
     * first argument, then opens the dialer with the returned number; the local loading dialog
     * closes in onCompleted.
     */
    private void securityCall(OrderBean orderBean, String selectedMobile) {
        LoadingDialog dialog = MJDialogFactory.loadingDialog(getBaseActivity()).tip("正在获取隐私号码");
        dialog.show();
        RetrofitApiHelper.getInstance().create()
                .securityCall(RetrofitApiHelper.securityCall(0, orderBean.getOrderOperationId(), selectedMobile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<SecurityCallBean>>() {
                    @Override
                    public void onSucceed(Result<SecurityCallBean> result) {
                        SecurityCallBean bean = result.getData();
                        // A missing body or an empty number counts as failure, so the dialer is
                        // only opened with a non-empty number.
                        if (bean != null && !TextUtils.isEmpty(bean.getPhoneNumber())) {
                            SystemUtil.toCallActivity(getBaseActivity(), bean.getPhoneNumber());
                        } else {
                            showToast("获取隐私号码失败");
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        showToast("获取隐私号码失败，暂不能呼叫");
                    }

                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Opens a chat with the order's customer, using the cached chat user when it already has an
     * avatar and a nickname, and otherwise fetching it from the server first.
     */
    private void checkUserInfo(OrderBean orderBean) {
        // Without the customer's id there is no user to look up, so the session is refused.
        if (TextUtils.isEmpty(orderBean.getUserOperationId())) {
            showToast("出现异常，暂不能打开会话");
            return;
        }
        User user = mService.getHxUserByName(orderBean.getUserOperationId());
        if (user == null || TextUtils.isEmpty(user.getAvatar()) || TextUtils.isEmpty(user.getNickname())) {
            LoadingDialog dialog = MJDialogFactory.loadingDialog(getBaseActivity()).tip("正在获取用户信息");
            dialog.show();
            RetrofitApiHelper.getInstance().create()
                    .queryHxUserInfo(RetrofitApiHelper.queryHxUserInfo(orderBean.getUserOperationId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindToLifecycle())
                    .subscribe(new MyCallBack<Result<User>>() {
                        @Override
                        public void onSucceed(Result<User> result) {
                            User resultUser = result.getData();
                            // The fetched user is only used when it has a sys user id, because
                            // that id becomes the chat's opposite id.
                            if (resultUser != null && !TextUtils.isEmpty(resultUser.getSysUserOperationId())) {
                                resultUser.setOppositeId(resultUser.getSysUserOperationId());
                                // The user is stored in the database and the service list before
                                // the chat opens, and HxMessageChangedMsg lets other screens
                                // redraw with the new name and avatar.
                                UserUtil.saveUserInfoToDB(resultUser);
                                mService.addUserToList(resultUser);
                                EventBus.getDefault().post(new HxMessageChangedMsg());
                                jumpToMsgAct(resultUser, orderBean.getUserOperationId());
                            } else {
                                showToast("用户ID获取异常，暂不能打开会话");
                            }
                        }

                        @Override
                        public void onError(String errMsg) {
                            showToast(errMsg);
                        }

                        @Override
                        public void onCompleted() {
                            dialog.dismiss();
                        }
                    });
        } else {
            // Cached user is complete, so the chat opens without a request.
            jumpToMsgAct(user, orderBean.getUserOperationId());
        }
    }

    /**
     * Builds the SessionBean the chat screen needs from the user's type, sys user id, nickname and
     * avatar; the caller passes the order's user operation id as orderId.
     */
    private void jumpToMsgAct(User user, String orderId) {
        Intent intent = new Intent(getBaseActivity(), ChatActivity.class);
        intent.putExtra("orderId", orderId);
        SessionBean bean = new SessionBean();
        bean.setType(user.getType());
        bean.setOppositeId(user.getSysUserOperationId());
        bean.setName(user.getNickname());
        bean.setAvatar(user.getAvatar());
        intent.putExtra("sessionBean", bean);
        startActivity(intent);
    }

    /**
     * Any dialog still showing is dismissed before the field is overwritten, so at most one shared
     * loading dialog is tracked; it cannot be cancelled or closed by touching outside, so only
     * dismiss() removes it.
     */
    private void showLoadingDialog(String msg) {
        dismiss();
        mLoadingDialog = MJDialogFactory.loadingDialog(getBaseActivity()).tip(msg)
                .cancelable(false).setCloseOnTouchOutside(false);
        mLoadingDialog.show();
    }

    /**
     * The null check covers calls made before any loading dialog has been created.
     */
    public void dismiss() {
        if (mLoadingDialog != null) mLoadingDialog.dismiss();
    }

    /**
     * Cancels the order on the server; reasonId and reason are empty strings when cancelled from
     * the status 2 confirmation.
     */
    private void cancelOrder(OrderBean orderBean, String reasonId, String reason) {
        showLoadingDialog("正在取消");
        RetrofitApiHelper.getInstance().create()
                .cancelOrder(RetrofitApiHelper.cancelOrder(orderBean.getOrderOperationId()
                        , reasonId, reason))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onSucceed(Result result) {
                        showToast("取消成功");
                        refresh();
                    }

                    @Override
                    public void onError(String errMsg) {
                        showToast(errMsg);
                    }

                    @Override
                    public void onCompleted() {
                        dismiss();
                    }
                });
    }


    /**
     * Sends the status update for accepting or starting delivery, which share the same body built
     * from the order operation id.
     */
    private void createDeliveryOrder(OrderBean orderBean) {
        showLoadingDialog("正在确认");
        RetrofitApiHelper.getInstance().create()
                .createDeliveryOrder(RetrofitApiHelper.orderStatusUpdate(orderBean.getOrderOperationId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onSucceed(Result result) {
                        // Besides reloading this list, only this action also broadcasts
                        // RefreshOrderListMsg for the ORDER_ALL list.
                        showToast("成功");
                        refresh();
                        //通知订单列表刷新
                        EventBus.getDefault().post(new RefreshOrderListMsg(OrderListFragment.ORDER_ALL));
                    }

                    @Override
                    public void onError(String errMsg) {
                        showToast(errMsg);
                    }

                    @Override
                    public void onCompleted() {
                        dismiss();
                    }
                });
    }

    private void confirmReceipt(OrderBean orderBean) {
        // The dialog is pre-filled with the order's current business remark; its listener receives
        // the remark as edited by the user.
        ConfirmReceiptDialog mConfirmReceiptDialog = new ConfirmReceiptDialog(this, orderBean.getBusinessOrderRemark());
        mConfirmReceiptDialog.setConfirmReceiptListenner(businessOrderRemark -> {
            // The receipt dialog is closed first so the non-cancelable loading dialog is the only
            // one on screen during the request.
            mConfirmReceiptDialog.dismiss();
            mConfirmReceiptDialog.cancel();
            showLoadingDialog("正在确认");
            RetrofitApiHelper.getInstance().create()
                    .confirmReceipt(RetrofitApiHelper.ConfirmReceipt(orderBean.getOrderOperationId(),
                            businessOrderRemark))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindToLifecycle())
                    .subscribe(new MyCallBack<Result>() {
                        @Override
                        public void onSucceed(Result result) {
                            showToast("成功");
                            refresh();
                        }

                        @Override
                        public void onError(String errMsg) {
                            showToast(errMsg);
                        }

                        @Override
                        public void onCompleted() {
                            dismiss();
                        }
                    });

        });
        mConfirmReceiptDialog.show();
    }

    /**
     * Same request body as createDeliveryOrder, sent to the take-goods endpoint instead; unlike
     * it, no RefreshOrderListMsg is posted.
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
                    public void onSucceed(Result result) {
                        showToast("成功");
                        refresh();
                    }

                    @Override
                    public void onError(String errMsg) {
                        showToast(errMsg);
                    }

                    @Override
                    public void onCompleted() {
                        dismiss();
                    }
                });
    }

    /**
     * The transfer is keyed by the order's dispatching id, not its order operation id, plus the
     * chosen employee's sys user id.
     */
    private void transferOrder(OrderBean orderBean, EmployeeBean man) {
        showLoadingDialog("正在转单");
        RetrofitApiHelper.getInstance().create()
                .transferOrder(RetrofitApiHelper.transferOrder(orderBean.getDispatchingOperationId()
                        , man.getSysUserOperationId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onSucceed(Result result) {
                        showToast("成功");
                        refresh();
                    }

                    @Override
                    public void onError(String errMsg) {
                        showToast(errMsg);
                    }

                    @Override
                    public void onCompleted() {
                        dismiss();
                    }
                });
    }

    /**
     * Fetches the employees the order can be handed to, then shows a picker tagged with the order;
     * picking one calls transferOrder through mOnTransferOrderManActionListener.
     */
    private void treedelivery(OrderBean orderBean) {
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
                    public void onError(String errMsg) {
                        showToast(errMsg);
                    }

                    @Override
                    public void onSucceed(Result<List<EmployeeBean>> result) {

                        List<EmployeeBean> list = result.getData();
                        // A null or empty list shows this text as a toast
                        // instead of opening the picker.
                        if (list == null || list.isEmpty()) {
                            showToast("暂无可转单的员工");
                            return;
                        }

                        MJDialogFactory.transferOrderManDialog(getBaseActivity())
                                .setList(list)
                                .setOnTransferOrderManActionListener(mOnTransferOrderManActionListener)
                                .setExtraTag(orderBean)
                                .show();
                    }
                });
    }


    /**
     * Pull-to-refresh and paging are both on, so the base class calls loadData with successive
     * page numbers.
     */
    @Override
    protected boolean refreshEnable() {
        return true;
    }

    @Override
    protected boolean loadMoreEnable() {
        return true;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public String getTitleCenterText() {
        // Title text reads "Customer orders".
        return "顾客订单";
    }
}
