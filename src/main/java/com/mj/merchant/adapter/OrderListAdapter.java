/*
 * Renders orders as rows of a RecyclerView list and turns taps on a row into order actions.
 * onBindUnNotMoreViewHolder first resets a recycled row. It then sets the tags, labels, countdown,
 * customer and goods text from the OrderBean's order status, its dispatching status and the list
 * type given to the constructor. Later blocks override what earlier ones set, so their order
 * matters. The inner ViewHolder receives clicks on seven views, posts an OrderHandleMsg on the
 * EventBus and, if a listener is set, calls one OnOrderActionListener callback; the confirm
 * button's routing follows the same status cases that chose its label during binding.
 */
package com.mj.merchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.bean.OrderBean;
import com.mj.merchant.bean.bus.OrderHandleMsg;
import com.mj.merchant.ui.fragment.OrderListFragment;
import com.mj.merchant.utils.DateUtil;
import com.mj.merchant.utils.FormatUtil;
import com.mj.merchant.utils.MultiClickPrecautionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

//订单列表适配器
public class OrderListAdapter extends NotMoreAdapter<OrderBean> {

    /**
     * Receiver of row actions; it may stay null, in which case clicks still post the bus event but
     * trigger no callback.
     */
    private OnOrderActionListener mOnOrderActionListener;
    /**
     * Which list this adapter feeds, compared against OrderListFragment's ORDER_COMPLETED,
     * ORDER_CANCELED and ORDER_REMINDER; it is fixed at construction.
     */
    private int mOrderType;

    public OrderListAdapter(int orderType) {
        mOrderType = orderType;
    }

    /**
     * Can be called at any time; clicks read the field when they happen, so the new listener
     * applies to rows already shown.
     */
    public void setOnOrderActionListener(OnOrderActionListener onOrderActionListener) {
        mOnOrderActionListener = onOrderActionListener;
    }

    @Override
    public BaseViewHolder onCreateUnNotMoreViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindUnNotMoreViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
        ViewHolder holder = (ViewHolder) baseViewHolder;
        OrderBean item = mData.get(i);
        // The row's context is used only for colour lookups below.
        Context context = holder.tvOrderNo.getContext();

        //编号
        holder.tvOrderNo.setText("#" + (i + 1));
        // These six views may have been shown for another order the last time this holder was
        // bound, so they are hidden before any branch decides what to show.
        holder.btnTransferOfOrder.setVisibility(View.GONE);//是否显示转单按钮
        holder.tvTimeRemaining.setVisibility(View.GONE);//是否剩余时间
        holder.tvOrderTimeout.setVisibility(View.GONE);//是否超时
        holder.tvReminder.setVisibility(View.GONE);//是否显示提醒状态
        holder.llOrderTag.setVisibility(View.GONE);//是否是已退款标签
        holder.tvCompletedTime.setVisibility(View.GONE);//订单完成时间

