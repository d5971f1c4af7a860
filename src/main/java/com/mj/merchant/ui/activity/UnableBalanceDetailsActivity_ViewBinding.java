/*
 * ButterKnife binding for UnableBalanceDetailsActivity. The constructor looks up the five views by
 * id under the source view, writes them into the activity's fields, and wires ivSelectDate clicks
 * to onViewClicked. unbind clears those fields and the click listener, and a second unbind throws.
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

public class UnableBalanceDetailsActivity_ViewBinding implements Unbinder {
  private UnableBalanceDetailsActivity target;

  private View ivSelectDateView;

  @UiThread
  public UnableBalanceDetailsActivity_ViewBinding(UnableBalanceDetailsActivity target) {
    // The window's decor view is used as the root, so every id must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnableBalanceDetailsActivity_ViewBinding(final UnableBalanceDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the string
    // names the field in that message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvInCome = Utils.findRequiredViewAsType(source, R.id.tvInCome, "field 'tvInCome'", TextView.class);
    target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tvExpend, "field 'tvExpend'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSelectDate, "method 'onViewClicked'");
    ivSelectDateView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap opens the day dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnableBalanceDetailsActivity target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind fails instead of
    // silently passing.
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
