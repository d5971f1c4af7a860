/*
 * Binds the meal-editing screen's views to the fields of a WaterSetMealActivity. It also wires
 * tvBrand, tvSendGoods, btnSave and btnSubmitAudit to one onViewClicked(View) handler, which gets
 * the clicked view and so must tell them apart by id. The constructor does every lookup at once,
 * and unbind reverses them. Each lookup is required, so a layout missing one of these ids, or
 * holding one as a different view type, fails during construction rather than later. The clickable
 * views are kept here too, because unbind needs them to detach their listeners after the
 * activity's fields have been cleared.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.XRadioGroup;

public class WaterSetMealActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private WaterSetMealActivity target;

  /**
   * Kept only so unbind can remove the click listener; the other three View fields below serve the
   * same purpose.
   */
  private View tvBrandView;

  private View tvSendGoodsView;

  private View btnSaveView;

  private View btnSubmitAuditView;

  @UiThread
  public WaterSetMealActivity_ViewBinding(WaterSetMealActivity target) {
    // With no explicit root, the whole window's decor view is searched, so this constructor works
    // only after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterSetMealActivity_ViewBinding(final WaterSetMealActivity target, View source) {
    this.target = target;

    View view;
    target.mealName = Utils.findRequiredViewAsType(source, R.id.mealName, "field 'mealName'", TextView.class);
    // Fetched as a plain View first so the same reference can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.tvBrand, "field 'tvBrand' and method 'onViewClicked'");
    target.tvBrand = Utils.castView(view, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    tvBrandView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has run once
    // after the first, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSendNum = Utils.findRequiredViewAsType(source, R.id.etSendNum, "field 'etSendNum'", EditText.class);
    target.etBuyNum = Utils.findRequiredViewAsType(source, R.id.etBuyNum, "field 'etBuyNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSendGoods, "field 'tvSendGoods' and method 'onViewClicked'");
    target.tvSendGoods = Utils.castView(view, R.id.tvSendGoods, "field 'tvSendGoods'", TextView.class);
    tvSendGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSinglePrice = Utils.findRequiredViewAsType(source, R.id.etSinglePrice, "field 'etSinglePrice'", EditText.class);
    target.etStock = Utils.findRequiredViewAsType(source, R.id.etStock, "field 'etStock'", EditText.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.cbNoLimit = Utils.findRequiredViewAsType(source, R.id.cbNoLimit, "field 'cbNoLimit'", CheckBox.class);
    target.rgMealType = Utils.findRequiredViewAsType(source, R.id.rgMealType, "field 'rgMealType'", XRadioGroup.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmitAudit, "field 'btnSubmitAudit' and method 'onViewClicked'");
    target.btnSubmitAudit = Utils.castView(view, R.id.btnSubmitAudit, "field 'btnSubmitAudit'", Button.class);
    btnSubmitAuditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
    target.etDay = Utils.findRequiredViewAsType(source, R.id.etDay, "field 'etDay'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterSetMealActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mealName = null;
    target.tvBrand = null;
    target.etSendNum = null;
    target.etBuyNum = null;
    target.tvSendGoods = null;
    target.etSinglePrice = null;
    target.etStock = null;
    target.tvTotalPrice = null;
    target.cbNoLimit = null;
    target.rgMealType = null;
    target.tvTips = null;
    target.btnSave = null;
    target.btnSubmitAudit = null;
    target.llEdit = null;
    target.etDay = null;

    // Listeners are removed so the views no longer hold anonymous classes that reference the
    // activity.
    tvBrandView.setOnClickListener(null);
    tvBrandView = null;
    tvSendGoodsView.setOnClickListener(null);
    tvSendGoodsView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnSubmitAuditView.setOnClickListener(null);
    btnSubmitAuditView = null;
  }
}
