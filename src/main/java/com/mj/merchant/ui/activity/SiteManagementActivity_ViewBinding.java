/*
 * Assigns the RecyclerView with id recyclerView to SiteManagementActivity's recyclerView field and
 * nulls it again in unbind, which may run only once.
 */
package com.mj.merchant.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class SiteManagementActivity_ViewBinding implements Unbinder {
  private SiteManagementActivity target;

  @UiThread
  public SiteManagementActivity_ViewBinding(SiteManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SiteManagementActivity_ViewBinding(SiteManagementActivity target, View source) {
    this.target = target;

    // A missing or mistyped recyclerView id fails here, when binding happens, not later when the
    // list is first used.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
