/*
 * Links the dialog's close icon and bind button, both required in the inflated view, to the
 * dialog's onViewClicked through debouncing click listeners. It keeps the views so that unbind can
 * detach the listeners and release them.
 */
package com.mj.merchant.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class BindingWeChatDialog_ViewBinding implements Unbinder {
  private BindingWeChatDialog target;

  private View ivCloseView;
  private View btnBindWeChatView;

  @UiThread
  public BindingWeChatDialog_ViewBinding(BindingWeChatDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivCloseView = view;
    // The debouncing listener drops further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBindWeChat, "method 'onViewClicked'");
    btnBindWeChatView = view;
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
    // A second unbind throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnBindWeChatView.setOnClickListener(null);
    btnBindWeChatView = null;
  }
}
