/*
 * Connects MineFragment's annotated fields and its onViewClicked handler to views in the inflated
 * layout, and undoes that wiring later. The constructor looks up each required view in source and
 * assigns it to the fragment field. For clickable views it also installs a
 * DebouncingOnClickListener that forwards to target.onViewClicked, and keeps its own reference to
 * that view. unbind clears the fields and the listeners, and may succeed only once.
 */
package com.mj.merchant.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.NiceImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings were already cleared.
   */
  private MineFragment target;

  /**
   * Own references to every view that got a listener, so unbind can detach the listeners after the
   * fragment's fields are nulled.
   */
  private View btnLogoutView;
  private View btnPreviewStoreView;
  private View sWifiAutoUpgradeView;
  private View rlCheckUpgradeView;
  private View rlInviteMerchantEnterView;
  private View rlAccountView;
  private View rlStoreCodeView;
  private View rlAboutUsView;
  private View tvCustomerServicePhoneView;
  /**
   * rlBusinessManager has no field in MineFragment, so this is the only reference to it and the
   * only way to clear its listener.
   */
  private View rlBusinessManagerView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source. The description string names the
    // field and method for that error message, and castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btnLogout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
    // ButterKnife's debouncing listener ignores clicks that follow in quick succession. Each
    // listener forwards the clicked view to the fragment's single onViewClicked, which tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field, with no click handler, use findRequiredViewAsType, which does
    // the lookup and the cast in one call.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", NiceImageView.class);
    target.tvWaterSiteName = Utils.findRequiredViewAsType(source, R.id.tvWaterSiteName, "field 'tvWaterSiteName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPreviewStore, "field 'btnPreviewStore' and method 'onViewClicked'");
    target.btnPreviewStore = Utils.castView(view, R.id.btnPreviewStore, "field 'btnPreviewStore'", Button.class);
    btnPreviewStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tvRegion, "field 'tvRegion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sWifiAutoUpgrade, "field 'sWifiAutoUpgrade' and method 'onViewClicked'");
    target.sWifiAutoUpgrade = Utils.castView(view, R.id.sWifiAutoUpgrade, "field 'sWifiAutoUpgrade'", Switch.class);
    sWifiAutoUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlCheckUpgrade, "field 'rlCheckUpgrade' and method 'onViewClicked'");
    target.rlCheckUpgrade = Utils.castView(view, R.id.rlCheckUpgrade, "field 'rlCheckUpgrade'", RelativeLayout.class);
    rlCheckUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlInviteMerchantEnter, "field 'rlInviteMerchantEnter' and method 'onViewClicked'");
    target.rlInviteMerchantEnter = Utils.castView(view, R.id.rlInviteMerchantEnter, "field 'rlInviteMerchantEnter'", RelativeLayout.class);
    rlInviteMerchantEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAccount, "field 'rlAccount' and method 'onViewClicked'");
    target.rlAccount = Utils.castView(view, R.id.rlAccount, "field 'rlAccount'", RelativeLayout.class);
    rlAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlStoreCode, "field 'rlStoreCode' and method 'onViewClicked'");
    target.rlStoreCode = Utils.castView(view, R.id.rlStoreCode, "field 'rlStoreCode'", RelativeLayout.class);
    rlStoreCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are plain View fields, so they are looked up with no cast.
    target.vrlStoreCode = Utils.findRequiredView(source, R.id.vrlStoreCode, "field 'vrlStoreCode'");
    target.vrlAccount = Utils.findRequiredView(source, R.id.vrlAccount, "field 'vrlAccount'");
    view = Utils.findRequiredView(source, R.id.rlAboutUs, "field 'rlAboutUs' and method 'onViewClicked'");
    target.rlAboutUs = Utils.castView(view, R.id.rlAboutUs, "field 'rlAboutUs'", RelativeLayout.class);
    rlAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCustomerService = Utils.findRequiredViewAsType(source, R.id.llCustomerService, "field 'llCustomerService'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCustomerServicePhone, "field 'tvCustomerServicePhone' and method 'onViewClicked'");
    target.tvCustomerServicePhone = Utils.castView(view, R.id.tvCustomerServicePhone, "field 'tvCustomerServicePhone'", TextView.class);
    tvCustomerServicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is looked up only to attach the click listener; no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.rlBusinessManager, "method 'onViewClicked'");
    rlBusinessManagerView = view;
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
    // The target is copied to a local and cleared before any other work, so a second call fails
    // with the IllegalStateException.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds on to the old view hierarchy.
    target.btnLogout = null;
    target.ivAvatar = null;
    target.tvWaterSiteName = null;
    target.tvAccount = null;
    target.btnPreviewStore = null;
    target.tvRegion = null;
    target.sWifiAutoUpgrade = null;
    target.tvVersion = null;
    target.rlCheckUpgrade = null;
    target.rlInviteMerchantEnter = null;
    target.rlAccount = null;
    target.rlStoreCode = null;
    target.vrlStoreCode = null;
    target.vrlAccount = null;
    target.rlAboutUs = null;
    target.llCustomerService = null;
    target.tvCustomerServicePhone = null;

    // Each listener is removed before its reference is dropped, so the views no longer keep the
    // fragment reachable through the listener that calls target.onViewClicked.
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    btnPreviewStoreView.setOnClickListener(null);
    btnPreviewStoreView = null;
    sWifiAutoUpgradeView.setOnClickListener(null);
    sWifiAutoUpgradeView = null;
    rlCheckUpgradeView.setOnClickListener(null);
    rlCheckUpgradeView = null;
    rlInviteMerchantEnterView.setOnClickListener(null);
    rlInviteMerchantEnterView = null;
    rlAccountView.setOnClickListener(null);
    rlAccountView = null;
    rlStoreCodeView.setOnClickListener(null);
    rlStoreCodeView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    tvCustomerServicePhoneView.setOnClickListener(null);
    tvCustomerServicePhoneView = null;
    rlBusinessManagerView.setOnClickListener(null);
    rlBusinessManagerView = null;
  }
}
