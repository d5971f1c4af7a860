/*
 * Connects QualificationFragment to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up each required view by id in the source view, casts it to the field's type
 * and assigns it to the fragment. The four clickable views also get a DebouncingOnClickListener
 * that forwards to onViewClicked. Each of them is kept in its own field so unbind can remove that
 * listener later. unbind clears the fragment's view fields and these listeners, and may run only
 * once per binding.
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

public class QualificationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private QualificationFragment target;

  /**
   * Clickable views are held here only so unbind can detach their click listeners.
   */
  private View view7f0804d4;

  private View view7f0803de;

  private View view7f0800a8;

  private View view7f0800a1;

  @UiThread
  public QualificationFragment_ViewBinding(final QualificationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // the layout must contain every bound view.
    view = Utils.findRequiredView(source, R.id.uilUploadBusinessLicenseImg, "field 'uilUploadBusinessLicenseImg' and method 'onViewClicked'");
    target.uilUploadBusinessLicenseImg = Utils.castView(view, R.id.uilUploadBusinessLicenseImg, "field 'uilUploadBusinessLicenseImg'", UploadImageLayout.class);
    view7f0804d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method are looked up and cast in a single step.
    target.etRegisterNumber = Utils.findRequiredViewAsType(source, R.id.etRegisterNumber, "field 'etRegisterNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvAutoComplete, "field 'tvAutoComplete' and method 'onViewClicked'");
    target.tvAutoComplete = Utils.castView(view, R.id.tvAutoComplete, "field 'tvAutoComplete'", TextView.class);
    view7f0803de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOrganizationName = Utils.findRequiredViewAsType(source, R.id.etOrganizationName, "field 'etOrganizationName'", EditText.class);
    target.etBusinessAddress = Utils.findRequiredViewAsType(source, R.id.etBusinessAddress, "field 'etBusinessAddress'", EditText.class);
    target.etLegalRepresentative = Utils.findRequiredViewAsType(source, R.id.etLegalRepresentative, "field 'etLegalRepresentative'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnPreviousStep, "field 'btnPreviousStep' and method 'onViewClicked'");
    target.btnPreviousStep = Utils.castView(view, R.id.btnPreviousStep, "field 'btnPreviousStep'", Button.class);
    view7f0800a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNextStep, "field 'btnNextStep' and method 'onViewClicked'");
    target.btnNextStep = Utils.castView(view, R.id.btnNextStep, "field 'btnNextStep'", Button.class);
    view7f0800a1 = view;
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
    QualificationFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uilUploadBusinessLicenseImg = null;
    target.etRegisterNumber = null;
    target.tvAutoComplete = null;
    target.etOrganizationName = null;
    target.etBusinessAddress = null;
    target.etLegalRepresentative = null;
    target.btnPreviousStep = null;
    target.btnNextStep = null;

    // Clearing the listeners drops the references these views hold, through the listener objects,
    // to the fragment.
    view7f0804d4.setOnClickListener(null);
    view7f0804d4 = null;
    view7f0803de.setOnClickListener(null);
    view7f0803de = null;
    view7f0800a8.setOnClickListener(null);
    view7f0800a8 = null;
    view7f0800a1.setOnClickListener(null);
    view7f0800a1 = null;
  }
}
