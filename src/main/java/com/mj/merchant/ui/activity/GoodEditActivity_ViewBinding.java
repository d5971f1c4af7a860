/*
 * Binds the product edit form of GoodEditActivity: text fields, two spinners, two image upload
 * lists, layout containers and a list. Three views, btnSave, btnSubmitAudit and ivQuickAdd, get
 * click listeners that all call the activity's single onViewClicked with the clicked view. Those
 * three views are kept in fields so unbind can detach their listeners after nulling every bound
 * field.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.UploadImageRecycler;

import org.angmarch.views.NiceSpinner;

public class GoodEditActivity_ViewBinding implements Unbinder {
  private GoodEditActivity target;

  /**
   * Held only so unbind can remove the click listeners; btnSubmitAudit and ivQuickAdd have no
   * field on the activity itself.
   */
  private View btnSaveView;
  private View btnSubmitAuditView;
  private View ivQuickAddView;

  @UiThread
  public GoodEditActivity_ViewBinding(GoodEditActivity target) {
    // The decor view is the search root, so the content layout must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodEditActivity_ViewBinding(final GoodEditActivity target, View source) {
    this.target = target;

    // Reused for the three clickable lookups, each of which needs the raw View to attach a
    // listener.
    View view;
    target.nice_spinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'nice_spinner'", NiceSpinner.class);
    target.etBarrelledWaterSpecification = Utils.findRequiredViewAsType(source, R.id.etBarrelledWaterSpecification, "field 'etBarrelledWaterSpecification'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etMarketPrice = Utils.findRequiredViewAsType(source, R.id.etMarketPrice, "field 'etMarketPrice'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.etGoodInventory = Utils.findRequiredViewAsType(source, R.id.etGoodInventory, "field 'etGoodInventory'", EditText.class);
    target.etAlertInventory = Utils.findRequiredViewAsType(source, R.id.etAlertInventory, "field 'etAlertInventory'", EditText.class);
    target.etWaterPhValue = Utils.findRequiredViewAsType(source, R.id.etWaterPhValue, "field 'etWaterPhValue'", EditText.class);
    target.rlQuickAdd = Utils.findRequiredViewAsType(source, R.id.rlQuickAdd, "field 'rlQuickAdd'", RelativeLayout.class);
    target.uirGoodsImage = Utils.findRequiredViewAsType(source, R.id.uirGoodsImage, "field 'uirGoodsImage'", UploadImageRecycler.class);
    target.uirWaterQuality = Utils.findRequiredViewAsType(source, R.id.uirWaterQuality, "field 'uirWaterQuality'", UploadImageRecycler.class);
    target.tvUploadExaminingReportCount = Utils.findRequiredViewAsType(source, R.id.tvUploadExaminingReportCount, "field 'tvUploadExaminingReportCount'", TextView.class);
    target.tvUploadGoodImageCount = Utils.findRequiredViewAsType(source, R.id.tvUploadGoodImageCount, "field 'tvUploadGoodImageCount'", TextView.class);
    // btnSave is both a field and a click target, so it is found as a plain View first and then
    // cast, and the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws if an id is missing or has the wrong type, so every field here
    // must exist in the layout.
    target.nsGoodType = Utils.findRequiredViewAsType(source, R.id.nsGoodType, "field 'nsGoodType'", NiceSpinner.class);
    target.etIngredients = Utils.findRequiredViewAsType(source, R.id.etIngredients, "field 'etIngredients'", EditText.class);
    target.etProductionLicense = Utils.findRequiredViewAsType(source, R.id.etProductionLicense, "field 'etProductionLicense'", EditText.class);
    target.etShelfLife = Utils.findRequiredViewAsType(source, R.id.etShelfLife, "field 'etShelfLife'", EditText.class);
    target.etWaterSource = Utils.findRequiredViewAsType(source, R.id.etWaterSource, "field 'etWaterSource'", EditText.class);
    target.etMakeCompany = Utils.findRequiredViewAsType(source, R.id.etMakeCompany, "field 'etMakeCompany'", EditText.class);
    target.etProduceAddress = Utils.findRequiredViewAsType(source, R.id.etProduceAddress, "field 'etProduceAddress'", EditText.class);
    target.etStorageConditions = Utils.findRequiredViewAsType(source, R.id.etStorageConditions, "field 'etStorageConditions'", EditText.class);
    target.etHomeAddress = Utils.findRequiredViewAsType(source, R.id.etHomeAddress, "field 'etHomeAddress'", EditText.class);
    target.etContractProduction = Utils.findRequiredViewAsType(source, R.id.etContractProduction, "field 'etContractProduction'", EditText.class);
    target.etProducer = Utils.findRequiredViewAsType(source, R.id.etProducer, "field 'etProducer'", EditText.class);
    target.llWaterQuality = Utils.findRequiredViewAsType(source, R.id.llWaterQuality, "field 'llWaterQuality'", LinearLayout.class);
    target.llWaterPhValue = Utils.findRequiredViewAsType(source, R.id.llWaterPhValue, "field 'llWaterPhValue'", LinearLayout.class);
    target.llWaterSource = Utils.findRequiredViewAsType(source, R.id.llWaterSource, "field 'llWaterSource'", LinearLayout.class);
    target.llBrand = Utils.findRequiredViewAsType(source, R.id.llBrand, "field 'llBrand'", LinearLayout.class);
    // The field name and the layout id differ in style here (etBrand versus et_brand); the id is
    // what decides the match.
    target.etBrand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'etBrand'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.cardContainer = Utils.findRequiredViewAsType(source, R.id.card_container, "field 'cardContainer'", CardView.class);
    // Only the listener is wanted for this button, so the view is not cast or stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.btnSubmitAudit, "method 'onViewClicked'");
    btnSubmitAuditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the submit button: the listener goes to onViewClicked, and the view is kept
    // here only for unbind.
    view = Utils.findRequiredView(source, R.id.ivQuickAdd, "method 'onViewClicked'");
    ivQuickAddView = view;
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
    GoodEditActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding on to views after unbind.
    target.nice_spinner = null;
    target.etBarrelledWaterSpecification = null;
    target.etName = null;
    target.etMarketPrice = null;
    target.etPrice = null;
    target.etGoodInventory = null;
    target.etAlertInventory = null;
    target.etWaterPhValue = null;
    target.rlQuickAdd = null;
    target.uirGoodsImage = null;
    target.uirWaterQuality = null;
    target.tvUploadExaminingReportCount = null;
    target.tvUploadGoodImageCount = null;
    target.btnSave = null;
    target.nsGoodType = null;
    target.etIngredients = null;
    target.etProductionLicense = null;
    target.etShelfLife = null;
    target.etWaterSource = null;
    target.etMakeCompany = null;
    target.etProduceAddress = null;
    target.etStorageConditions = null;
    target.etHomeAddress = null;
    target.etContractProduction = null;
    target.etProducer = null;
    target.llWaterQuality = null;
    target.llWaterPhValue = null;
    target.llWaterSource = null;
    target.llBrand = null;
    target.etBrand = null;
    target.rvList = null;
    target.cardContainer = null;

    // Listeners are removed from the views because each one captures the activity through target.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnSubmitAuditView.setOnClickListener(null);
    btnSubmitAuditView = null;
    ivQuickAddView.setOnClickListener(null);
    ivQuickAddView = null;
  }
}
