/*
 * Looks up the thirteen views that a PreviewStoreActivity displays by id and stores each one in
 * the matching activity field; none of them gets a click handler. Each lookup also checks the
 * view's class, so a missing id or a view of another type stops binding with an exception naming
 * the field. unbind clears the same thirteen fields and the held activity, and a second call
 * throws.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.NiceImageView;
import com.mj.merchant.view.UploadImageRecycler;

public class PreviewStoreActivity_ViewBinding implements Unbinder {
  private PreviewStoreActivity target;

  @UiThread
  public PreviewStoreActivity_ViewBinding(PreviewStoreActivity target) {
    // The decor view is the search root, so the layout must already be in the window.
    // PreviewStoreActivity binds after super.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewStoreActivity_ViewBinding(PreviewStoreActivity target, View source) {
    this.target = target;

    target.nivAvatar = Utils.findRequiredViewAsType(source, R.id.nivAvatar, "field 'nivAvatar'", NiceImageView.class);
    target.tvWaterSiteName = Utils.findRequiredViewAsType(source, R.id.tvWaterSiteName, "field 'tvWaterSiteName'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.ivCall, "field 'ivCall'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvRegisterNumber = Utils.findRequiredViewAsType(source, R.id.tvRegisterNumber, "field 'tvRegisterNumber'", TextView.class);
    target.tvOrganizationName = Utils.findRequiredViewAsType(source, R.id.tvOrganizationName, "field 'tvOrganizationName'", TextView.class);
    target.tvBusinessAddress = Utils.findRequiredViewAsType(source, R.id.tvBusinessAddress, "field 'tvBusinessAddress'", TextView.class);
    target.tvLegal = Utils.findRequiredViewAsType(source, R.id.tvLegal, "field 'tvLegal'", TextView.class);
    // uirImages must be an UploadImageRecycler, because setViewValues later calls its preview and
    // image setters.
    target.uirImages = Utils.findRequiredViewAsType(source, R.id.uirImages, "field 'uirImages'", UploadImageRecycler.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a repeated call fails the check above; the fields below are
    // cleared through the local copy.
    this.target = null;

    target.nivAvatar = null;
    target.tvWaterSiteName = null;
    target.rlTop = null;
    target.ivLocation = null;
    target.tvLocation = null;
    target.tvPhone = null;
    target.ivCall = null;
    target.tvName = null;
    target.tvRegisterNumber = null;
    target.tvOrganizationName = null;
    target.tvBusinessAddress = null;
    target.tvLegal = null;
    target.uirImages = null;
  }
}
