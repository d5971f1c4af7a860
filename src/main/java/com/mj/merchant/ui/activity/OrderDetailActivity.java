/*
 * Shows one order to a merchant and lets the merchant act on it. The order id comes from the saved
 * state or the launching Intent extras, or later from an opened push notice. It is loaded only
 * after the bound service reports a live token. queryOrderDetail stores the result in mOrderBean,
 * and setValueToViews turns its dispatching and order status codes into the buttons and panels
 * shown. Each action (accept, deliver, confirm receipt, pick up, cancel, transfer) sends a
 * Retrofit request through RxJava behind the shared loading dialog, then on success reloads the
 * detail quietly so the screen shows the new status.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.gyf.immersionbar.ImmersionBar;
import com.mj.merchant.R;
import com.mj.merchant.adapter.OrderGoodsDetailAdapter;
import com.mj.merchant.adapter.OrderGoodsWaterTicketAdapter;
import com.mj.merchant.base.AliPushPopupActivity;
import com.mj.merchant.bean.EmployeeBean;
import com.mj.merchant.bean.OrderBean;
import com.mj.merchant.bean.SecurityCallBean;
import com.mj.merchant.bean.bus.HxMessageChangedMsg;
import com.mj.merchant.bean.bus.OrderHandleMsg;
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
import com.mj.merchant.net.api.RetrofitService;
import com.mj.merchant.utils.FormatUtil;
import com.mj.merchant.utils.MapNavigationUtil;
import com.mj.merchant.utils.MoneyFormatUtil;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.utils.SystemUtil;
import com.mj.merchant.view.dialog.ConfirmReceiptDialog;
import com.mj.merchant.viewhepler.ToastHelper;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Relies on its base class for the layout (getLayoutResID), the title bar and the bound service in
 * mService. Every request observes on the Android main thread, so fields and views are only
 * touched on the UI thread.
 */
