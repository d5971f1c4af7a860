/*
 * Connects RefreshAndEmptyActivity to its layout. The constructor finds the list, the two
 * empty-state views and the refresh layout in the given root, or in the window's decor view, and
 * assigns them to the activity's fields; unbind sets them back to null.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.EmptyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RefreshAndEmptyActivity_ViewBinding implements Unbinder {
  private RefreshAndEmptyActivity target;

  @UiThread
  public RefreshAndEmptyActivity_ViewBinding(RefreshAndEmptyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefreshAndEmptyActivity_ViewBinding(RefreshAndEmptyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshAndEmptyActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.smartRefreshLayout = null;
  }
}
