/*
 * Connects one inflated set-meal row to the fields of SetMealListAdapter.ViewHolder and sends
 * clicks on nine of its views to the holder's onViewClicked. The constructor looks up each id
 * under the row's root view, casts it to the field's type and stores it in the holder. For
 * clickable ids it also keeps the view in a private field of its own. unbind later uses those kept
 * views to detach the listeners after the holder's fields have been nulled. The constructor runs
 * once per holder, and unbind may run only once; a second call throws.
 */
package com.mj.merchant.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.NiceImageView;

public class SetMealListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder; unbind sets it to null, and that null is how a repeated unbind is detected.
   */
  private SetMealListAdapter.ViewHolder target;

  /**
   * The nine fields ending in View keep the raw clickable views, so unbind can still remove their
   * listeners after it has cleared the holder's own references.
   */
  private View cbSelectView;

  private View ivDeleteView;

  private View tvEditAgainView;

  private View ivPriceEditView;

  private View llEditView;

  private View llSoldOutView;

  private View llInventoryView;

  private View llContentView;

  private View llShippingFeeView;

  /**
   * Every lookup here throws if its id is missing from the row or has an unexpected type, and the
   * message names the field. The row layout must therefore contain all 22 ids, and they must have
   * the declared widget types.
   */
  @UiThread
  public SetMealListAdapter$ViewHolder_ViewBinding(SetMealListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Scratch reference reused for each clickable id, so the same View object can be stored in the
    // holder, kept locally and given a listener.
    View view;
    // Looked up as a plain View first and cast on the next line, because the uncast reference is
    // also needed for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.cbSelect, "field 'cbSelect' and method 'onViewClicked'");
    target.cbSelect = Utils.castView(view, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
    cbSelectView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before doClick runs. The clicked
    // view is passed through so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that take no clicks are found and cast in one step, and no extra reference is kept for
    // them.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", NiceImageView.class);
    target.ivMaskLayer = Utils.findRequiredViewAsType(source, R.id.ivMaskLayer, "field 'ivMaskLayer'", NiceImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tvGoodName, "field 'tvGoodName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAuditing = Utils.findRequiredViewAsType(source, R.id.tvAuditing, "field 'tvAuditing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEditAgain, "field 'tvEditAgain' and method 'onViewClicked'");
    target.tvEditAgain = Utils.castView(view, R.id.tvEditAgain, "field 'tvEditAgain'", TextView.class);
    tvEditAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llLeftTopBar = Utils.findRequiredViewAsType(source, R.id.llLeftTopBar, "field 'llLeftTopBar'", LinearLayout.class);
    target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.tvSpecification, "field 'tvSpecification'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPriceEdit, "field 'ivPriceEdit' and method 'onViewClicked'");
    target.ivPriceEdit = Utils.castView(view, R.id.ivPriceEdit, "field 'ivPriceEdit'", ImageView.class);
    ivPriceEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEdit, "field 'llEdit' and method 'onViewClicked'");
    target.llEdit = Utils.castView(view, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
    llEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSoldOut, "field 'llSoldOut' and method 'onViewClicked'");
    target.llSoldOut = Utils.castView(view, R.id.llSoldOut, "field 'llSoldOut'", LinearLayout.class);
    llSoldOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSoldOut = Utils.findRequiredViewAsType(source, R.id.tvSoldOut, "field 'tvSoldOut'", TextView.class);
    target.tvSetMealOp = Utils.findRequiredViewAsType(source, R.id.tvSetMealOp, "field 'tvSetMealOp'", TextView.class);
    target.ivSoldOut = Utils.findRequiredViewAsType(source, R.id.ivSoldOut, "field 'ivSoldOut'", ImageView.class);
    target.ivStateBtn = Utils.findRequiredViewAsType(source, R.id.ivStateBtn, "field 'ivStateBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llInventory, "field 'llInventory' and method 'onViewClicked'");
    target.llInventory = Utils.castView(view, R.id.llInventory, "field 'llInventory'", LinearLayout.class);
    llInventoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llActionBar = Utils.findRequiredViewAsType(source, R.id.llActionBar, "field 'llActionBar'", LinearLayout.class);
    // Stored as a plain View with no cast, so any widget type with this id is accepted.
    target.vLineInventory = Utils.findRequiredView(source, R.id.vLineInventory, "field 'vLineInventory'");
    view = Utils.findRequiredView(source, R.id.llContent, "field 'llContent' and method 'onViewClicked'");
    target.llContent = Utils.castView(view, R.id.llContent, "field 'llContent'", LinearLayout.class);
    llContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last clickable id; its listener, like the other eight, goes to the same onViewClicked, which
    // branches on the view id.
    view = Utils.findRequiredView(source, R.id.llShippingFee, "field 'llShippingFee' and method 'onViewClicked'");
    target.llShippingFee = Utils.castView(view, R.id.llShippingFee, "field 'llShippingFee'", LinearLayout.class);
    llShippingFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears in a fixed order: it takes the holder into a local and marks the binding cleared, then
   * nulls the holder's 22 view fields, then detaches and drops the nine kept clickable views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SetMealListAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding fails here, before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSelect = null;
    target.ivIcon = null;
    target.ivMaskLayer = null;
    target.tvGoodName = null;
    target.ivDelete = null;
    target.tvAuditing = null;
    target.tvEditAgain = null;
    target.llLeftTopBar = null;
    target.tvSpecification = null;
    target.tvPrice = null;
    target.ivPriceEdit = null;
    target.llEdit = null;
    target.llSoldOut = null;
    target.tvSoldOut = null;
    target.tvSetMealOp = null;
    target.ivSoldOut = null;
    target.ivStateBtn = null;
    target.llInventory = null;
    target.llActionBar = null;
    target.vLineInventory = null;
    target.llContent = null;
    target.llShippingFee = null;

    // The holder's fields are already null at this point, so the kept views are the only route
    // back to the listeners.
    cbSelectView.setOnClickListener(null);
    cbSelectView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvEditAgainView.setOnClickListener(null);
    tvEditAgainView = null;
    ivPriceEditView.setOnClickListener(null);
    ivPriceEditView = null;
    llEditView.setOnClickListener(null);
    llEditView = null;
    llSoldOutView.setOnClickListener(null);
    llSoldOutView = null;
    llInventoryView.setOnClickListener(null);
    llInventoryView = null;
    llContentView.setOnClickListener(null);
    llContentView = null;
    llShippingFeeView.setOnClickListener(null);
    llShippingFeeView = null;
  }
}
