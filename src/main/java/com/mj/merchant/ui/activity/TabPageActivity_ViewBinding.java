/*
 * Assigns the TabLayout and the ViewPager into a TabPageActivity and clears both in unbind. The
 * one-argument constructor searches the activity's decor view, so the layout must already be set.
 * Both ids are required, so binding fails if either one is missing.
 */
package com.mj.merchant.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mj.merchant.R;

/**
 * Binds the tab bar and pager shared by every TabPageActivity; subclass bindings extend this one.
 */
public class TabPageActivity_ViewBinding implements Unbinder {
  private TabPageActivity target;

  @UiThread
  public TabPageActivity_ViewBinding(TabPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabPageActivity_ViewBinding(TabPageActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so any further unbind fails at the null check just
    // above.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
