/*
 * Binds the explanation dialog's subject, content and button views to its fields with Butter Knife
 * and sends button clicks to onViewClicked. unbind clears them exactly once.
 */
package com.mj.merchant.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class ExplanationDialog_ViewBinding implements Unbinder {
  private ExplanationDialog target;

  /**
   * Kept so unbind can remove the button's click listener.
   */
  private View gotItView;

  @UiThread
  public ExplanationDialog_ViewBinding(final ExplanationDialog target, View source) {
    this.target = target;

    View view;
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // Throws at bind time if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.btnGotIt, "field 'btnGotIt' and method 'onViewClicked'");
    target.btnGotIt = Utils.castView(view, R.id.btnGotIt, "field 'btnGotIt'", Button.class);
    gotItView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so one
    // tap dismisses only once.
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
    ExplanationDialog target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubject = null;
    target.tvContent = null;
    target.btnGotIt = null;

    // Clearing the listener drops the view's reference to the dialog.
    gotItView.setOnClickListener(null);
    gotItView = null;
  }
}
