/*
 * Connects an InputPriceDialog to its inflated layout: the constructor looks up each view by id,
 * stores it in the dialog's package-private fields and routes both button taps to onViewClicked.
 * unbind reverses this so the dialog no longer holds the views, and it may run only once per
 * binding.
 */
package com.mj.merchant.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class InputPriceDialog_ViewBinding implements Unbinder {
  private InputPriceDialog target;

  /**
   * Button references are kept so unbind can detach their click listeners after the dialog's own
   * fields have been cleared.
   */
  private View tvNegativeView;

  private View tvPositiveView;

  @UiThread
  public InputPriceDialog_ViewBinding(final InputPriceDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the layout lacks the id or the view is not of the expected
    // type.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNegative, "field 'tvNegative' and method 'onViewClicked'");
    target.tvNegative = Utils.castView(view, R.id.tvNegative, "field 'tvNegative'", TextView.class);
    tvNegativeView = view;
    // DebouncingOnClickListener ignores further taps until its reset has been posted to the main
    // thread, on top of the dialog's own repeat-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.tvPositive, "field 'tvPositive' and method 'onViewClicked'");
    target.tvPositive = Utils.castView(view, R.id.tvPositive, "field 'tvPositive'", TextView.class);
    tvPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPriceDialog target = this.target;
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPrice = null;
    target.tvTip = null;
    target.tvNegative = null;
    target.vLine = null;
    target.tvPositive = null;
    target.llAction = null;

    tvNegativeView.setOnClickListener(null);
    tvNegativeView = null;
    tvPositiveView.setOnClickListener(null);
    tvPositiveView = null;
  }
}
