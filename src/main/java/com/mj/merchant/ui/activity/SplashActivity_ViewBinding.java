/*
 * Connects SplashActivity's scdv field to the view with that id and clears it again on unbind. The
 * one-argument constructor searches the window's decor view; the two-argument form searches the
 * given root.
 */
package com.mj.merchant.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.SkipCountDownView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a SkipCountDownView.
    target.scdv = Utils.findRequiredViewAsType(source, R.id.scdv, "field 'scdv'", SkipCountDownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of touching the activity
    // again.
    this.target = null;

    target.scdv = null;
  }
}
