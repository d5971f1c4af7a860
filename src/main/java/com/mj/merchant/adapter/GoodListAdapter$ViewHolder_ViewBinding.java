/*
 * Binds each view of a goods list row to the matching field of a GoodListAdapter.ViewHolder by
 * resource id, and gives nine of those views click listeners that all call the holder's
 * onViewClicked. The constructor does all the binding at once, and each clickable view is also
 * kept in a field of its own. unbind later uses those fields to clear the holder's view fields and
 * detach the listeners. unbind can run only once: it nulls target, so a second call finds it null
 * and throws.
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

public class GoodListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private GoodListAdapter.ViewHolder target;

  /**
   * This field and the eight like it keep each clickable view so unbind can remove its listener
   * after the holder's own field has been nulled.
   */
  private View cbSelectClickView;

  private View ivDeleteClickView;

  private View tvEditAgainClickView;

  private View ivPriceEditClickView;

  private View llEditClickView;

  private View llSoldOutClickView;

  private View llInventoryClickView;

  private View llContentClickView;

  private View ivShippingFeeEditClickView;

  /**
   * Utils.findRequiredView throws if the id is missing from source, and castView throws if the
   * view is of the wrong class. The quoted text only names the field or method in that error, so a
   * layout without one of these ids fails here and not later at bind time.
   */
  @UiThread
  public GoodListAdapter$ViewHolder_ViewBinding(final GoodListAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Views that both fill a field and take a click are looked up untyped first, so that the same
    // View object can be kept and given the listener after the cast.
    view = Utils.findRequiredView(source, R.id.cbSelect, "field 'cbSelect' and method 'onViewClicked'");
    target.cbSelect = Utils.castView(view, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
    cbSelectClickView = view;
    // The debouncing listener drops a further click that arrives before the earlier one has
    // finished being handled on the main thread. The holder then applies its own per-id fast
    // double click check on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that only fill a field are looked up and cast in one call and get no listener.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", NiceImageView.class);
    target.ivMaskLayer = Utils.findRequiredViewAsType(source, R.id.ivMaskLayer, "field 'ivMaskLayer'", NiceImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tvGoodName, "field 'tvGoodName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAuditing = Utils.findRequiredViewAsType(source, R.id.tvAuditing, "field 'tvAuditing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEditAgain, "field 'tvEditAgain' and method 'onViewClicked'");
    target.tvEditAgain = Utils.castView(view, R.id.tvEditAgain, "field 'tvEditAgain'", TextView.class);
    tvEditAgainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llLeftTopBar = Utils.findRequiredViewAsType(source, R.id.llLeftTopBar, "field 'llLeftTopBar'", LinearLayout.class);
    target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.tvSpecification, "field 'tvSpecification'", TextView.class);
    target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tvInventory, "field 'tvInventory'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPriceEdit, "field 'ivPriceEdit' and method 'onViewClicked'");
    target.ivPriceEdit = Utils.castView(view, R.id.ivPriceEdit, "field 'ivPriceEdit'", ImageView.class);
    ivPriceEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCountSales = Utils.findRequiredViewAsType(source, R.id.tvCountSales, "field 'tvCountSales'", TextView.class);
    target.tvMonthlySales = Utils.findRequiredViewAsType(source, R.id.tvMonthlySales, "field 'tvMonthlySales'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llEdit, "field 'llEdit' and method 'onViewClicked'");
    target.llEdit = Utils.castView(view, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
    llEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSoldOut, "field 'llSoldOut' and method 'onViewClicked'");
    target.llSoldOut = Utils.castView(view, R.id.llSoldOut, "field 'llSoldOut'", LinearLayout.class);
    llSoldOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSoldOut = Utils.findRequiredViewAsType(source, R.id.tvSoldOut, "field 'tvSoldOut'", TextView.class);
    target.ivSoldOut = Utils.findRequiredViewAsType(source, R.id.ivSoldOut, "field 'ivSoldOut'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llInventory, "field 'llInventory' and method 'onViewClicked'");
    target.llInventory = Utils.castView(view, R.id.llInventory, "field 'llInventory'", LinearLayout.class);
    llInventoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llActionBar = Utils.findRequiredViewAsType(source, R.id.llActionBar, "field 'llActionBar'", LinearLayout.class);
    // Declared as a plain View in the holder, so no cast is needed.
    target.vLineInventory = Utils.findRequiredView(source, R.id.vLineInventory, "field 'vLineInventory'");
    view = Utils.findRequiredView(source, R.id.llContent, "field 'llContent' and method 'onViewClicked'");
    target.llContent = Utils.castView(view, R.id.llContent, "field 'llContent'", LinearLayout.class);
    llContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llShippingFee = Utils.findRequiredViewAsType(source, R.id.llShippingFee, "field 'llShippingFee'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivShippingFeeEdit, "field 'ivShippingFeeEdit' and method 'onViewClicked'");
    target.ivShippingFeeEdit = Utils.castView(view, R.id.ivShippingFeeEdit, "field 'ivShippingFeeEdit'", ImageView.class);
    ivShippingFeeEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvShippingFee = Utils.findRequiredViewAsType(source, R.id.tvShippingFee, "field 'tvShippingFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so that this.target can be cleared at once while the fields are
    // still reachable below.
    GoodListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the holder's references to the row's views.
    target.cbSelect = null;
    target.ivIcon = null;
    target.ivMaskLayer = null;
    target.tvGoodName = null;
    target.ivDelete = null;
    target.tvAuditing = null;
    target.tvEditAgain = null;
    target.llLeftTopBar = null;
    target.tvSpecification = null;
    target.tvInventory = null;
    target.tvPrice = null;
    target.ivPriceEdit = null;
    target.tvCountSales = null;
    target.tvMonthlySales = null;
    target.llEdit = null;
    target.llSoldOut = null;
    target.tvSoldOut = null;
    target.ivSoldOut = null;
    target.llInventory = null;
    target.llActionBar = null;
    target.vLineInventory = null;
    target.llContent = null;
    target.llShippingFee = null;
    target.ivShippingFeeEdit = null;
    target.tvShippingFee = null;

    // Listeners are detached before the fields are nulled, so the views stop holding the anonymous
    // listeners, each of which refers to the holder.
    cbSelectClickView.setOnClickListener(null);
    cbSelectClickView = null;
    ivDeleteClickView.setOnClickListener(null);
    ivDeleteClickView = null;
    tvEditAgainClickView.setOnClickListener(null);
    tvEditAgainClickView = null;
    ivPriceEditClickView.setOnClickListener(null);
    ivPriceEditClickView = null;
    llEditClickView.setOnClickListener(null);
    llEditClickView = null;
    llSoldOutClickView.setOnClickListener(null);
    llSoldOutClickView = null;
    llInventoryClickView.setOnClickListener(null);
    llInventoryClickView = null;
    llContentClickView.setOnClickListener(null);
    llContentClickView = null;
    ivShippingFeeEditClickView.setOnClickListener(null);
    ivShippingFeeEditClickView = null;
  }
}
