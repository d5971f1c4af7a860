/*
 * Connects the views in the store-info layout to the fragment's fields and sends their taps to
 * onViewClicked. Each id is looked up as required and cast to the field's type. Each tappable view
 * gets a debouncing listener, and the view is kept in a field so unbind can remove that listener
 * later. unbind clears the fragment's view fields and these listeners, and it may run only once
 * per binding.
 */
package com.mj.merchant.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.UploadImageLayout;

public class StoreInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value here marks the binding as already cleared.
   */
  private StoreInfoFragment target;

  /**
   * This and the next five fields hold the tappable views, so unbind can detach their listeners.
   * ivLocation and ivScan have no field on the fragment, so they are kept only here.
   */
  private View btnNextStepView;

  private View uilUploadDoorHeadImgView;

  private View uilUploadStoreGoodsImgView;

  private View nsAreaView;

  private View ivLocationView;

  private View ivScanView;

  @UiThread
  public StoreInfoFragment_ViewBinding(StoreInfoFragment target, View source) {
    this.target = target;

    // Each input is looked up by id and cast to EditText. The description string names the field
    // in the error raised when the view is missing.
    target.etStoreName = Utils.findRequiredViewAsType(source, R.id.etStoreName, "field 'etStoreName'", EditText.class);
    target.etStoreAddress = Utils.findRequiredViewAsType(source, R.id.etStoreAddress, "field 'etStoreAddress'", EditText.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.etDetailAddress, "field 'etDetailAddress'", EditText.class);
    target.etLinkman = Utils.findRequiredViewAsType(source, R.id.etLinkman, "field 'etLinkman'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etInvitation = Utils.findRequiredViewAsType(source, R.id.etInvitation, "field 'etInvitation'", EditText.class);
    View view;
    // Views that are both a field and a click target are looked up once. The same view is then
    // cast into the fragment's field, kept for unbind, and given the tap listener.
    view = Utils.findRequiredView(source, R.id.btnNextStep, "field 'btnNextStep' and method 'onViewClicked'");
    target.btnNextStep = Utils.castView(view, R.id.btnNextStep, "field 'btnNextStep'", Button.class);
    btnNextStepView = view;
    // The debouncing listener drops taps that come too close together, in addition to the per-id
    // guard inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uilUploadDoorHeadImg, "field 'uilUploadDoorHeadImg' and method 'onViewClicked'");
    target.uilUploadDoorHeadImg = Utils.castView(view, R.id.uilUploadDoorHeadImg, "field 'uilUploadDoorHeadImg'", UploadImageLayout.class);
    uilUploadDoorHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uilUploadStoreGoodsImg, "field 'uilUploadStoreGoodsImg' and method 'onViewClicked'");
    target.uilUploadStoreGoodsImg = Utils.castView(view, R.id.uilUploadStoreGoodsImg, "field 'uilUploadStoreGoodsImg'", UploadImageLayout.class);
    uilUploadStoreGoodsImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nsArea, "field 'nsArea' and method 'onViewClicked'");
    target.nsArea = Utils.castView(view, R.id.nsArea, "field 'nsArea'", TextView.class);
    nsAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The location and scan icons are only click targets, so they are looked up and wired but
    // never stored on the fragment.
    view = Utils.findRequiredView(source, R.id.ivLocation, "method 'onViewClicked'");
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScan, "method 'onViewClicked'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reading target into a local and setting the field to null first makes a second call throw
   * rather than clear the bindings twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    StoreInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStoreName = null;
    target.etStoreAddress = null;
    target.etDetailAddress = null;
    target.etLinkman = null;
    target.etPhone = null;
    target.etInvitation = null;
    target.btnNextStep = null;
    target.uilUploadDoorHeadImg = null;
    target.uilUploadStoreGoodsImg = null;
    target.nsArea = null;

    // Each stored view has its listener removed before the reference is dropped. This way a view
    // that outlives the binding can no longer call the fragment.
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
    uilUploadDoorHeadImgView.setOnClickListener(null);
    uilUploadDoorHeadImgView = null;
    uilUploadStoreGoodsImgView.setOnClickListener(null);
    uilUploadStoreGoodsImgView = null;
    nsAreaView.setOnClickListener(null);
    nsAreaView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
