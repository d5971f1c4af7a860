/*
 * Connects DayMonth2SelectorDialog to its inflated layout. Each annotated field is looked up by id
 * in the source view and cast to its declared type. The four clickable views get a
 * DebouncingOnClickListener that forwards the click to onViewClicked. References to those four
 * views are kept so unbind can detach their listeners and clear every field on the dialog.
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

public class DayMonth2SelectorDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null state is what makes a second unbind fail.
   */
  private DayMonth2SelectorDialog target;

  private View tvNegativeView;
  private View tvPositiveView;
  private View ivPreviousView;
  private View ivNextView;

  @UiThread
  public DayMonth2SelectorDialog_ViewBinding(final DayMonth2SelectorDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvNegative, "field 'tvNegative' and method 'onViewClicked'");
    target.tvNegative = Utils.castView(view, R.id.tvNegative, "field 'tvNegative'", TextView.class);
    tvNegativeView = view;
    // Each of the four click handlers passes on the clicked view so onViewClicked can branch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vLine needs no cast because the field is declared as a plain View.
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
    target.wlMonth1 = Utils.findRequiredViewAsType(source, R.id.wlMonth1, "field 'wlMonth1'", WheelView.class);
    target.wlDay1 = Utils.findRequiredViewAsType(source, R.id.wlDay1, "field 'wlDay1'", WheelView.class);
    target.wlMonth2 = Utils.findRequiredViewAsType(source, R.id.wlMonth2, "field 'wlMonth2'", WheelView.class);
    target.wlDay2 = Utils.findRequiredViewAsType(source, R.id.wlDay2, "field 'wlDay2'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayMonth2SelectorDialog target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, yearOrMonthChanged1 and yearOrMonthChanged2 return early after
    // updating their adapters.
    target.tvNegative = null;
    target.vLine = null;
    target.tvPositive = null;
    target.llAction = null;
    target.ivPrevious = null;
    target.ivNext = null;
    target.tvYear = null;
    target.wlMonth1 = null;
    target.wlDay1 = null;
    target.wlMonth2 = null;
    target.wlDay2 = null;

    // The listeners capture the dialog, so removing them from the kept views stops those views
    // from reaching it.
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
