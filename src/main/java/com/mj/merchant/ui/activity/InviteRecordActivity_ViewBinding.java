/*
 * Points InviteRecordActivity's annotated fields at views from its layout and sends clicks on the
 * add button to onViewClicked; unbind undoes both. ButterKnife.bind(this) in the activity's
 * onCreate builds this object and returns it as the Unbinder.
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

public class InviteRecordActivity_ViewBinding implements Unbinder {
  private InviteRecordActivity target;

  private View btnAddDeliverymanView;

  @UiThread
  public InviteRecordActivity_ViewBinding(InviteRecordActivity target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteRecordActivity_ViewBinding(final InviteRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the field's type, so the
    // layout must contain all four views.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAddDeliveryman, "field 'btnAddDeliveryman' and method 'onViewClicked'");
    target.btnAddDeliveryman = Utils.castView(view, R.id.btnAddDeliveryman, "field 'btnAddDeliveryman'", Button.class);
    btnAddDeliverymanView = view;
    // The debouncing listener ignores a repeat click until the main thread has handled the
    // previous one.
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
    InviteRecordActivity target = this.target;
    // A second unbind fails loudly instead of clearing fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.tvEmpty = null;
    target.btnAddDeliveryman = null;

    // Removing the listener drops the button's reference back to the activity.
    btnAddDeliverymanView.setOnClickListener(null);
    btnAddDeliverymanView = null;
  }
}
