/*
 * Assigns the FrameLayout with id fl to SetMealOrderActivity's fl field and clears it again in
 * unbind. The one-argument constructor searches the activity's decor view, so the content must be
 * set first. A second unbind throws because target is already null.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class SetMealOrderActivity_ViewBinding implements Unbinder {
  private SetMealOrderActivity target;

  @UiThread
  public SetMealOrderActivity_ViewBinding(SetMealOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetMealOrderActivity_ViewBinding(SetMealOrderActivity target, View source) {
    this.target = target;

    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetMealOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl = null;
  }
}
