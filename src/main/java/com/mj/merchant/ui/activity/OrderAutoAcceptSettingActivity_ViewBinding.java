/*
 * Binds the auto-accept switch and its hint text from a root view onto the activity's fields, and
 * unbind nulls both fields again.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class OrderAutoAcceptSettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; once null, it marks this binding as spent.
   */
  private OrderAutoAcceptSettingActivity target;

  @UiThread
  public OrderAutoAcceptSettingActivity_ViewBinding(OrderAutoAcceptSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAutoAcceptSettingActivity_ViewBinding(OrderAutoAcceptSettingActivity target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent from source or the view is not a Switch,
    // and the quoted text names the field in that message.
    target.sAutoAcceptOrder = Utils.findRequiredViewAsType(source, R.id.sAutoAcceptOrder, "field 'sAutoAcceptOrder'", Switch.class);
    target.tvAutoAcceptOrderHint = Utils.findRequiredViewAsType(source, R.id.tvAutoAcceptOrderHint, "field 'tvAutoAcceptOrderHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAutoAcceptSettingActivity target = this.target;
    // A second unbind throws instead of passing silently, so the owner must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sAutoAcceptOrder = null;
    target.tvAutoAcceptOrderHint = null;
  }
}