        // The delivery-info and action rows are hidden by the completed and canceled branches, so
        // they must be made visible again for each bind.
        holder.llDistribution.setVisibility(View.VISIBLE);
        holder.llAction.setVisibility(View.VISIBLE);
        // Order status codes are grouped 0-2, 3-6, 7, 8-9, 10 and 11. Inside each group,
        // dispatching status 0, 1 or 2 selects immediate delivery, scheduled delivery or customer
        // pickup, judging by the labels set.
        switch (item.getOrderStatus()) {
            case 0:
            case 1:
            case 2:
                if (item.getDispatchingStatus() == 0) {
                    //立即配送
                    holder.tvOrderDeliveryTime.setText(item.getPresetTime() + "  前预计送达");
                    holder.tvOrderType.setText("立即配送");
                    holder.tvOrderType.setBackgroundResource(R.drawable.selector_tv_tag_blue_theme);
                } else if (item.getDispatchingStatus() == 1) {
                    //预约配送
                    holder.tvOrderDeliveryTime.setText(item.getPresetTime() + "  前预计送达");
                    holder.tvOrderType.setText("预约配送");
                    holder.tvOrderType.setBackgroundResource(R.drawable.selector_tv_tag_yellow_theme);
                } else if (item.getDispatchingStatus() == 2) {
                    //顾客自取
                    holder.tvOrderDeliveryTime.setText(item.getPresetTime() + "  取货");
                    holder.tvOrderType.setText("顾客自提");
                    holder.tvOrderType.setBackgroundResource(R.drawable.selector_tv_tag_black_theme);
                }

                // Every order in statuses 0-2 gets the accept label whatever its dispatching
                // status; the click side sends these to onAcceptOrder.
                holder.tvAcceptOrder.setText("确认接单");
                break;

            case 3:
            case 4:
            case 5:
            case 6:
                //待配送
                if (item.getDispatchingStatus() == 1) {
                    holder.tvOrderDeliveryTime.setText(item.getPresetTime() + "  前预计送达");
                    holder.tvOrderType.setText("预约配送");
                    holder.tvOrderType.setBackgroundResource(R.drawable.selector_tv_tag_yellow_theme);
                    holder.tvAcceptOrder.setText("立即配送");
                }
                break;

            case 7:
                // Delivery orders in status 7 also show the transfer button with white text on an
                // orange background, and their confirm click goes to onDelivery; pickup orders go
                // to onTake.
                if (item.getDispatchingStatus() == 0 ||
                        item.getDispatchingStatus() == 1) {
                    //配送中
                    holder.tvOrderDeliveryTime.setText(item.getPresetTime() + "  前预计送达");
                    holder.tvOrderType.setText("配送中");
                    holder.tvOrderType.setBackgroundResource(R.drawable.selector_tv_tag_blue_theme);
                    holder.tvAcceptOrder.setText("确认送达");
                    holder.btnTransferOfOrder.setVisibility(View.VISIBLE);
                    holder.btnTransferOfOrder.setTextColor(ContextCompat.getColor(context, R.color.white));
                    holder.btnTransferOfOrder.setBackgroundResource(R.drawable.selector_tv_tag_orange_theme);
                } else if (item.getDispatchingStatus() == 2) {
                    //取货
                    holder.tvOrderDeliveryTime.setText(item.getPresetTime() + "  取货");
                    holder.tvOrderType.setText("顾客自提");
                    holder.tvOrderType.setBackgroundResource(R.drawable.selector_tv_tag_black_theme);
                    holder.tvAcceptOrder.setText("确认取货");
                }
                break;

            case 8:
            case 9:
                //已送达  已取货
                if (item.getDispatchingStatus() == 0 ||
                        item.getDispatchingStatus() == 1) {
                    holder.llDistribution.setVisibility(View.GONE);//隐藏配送信息
                    holder.llAction.setVisibility(View.GONE);//隐藏下方按钮
                    holder.tvCompletedTime.setVisibility(View.VISIBLE);//显示完成订单时间
                    holder.tvCompletedTime.setText(item.getConfirmReceivingTime() + " 已送达");
                } else if (item.getDispatchingStatus() == 2) {
                    holder.llDistribution.setVisibility(View.GONE);//隐藏配送信息
                    holder.llAction.setVisibility(View.GONE);//隐藏下方按钮
                    holder.tvCompletedTime.setVisibility(View.VISIBLE);//显示完成订单时间
                    holder.tvCompletedTime.setText(item.getConfirmReceivingTime() + " 已取货");
                }
                break;

            // Status 10 always shows the refund tag and cancel reason, whatever the dispatching
            // status, and the time shown is the cancel time.
            case 10:
                holder.llOrderTag.setVisibility(View.VISIBLE);
                holder.llDistribution.setVisibility(View.GONE);//隐藏配送信息
                holder.llAction.setVisibility(View.GONE);//隐藏下方按钮
                holder.tvCancelReason.setText(item.getCancelOrderRemark());//显示退单原因
                holder.tvCompletedTime.setVisibility(View.VISIBLE);//显示完成订单时间
                holder.tvCompletedTime.setText(item.getCancelOrderTime() + " 已取消");
                break;

            // Status 11 is only handled for customer pickup. It shares the confirm-pickup label,
            // and the click to onTake, with status 7 pickup orders.
            case 11:
                //确认取货
                if (item.getDispatchingStatus() == 2) {
                    holder.tvOrderDeliveryTime.setText(item.getPresetTime() + "  取货");
                    holder.tvOrderType.setText("顾客自提");
                    holder.tvOrderType.setBackgroundResource(R.drawable.selector_tv_tag_black_theme);
                    holder.tvAcceptOrder.setText("确认取货");
                }
                break;
            // Unlisted statuses keep the reset visibility, with delivery info and actions shown.
            default:
                break;
        }

