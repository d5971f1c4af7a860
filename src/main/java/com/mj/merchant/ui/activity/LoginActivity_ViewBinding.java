/*
 * Binds LoginActivity's form into its fields and sends clicks from six views, all through
 * debouncing listeners, to the single method onViewClicked. The binding keeps its own reference to
 * each clickable view so that unbind can detach the listeners after the activity's fields are
 * cleared. Every view is required, so a missing id or wrong type fails at bind time.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

/**
 * Binds the login form and routes its buttons and links to onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private LoginActivity target;

  /**
   * The binding's own references to the clickable views, used only to remove their listeners in
   * unbind.
   */
  private View viewBtnLogin;
  private View viewBtnPhoneNumberLogin;
  private View viewTvVersion;
  private View viewTvMerchantSelfSupportProtocol;
  private View viewTvRequestCode;
  private View viewTvVoiceCode;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the decor view, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    // A single lookup serves both the field and the listener. The description string names both,
    // so an error message shows which binding failed.
    view = Utils.findRequiredView(source, R.id.tvRequestCode, "field 'tvRequestCode' and method 'onViewClicked'");
    target.tvRequestCode = Utils.castView(view, R.id.tvRequestCode, "field 'tvRequestCode'", TextView.class);
    viewTvRequestCode = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views share one handler, so onViewClicked has to tell them apart by the id of
        // p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are only bound to fields; no click is routed from them.
    target.tvRegisterHint = Utils.findRequiredViewAsType(source, R.id.tvRegisterHint, "field 'tvRegisterHint'", TextView.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cbProtocol, "field 'cbProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnPhoneNumberLogin, "field 'btnPhoneNumberLogin' and method 'onViewClicked'");
    target.btnPhoneNumberLogin = Utils.castView(view, R.id.btnPhoneNumberLogin, "field 'btnPhoneNumberLogin'", Button.class);
    viewBtnPhoneNumberLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version label also routes its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvVersion, "field 'tvVersion' and method 'onViewClicked'");
    target.tvVersion = Utils.castView(view, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    viewTvVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMerchantSelfSupportProtocol, "field 'tvMerchantSelfSupportProtocol' and method 'onViewClicked'");
    target.tvMerchantSelfSupportProtocol = Utils.castView(view, R.id.tvMerchantSelfSupportProtocol, "field 'tvMerchantSelfSupportProtocol'", TextView.class);
    viewTvMerchantSelfSupportProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVoiceCode, "field 'tvVoiceCode' and method 'onViewClicked'");
    target.tvVoiceCode = Utils.castView(view, R.id.tvVoiceCode, "field 'tvVoiceCode'", TextView.class);
    viewTvVoiceCode = view;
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
    LoginActivity target = this.target;
    // Throws on a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field bound above, including the four that have no listener.
    target.etPhone = null;
    target.etCode = null;
    target.tvRequestCode = null;
    target.btnLogin = null;
    target.tvRegisterHint = null;
    target.cbProtocol = null;
    target.btnPhoneNumberLogin = null;
    target.tvVersion = null;
    target.tvMerchantSelfSupportProtocol = null;
    target.tvVoiceCode = null;

    // Removing each listener also drops its reference to the activity, and clearing the field
    // drops the binding's reference to the view.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnPhoneNumberLogin.setOnClickListener(null);
    viewBtnPhoneNumberLogin = null;
    viewTvVersion.setOnClickListener(null);
    viewTvVersion = null;
    viewTvMerchantSelfSupportProtocol.setOnClickListener(null);
    viewTvMerchantSelfSupportProtocol = null;
    viewTvRequestCode.setOnClickListener(null);
    viewTvRequestCode = null;
    viewTvVoiceCode.setOnClickListener(null);
    viewTvVoiceCode = null;
  }
}
