/*
 * Connects an OrderListAdapter.ViewHolder to the views inside one inflated order row, and later
 * releases them. The constructor finds each view by id in the row and assigns it to the holder's
 * package-visible field. For seven of those views it also installs a debouncing click listener
 * that forwards to the holder's onViewClicked, and keeps its own reference to each of these
 * clickable views. unbind reverses this: it clears the holder's fields, detaches the seven
 * listeners and drops the references, and it can succeed only once per instance.
 */
package com.mj.merchant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the looked-up views. unbind sets it to null, and a null value is how a
   * second unbind call is detected.
   */
  private OrderListAdapter.ViewHolder target;

  /**
   * Each of the seven *ClickView fields keeps the view that received a listener, so unbind can
   * still detach that listener after the holder's typed field has been nulled.
   */
  private View btnTransferOfOrderClickView;

  private View ivMsgClickView;

  private View ivCallClickView;

  private View ivNavigationClickView;

  private View tvAcceptOrderClickView;

  private View tvCancelOrderClickView;

  private View llOrderDetailClickView;

  /**
   * Runs on the UI thread because it reads and modifies views; source is the row root passed to
   * ButterKnife.bind, and every lookup below searches inside it.
   */
  @UiThread
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an IllegalStateException built from the quoted description if
    // the id is absent from the row, so one missing id stops construction.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tvOrderCount, "field 'tvOrderCount'", TextView.class);
    target.tvTimeRemaining = Utils.findRequiredViewAsType(source, R.id.tvTimeRemaining, "field 'tvTimeRemaining'", TextView.class);
    target.tvOrderTimeout = Utils.findRequiredViewAsType(source, R.id.tvOrderTimeout, "field 'tvOrderTimeout'", TextView.class);
    target.tvReminder = Utils.findRequiredViewAsType(source, R.id.tvReminder, "field 'tvReminder'", TextView.class);
    target.tvCompletedTime = Utils.findRequiredViewAsType(source, R.id.tvCompletedTime, "field 'tvCompletedTime'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
    target.tvOrderDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tvOrderDeliveryTime, "field 'tvOrderDeliveryTime'", TextView.class);
    // Clickable views take two steps: a plain lookup, then castView to the field's type, which
    // reports the description if the view is of another class; the untyped view is what gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.btnTransferOfOrder, "field 'btnTransferOfOrder' and method 'onViewClicked'");
    target.btnTransferOfOrder = Utils.castView(view, R.id.btnTransferOfOrder, "field 'btnTransferOfOrder'", TextView.class);
    btnTransferOfOrderClickView = view;
    // doClick passes the tapped view through, so onViewClicked can tell the seven sources apart by
    // view id, since every listener here calls the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the constructor parameter captured by the listener, so the listener keeps
        // the holder reachable for as long as the view holds the listener.
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMsg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.ivMsg, "field 'ivMsg'", ImageView.class);
    ivMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCall, "field 'ivCall' and method 'onViewClicked'");
    target.ivCall = Utils.castView(view, R.id.ivCall, "field 'ivCall'", ImageView.class);
    ivCallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNavigation, "field 'ivNavigation' and method 'onViewClicked'");
    target.ivNavigation = Utils.castView(view, R.id.ivNavigation, "field 'ivNavigation'", ImageView.class);
    ivNavigationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tvGoodsCount, "field 'tvGoodsCount'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tvOrderRemark, "field 'tvOrderRemark'", TextView.class);
    target.tvCancelReason = Utils.findRequiredViewAsType(source, R.id.tvCancelReason, "field 'tvCancelReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAcceptOrder, "field 'tvAcceptOrder' and method 'onViewClicked'");
    target.tvAcceptOrder = Utils.castView(view, R.id.tvAcceptOrder, "field 'tvAcceptOrder'", TextView.class);
    tvAcceptOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The vLine field is declared as a plain View, so it needs no type cast.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.tvCancelOrder, "field 'tvCancelOrder' and method 'onViewClicked'");
    target.tvCancelOrder = Utils.castView(view, R.id.tvCancelOrder, "field 'tvCancelOrder'", TextView.class);
    tvCancelOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llOrderDetail, "field 'llOrderDetail' and method 'onViewClicked'");
    target.llOrderDetail = Utils.castView(view, R.id.llOrderDetail, "field 'llOrderDetail'", LinearLayout.class);
    llOrderDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDistribution = Utils.findRequiredViewAsType(source, R.id.llDistribution, "field 'llDistribution'", LinearLayout.class);
    target.llOrderTag = Utils.findRequiredViewAsType(source, R.id.llOrderTag, "field 'llOrderTag'", LinearLayout.class);
    target.llOrderRemark = Utils.findRequiredViewAsType(source, R.id.llOrderRemark, "field 'llOrderRemark'", LinearLayout.class);
    target.remarkerTv = Utils.findRequiredViewAsType(source, R.id.remarkerTv, "field 'remarkerTv'", TextView.class);
    target.DeliveryRemark = Utils.findRequiredViewAsType(source, R.id.DeliveryRemark, "field 'DeliveryRemark'", TextView.class);
  }

  /**
   * Subclasses overriding this must call super, which is what does the clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    // Clearing this.target next makes every later call land on this exception instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the row's views.
    target.tvOrderNo = null;
    target.tvOrderCount = null;
    target.tvTimeRemaining = null;
    target.tvOrderTimeout = null;
    target.tvReminder = null;
    target.tvCompletedTime = null;
    target.tvOrderType = null;
    target.tvOrderDeliveryTime = null;
    target.btnTransferOfOrder = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvDistance = null;
    target.tvAddress = null;
    target.ivMsg = null;
    target.ivCall = null;
    target.ivNavigation = null;
    target.tvGoodsCount = null;
    target.tvOrderRemark = null;
    target.tvCancelReason = null;
    target.tvAcceptOrder = null;
    target.vLine = null;
    target.tvCancelOrder = null;
    target.llAction = null;
    target.llOrderDetail = null;
    target.llDistribution = null;
    target.llOrderTag = null;
    target.llOrderRemark = null;
    target.remarkerTv = null;
    target.DeliveryRemark = null;

    // Removing each listener breaks the view-to-holder link that the captured target creates; the
    // stored views are then dropped too.
    btnTransferOfOrderClickView.setOnClickListener(null);
    btnTransferOfOrderClickView = null;
    ivMsgClickView.setOnClickListener(null);
    ivMsgClickView = null;
    ivCallClickView.setOnClickListener(null);
    ivCallClickView = null;
    ivNavigationClickView.setOnClickListener(null);
    ivNavigationClickView = null;
    tvAcceptOrderClickView.setOnClickListener(null);
    tvAcceptOrderClickView = null;
    tvCancelOrderClickView.setOnClickListener(null);
    tvCancelOrderClickView = null;
    llOrderDetailClickView.setOnClickListener(null);
    llOrderDetailClickView = null;
  }
}