        //备注
        if (item.getBusinessOrderRemark() != null && !item.getBusinessOrderRemark().equals("")) {
            holder.remarkerTv.setVisibility(View.VISIBLE);
            holder.remarkerTv.setText(item.getBusinessOrderRemark());
        } else {
            holder.remarkerTv.setVisibility(View.GONE);
        }

        //处理剩余时间
        if (item.getOvertime() != 0) {
            if (!(item.getOrderStatus() == 9 ||
                    item.getOrderStatus() == 10 ||
                    mOrderType == OrderListFragment.ORDER_COMPLETED ||
                    mOrderType == OrderListFragment.ORDER_CANCELED ||
                    mOrderType == OrderListFragment.ORDER_REMINDER)) {
                // Overtime status 2 shows the timeout label without computing the remaining time;
                // any other value compares the deadline against the current time.
                if (item.getOvertimeStatus() == 2) {
                    //超时
                    holder.tvOrderTimeout.setVisibility(View.VISIBLE);
                } else {
                    //剩余时间
                    long secondsAreThereFromOver = DateUtil.secondsAreThereFromOver(item.getOvertime());
                    // A negative result means the deadline has passed. For example, -5 shows the
                    // timeout label, and 90 shows the countdown text built from 90 seconds.
                    if (secondsAreThereFromOver < 0) {
                        //超时
                        holder.tvOrderTimeout.setVisibility(View.VISIBLE);
                    } else {
                        //剩余时间
                        holder.tvTimeRemaining.setVisibility(View.VISIBLE);
                        holder.tvTimeRemaining.setText(DateUtil.fromatTimeBySecond((int) secondsAreThereFromOver));
                        // Overtime status 1 colours the countdown yellow; any other status uses
                        // the normal text colour.
                        if (item.getOvertimeStatus() == 1) {
                            holder.tvTimeRemaining.setTextColor(ContextCompat.getColor(context, R.color.yellow_theme));
                        } else {
                            holder.tvTimeRemaining.setTextColor(ContextCompat.getColor(context, R.color.text_subject));
                        }
                    }
                }
            }
        } else {
            //超时
            holder.tvOrderTimeout.setVisibility(View.VISIBLE);
            holder.tvTimeRemaining.setVisibility(View.GONE);
        }

        //提醒状态
        if (mOrderType == OrderListFragment.ORDER_REMINDER) {
            holder.tvOrderTimeout.setVisibility(View.GONE);//隐藏超时
            holder.tvTimeRemaining.setVisibility(View.GONE);//隐藏剩余时间
            holder.tvReminder.setVisibility(View.VISIBLE);//显示提醒状态
            holder.btnTransferOfOrder.setVisibility(View.VISIBLE);
            holder.btnTransferOfOrder.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.btnTransferOfOrder.setBackgroundResource(R.drawable.selector_tv_tag_orange_theme);
            holder.tvAcceptOrder.setText("确认送达");
        }

        //联系人
        holder.tvName.setText(item.getAddressContacts());


        //处理手机尾号
        String phoneTail = "";
        // The tail is taken only when the phone has at least four characters. For example,
        // "5551234" gives "1234", while a three-character phone leaves the tail empty.
        if (!TextUtils.isEmpty(item.getAddressPhone()) && item.getAddressPhone().length() - 4 >= 0) {
            phoneTail = item.getAddressPhone().substring(item.getAddressPhone().length() - 4);
        }
        holder.tvPhone.setText("手机尾号：" + phoneTail);

        //详细地址
        String address = item.getAdderssDetail() + item.getAddressName() + item.getAddressHouseNo();
        holder.tvAddress.setText(address);