public class OrderDetailActivity extends AliPushPopupActivity{
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerViewWaterTicket)
    RecyclerView recyclerViewWaterTicket;
    @BindView(R.id.tvGoodTypeCount)
    TextView tvGoodTypeCount;
    /**
     * Both adapters are created once in onCreate and refilled from each successful detail query.
     */
    private OrderGoodsDetailAdapter mOrderGoodsDetailAdapter;
    private OrderGoodsWaterTicketAdapter mOrderGoodsWaterTicketAdapter;
    @BindView(R.id.tvPeiSongFei)
    TextView tvPeiSongFei;
    @BindView(R.id.tvPeiSongFeiMoney)
    TextView tvPeiSongFeiMoney;
    @BindView(R.id.tvMerchantExpense)
    TextView tvMerchantExpense;
    @BindView(R.id.tvMerchantExpenseMoney)
    TextView tvMerchantExpenseMoney;
    @BindView(R.id.tvPlatformExpense)
    TextView tvPlatformExpense;
    @BindView(R.id.tvPlatformExpenseMoney)
    TextView tvPlatformExpenseMoney;
    @BindView(R.id.tvPlatformService)
    TextView tvPlatformService;
    @BindView(R.id.tvPlatformServiceMoney)
    TextView tvPlatformServiceMoney;
    @BindView(R.id.tvAnticipatedRevenue)
    TextView tvAnticipatedRevenue;
    @BindView(R.id.tvCustomerePlayMoney)
    TextView tvCustomerePlayMoney;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvCreateOrderTime)
    TextView tvCreateOrderTime;
    @BindView(R.id.tvOrderType)
    TextView tvOrderType;
    @BindView(R.id.rlPeiSongFei)
    RelativeLayout rlPeiSongFei;
    @BindView(R.id.rlMerchantExpense)
    RelativeLayout rlMerchantExpense;
    @BindView(R.id.rlPlatformExpense)
    RelativeLayout rlPlatformExpense;
    @BindView(R.id.rlPlatformService)
    RelativeLayout rlPlatformService;
    @BindView(R.id.llSubtotal)
    LinearLayout llSubtotal;
    @BindView(R.id.llDeliverymanInfo)
    LinearLayout llDeliverymanInfo;
    @BindView(R.id.tvDeliverymanName)
    TextView tvDeliverymanName;
    @BindView(R.id.tvDeliverymanSex)
    TextView tvDeliverymanSex;
    @BindView(R.id.tvDeliverymanPhone)
    TextView tvDeliverymanPhone;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnAction)
    Button btnAction;
    @BindView(R.id.llAction)
    LinearLayout llAction;
    @BindView(R.id.llDeliveryman)
    RelativeLayout llDeliveryman;
    @BindView(R.id.ivNavigation)
    ImageView ivNavigation;
    @BindView(R.id.ivCall)
    ImageView ivCall;
    @BindView(R.id.ivMsg)
    ImageView ivMsg;
    @BindView(R.id.remakeTv)
    TextView remakeTv;
    @BindView(R.id.orderRmarkeLayout)
    LinearLayout orderRmarkeLayout;

    /**
     * setValueToViews makes this visible in one case only: dispatching status 0 or 1 with order
     * status 7.
     */
    @BindView(R.id.btnTransferOfOrder)
    TextView btnTransferOfOrder;

    /**
     * One key shared by the Intent extras, the saved-state bundle, both kinds of push payload and
     * the extra handed to ChatActivity.
     */
    public static final String  ORDER_ID= "orderId";
    /**
     * Holds the last loaded order and stays null until a query succeeds. The click handlers and
     * listeners below read it directly, so they expect a load to have happened first.
     */
    private OrderBean mOrderBean;
    /**
     * The single loading dialog used by the detail query and by every order action.
     * showLoadingDialog closes the previous one before replacing it, so at most one is shown at a
     * time.
     */
    private BaseMjDialog mLoadingDialog;
    /**
     * Id of the order on screen. A new id arriving through receiverOrderId replaces it before the
     * next query.
     */
    private String mOrderId;

    /**
     * Returning true asks the base class to bind the service. Without the binding
     * onServiceConnected never runs and the order is never loaded.
     */
    @Override
    protected boolean isBindService() {
        return true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_order_detail;
    }

    /**
     * Only prepares views and reads the order id. No request is made here, because loading waits
     * until the service connects and the token has been checked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarDarkFont(true)  // 状态栏暗色字体
                .navigationBarColor(R.color.page_theme_color)
                .autoDarkModeEnable(true)
                .init();
        // The list supports pull-to-refresh only. A refresh calls queryOrderDetail(false), which
        // also shows the blocking loading dialog.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> queryOrderDetail(false));

        mOrderGoodsDetailAdapter = new OrderGoodsDetailAdapter();
        mOrderGoodsWaterTicketAdapter = new OrderGoodsWaterTicketAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewWaterTicket.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mOrderGoodsDetailAdapter);
        recyclerViewWaterTicket.setAdapter(mOrderGoodsWaterTicketAdapter);

        // A recreated activity takes the id from its saved bundle and otherwise falls back to the
        // Intent extras. If neither holds the key, mOrderId keeps the id a push notice gave in
        // super.onCreate, or stays null and queryOrderDetail returns without a request.
        if(savedInstanceState==null) savedInstanceState=getIntent().getExtras();
        if(savedInstanceState!=null){mOrderId=savedInstanceState.getString(ORDER_ID, mOrderId);}
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ORDER_ID, mOrderId);
    }

    /**
     * Gate for the first load: with a token that has not expired the stored id is loaded, and
     * otherwise the screen closes without querying.
     */
    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();

        if(mService.hasToken()&&!mService.isExpire()){
            receiverOrderId(mOrderId);
        }else{
            finish();
        }
    }

    /**
     * Ignores a null id, which is what a push payload without the ORDER_ID key produces. A
     * non-null id is first announced on EventBus as an OrderHandleMsg, then becomes the current id
     * and is reloaded with the spinner.
     */
    private void receiverOrderId(String orderId){
        if(orderId!=null){
            EventBus.getDefault().post(new OrderHandleMsg(orderId));
            this.mOrderId=orderId;
            queryOrderDetail(false);
        }

    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public String getTitleCenterText() {
        return "订单详情" ;
    }

    /**
     * Holds only the detail query's subscription, because that query is not bound to the lifecycle
     * the way the other requests are. onCompleted clears it, so onDestroy disposes it only while a
     * query is still in flight.
     */
    private Disposable mDisposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Returns early on a null order, so a successful response with no data leaves the previous
     * screen contents in place.
     */
    private void setValueToViews() {
        if(mOrderBean==null) return;
        if(mOrderBean.getBusinessOrderRemark()!=null&&!mOrderBean.getBusinessOrderRemark().equals("")){
            orderRmarkeLayout.setVisibility(View.VISIBLE);
            remakeTv.setText(mOrderBean.getBusinessOrderRemark());
        }else{
            orderRmarkeLayout.setVisibility(View.GONE);
        }
        // The action bar is hidden first and shown again only by the matching status cases. Any
        // combination the switches below do not list therefore leaves it hidden.
        llAction.setVisibility(View.GONE);
        tvName.setText(mOrderBean.getAddressContacts());
        String phoneTail="";
        // The length check keeps numbers shorter than four characters as an empty tail. An
        // 11-digit number gives substring(7), its last four digits, and a 4-character number shows
        // in full.
        if(!TextUtils.isEmpty(mOrderBean.getAddressPhone())&&mOrderBean.getAddressPhone().length()-4>=0){
            phoneTail =mOrderBean.getAddressPhone().substring(mOrderBean.getAddressPhone().length()-4);
        }
        tvPhone.setText("手机尾号："+phoneTail);
        tvDistance.setText(FormatUtil.getDistanceText(mOrderBean.getDistance()));
        // The three address parts are joined with no separator, in the order detail, name, house
        // number.
        String address=mOrderBean.getAdderssDetail()+mOrderBean.getAddressName()+mOrderBean.getAddressHouseNo();
        tvAddress.setText(address);

        tvGoodTypeCount.setText("共" + mOrderBean.getGoodsAmount() + "件商品");
        // Every amount goes through MoneyFormatUtil.getShowMoneyAuto and gets a "¥" prefix.
        tvPeiSongFeiMoney.setText("¥"+MoneyFormatUtil.getShowMoneyAuto(mOrderBean.getShippingFee()));
        tvMerchantExpenseMoney.setText("¥"+MoneyFormatUtil.getShowMoneyAuto(mOrderBean.getMerchantSubsidies()));
        tvPlatformExpenseMoney.setText("¥"+MoneyFormatUtil.getShowMoneyAuto(mOrderBean.getPlatSubsidies()));
        tvPlatformServiceMoney.setText("¥"+MoneyFormatUtil.getShowMoneyAuto(mOrderBean.getMerchantCommission()));

        tvAnticipatedRevenue.setText("预计收入 ¥"+MoneyFormatUtil.getShowMoneyAuto(mOrderBean.getExpectsRevenueAmount()));
        tvCustomerePlayMoney.setText("顾客实际支付 ¥" + MoneyFormatUtil.getShowMoneyAuto(mOrderBean.getUserPaidAmount()));
        tvOrderId.setText(mOrderBean.getOrderNumber());
        tvCreateOrderTime.setText(mOrderBean.getCreateTime());

        // Dispatching status 0 or 1: order status 0–2 shows accept, 3–6 shows deliver now, 7 shows
        // confirm delivered plus the transfer button, and 8–10 hide the bar. Example: status 4
        // gives "立即配送" with the bar visible.
        if(mOrderBean.getDispatchingStatus()==0||mOrderBean.getDispatchingStatus()==1){
            switch (mOrderBean.getOrderStatus()){
                case 0:
                case 1:case 2: btnAction.setText("确认接单");llAction.setVisibility(View.VISIBLE);break;
                case 3:case 4:case 5:
                case 6:btnAction.setText("立即配送");llAction.setVisibility(View.VISIBLE);break;
                case 7:
                    //自配送 菜单处
                    llAction.setVisibility(View.VISIBLE);
                    btnAction.setText("确认送达");
                    btnTransferOfOrder.setVisibility(View.VISIBLE);
                    break;
                case 8:case 9:llAction.setVisibility(View.GONE);break;
                case 10:llAction.setVisibility(View.GONE);break;
                default:break;
            }
        }else if(mOrderBean.getDispatchingStatus()==2){
            switch (mOrderBean.getOrderStatus()){
                case 0:case 1:
                case 2:btnAction.setText("确认接单");llAction.setVisibility(View.VISIBLE);break;
                case 3:case 4:
                case 5:case 6:
                case 7:btnAction.setText("确认取货");llAction.setVisibility(View.VISIBLE);break;
                case 8:case 9:llAction.setVisibility(View.GONE);break;
                case 10:llAction.setVisibility(View.GONE);break;
                default:break;
            }
        }
        // The deliveryman panel appears only when dispatching status is not 2 and a delivery name
        // is present.
        if(mOrderBean.getDispatchingStatus()==2||TextUtils.isEmpty(mOrderBean.getDeliveryRealName())){
            // 第三方配送 & 配送员未接单
            llDeliverymanInfo.setVisibility(View.GONE);
        }else{
            llDeliverymanInfo.setVisibility(View.VISIBLE);
            tvDeliverymanName.setText(mOrderBean.getDeliveryRealName());
            tvDeliverymanPhone.setText(mOrderBean.getDeliveryPhone());
        }
        // The order-type tag is shown only for dispatching status 2. Order status 9 or 10 gets the
        // black background and every other status the blue one.
        if(mOrderBean.getDispatchingStatus()==2){
            tvOrderType.setVisibility(View.VISIBLE);
            if(mOrderBean.getOrderStatus()==9||mOrderBean.getOrderStatus()==10){
                tvOrderType.setBackgroundResource(R.drawable.selector_tv_tag_black_theme);
            }else{
                tvOrderType.setBackgroundResource(R.drawable.selector_tv_tag_blue_theme);
            }
        }else{
            tvOrderType.setVisibility(View.GONE);
        }

    }

    /**
     * The push extra is read as JSON. A payload without the key yields no id, and receiverOrderId
     * then ignores it.
     */
    @Override
    protected void onOnlineNoticeOpened(String title, String summary, JSONObject extra) {
        if(extra!=null){
            String orderId = extra.getString(ORDER_ID);
            receiverOrderId(orderId);
        }
    }

    /**
     * Same path as the online notice but for a string map. A null or empty map is skipped before
     * the lookup.
     */
    @Override
    public void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
        Logger.d("实现通知打开回调方法，获取通知相关信息,title=%s,summary=%s,extMap=%s", title, summary, extMap);
        String content ="title=" + title + ",summary=" + summary + ",map=" + extMap;

        if(extMap!=null&&!extMap.isEmpty()){
            String orderId = extMap.get(ORDER_ID);
            receiverOrderId(orderId);
        }
    }

    /**
     * The switch below handles only the R.id cases. A click from any other listed id reaches
     * default and does nothing.
     */
    @OnClick({2131231826, 2131231797, 2131231830, 2131231832, R.id.btnTransferOfOrder, R.id.btnAction,
            R.id.btnCancel, R.id.ivMsg, R.id.ivCall, R.id.ivNavigation})
    public void onViewClicked(View view) {
        // Per-view double-click guard, so one button pressed twice quickly does not send two
        // requests.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.btnAction:
                onActionClick();
                break;
            case R.id.btnCancel:
                // An order status below 3 gets a plain yes/no confirm and cancels with empty
                // reason strings. A later status opens the reason dialog, which carries the order
                // as its extra tag for mOnCancelOrderActionListener to read back.
                if(mOrderBean.getOrderStatus()<3){
                    MJDialogFactory.alertDialog(getBaseActivity())
                            .subject("确定取消订单吗？")
                            .button(dialog -> cancelOrder(mOrderBean,"",""))
                            .show();
                }else{
                    MJDialogFactory.cancelOrderDialog(getBaseActivity())
                            .setOnCancelOrderActionListener(mOnCancelOrderActionListener)
                            .setExtraTag(mOrderBean)
                            .show();
                }

                break;
            case R.id.btnTransferOfOrder://转单
                treedelivery(mOrderBean);
                break;
            case R.id.ivCall: {
                // The water site's phone from the service pre-fills the dialog. The number finally
                // chosen there is what securityCall sends.
                String phone = mService.getWaterSite().getPhoneNumber();
                MJDialogFactory.securityCallDialog(getBaseActivity())
                        .setPhone(phone)
                        .setOnSecurityCallActionListener(phone1 -> {
                            securityCall(mOrderBean, phone1);
                        })
                        .show();
            }
                break;
            case R.id.ivMsg:
                checkUserInfo(mOrderBean);
                break;
            case R.id.ivNavigation:
                MJSheetFactory.navigationMapListDialog(getBaseActivity())
                        .setOnNavigationMapActionListener(mOnNavigationMapActionListener)
                        .show();
                break;
            default:
                break;

        }
    }

    /**
     * Asks the server for a privacy number tied to the order's operation id and the caller's
     * phone, then dials the returned number. A response with no data or an empty number only shows
     * a toast. The local loading dialog is closed in onCompleted.
     */
    private void securityCall(OrderBean orderBean, String phone) {
        LoadingDialog loadingDialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip("正在获取隐私号码")
                ;
        loadingDialog.show();
        RetrofitService retrofitService = RetrofitApiHelper.getInstance().create();
        retrofitService.securityCall(RetrofitApiHelper.securityCall(0,orderBean.getOrderOperationId(),phone))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<SecurityCallBean>>() {
                    @Override
                    public void onSucceed(Result<SecurityCallBean> result) {
                        SecurityCallBean data = result.getData();
                        if(data!=null&&!TextUtils.isEmpty(data.getPhoneNumber())){
                            SystemUtil.toCallActivity(getBaseActivity(),data.getPhoneNumber());
                        }else{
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

    /**
     * Opens chat with the order's customer. A cached chat user is used directly only if it has
     * both an avatar and a nickname. Otherwise the user is fetched, stored in the database and the
     * service list, and announced with HxMessageChangedMsg before the chat opens.
     */
    private void checkUserInfo(OrderBean orderBean) {
        String userId = orderBean.getUserOperationId();
        // Without a user operation id there is no one to open a session with, so the method stops
        // after the toast.
        if(TextUtils.isEmpty(userId)){
            showToast("出现异常，暂不能打开会话");
            return;
        }


        User user = mService.getHxUserByName(userId);
        if(user==null||TextUtils.isEmpty(user.getAvatar())||TextUtils.isEmpty(user.getNickname())){
            LoadingDialog loadingDialog = MJDialogFactory.loadingDialog(getBaseActivity())
                    .tip("正在获取用户信息")
                    ;
            loadingDialog.show();
            RetrofitService retrofitService = RetrofitApiHelper.getInstance().create();
            retrofitService.queryHxUserInfo(RetrofitApiHelper.queryHxUserInfo(userId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindToLifecycle())
                    .subscribe(new MyCallBack<Result<User>>() {
                        @Override
                        public void onSucceed(Result<User> result) {

                            User data = result.getData();
                            // A fetched user must carry a system user operation id, because it
                            // becomes the opposite id both here and in the session built by
                            // jumpToMsgAct.
                            if(data==null||TextUtils.isEmpty(data.getSysUserOperationId())){
                                showToast("用户ID获取异常，暂不能打开会话");
                            }else{
                                data.setOppositeId(data.getSysUserOperationId());
                                UserUtil.saveUserInfoToDB(data);
                                mService.addUserToList(data);
                                EventBus.getDefault().post(new HxMessageChangedMsg());
                                jumpToMsgAct(data,orderBean.getUserOperationId());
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
        }else{
            jumpToMsgAct(user,orderBean.getUserOperationId());
        }

    }

    /**
     * Builds the SessionBean from the user's type, system operation id, nickname and avatar. The
     * second argument, which both callers fill with the order's user operation id, travels under
     * the ORDER_ID key.
     */
    private void jumpToMsgAct(User data,String orderId) {
        Intent intent = new Intent(getBaseActivity(), ChatActivity.class);
        intent.putExtra(ORDER_ID,orderId);
        SessionBean sessionBean = new SessionBean();
        sessionBean.setType(data.getType());
        sessionBean.setOppositeId(data.getSysUserOperationId());
        sessionBean.setName(data.getNickname());
        sessionBean.setAvatar(data.getAvatar());
        intent.putExtra("sessionBean", sessionBean);
        startActivity(intent);
    }

    /**
     * Picks the request by delivery type. For types 1 and 2, order status 0–6 creates the delivery
     * order and 7 opens confirm receipt. For type 3, status 0–2 creates the delivery order and 3–7
     * confirms pickup. Statuses 8–10 just hide the bar, and any other type does nothing.
     */
    private void onActionClick() {
        if (mOrderBean.getDeliveryType() == 1 || mOrderBean.getDeliveryType() == 2) {
            switch (mOrderBean.getOrderStatus()) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    createDeliveryOrder(mOrderBean);
                    break;
                case 7:
                    confirmReceipt(mOrderBean);
                    break;
                case 8:
                case 9:
                    llAction.setVisibility(View.GONE);
                    break;
                case 10:llAction.setVisibility(View.GONE);break;
                default:
                    break;
            }
        } else if (mOrderBean.getDeliveryType() == 3) {
            // For delivery type 3 a click also hides the deliveryman panel.
            llDeliverymanInfo.setVisibility(View.GONE);
            switch (mOrderBean.getOrderStatus()) {
                case 0:
                case 1:
                case 2:
                    createDeliveryOrder(mOrderBean);
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    takeGoods(mOrderBean);
                    break;
                case 8:
                case 9:
                    llAction.setVisibility(View.GONE);
                    break;
                case 10:llAction.setVisibility(View.GONE);break;
                default:
                    break;
            }
        }


    }


    /**
     * Starts turn-by-turn navigation in the map app the user picked, using the order's address
     * name and coordinates. onNotMap runs when no map app is available to choose.
     */
    private NavigationMapListDialog.OnNavigationMapActionListener mOnNavigationMapActionListener = new NavigationMapListDialog.OnNavigationMapActionListener() {
        @Override
        public void onSelectMap(NavigationMapListDialog navigationMapListDialog, String packageName) {
            MapNavigationUtil.toNavigationActivity(getBaseActivity(),packageName, mOrderBean.getAddressName()
                    , mOrderBean.getAddressLatitude()
                    , mOrderBean.getAddressLongitude());
        }

        @Override
        public void onNotMap() {
            showToast("没有安装地图软件");
        }
    };
    /**
     * Reads the order back from the dialog's extra tag, which treedelivery sets, and transfers it
     * to the chosen employee.
     */
    private TransferOrderManDialog.OnTransferOrderManActionListener mOnTransferOrderManActionListener = new TransferOrderManDialog.OnTransferOrderManActionListener() {

        @Override
        public void onManSelected(BaseMjDialog dialog, EmployeeBean item) {
            OrderBean orderBean = (OrderBean) dialog.getExtraTag();
            transferOrder(orderBean, item);
        }
    };


    /**
     * isOuld false shows and later closes the loading dialog. Callers pass true after an action,
     * since that action's own spinner is already showing; it also sets RESULT_OK, so the list that
     * opened this screen reloads. Any load error closes the whole screen, including a reload after
     * an action.
     */
    final void queryOrderDetail(boolean isOuld) {
        if (mOrderId == null) return;
        if (isOuld) setResult(RESULT_OK);
        if(!isOuld){
            showLoadingDialog(getString(R.string.loading));
        }
        RetrofitApiHelper.getInstance().create()
                .orderDetail(RetrofitApiHelper.orderStatusUpdate(mOrderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyCallBack<Result<OrderBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onCompleted() {
                        if(!isOuld){dismiss();}
                        mDisposable = null;
                    }

                    @Override
                    public void onError(String message) {
                        // Ends a running pull-to-refresh as failed before the toast and finish, so
                        // the refresh header does not keep spinning.
                        if(smartRefreshLayout.isRefreshing()) smartRefreshLayout.finishRefresh(false);
                        ToastHelper.showMayBeLost(OrderDetailActivity.this, message);
                        finish();
                    }

                    @Override
                    public void onSucceed(Result<OrderBean> result) {
                        if(smartRefreshLayout.isRefreshing()) smartRefreshLayout.finishRefresh(true);
                        mOrderBean = result.getData();

                        // A null order leaves both adapters untouched. A null water-coupon list
                        // leaves that list's data and visibility as they were.
                        if(mOrderBean!=null){
                            mOrderGoodsDetailAdapter.setList(mOrderBean.getDetailList());
                            if(mOrderBean.getWaterCouponEntityList()!=null){
                                mOrderGoodsWaterTicketAdapter.setList(mOrderBean.getWaterCouponEntityList());
                                recyclerViewWaterTicket.setVisibility(View.VISIBLE);
                            }
                        }
                        setValueToViews();
                    }
                });
    }



    /**
     * The dialog cannot be cancelled with back or closed by an outside touch. It goes away only
     * when a request finishes and calls dismiss.
     */
    private void showLoadingDialog(String msg) {
        dismiss();
        mLoadingDialog = MJDialogFactory.loadingDialog(getBaseActivity()).tip(msg).cancelable(false).setCloseOnTouchOutside(false);
        mLoadingDialog.show();
    }

    /**
     * Does nothing when no dialog has been created yet.
     */
    public void dismiss() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Sends the order's operation id with the reason and free-text description. Both are empty
     * strings on the simple confirm path. On success the detail reloads quietly.
     */
    private void cancelOrder(OrderBean orderBean, String cancelReason, String cancelReasonOther) {
        showLoadingDialog("正在取消");
        RetrofitService retrofitService = RetrofitApiHelper.getInstance().create();
        retrofitService.cancelOrder(RetrofitApiHelper.cancelOrder(orderBean.getOrderOperationId(), cancelReason, cancelReasonOther))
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
                        queryOrderDetail(true);
                    }
                });
    }

    /**
     * Accept/deliver request. It uses the same body builder, orderStatusUpdate, as the detail
     * query and takeGoods, here filled with the order's operation id.
     */
    private void createDeliveryOrder(OrderBean orderBean) {
        showLoadingDialog("正在确认");
        RetrofitService retrofitService = RetrofitApiHelper.getInstance().create();
        retrofitService.createDeliveryOrder(RetrofitApiHelper.orderStatusUpdate(orderBean.getOrderOperationId()))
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
                        queryOrderDetail(true);
                    }
                });
    }

    /**
     * The dialog is pre-filled with the business remark, and the text it returns is sent as the
     * receipt note. isClickConfirmReceipt blocks a second submit while a request is pending. It is
     * reset on cancel, error and success.
     */
    private void confirmReceipt(OrderBean orderBean){
        ConfirmReceiptDialog confirmReceiptDialog = new ConfirmReceiptDialog(this,orderBean.getBusinessOrderRemark());

        confirmReceiptDialog.setOnCancelLis(() -> isClickConfirmReceipt=false);
        confirmReceiptDialog.setConfirmReceiptListenner(remake -> {
            // The dialog is closed before the request starts, so the loading dialog is the only
            // thing on screen while it runs.
            confirmReceiptDialog.dismiss();
            confirmReceiptDialog.cancel();
            if(isClickConfirmReceipt){
                return;
            }
            isClickConfirmReceipt=true;
            showLoadingDialog("正在确认");
            RetrofitService retrofitService = RetrofitApiHelper.getInstance().create();
            retrofitService.confirmReceipt(RetrofitApiHelper.ConfirmReceipt(orderBean.getOrderOperationId(),remake))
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
                            // A message containing "500" is parsed as a JSON Result and its msg is
                            // shown. Any other message, or one that is not JSON, is shown as it came.
                            if(message.contains("500")){
                                Gson gson=new Gson();
                                try {
                                    Result result=gson.fromJson(message,Result.class);
                                    showToast(result.getMsg());
                                } catch (JsonParseException e) {
                                    showToast(message);
                                }
                            }else {
                                showToast(message);
                            }
                            isClickConfirmReceipt=false;
                        }

                        @Override
                        public void onSucceed(Result result) {
                            showToast("成功");
                            queryOrderDetail(true);
                            isClickConfirmReceipt=false;
                        }
                    });
        });
        confirmReceiptDialog.show();
    }

    /**
     * Pickup confirmation for delivery type 3 orders in status 3–7. It sends the order's operation
     * id and reloads on success.
     */
    private void takeGoods(OrderBean orderBean) {
        showLoadingDialog("正在确认");
        RetrofitService retrofitService = RetrofitApiHelper.getInstance().create();
        retrofitService.takeGoods(RetrofitApiHelper.orderStatusUpdate(orderBean.getOrderOperationId()))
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
                        queryOrderDetail(true);
                    }
                });

    }

    /**
     * Moves the dispatch to another employee. It uses the order's dispatching operation id, not
     * its order operation id, together with the employee's system user operation id.
     */
    private void transferOrder(OrderBean orderBean, EmployeeBean bean) {
        showLoadingDialog("正在转单");
        RetrofitService retrofitService = RetrofitApiHelper.getInstance().create();
        retrofitService.transferOrder(RetrofitApiHelper.transferOrder(orderBean.getDispatchingOperationId(),bean.getSysUserOperationId()))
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
                        queryOrderDetail(true);
                    }
                });

    }

    /**
     * Reads the order from the cancel dialog's extra tag and cancels it with the chosen reason and
     * any extra description.
     */
    private CancelOrderDialog.OnCancelOrderActionListener mOnCancelOrderActionListener = new CancelOrderDialog.OnCancelOrderActionListener() {
        @Override
        public void onReasonSelected(BaseMjDialog dialog, String reason, String otherDesc) {
            OrderBean orderBean = (OrderBean) dialog.getExtraTag();
            cancelOrder(orderBean, reason, otherDesc);
        }
    };

    /**
     * Fetches the employees available for transfer with an empty request body. A non-empty list
     * opens the picker with the order as its tag. A null or empty list only shows a toast.
     */
    private void treedelivery(OrderBean orderBean) {

        showLoadingDialog(getString(R.string.longing));
        RetrofitService retrofitService = RetrofitApiHelper.getInstance().create();
        retrofitService.treedelivery(RetrofitApiHelper.emptyRequestBody())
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
                        List<EmployeeBean> data = result.getData();
                        if (data != null && !data.isEmpty()) {
                            MJDialogFactory.transferOrderManDialog(getBaseActivity())
                                    .setList(data)
                                    .setOnTransferOrderManActionListener(mOnTransferOrderManActionListener)
                                    .setExtraTag(orderBean)
                                    .show();
                        }else{
                            showToast("暂无可转单的员工");
                        }
                    }
                });
    }


    /**
     * True from the confirm tap until that request errors or succeeds, or the dialog is cancelled.
     * While it is set, further confirm taps return without sending.
     */
    boolean isClickConfirmReceipt=false;//是否点击确认收货

}
