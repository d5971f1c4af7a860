/*
 * Looks up the activity's views under a root view, stores them in its annotated fields, and routes
 * taps on the add button to onViewClicked. unbind clears those fields and the listener and may run
 * only once.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.EmptyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class EmployeeManageActivity_ViewBinding implements Unbinder {
  private EmployeeManageActivity target;

  private View btnAddDeliverymanView;

  @UiThread
  public EmployeeManageActivity_ViewBinding(EmployeeManageActivity target) {
    // The window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeManageActivity_ViewBinding(final EmployeeManageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has the wrong type, and the
    // error message names the field.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAddDeliveryman, "field 'btnAddDeliveryman' and method 'onViewClicked'");
    target.btnAddDeliveryman = Utils.castView(view, R.id.btnAddDeliveryman, "field 'btnAddDeliveryman'", Button.class);
    btnAddDeliverymanView = view;
    // A debouncing listener drops rapid repeat taps, so onViewClicked runs once per burst.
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
    EmployeeManageActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.tvEmpty = null;
    target.btnAddDeliveryman = null;

    // Removing the listener drops the click callback's hold on the activity.
    btnAddDeliverymanView.setOnClickListener(null);
    btnAddDeliverymanView = null;
  }
}