        //商品信息
        if (item.getGoodsAmount() > 1) {
            holder.tvGoodsCount.setText("共" + item.getGoodsAmount() + "件商品");
            holder.tvGoodsCount.setTextColor(ContextCompat.getColor(context, R.color.text_content));
            holder.tvGoodsCount.getPaint().setFakeBoldText(false);
        } else {
            List<OrderBean.DetailListBean> detailList = item.getDetailList();
            if (detailList != null && !detailList.isEmpty()) {
                OrderBean.DetailListBean detailBean = detailList.get(0);
                String detailGoodsName = detailBean.getDetailGoodsName();
                int detailGoodsAmount = detailBean.getDetailGoodsAmount();
                holder.tvGoodsCount.setText(detailGoodsName + " x" + detailGoodsAmount + "桶");
            }
            holder.tvGoodsCount.setTextColor(ContextCompat.getColor(context, R.color.orange_theme));
            holder.tvGoodsCount.getPaint().setFakeBoldText(true);
        }

        // The user remark row is hidden when the remark is null or empty; the text is set in both
        // cases.
        holder.llOrderRemark.setVisibility(TextUtils.isEmpty(item.getOrderUserRemark()) ? View.GONE : View.VISIBLE);
        holder.tvOrderRemark.setText(item.getOrderUserRemark());

        // Shows how many orders this user has placed, for example 3 gives "下单3次".
        holder.tvOrderCount.setText("下单" + item.getUserNumberOrders() + "次");
        holder.tvDistance.setText(FormatUtil.getDistanceText(item.getDistance()));

        // For statuses 9 and 10 the transfer-remark view keeps whatever visibility it had from
        // earlier binds. Otherwise a non-empty delivery remark shows the name of the person the
        // order was transferred to.
        if (item.getOrderStatus() != 9 && item.getOrderStatus() != 10) {
            if (item.getDeliveryRemark() != null && !"".equals(item.getDeliveryRemark())) {
                holder.DeliveryRemark.setVisibility(View.VISIBLE);
                holder.DeliveryRemark.setText("已转单-" + item.getDeliveryRealName());//显示转单人
            } else {
                holder.DeliveryRemark.setVisibility(View.GONE);
            }
        }


