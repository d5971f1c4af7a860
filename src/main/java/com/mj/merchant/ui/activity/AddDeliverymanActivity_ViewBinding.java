/*
 * Looks up the add-deliveryman screen's views, stores them in the activity's fields, and routes
 * clicks on the avatar and both ID card upload layouts to onViewClicked and clicks on
 * tvRequestCode to getVerificationCode. Each clickable view is also kept in a private field so
 * unbind can later detach its listener. unbind reverses the constructor, may run only once per
 * instance, and leaves every activity field null.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.NiceImageView;
import com.mj.merchant.view.UploadImageLayout;

public class AddDeliverymanActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private AddDeliverymanActivity target;

  private View view7f0801a1;

  private View view7f0804d7;

  private View view7f0804d6;

  private View view7f080472;

  /**
   * Searches from the window's decor view, so the activity's layout must already be inflated into
   * the window or the required lookups fail.
   */
  @UiThread
  public AddDeliverymanActivity_ViewBinding(AddDeliverymanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeliverymanActivity_ViewBinding(final AddDeliverymanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not a NiceImageView, so a layout change shows up at bind time rather than as a null field
    // later.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", NiceImageView.class);
    view7f0801a1 = view;
    // DebouncingOnClickListener drops further clicks on debounced views until the main thread has
    // finished handling the current one, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.rbBoy = Utils.findRequiredViewAsType(source, R.id.rbBoy, "field 'rbBoy'", RadioButton.class);
    target.rbGirl = Utils.findRequiredViewAsType(source, R.id.rbGirl, "field 'rbGirl'", RadioButton.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rgSex, "field 'rgSex'", RadioGroup.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.sJobState = Utils.findRequiredViewAsType(source, R.id.sJobState, "field 'sJobState'", Switch.class);
    // Both upload layouts share onViewClicked with the avatar, so that method has to tell them
    // apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.uilUploadIdCardFront, "field 'uilUploadIdCardFront' and method 'onViewClicked'");
    target.uilUploadIdCardFront = Utils.castView(view, R.id.uilUploadIdCardFront, "field 'uilUploadIdCardFront'", UploadImageLayout.class);
    view7f0804d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uilUploadIdCardBackground, "field 'uilUploadIdCardBackground' and method 'onViewClicked'");
    target.uilUploadIdCardBackground = Utils.castView(view, R.id.uilUploadIdCardBackground, "field 'uilUploadIdCardBackground'", UploadImageLayout.class);
    view7f0804d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvRequestCode, "field 'tvRequestCode' and method 'getVerificationCode'");
    target.tvRequestCode = Utils.castView(view, R.id.tvRequestCode, "field 'tvRequestCode'", TextView.class);
    view7f080472 = view;
    // Unlike the other listeners, this one calls getVerificationCode without passing the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerificationCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeliverymanActivity target = this.target;
    // A second call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.etName = null;
    target.rbBoy = null;
    target.rbGirl = null;
    target.rgSex = null;
    target.etPhone = null;
    target.sJobState = null;
    target.uilUploadIdCardFront = null;
    target.uilUploadIdCardBackground = null;
    target.etCode = null;
    target.tvRequestCode = null;

    // Listeners are removed after the activity fields are cleared; these private references are
    // what still reach the views at this point.
    view7f0801a1.setOnClickListener(null);
    view7f0801a1 = null;
    view7f0804d7.setOnClickListener(null);
    view7f0804d7 = null;
    view7f0804d6.setOnClickListener(null);
    view7f0804d6 = null;
    view7f080472.setOnClickListener(null);
    view7f080472 = null;
  }
}
