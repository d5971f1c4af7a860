/*
 * Binds KeepAlivePermissionActivity's four view fields from its layout and sends clicks on both
 * buttons to the same onViewClicked(View), passing the clicked view so the activity can branch on
 * its id; unbind reverses all of it.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class KeepAlivePermissionActivity_ViewBinding implements Unbinder {
  private KeepAlivePermissionActivity target;

  private View btnWhiteListView;

  private View btnBackgroundRunningView;

  @UiThread
  public KeepAlivePermissionActivity_ViewBinding(KeepAlivePermissionActivity target) {
    // Uses the decor view as the root, so ids are found anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeepAlivePermissionActivity_ViewBinding(final KeepAlivePermissionActivity target,
      View source) {
    this.target = target;

    View view;
    // Both buttons are required, and a missing id or a view that is not a Button throws here.
    view = Utils.findRequiredView(source, R.id.btnWhiteList, "field 'btnWhiteList' and method 'onViewClicked'");
    target.btnWhiteList = Utils.castView(view, R.id.btnWhiteList, "field 'btnWhiteList'", Button.class);
    btnWhiteListView = view;
    // p0 is the clicked view, which onViewClicked uses for both its double-click check and its
    // switch on id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBackgroundRunning = Utils.findRequiredViewAsType(source, R.id.tvBackgroundRunning, "field 'tvBackgroundRunning'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnBackgroundRunning, "field 'btnBackgroundRunning' and method 'onViewClicked'");
    target.btnBackgroundRunning = Utils.castView(view, R.id.btnBackgroundRunning, "field 'btnBackgroundRunning'", Button.class);
    btnBackgroundRunningView = view;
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
    KeepAlivePermissionActivity target = this.target;
    // Calling unbind twice throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnWhiteList = null;
    target.tvBackgroundRunning = null;
    target.recyclerView = null;
    target.btnBackgroundRunning = null;

    // Both listeners are cleared so neither button keeps a path back to the activity after unbind.
    btnWhiteListView.setOnClickListener(null);
    btnWhiteListView = null;
    btnBackgroundRunningView.setOnClickListener(null);
    btnBackgroundRunningView = null;
  }
}