        // This final block overrides the switch for statuses 9 and 10. Pickup orders get the
        // delivery section back with the pickup tag and without the delivery time; other orders
        // keep it hidden.
        if (item.getOrderStatus() == 9 ||
                item.getOrderStatus() == 10) {

            if (item.getDispatchingStatus() == 2) {
                holder.tvOrderDeliveryTime.setVisibility(View.GONE);
                holder.tvOrderType.setText("顾客自提");
                holder.tvOrderType.setBackgroundResource(R.drawable.selector_tv_tag_black_theme);
                holder.llDistribution.setVisibility(View.VISIBLE);
            } else {
                holder.llDistribution.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Non-static inner class, so clicks can read the adapter's mData and mOnOrderActionListener
     * directly.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvOrderNo)
        TextView tvOrderNo;
        @BindView(R.id.tvOrderCount)
        TextView tvOrderCount;
        @BindView(R.id.tvTimeRemaining)
        TextView tvTimeRemaining;
        @BindView(R.id.tvOrderTimeout)
        TextView tvOrderTimeout;
        @BindView(R.id.tvReminder)
        TextView tvReminder;
        @BindView(R.id.tvCompletedTime)
        TextView tvCompletedTime;
        @BindView(R.id.tvOrderType)
        TextView tvOrderType;
        @BindView(R.id.tvOrderDeliveryTime)
        TextView tvOrderDeliveryTime;
        @BindView(R.id.btnTransferOfOrder)
        TextView btnTransferOfOrder;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.tvDistance)
        TextView tvDistance;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.ivMsg)
        ImageView ivMsg;
        @BindView(R.id.ivCall)
        ImageView ivCall;
        @BindView(R.id.ivNavigation)
        ImageView ivNavigation;
        @BindView(R.id.tvGoodsCount)
        TextView tvGoodsCount;
        @BindView(R.id.tvOrderRemark)
        TextView tvOrderRemark;
        @BindView(R.id.tvCancelReason)
        TextView tvCancelReason;
        @BindView(R.id.tvAcceptOrder)
        TextView tvAcceptOrder;
        @BindView(R.id.vLine)
        View vLine;
        @BindView(R.id.tvCancelOrder)
        TextView tvCancelOrder;
        @BindView(R.id.llAction)
        LinearLayout llAction;
        @BindView(R.id.llOrderDetail)
        LinearLayout llOrderDetail;
        @BindView(R.id.llDistribution)
        LinearLayout llDistribution;
        @BindView(R.id.llOrderTag)
        LinearLayout llOrderTag;
        @BindView(R.id.llOrderRemark)
        LinearLayout llOrderRemark;
        @BindView(R.id.remarkerTv)
        TextView remarkerTv;
        @BindView(R.id.DeliveryRemark)
        TextView DeliveryRemark;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding fills the @BindView fields from itemView and routes taps on the seven
            // @OnClick ids to onViewClicked.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Handles taps from the seven views; the view id decides which callback runs.
         */
        @OnClick({R.id.tvCancelOrder, R.id.ivCall, R.id.ivNavigation, R.id.ivMsg, R.id.tvAcceptOrder, R.id.llOrderDetail, R.id.btnTransferOfOrder})
        public void onViewClicked(View view) {

            // Repeated taps on the same view id are dropped here, on top of the debouncing done by
            // the click listener itself.
            if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
                return;
            }

            // A row that is not in the current layout reports NO_POSITION, and the tap is ignored
            // rather than indexing mData with -1.
            int position = getLayoutPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            OrderBean item = mData.get(position);

            // The order-handle event is posted on every click that passes the debounce and has a
            // row position, even when no listener is set.
            EventBus.getDefault().post(new OrderHandleMsg(item.getOrderOperationId()));

            if (mOnOrderActionListener == null) {
                return;
            }

            // Each id maps to one callback, except the confirm button, which branches on status.
            switch (view.getId()) {

                case R.id.btnTransferOfOrder:
                    //转单
                    mOnOrderActionListener.onTransferOfOrder(item);
                    break;
                case R.id.tvAcceptOrder:

                    //接单
                    int orderStatus = item.getOrderStatus();
                    // These cases repeat the binding switch, so the label the user saw decides the
                    // action. Statuses 8, 9 and 10 and unknown statuses call nothing, and the
                    // reminder list's confirm-delivery label still follows this status routing.
                    switch (orderStatus) {
                        case 0:
                        case 1:
                        case 2:
                            mOnOrderActionListener.onAcceptOrder(item);
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            if (item.getDispatchingStatus() == 1) {
                                mOnOrderActionListener.onStartToDelivery(item);
                            }
                            break;
                        case 7:
                            if (item.getDispatchingStatus() == 0 ||
                                    item.getDispatchingStatus() == 1) {
                                mOnOrderActionListener.onDelivery(item);
                            } else if (item.getDispatchingStatus() == 2) {
                                mOnOrderActionListener.onTake(item);
                            }
                            break;
                        // Status 11 calls onTake only for pickup orders, the same as the pickup
                        // case of status 7.
                        case 11:
                            if (item.getDispatchingStatus() == 2) {
                                mOnOrderActionListener.onTake(item);
                            }
                            break;
                    }

                    break;

                case R.id.tvCancelOrder:
                    //退单
                    mOnOrderActionListener.onCancelOrder(item);
                    break;
                case R.id.ivCall:
                    //打电话
                    mOnOrderActionListener.onCall(item);
                    break;
                case R.id.ivNavigation:
                    //导航
                    mOnOrderActionListener.onNavigation(item);
                    break;
                case R.id.ivMsg:
                    //发送消息
                    mOnOrderActionListener.onMsg(item);
                    break;
                case R.id.llOrderDetail:
                    //查看详情
                    mOnOrderActionListener.onOrderDetail(item);
                    break;
            }
        }
    }

    /**
     * One callback per row action; each receives the tapped row's OrderBean from mData.
     */
    public interface OnOrderActionListener {
        void onCancelOrder(OrderBean orderBean);

        void onAcceptOrder(OrderBean orderBean);//接单

        void onCall(OrderBean orderBean);

        void onNavigation(OrderBean orderBean);

        void onMsg(OrderBean orderBean);

        void onOrderDetail(OrderBean orderBean);

        void onTransferOfOrder(OrderBean orderBean);//转单

        void onDelivery(OrderBean orderBean);//配送

        void onStartToDelivery(OrderBean orderBean);//立即配送

        void onTake(OrderBean orderBean);//确认取货
    }
}
