/*
 * Links FinancialDetailsActivity's annotated view fields and its date-icon click handler to views
 * in the inflated layout, and clears them again on unbind. ButterKnife.bind(activity) uses the
 * one-argument constructor, which searches the window's decor view; each lookup is required, so a
 * missing id or a view of the wrong type makes binding fail.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FinancialDetailsActivity_ViewBinding implements Unbinder {
  private FinancialDetailsActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View ivSelectDateView;

  @UiThread
  public FinancialDetailsActivity_ViewBinding(FinancialDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinancialDetailsActivity_ViewBinding(final FinancialDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvInCome = Utils.findRequiredViewAsType(source, R.id.tvInCome, "field 'tvInCome'", TextView.class);
    target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tvExpend, "field 'tvExpend'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSelectDate, "method 'onViewClicked'");
    ivSelectDateView = view;
    // The debouncing listener drops rapid repeat taps, so one tap opens a single day selector.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialDetailsActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvInCome = null;
    target.tvExpend = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    ivSelectDateView.setOnClickListener(null);
    ivSelectDateView = null;
  }
}
