/*
 * Connects StoreSettingActivity's view fields and click handlers to the views in its layout, and
 * undoes both in unbind. Plain fields are looked up and type-checked in one step. Each of the
 * seven clickable views is looked up, cast, kept in its own field and given a
 * DebouncingOnClickListener that forwards to target.onViewClicked. So one method handles all seven
 * and tells them apart by the view passed in. unbind clears the activity's fields first, then
 * removes each listener through the kept view.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.NiceImageView;
import com.mj.merchant.view.UploadImageLayout;

import org.angmarch.views.NiceSpinner;

public class StoreSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private StoreSettingActivity target;

  /**
   * These seven views are kept here only so that unbind can remove their click listeners after the
   * activity's own fields are cleared.
   */
  private View ivLocationClickListenerView;

  private View tvBusinessTimeClickListenerView;

  private View tvStoreNoticeClickListenerView;

  private View uilUploadBusinessLicenseImgClickListenerView;

  private View uilUploadStoreGoodsImgClickListenerView;

  private View btnActionClickListenerView;

  private View nivAvatarClickListenerView;

  @UiThread
  public StoreSettingActivity_ViewBinding(StoreSettingActivity target) {
    // Binds against the activity's whole window, so every id must exist somewhere in its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSettingActivity_ViewBinding(final StoreSettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up without a type, cast separately, then wired
    // to the handler.
    View view;
    target.etStoreName = Utils.findRequiredViewAsType(source, R.id.etStoreName, "field 'etStoreName'", EditText.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tvStoreAddress, "field 'tvStoreAddress'", TextView.class);
    // The description names both the field and onViewClicked, so a missing view reports both uses
    // of it.
    view = Utils.findRequiredView(source, R.id.ivLocation, "field 'ivLocation' and method 'onViewClicked'");
    // castView throws if the view with this id is not an ImageView.
    target.ivLocation = Utils.castView(view, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    ivLocationClickListenerView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession, so
    // a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.etDetailAddress, "field 'etDetailAddress'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etDistributionRange = Utils.findRequiredViewAsType(source, R.id.etDistributionRange, "field 'etDistributionRange'", EditText.class);
    target.sAutoReplyComment = Utils.findRequiredViewAsType(source, R.id.sAutoReplyComment, "field 'sAutoReplyComment'", Switch.class);
    // Same pattern as ivLocation: the business-time label is also a click target that goes to the
    // shared handler.
    view = Utils.findRequiredView(source, R.id.tvBusinessTime, "field 'tvBusinessTime' and method 'onViewClicked'");
    target.tvBusinessTime = Utils.castView(view, R.id.tvBusinessTime, "field 'tvBusinessTime'", TextView.class);
    tvBusinessTimeClickListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The store notice label goes to the same handler.
    view = Utils.findRequiredView(source, R.id.tvStoreNotice, "field 'tvStoreNotice' and method 'onViewClicked'");
    target.tvStoreNotice = Utils.castView(view, R.id.tvStoreNotice, "field 'tvStoreNotice'", TextView.class);
    tvStoreNoticeClickListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFeeShippingRule = Utils.findRequiredViewAsType(source, R.id.tvFeeShippingRule, "field 'tvFeeShippingRule'", TextView.class);
    // Both UploadImageLayout views take clicks as a whole and route them to the same handler.
    view = Utils.findRequiredView(source, R.id.uilUploadBusinessLicenseImg, "field 'uilUploadBusinessLicenseImg' and method 'onViewClicked'");
    target.uilUploadBusinessLicenseImg = Utils.castView(view, R.id.uilUploadBusinessLicenseImg, "field 'uilUploadBusinessLicenseImg'", UploadImageLayout.class);
    uilUploadBusinessLicenseImgClickListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uilUploadStoreGoodsImg, "field 'uilUploadStoreGoodsImg' and method 'onViewClicked'");
    target.uilUploadStoreGoodsImg = Utils.castView(view, R.id.uilUploadStoreGoodsImg, "field 'uilUploadStoreGoodsImg'", UploadImageLayout.class);
    uilUploadStoreGoodsImgClickListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The action button shares the handler, so onViewClicked must recognise its id as well.
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onViewClicked'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    btnActionClickListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio buttons and groups get no listener here; they are bound only as fields.
    target.rbDistribution = Utils.findRequiredViewAsType(source, R.id.rbDistribution, "field 'rbDistribution'", RadioButton.class);
    target.rbSelfPic = Utils.findRequiredViewAsType(source, R.id.rbSelfPic, "field 'rbSelfPic'", RadioButton.class);
    target.rbDistributionAndSelfPic = Utils.findRequiredViewAsType(source, R.id.rbDistributionAndSelfPic, "field 'rbDistributionAndSelfPic'", RadioButton.class);
    target.rgDistributionType = Utils.findRequiredViewAsType(source, R.id.rgDistributionType, "field 'rgDistributionType'", RadioGroup.class);
    // The avatar is the last clickable view and shares the same handler.
    view = Utils.findRequiredView(source, R.id.nivAvatar, "field 'nivAvatar' and method 'onViewClicked'");
    target.nivAvatar = Utils.castView(view, R.id.nivAvatar, "field 'nivAvatar'", NiceImageView.class);
    nivAvatarClickListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgElevator = Utils.findRequiredViewAsType(source, R.id.rgElevator, "field 'rgElevator'", RadioGroup.class);
    target.rbElevatorYes = Utils.findRequiredViewAsType(source, R.id.rbElevatorYes, "field 'rbElevatorYes'", RadioButton.class);
    target.rbElevatorNo = Utils.findRequiredViewAsType(source, R.id.rbElevatorNo, "field 'rbElevatorNo'", RadioButton.class);
    target.etElevatorPrice = Utils.findRequiredViewAsType(source, R.id.etElevatorPrice, "field 'etElevatorPrice'", EditText.class);
    target.llElevatorPrice = Utils.findRequiredViewAsType(source, R.id.llElevatorPrice, "field 'llElevatorPrice'", LinearLayout.class);
    target.llFreeContainer = Utils.findRequiredViewAsType(source, R.id.llFreeContainer, "field 'llFreeContainer'", LinearLayout.class);
    target.llFloorContainer = Utils.findRequiredViewAsType(source, R.id.llFloorContainer, "field 'llFloorContainer'", LinearLayout.class);
    target.llFloorContainerTitle = Utils.findRequiredViewAsType(source, R.id.llFloorContainerTitle, "field 'llFloorContainerTitle'", LinearLayout.class);
    target.rvFloor = Utils.findRequiredViewAsType(source, R.id.rvFloor, "field 'rvFloor'", RecyclerView.class);
    target.addFloor = Utils.findRequiredViewAsType(source, R.id.addFloor, "field 'addFloor'", ImageView.class);
    // NiceSpinner is bound like any other view, with the same type check.
    target.nsArea = Utils.findRequiredViewAsType(source, R.id.nsArea, "field 'nsArea'", NiceSpinner.class);
    target.llRule = Utils.findRequiredViewAsType(source, R.id.llRule, "field 'llRule'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreSettingActivity target = this.target;
    // Throws on a second call, as the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's fields so it no longer holds the views after unbind.
    target.etStoreName = null;
    target.tvStoreAddress = null;
    target.ivLocation = null;
    target.etDetailAddress = null;
    target.etPhone = null;
    target.etDistributionRange = null;
    target.sAutoReplyComment = null;
    target.tvBusinessTime = null;
    target.tvStoreNotice = null;
    target.tvFeeShippingRule = null;
    target.uilUploadBusinessLicenseImg = null;
    target.uilUploadStoreGoodsImg = null;
    target.btnAction = null;
    target.rbDistribution = null;
    target.rbSelfPic = null;
    target.rbDistributionAndSelfPic = null;
    target.rgDistributionType = null;
    target.nivAvatar = null;
    target.rgElevator = null;
    target.rbElevatorYes = null;
    target.rbElevatorNo = null;
    target.etElevatorPrice = null;
    target.llElevatorPrice = null;
    target.llFreeContainer = null;
    target.llFloorContainer = null;
    target.llFloorContainerTitle = null;
    target.rvFloor = null;
    target.addFloor = null;
    target.nsArea = null;
    target.llRule = null;

    // Removes the listeners through the kept views, because the activity's fields are already
    // null; this also drops the inner listeners' reference to target.
    ivLocationClickListenerView.setOnClickListener(null);
    ivLocationClickListenerView = null;
    tvBusinessTimeClickListenerView.setOnClickListener(null);
    tvBusinessTimeClickListenerView = null;
    tvStoreNoticeClickListenerView.setOnClickListener(null);
    tvStoreNoticeClickListenerView = null;
    uilUploadBusinessLicenseImgClickListenerView.setOnClickListener(null);
    uilUploadBusinessLicenseImgClickListenerView = null;
    uilUploadStoreGoodsImgClickListenerView.setOnClickListener(null);
    uilUploadStoreGoodsImgClickListenerView = null;
    btnActionClickListenerView.setOnClickListener(null);
    btnActionClickListenerView = null;
    nivAvatarClickListenerView.setOnClickListener(null);
    nivAvatarClickListenerView = null;
  }
}
