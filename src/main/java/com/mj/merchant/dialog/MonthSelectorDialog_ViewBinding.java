/*
 * Connects MonthSelectorDialog to its inflated layout. The constructor looks up each annotated
 * view by id in source, casts it to the field's type and assigns it to the dialog. It also routes
 * clicks on both arrows and both action texts to onViewClicked through debouncing listeners. It
 * keeps its own references to the four clickable views so that unbind can detach their listeners.
 * unbind may run only once; afterwards the dialog's view fields are null, and a second call
 * throws.
 */
package com.mj.merchant.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

import dateselecter.chs.com.dateselecter.wheelview.WheelView;

public class MonthSelectorDialog_ViewBinding implements Unbinder {
  private MonthSelectorDialog target;

  /**
   * This field and the other three *View fields exist only so unbind can remove the click
   * listeners.
   */
  private View tvNegativeView;

  private View tvPositiveView;

  private View ivPreviousView;

  private View ivNextView;

  @UiThread
  public MonthSelectorDialog_ViewBinding(final MonthSelectorDialog target, View source) {
    this.target = target;

    View view;
    // The lookup is required, so a missing id fails here with a message naming the field and
    // method instead of leaving a null field. Fetching a plain View first lets the same reference
    // fill the field, receive the listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvNegative, "field 'tvNegative' and method 'onViewClicked'");
    target.tvNegative = Utils.castView(view, R.id.tvNegative, "field 'tvNegative'", TextView.class);
    tvNegativeView = view;
    // Drops clicks that arrive in close succession, on top of the dialog's own isFastDoubleClick
    // check. The clicked view is passed on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vLine is declared as a plain View, so no cast is needed.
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
    view = Utils.findRequiredView(source, R.id.ivPrevious, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = Utils.castView(view, R.id.ivPrevious, "field 'ivPrevious'", ImageView.class);
    ivPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.wlMonth = Utils.findRequiredViewAsType(source, R.id.wlMonth, "field 'wlMonth'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes any later unbind throw instead
    // of clearing twice.
    MonthSelectorDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvNegative = null;
    target.vLine = null;
    target.tvPositive = null;
    target.llAction = null;
    target.ivPrevious = null;
    target.ivNext = null;
    target.tvYear = null;
    target.wlMonth = null;

    // Removing the listeners breaks the path from these views back to the dialog captured in each
    // anonymous listener.
    tvNegativeView.setOnClickListener(null);
    tvNegativeView = null;
    tvPositiveView.setOnClickListener(null);
    tvPositiveView = null;
    ivPreviousView.setOnClickListener(null);
    ivPreviousView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
  }
}
