/*
 * Looks up every order-detail view by id inside a root view, stores each one in the matching
 * activity field, and wires ten of them to the activity's single onViewClicked handler through
 * debouncing listeners. Any missing or mistyped view throws at once, so the constructor only works
 * once the layout holding all these ids is in place. The ten clickable views are also kept in
 * private fields. That lets unbind detach their listeners after it has nulled every activity
 * field. The target field doubles as the flag that lets unbind run only once.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null.
   */
  private OrderDetailActivity target;

  /**
   * Each of these ten fields keeps a clickable view, so unbind can still remove its listener after
   * the activity's own field has been cleared.
   */
  private View peiSongFeiClickView;
  private View merchantExpenseClickView;
  private View platformExpenseClickView;
  private View platformServiceClickView;
  private View transferOfOrderClickView;
  private View actionClickView;
  private View cancelClickView;
  private View msgClickView;
  private View callClickView;
  private View navigationClickView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window, and the window's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, and the quoted text names the field in the error.
    target.tvGoodTypeCount = Utils.findRequiredViewAsType(source, R.id.tvGoodTypeCount, "field 'tvGoodTypeCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewWaterTicket = Utils.findRequiredViewAsType(source, R.id.recyclerViewWaterTicket, "field 'recyclerViewWaterTicket'", RecyclerView.class);
    // Scratch variable reused for each clickable view: the view is found once, cast into its
    // field, then saved separately for listener removal.
    View view;
    // The description names both the field and the method because this one lookup serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.tvPeiSongFei, "field 'tvPeiSongFei' and method 'onViewClicked'");
    // castView checks the type and throws, naming the field, if the found view is not a TextView.
    target.tvPeiSongFei = Utils.castView(view, R.id.tvPeiSongFei, "field 'tvPeiSongFei'", TextView.class);
    peiSongFeiClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches onViewClicked once. Its enabled flag is shared by all
    // such listeners, so a tap on one view also briefly blocks the other nine.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view itself, so onViewClicked must tell the ten sources apart, for
        // example by id.
        target.onViewClicked(clicked);
      }
    });
    target.tvPeiSongFeiMoney = Utils.findRequiredViewAsType(source, R.id.tvPeiSongFeiMoney, "field 'tvPeiSongFeiMoney'", TextView.class);
    target.rlPeiSongFei = Utils.findRequiredViewAsType(source, R.id.rlPeiSongFei, "field 'rlPeiSongFei'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvMerchantExpense, "field 'tvMerchantExpense' and method 'onViewClicked'");
    target.tvMerchantExpense = Utils.castView(view, R.id.tvMerchantExpense, "field 'tvMerchantExpense'", TextView.class);
    merchantExpenseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMerchantExpenseMoney = Utils.findRequiredViewAsType(source, R.id.tvMerchantExpenseMoney, "field 'tvMerchantExpenseMoney'", TextView.class);
    target.rlMerchantExpense = Utils.findRequiredViewAsType(source, R.id.rlMerchantExpense, "field 'rlMerchantExpense'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPlatformExpense, "field 'tvPlatformExpense' and method 'onViewClicked'");
    target.tvPlatformExpense = Utils.castView(view, R.id.tvPlatformExpense, "field 'tvPlatformExpense'", TextView.class);
    platformExpenseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPlatformExpenseMoney = Utils.findRequiredViewAsType(source, R.id.tvPlatformExpenseMoney, "field 'tvPlatformExpenseMoney'", TextView.class);
    target.rlPlatformExpense = Utils.findRequiredViewAsType(source, R.id.rlPlatformExpense, "field 'rlPlatformExpense'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPlatformService, "field 'tvPlatformService' and method 'onViewClicked'");
    target.tvPlatformService = Utils.castView(view, R.id.tvPlatformService, "field 'tvPlatformService'", TextView.class);
    platformServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPlatformServiceMoney = Utils.findRequiredViewAsType(source, R.id.tvPlatformServiceMoney, "field 'tvPlatformServiceMoney'", TextView.class);
    target.rlPlatformService = Utils.findRequiredViewAsType(source, R.id.rlPlatformService, "field 'rlPlatformService'", RelativeLayout.class);
    target.tvAnticipatedRevenue = Utils.findRequiredViewAsType(source, R.id.tvAnticipatedRevenue, "field 'tvAnticipatedRevenue'", TextView.class);
    target.tvCustomerePlayMoney = Utils.findRequiredViewAsType(source, R.id.tvCustomerePlayMoney, "field 'tvCustomerePlayMoney'", TextView.class);
    target.llSubtotal = Utils.findRequiredViewAsType(source, R.id.llSubtotal, "field 'llSubtotal'", LinearLayout.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvCreateOrderTime = Utils.findRequiredViewAsType(source, R.id.tvCreateOrderTime, "field 'tvCreateOrderTime'", TextView.class);
    target.tvDeliverymanName = Utils.findRequiredViewAsType(source, R.id.tvDeliverymanName, "field 'tvDeliverymanName'", TextView.class);
    target.tvDeliverymanSex = Utils.findRequiredViewAsType(source, R.id.tvDeliverymanSex, "field 'tvDeliverymanSex'", TextView.class);
    target.tvDeliverymanPhone = Utils.findRequiredViewAsType(source, R.id.tvDeliverymanPhone, "field 'tvDeliverymanPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnTransferOfOrder, "field 'btnTransferOfOrder' and method 'onViewClicked'");
    // The type check is against TextView, so any TextView subclass in the layout, a Button
    // included, passes.
    target.btnTransferOfOrder = Utils.castView(view, R.id.btnTransferOfOrder, "field 'btnTransferOfOrder'", TextView.class);
    transferOfOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Checked as RelativeLayout, so the layout element for this id must be that class or a
    // subclass, not a LinearLayout.
    target.llDeliveryman = Utils.findRequiredViewAsType(source, R.id.llDeliveryman, "field 'llDeliveryman'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onViewClicked'");
    // Unlike the transfer button above, this one must be a Button or a subclass.
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    actionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    // The three icon views below use the same pattern as the text rows above, with the type check
    // against ImageView.
    view = Utils.findRequiredView(source, R.id.ivMsg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.ivMsg, "field 'ivMsg'", ImageView.class);
    msgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCall, "field 'ivCall' and method 'onViewClicked'");
    target.ivCall = Utils.castView(view, R.id.ivCall, "field 'ivCall'", ImageView.class);
    callClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNavigation, "field 'ivNavigation' and method 'onViewClicked'");
    target.ivNavigation = Utils.castView(view, R.id.ivNavigation, "field 'ivNavigation'", ImageView.class);
    navigationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // SmartRefreshLayout comes from the refresh library imported above and is required like every
    // other view here.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
    target.llDeliverymanInfo = Utils.findRequiredViewAsType(source, R.id.llDeliverymanInfo, "field 'llDeliverymanInfo'", LinearLayout.class);
    target.remakeTv = Utils.findRequiredViewAsType(source, R.id.remakeTv, "field 'remakeTv'", TextView.class);
    target.orderRmarkeLayout = Utils.findRequiredViewAsType(source, R.id.orderRmarkeLayout, "field 'orderRmarkeLayout'", LinearLayout.class);
    // If any lookup above throws, the fields already assigned and the listeners already attached
    // stay in place, since no binding object is returned that could unbind them.
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared before the activity's views are released.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call hits the check above, even if a step below were
    // to throw.
    this.target = null;

    // Nulling the activity's fields lets the views be collected while the activity object lives
    // on; the activity must not use these fields after unbind.
    target.tvGoodTypeCount = null;
    target.recyclerView = null;
    target.recyclerViewWaterTicket = null;
    target.tvPeiSongFei = null;
    target.tvPeiSongFeiMoney = null;
    target.rlPeiSongFei = null;
    target.tvMerchantExpense = null;
    target.tvMerchantExpenseMoney = null;
    target.rlMerchantExpense = null;
    target.tvPlatformExpense = null;
    target.tvPlatformExpenseMoney = null;
    target.rlPlatformExpense = null;
    target.tvPlatformService = null;
    target.tvPlatformServiceMoney = null;
    target.rlPlatformService = null;
    target.tvAnticipatedRevenue = null;
    target.tvCustomerePlayMoney = null;
    target.llSubtotal = null;
    target.tvOrderId = null;
    target.tvCreateOrderTime = null;
    target.tvDeliverymanName = null;
    target.tvDeliverymanSex = null;
    target.tvDeliverymanPhone = null;
    target.btnTransferOfOrder = null;
    target.llDeliveryman = null;
    target.btnAction = null;
    target.btnCancel = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvDistance = null;
    target.tvAddress = null;
    target.ivMsg = null;
    target.ivCall = null;
    target.ivNavigation = null;
    target.smartRefreshLayout = null;
    target.llAction = null;
    target.llDeliverymanInfo = null;
    target.remakeTv = null;
    target.orderRmarkeLayout = null;
    target.tvOrderType = null;

    // Each anonymous listener captures target, so a view kept alive elsewhere would otherwise keep
    // the activity reachable. After this, clicks on the view do nothing.
    peiSongFeiClickView.setOnClickListener(null);
    // Dropping the saved reference releases this binding's hold on the view.
    peiSongFeiClickView = null;
    merchantExpenseClickView.setOnClickListener(null);
    merchantExpenseClickView = null;
    platformExpenseClickView.setOnClickListener(null);
    platformExpenseClickView = null;
    platformServiceClickView.setOnClickListener(null);
    platformServiceClickView = null;
    transferOfOrderClickView.setOnClickListener(null);
    transferOfOrderClickView = null;
    actionClickView.setOnClickListener(null);
    actionClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    msgClickView.setOnClickListener(null);
    msgClickView = null;
    callClickView.setOnClickListener(null);
    callClickView = null;
    navigationClickView.setOnClickListener(null);
    // The order here does not matter, since each view is detached and released on its own.
    navigationClickView = null;
  }
}
