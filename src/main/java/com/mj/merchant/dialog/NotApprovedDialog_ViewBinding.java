/*
 * Fills NotApprovedDialog's image, message and button fields from the inflated view and sends
 * debounced button clicks to the dialog's no-argument onViewClicked. unbind clears those fields
 * and the button listener, and throws if the bindings were already cleared.
 */
package com.mj.merchant.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class NotApprovedDialog_ViewBinding implements Unbinder {
  private NotApprovedDialog target;

  private View btnOkView;

  @UiThread
  public NotApprovedDialog_ViewBinding(final NotApprovedDialog target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    // btnOk is fetched as a plain View so one reference can be cast into the field and also kept
    // in btnOkView for unbind.
    View view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing fields makes a repeated unbind throw.
    NotApprovedDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivImg = null;
    target.tvMsg = null;
    target.btnOk = null;

    // Detaching the listener drops the button's reference to the dialog.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
