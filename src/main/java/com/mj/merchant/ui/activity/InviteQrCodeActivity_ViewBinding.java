/*
 * Looks up eleven InviteQrCodeActivity views under a root view, checks each one's type and stores
 * it in the matching field. Clicks on btnShare, tvUseTips and tvProtocol go to onViewClicked(View)
 * through debouncing listeners. tvProtocol gets a listener but no field. unbind clears every
 * field, detaches the three listeners and throws if called a second time.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.NiceImageView;

public class InviteQrCodeActivity_ViewBinding implements Unbinder {
  private InviteQrCodeActivity target;

  private View view7f0800ab;

  private View view7f08045c;

  private View view7f0804b2;

  @UiThread
  public InviteQrCodeActivity_ViewBinding(InviteQrCodeActivity target) {
    // The decor view is used as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteQrCodeActivity_ViewBinding(final InviteQrCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.nivAvatar = Utils.findRequiredViewAsType(source, R.id.nivAvatar, "field 'nivAvatar'", NiceImageView.class);
    target.tvWaterSiteName = Utils.findRequiredViewAsType(source, R.id.tvWaterSiteName, "field 'tvWaterSiteName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvInvitationRewardText = Utils.findRequiredViewAsType(source, R.id.tvInvitationRewardText, "field 'tvInvitationRewardText'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
    target.cvQrCode = Utils.findRequiredViewAsType(source, R.id.cvQrCode, "field 'cvQrCode'", CardView.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cbProtocol, "field 'cbProtocol'", CheckBox.class);
    target.cvInvitation = Utils.findRequiredViewAsType(source, R.id.cvInvitation, "field 'cvInvitation'", CardView.class);
    // One lookup serves both the field and the click handler, so the same view instance is stored
    // and listened to.
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", Button.class);
    view7f0800ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can choose its branch by view id.
        target.onViewClicked(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvUseTips, "field 'tvUseTips' and method 'onViewClicked'");
    target.tvUseTips = Utils.castView(view, R.id.tvUseTips, "field 'tvUseTips'", TextView.class);
    view7f0804b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click handler is attached here, because the activity declares no field for this view.
    view = Utils.findRequiredView(source, R.id.tvProtocol, "method 'onViewClicked'");
    view7f08045c = view;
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
    InviteQrCodeActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nivAvatar = null;
    target.tvWaterSiteName = null;
    target.tvPhone = null;
    target.tvInvitationRewardText = null;
    target.ivQrCode = null;
    target.cvQrCode = null;
    target.cbProtocol = null;
    target.cvInvitation = null;
    target.btnShare = null;
    target.tvTips = null;
    target.tvUseTips = null;

    // Detaching the listeners drops the anonymous handlers that hold the activity, and the stored
    // views are then released.
    view7f0800ab.setOnClickListener(null);
    view7f0800ab = null;
    view7f0804b2.setOnClickListener(null);
    view7f0804b2 = null;
    view7f08045c.setOnClickListener(null);
    view7f08045c = null;
  }
}
