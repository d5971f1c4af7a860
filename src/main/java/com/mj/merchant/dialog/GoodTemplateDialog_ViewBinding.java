/*
 * Binds the template dialog's grid, buttons, divider and action row to its fields with Butter
 * Knife and sends clicks on cancel and OK to onViewClicked. unbind clears the fields and both
 * click listeners, and may run only once.
 */
package com.mj.merchant.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class GoodTemplateDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private GoodTemplateDialog target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View negativeView;

  private View positiveView;

  @UiThread
  public GoodTemplateDialog_ViewBinding(final GoodTemplateDialog target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id; the text names the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.tvNegative, "field 'tvNegative' and method 'onViewClicked'");
    target.tvNegative = Utils.castView(view, R.id.tvNegative, "field 'tvNegative'", TextView.class);
    negativeView = view;
    // The debouncing listener drops further clicks until the current one has been handled, in
    // addition to the dialog's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.tvPositive, "field 'tvPositive' and method 'onViewClicked'");
    target.tvPositive = Utils.castView(view, R.id.tvPositive, "field 'tvPositive'", TextView.class);
    positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
    // The RecyclerView is bound last, but it is bound before onViewCreated sets its layout manager
    // and adapter.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodTemplateDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNegative = null;
    target.vLine = null;
    target.tvPositive = null;
    target.llAction = null;
    target.recyclerView = null;

    // Clearing the listeners removes the views' references to the dialog.
    negativeView.setOnClickListener(null);
    negativeView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
  }
}
