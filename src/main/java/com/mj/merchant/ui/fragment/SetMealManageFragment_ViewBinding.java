/*
 * Wires a SetMealManageFragment to its inflated layout. The constructor looks up each required
 * view by id and stores it in the fragment's fields. It also attaches debounced click listeners to
 * the empty-state text and the three buttons, and every one of them forwards to the fragment's
 * single onViewClicked. unbind reverses this exactly once, clearing the fragment's view fields and
 * detaching the listeners, so the fragment keeps no views after teardown.
 */
package com.mj.merchant.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.EmptyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SetMealManageFragment_ViewBinding implements Unbinder {
  private SetMealManageFragment target;

  /**
   * Clickable views are kept here, apart from the fragment's fields, so unbind can still reach
   * them to remove their listeners after those fields are nulled.
   */
  private View tvEmptyView;

  private View btnAddGoodView;

  private View btnSoldOutView;

  private View btnDeleteView;

  @UiThread
  public SetMealManageFragment_ViewBinding(final SetMealManageFragment target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    // The required lookup throws an exception naming the field and method if the layout lacks this
    // id, so a renamed id fails at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty' and method 'onViewClicked'");
    target.tvEmpty = Utils.castView(view, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    tvEmptyView = view;
    // Every listener forwards to the same onViewClicked, which must tell the buttons apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddGood, "field 'btnAddGood' and method 'onViewClicked'");
    target.btnAddGood = Utils.castView(view, R.id.btnAddGood, "field 'btnAddGood'", Button.class);
    btnAddGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSoldOut, "field 'btnSoldOut' and method 'onViewClicked'");
    target.btnSoldOut = Utils.castView(view, R.id.btnSoldOut, "field 'btnSoldOut'", Button.class);
    btnSoldOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
    target.llVolatile = Utils.findRequiredViewAsType(source, R.id.llVolatile, "field 'llVolatile'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetMealManageFragment target = this.target;
    // The target is cleared before anything else, so a second unbind call lands here and throws
    // instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.tvEmpty = null;
    target.btnAddGood = null;
    target.btnSoldOut = null;
    target.btnDelete = null;
    target.llEdit = null;
    target.llVolatile = null;

    // The listeners capture the fragment, so detaching them breaks the view-to-fragment reference
    // along with the fields cleared above.
    tvEmptyView.setOnClickListener(null);
    tvEmptyView = null;
    btnAddGoodView.setOnClickListener(null);
    btnAddGoodView = null;
    btnSoldOutView.setOnClickListener(null);
    btnSoldOutView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
