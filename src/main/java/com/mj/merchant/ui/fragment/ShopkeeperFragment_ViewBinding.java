/*
 * Wires ShopkeeperFragment to its layout. The constructor looks up each view by id in the source
 * view and stores typed references in the fragment's fields. Clicks on six views are sent to the
 * single onViewClicked(View) handler through debouncing listeners. unbind undoes this by clearing
 * the fragment fields and removing the listeners, so the views stop calling back into the
 * fragment. This class keeps its own references to the clickable views, because
 * tvMerchantEnterProtocol has no field on the fragment but still needs its listener removed.
 */
package com.mj.merchant.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.UploadImageLayout;

public class ShopkeeperFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ShopkeeperFragment target;

  private View viewUploadIdCardFront;

  private View viewUploadIdCardBackground;

  private View viewUploadInHandIdCard;

  private View viewBtnPreviousStep;

  private View viewBtnSubmitAudit;

  private View viewTvMerchantEnterProtocol;

  @UiThread
  public ShopkeeperFragment_ViewBinding(final ShopkeeperFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.uilUploadIdCardFront, "field 'uilUploadIdCardFront' and method 'onViewClicked'");
    target.uilUploadIdCardFront = Utils.castView(view, R.id.uilUploadIdCardFront, "field 'uilUploadIdCardFront'", UploadImageLayout.class);
    viewUploadIdCardFront = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs. This comes on top
    // of the fragment's own MultiClickPrecautionUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uilUploadIdCardBackground, "field 'uilUploadIdCardBackground' and method 'onViewClicked'");
    target.uilUploadIdCardBackground = Utils.castView(view, R.id.uilUploadIdCardBackground, "field 'uilUploadIdCardBackground'", UploadImageLayout.class);
    viewUploadIdCardBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uilUploadInHandIdCard, "field 'uilUploadInHandIdCard' and method 'onViewClicked'");
    target.uilUploadInHandIdCard = Utils.castView(view, R.id.uilUploadInHandIdCard, "field 'uilUploadInHandIdCard'", UploadImageLayout.class);
    viewUploadInHandIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPreviousStep, "field 'btnPreviousStep' and method 'onViewClicked'");
    target.btnPreviousStep = Utils.castView(view, R.id.btnPreviousStep, "field 'btnPreviousStep'", Button.class);
    viewBtnPreviousStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmitAudit, "field 'btnSubmitAudit' and method 'onViewClicked'");
    target.btnSubmitAudit = Utils.castView(view, R.id.btnSubmitAudit, "field 'btnSubmitAudit'", Button.class);
    viewBtnSubmitAudit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox is only read by the fragment, so it gets a typed lookup and no listener.
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cbProtocol, "field 'cbProtocol'", CheckBox.class);
    // The protocol text view is looked up only so it can get a click listener; the fragment has no
    // field for it.
    view = Utils.findRequiredView(source, R.id.tvMerchantEnterProtocol, "method 'onViewClicked'");
    viewTvMerchantEnterProtocol = view;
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
    ShopkeeperFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uilUploadIdCardFront = null;
    target.uilUploadIdCardBackground = null;
    target.uilUploadInHandIdCard = null;
    target.btnPreviousStep = null;
    target.btnSubmitAudit = null;
    target.cbProtocol = null;

    // Listeners are removed through the references kept in this class, since the fragment fields
    // were already nulled above.
    viewUploadIdCardFront.setOnClickListener(null);
    viewUploadIdCardFront = null;
    viewUploadIdCardBackground.setOnClickListener(null);
    viewUploadIdCardBackground = null;
    viewUploadInHandIdCard.setOnClickListener(null);
    viewUploadInHandIdCard = null;
    viewBtnPreviousStep.setOnClickListener(null);
    viewBtnPreviousStep = null;
    viewBtnSubmitAudit.setOnClickListener(null);
    viewBtnSubmitAudit = null;
    viewTvMerchantEnterProtocol.setOnClickListener(null);
    viewTvMerchantEnterProtocol = null;
  }
}
