/*
 * Extends the tab page binding with the vtvNotice view; the parent constructor binds the inherited
 * views first, and unbind clears vtvNotice before letting the parent clear the rest.
 */
package com.mj.merchant.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.VerticalTextView;

public class GoodManageActivity_ViewBinding extends TabPageActivity_ViewBinding {
  private GoodManageActivity target;

  @UiThread
  public GoodManageActivity_ViewBinding(GoodManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodManageActivity_ViewBinding(GoodManageActivity target, View source) {
    // The parent binds the tab views from the same root before this class adds its own field.
    super(target, source);

    this.target = target;

    target.vtvNotice = Utils.findRequiredViewAsType(source, R.id.vtvNotice, "field 'vtvNotice'", VerticalTextView.class);
  }

  @Override
  public void unbind() {
    GoodManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vtvNotice = null;

    // The parent's unbind runs last and applies the same one-time guard to its own target.
    super.unbind();
  }
}
