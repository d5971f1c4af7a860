/*
 * Binds SecurityCallDialog's nine annotated views from the inflated layout and routes clicks on
 * the modification text and both buttons to onViewClicked through debouncing listeners. Each
 * lookup is required, so a layout lacking one of these ids fails during construction. unbind nulls
 * the dialog's view fields, detaches the three click listeners and drops its own references. It
 * can run once; a second call throws.
 */
package com.mj.merchant.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class SecurityCallDialog_ViewBinding implements Unbinder {
  private SecurityCallDialog target;

  /**
   * These three references exist only so unbind can remove the listeners set in the constructor.
   */
  private View tvModificationView;

  private View btnCancelView;

  private View btnCallView;

  @UiThread
  public SecurityCallDialog_ViewBinding(final SecurityCallDialog target, View source) {
    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvInputHint = Utils.findRequiredViewAsType(source, R.id.tvInputHint, "field 'tvInputHint'", TextView.class);
    // Fetched as a plain View so one reference fills the field, takes the listener and is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tvModification, "field 'tvModification' and method 'onViewClicked'");
    target.tvModification = Utils.castView(view, R.id.tvModification, "field 'tvModification'", TextView.class);
    tvModificationView = view;
    // Passes the clicked view through so the dialog's switch on its id can tell the three targets
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one call.
    target.llDef = Utils.findRequiredViewAsType(source, R.id.llDef, "field 'llDef'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.llInputPhone = Utils.findRequiredViewAsType(source, R.id.llInputPhone, "field 'llInputPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCall, "field 'btnCall' and method 'onViewClicked'");
    target.btnCall = Utils.castView(view, R.id.btnCall, "field 'btnCall'", Button.class);
    btnCallView = view;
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
    // Capturing and nulling target first makes any repeated unbind throw rather than touch cleared
    // fields.
    SecurityCallDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivImg = null;
    target.tvPhone = null;
    target.tvInputHint = null;
    target.tvModification = null;
    target.llDef = null;
    target.etPhone = null;
    target.llInputPhone = null;
    target.btnCancel = null;
    target.btnCall = null;

    // Clearing the listeners removes the views' path back to the dialog captured in each anonymous
    // listener.
    tvModificationView.setOnClickListener(null);
    tvModificationView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnCallView.setOnClickListener(null);
    btnCallView = null;
  }
}
