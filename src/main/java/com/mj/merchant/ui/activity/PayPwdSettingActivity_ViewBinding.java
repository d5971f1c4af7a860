/*
 * Binds the views of a PayPwdSettingActivity to its fields and sends clicks on three views to the
 * activity's onViewClicked. The constructor looks up each view by id under a root view and stores
 * it in the activity. For each clickable view it also keeps a private reference, so unbind can
 * later detach that view's listener. unbind clears the activity's fields and those references, and
 * it may be called only once.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.PasswordEditText;

public class PayPwdSettingActivity_ViewBinding implements Unbinder {
  private PayPwdSettingActivity target;

  private View view7f0900d1;

  private View view7f090484;

  private View view7f09005a;

  @UiThread
  public PayPwdSettingActivity_ViewBinding(PayPwdSettingActivity target) {
    // With no root given, the activity window's decor view is searched, so every id below must
    // already be in the activity's content when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdSettingActivity_ViewBinding(final PayPwdSettingActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView fails with an exception naming this field and method.
    // A layout without tvAuthCode therefore breaks here at binding time rather than on a later
    // click.
    view = Utils.findRequiredView(source, R.id.tvAuthCode, "field 'tvAuthCode' and method 'onViewClicked'");
    target.tvAuthCode = Utils.castView(view, R.id.tvAuthCode, "field 'tvAuthCode'", TextView.class);
    view7f0900d1 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup also checks the view's class, so a view of the wrong type under one of these ids
    // stops binding with an exception that names the field.
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tvMerchantName, "field 'tvMerchantName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.etAuthCode, "field 'etAuthCode'", EditText.class);
    target.petPayPwd = Utils.findRequiredViewAsType(source, R.id.petPayPwd, "field 'petPayPwd'", PasswordEditText.class);
    target.petPayPwdConfirm = Utils.findRequiredViewAsType(source, R.id.petPayPwdConfirm, "field 'petPayPwdConfirm'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.tvContactTheCustomerService, "method 'onViewClicked'");
    view7f090484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    view7f09005a = view;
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
    PayPwdSettingActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuthCode = null;
    target.tvMerchantName = null;
    target.tvPhone = null;
    target.etAuthCode = null;
    target.petPayPwd = null;
    target.petPayPwdConfirm = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture the activity.
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
    view7f090484.setOnClickListener(null);
    view7f090484 = null;
    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
  }
}
