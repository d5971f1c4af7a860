/*
 * Binds the day-selector dialog's layout views to its fields with Butter Knife and sends clicks on
 * the cancel, OK, previous and next views to its onViewClicked. unbind reverses this exactly once:
 * it clears every bound field and removes the four click listeners.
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

public class DaySelectorDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; it also marks whether unbind has already run.
   */
  private DaySelectorDialog target;

  /**
   * The four clickable views are kept so unbind can remove their listeners after the target's
   * fields have been cleared.
   */
  private View negativeView;

  private View positiveView;

  private View previousView;

  private View nextView;

  @UiThread
  public DaySelectorDialog_ViewBinding(final DaySelectorDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a missing view fails at bind
    // time rather than later. The description text names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tvNegative, "field 'tvNegative' and method 'onViewClicked'");
    target.tvNegative = Utils.castView(view, R.id.tvNegative, "field 'tvNegative'", TextView.class);
    negativeView = view;
    // The debouncing listener drops further clicks until the current one has been handled, on top
    // of the dialog's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, because the field is declared as View.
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
    view = Utils.findRequiredView(source, R.id.ivPrevious, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = Utils.castView(view, R.id.ivPrevious, "field 'ivPrevious'", ImageView.class);
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.wlMonth = Utils.findRequiredViewAsType(source, R.id.wlMonth, "field 'wlMonth'", WheelView.class);
    target.wlDay = Utils.findRequiredViewAsType(source, R.id.wlDay, "field 'wlDay'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaySelectorDialog target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNegative = null;
    target.vLine = null;
    target.tvPositive = null;
    target.llAction = null;
    target.ivPrevious = null;
    target.ivNext = null;
    target.tvYear = null;
    target.wlMonth = null;
    target.wlDay = null;

    // Removing the listeners stops the views from holding a reference to the dialog.
    negativeView.setOnClickListener(null);
    negativeView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
