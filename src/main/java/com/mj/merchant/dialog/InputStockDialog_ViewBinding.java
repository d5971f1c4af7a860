/*
 * Attaches an InputStockDialog to its inflated layout by looking up all eight views by id and
 * writing them into the dialog's package-private fields. The two text buttons and the two image
 * buttons each get a debouncing click listener that forwards to onViewClicked, so all four taps
 * share one switch in the dialog. unbind clears the dialog's fields, detaches the four listeners
 * and may be called only once.
 */
package com.mj.merchant.dialog;

import android.view.View;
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

public class InputStockDialog_ViewBinding implements Unbinder {
  private InputStockDialog target;

  /**
   * Kept so unbind can remove each button's click listener after the matching dialog field has
   * already been set to null.
   */
  private View tvNegativeView;

  private View tvPositiveView;

  private View ivSubtractView;

  private View ivPlusView;

  @UiThread
  public InputStockDialog_ViewBinding(final InputStockDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView fail if the id is absent or the view is not of the expected
    // type, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.tvNegative, "field 'tvNegative' and method 'onViewClicked'");
    target.tvNegative = Utils.castView(view, R.id.tvNegative, "field 'tvNegative'", TextView.class);
    tvNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vLine and llAction are bound as fields only, with no listener attached.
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
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSubtract, "field 'ivSubtract' and method 'onViewClicked'");
    target.ivSubtract = Utils.castView(view, R.id.ivSubtract, "field 'ivSubtract'", ImageView.class);
    ivSubtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etStock gets no listener; its text is read only when one of the four buttons is tapped.
    target.etStock = Utils.findRequiredViewAsType(source, R.id.etStock, "field 'etStock'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivPlus, "field 'ivPlus' and method 'onViewClicked'");
    target.ivPlus = Utils.castView(view, R.id.ivPlus, "field 'ivPlus'", ImageView.class);
    ivPlusView = view;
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
    InputStockDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the IllegalStateException above.
    this.target = null;

    target.tvNegative = null;
    target.vLine = null;
    target.tvPositive = null;
    target.llAction = null;
    target.tvSubject = null;
    target.ivSubtract = null;
    target.etStock = null;
    target.ivPlus = null;

    // Detaching the listeners drops the anonymous classes that hold the final target reference, so
    // the views no longer point back at the dialog.
    tvNegativeView.setOnClickListener(null);
    tvNegativeView = null;
    tvPositiveView.setOnClickListener(null);
    tvPositiveView = null;
    ivSubtractView.setOnClickListener(null);
    ivSubtractView = null;
    ivPlusView.setOnClickListener(null);
    ivPlusView = null;
  }
}
