/*
 * Binds the four views of RefreshAndEmptyFragment's layout by id, each one required and cast to
 * its field type. unbind nulls them again, and a second unbind throws because target is already
 * cleared.
 */
package com.mj.merchant.ui.fragment;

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

public class RefreshAndEmptyFragment_ViewBinding implements Unbinder {
  private RefreshAndEmptyFragment target;

  @UiThread
  public RefreshAndEmptyFragment_ViewBinding(RefreshAndEmptyFragment target, View source) {
    this.target = target;

    // Every one of these ids must exist in the layout that getLayoutResID returns, since each
    // lookup is required.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshAndEmptyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.smartRefreshLayout = null;
  }
}
