/*
 * Connects the ring settings screen's widgets to fields of OrderMsgRingSettingActivity and sends
 * clicks on seventeen views to its onViewClicked. The constructor searches a source view for each
 * id. It assigns the twelve display widgets (two switches, nine count labels and the volume bar)
 * straight into the activity. For each clickable view it keeps a reference in this binding and
 * installs a ButterKnife DebouncingOnClickListener. unbind undoes both steps and may run only
 * once: afterwards the activity's widget fields are null and the clickable views carry no
 * listener.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

/**
 * Binds the ring settings; every row and its try-play button go to onViewClicked.
 */
public class OrderMsgRingSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private OrderMsgRingSettingActivity target;

  /**
   * The seventeen clickable views are kept only so unbind can remove the listeners installed on
   * them. The activity has no fields for these views.
   */
  private View viewNewOrderTryDo;
  private View viewRlBookingOrder;
  private View viewRlBookingTryDo;
  private View viewRlNewOrder;
  private View viewRlAutoAccept;
  private View viewAutoAcceptOrderTryDo;
  private View viewRlOtherDeviceAccept;
  private View viewOtherDeviceAcceptOrderTryDo;
  private View viewRlReminder;
  private View viewReminderOrderTryDo;
  private View viewRlSystemCancel;
  private View viewSystemCancelOrderTryDo;
  private View viewRlUserCancel;
  private View viewUserCancelOrderTryDo;
  private View viewRlErrorOrder;
  private View viewErrorOrderTryDo;
  private View viewRlRingPlayCount;

  /**
   * Searches the window's decor view, so the activity's content must already be set. Every id
   * below must exist somewhere in that tree.
   */
  @UiThread
  public OrderMsgRingSettingActivity_ViewBinding(OrderMsgRingSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The required lookups in ButterKnife's Utils fail with an exception when an id is missing or
   * has the wrong type. The quoted strings only name the field or method in that failure's
   * message.
   */
  @UiThread
  public OrderMsgRingSettingActivity_ViewBinding(final OrderMsgRingSettingActivity target, View source) {
    this.target = target;

    // A single local is reused for every clickable view and copied into its field before the next
    // lookup overwrites it.
    View view;
    // These twelve widgets are only assigned here. No listeners are set on them, so any change
    // handling for the switches or the seek bar is left to the activity.
    target.sVibration = Utils.findRequiredViewAsType(source, R.id.sVibration, "field 'sVibration'", Switch.class);
    target.tvBookingOrderCount = Utils.findRequiredViewAsType(source, R.id.tvBookingOrderCount, "field 'tvBookingOrderCount'", TextView.class);
    target.tvNewOrderCount = Utils.findRequiredViewAsType(source, R.id.tvNewOrderCount, "field 'tvNewOrderCount'", TextView.class);
    target.tvAutoAcceptOrderCount = Utils.findRequiredViewAsType(source, R.id.tvAutoAcceptOrderCount, "field 'tvAutoAcceptOrderCount'", TextView.class);
    target.tvOtherDeviceAcceptOrderCount = Utils.findRequiredViewAsType(source, R.id.tvOtherDeviceAcceptOrderCount, "field 'tvOtherDeviceAcceptOrderCount'", TextView.class);
    target.tvReminderOrderCount = Utils.findRequiredViewAsType(source, R.id.tvReminderOrderCount, "field 'tvReminderOrderCount'", TextView.class);
    target.tvSystemCancelOrderCount = Utils.findRequiredViewAsType(source, R.id.tvSystemCancelOrderCount, "field 'tvSystemCancelOrderCount'", TextView.class);
    target.tvUserCancelOrderCount = Utils.findRequiredViewAsType(source, R.id.tvUserCancelOrderCount, "field 'tvUserCancelOrderCount'", TextView.class);
    target.tvErrorOrderCount = Utils.findRequiredViewAsType(source, R.id.tvErrorOrderCount, "field 'tvErrorOrderCount'", TextView.class);
    target.sbVolume = Utils.findRequiredViewAsType(source, R.id.sbVolume, "field 'sbVolume'", SeekBar.class);
    target.sOrderRingAutoOpenVolume = Utils.findRequiredViewAsType(source, R.id.sOrderRingAutoOpenVolume, "field 'sOrderRingAutoOpenVolume'", Switch.class);
    target.tvRingPlayCount = Utils.findRequiredViewAsType(source, R.id.tvRingPlayCount, "field 'tvRingPlayCount'", TextView.class);
    // Each block repeats the same three steps: look the view up, store it for unbind, and attach a
    // debouncing listener. ButterKnife's DebouncingOnClickListener ignores a click that arrives
    // while an earlier debounced click is still being handled on the main thread. That guard is
    // shared by all such listeners, so two fast taps on different rows reach onViewClicked once.
    view = Utils.findRequiredView(source, R.id.NewOrderTryDo, "method 'onViewClicked'");
    viewNewOrderTryDo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A single method serves all seventeen views. onViewClicked must therefore tell them apart
        // by p0.getId().
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBookingOrder, "method 'onViewClicked'");
    viewRlBookingOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBookingTryDo, "method 'onViewClicked'");
    viewRlBookingTryDo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNewOrder, "method 'onViewClicked'");
    viewRlNewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAutoAccept, "method 'onViewClicked'");
    viewRlAutoAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.AutoAcceptOrderTryDo, "method 'onViewClicked'");
    viewAutoAcceptOrderTryDo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOtherDeviceAccept, "method 'onViewClicked'");
    viewRlOtherDeviceAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.OtherDeviceAcceptOrderTryDo, "method 'onViewClicked'");
    viewOtherDeviceAcceptOrderTryDo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlReminder, "method 'onViewClicked'");
    viewRlReminder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ReminderOrderTryDo, "method 'onViewClicked'");
    viewReminderOrderTryDo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSystemCancel, "method 'onViewClicked'");
    viewRlSystemCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SystemCancelOrderTryDo, "method 'onViewClicked'");
    viewSystemCancelOrderTryDo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUserCancel, "method 'onViewClicked'");
    viewRlUserCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.UserCancelOrderTryDo, "method 'onViewClicked'");
    viewUserCancelOrderTryDo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlErrorOrder, "method 'onViewClicked'");
    viewRlErrorOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ErrorOrderTryDo, "method 'onViewClicked'");
    viewErrorOrderTryDo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRingPlayCount, "method 'onViewClicked'");
    viewRlRingPlayCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMsgRingSettingActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so any code reading them
    // after unbinding sees null.
    target.sVibration = null;
    target.tvBookingOrderCount = null;
    target.tvNewOrderCount = null;
    target.tvAutoAcceptOrderCount = null;
    target.tvOtherDeviceAcceptOrderCount = null;
    target.tvReminderOrderCount = null;
    target.tvSystemCancelOrderCount = null;
    target.tvUserCancelOrderCount = null;
    target.tvErrorOrderCount = null;
    target.sbVolume = null;
    target.sOrderRingAutoOpenVolume = null;
    target.tvRingPlayCount = null;

    // Each listener is removed before its reference is dropped. Otherwise the view would keep
    // calling onViewClicked on the activity captured by the listener.
    viewNewOrderTryDo.setOnClickListener(null);
    viewNewOrderTryDo = null;
    viewRlBookingOrder.setOnClickListener(null);
    viewRlBookingOrder = null;
    viewRlBookingTryDo.setOnClickListener(null);
    viewRlBookingTryDo = null;
    viewRlNewOrder.setOnClickListener(null);
    viewRlNewOrder = null;
    viewRlAutoAccept.setOnClickListener(null);
    viewRlAutoAccept = null;
    viewAutoAcceptOrderTryDo.setOnClickListener(null);
    viewAutoAcceptOrderTryDo = null;
    viewRlOtherDeviceAccept.setOnClickListener(null);
    viewRlOtherDeviceAccept = null;
    viewOtherDeviceAcceptOrderTryDo.setOnClickListener(null);
    viewOtherDeviceAcceptOrderTryDo = null;
    viewRlReminder.setOnClickListener(null);
    viewRlReminder = null;
    viewReminderOrderTryDo.setOnClickListener(null);
    viewReminderOrderTryDo = null;
    viewRlSystemCancel.setOnClickListener(null);
    viewRlSystemCancel = null;
    viewSystemCancelOrderTryDo.setOnClickListener(null);
    viewSystemCancelOrderTryDo = null;
    viewRlUserCancel.setOnClickListener(null);
    viewRlUserCancel = null;
    viewUserCancelOrderTryDo.setOnClickListener(null);
    viewUserCancelOrderTryDo = null;
    viewRlErrorOrder.setOnClickListener(null);
    viewRlErrorOrder = null;
    viewErrorOrderTryDo.setOnClickListener(null);
    viewErrorOrderTryDo = null;
    viewRlRingPlayCount.setOnClickListener(null);
    viewRlRingPlayCount = null;
  }
}
