/*
 * Connects MerchantEnterActivity to its layout. It looks up the three tab TextViews and the view
 * pager, stores them in the activity's fields, and sends each tab click through a
 * DebouncingOnClickListener to selectTab. The tab views are kept in fields so that unbind can
 * detach their listeners and clear every reference it set.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.ScrollableViewPager;

public class MerchantEnterActivity_ViewBinding implements Unbinder {
  private MerchantEnterActivity target;

  private View view7f080495;

  private View view7f080461;

  private View view7f08048b;

  @UiThread
  public MerchantEnterActivity_ViewBinding(MerchantEnterActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantEnterActivity_ViewBinding(final MerchantEnterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source, so a layout missing any of the four
    // views fails at bind time.
    view = Utils.findRequiredView(source, R.id.tvStoreInfo, "field 'tvStoreInfo' and method 'selectTab'");
    target.tvStoreInfo = Utils.castView(view, R.id.tvStoreInfo, "field 'tvStoreInfo'", TextView.class);
    view7f080495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQualificationInfo, "field 'tvQualificationInfo' and method 'selectTab'");
    target.tvQualificationInfo = Utils.castView(view, R.id.tvQualificationInfo, "field 'tvQualificationInfo'", TextView.class);
    view7f080461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShopkeeperInfo, "field 'tvShopkeeperInfo' and method 'selectTab'");
    target.tvShopkeeperInfo = Utils.castView(view, R.id.tvShopkeeperInfo, "field 'tvShopkeeperInfo'", TextView.class);
    view7f08048b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ScrollableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantEnterActivity target = this.target;
    // A second unbind call fails here, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreInfo = null;
    target.tvQualificationInfo = null;
    target.tvShopkeeperInfo = null;
    target.viewPager = null;

    // Listeners are removed from the stored views so that they no longer call into the activity
    // once unbound.
    view7f080495.setOnClickListener(null);
    view7f080495 = null;
    view7f080461.setOnClickListener(null);
    view7f080461 = null;
    view7f08048b.setOnClickListener(null);
    view7f08048b = null;
  }
}
