/*
 * Binds the single crop view of CropperActivity into its mCropImageView field and clears that
 * field on unbind. The first unbind nulls target, so a second call throws.
 */
package com.mj.merchant.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropperActivity_ViewBinding implements Unbinder {
  private CropperActivity target;

  @UiThread
  public CropperActivity_ViewBinding(CropperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropperActivity_ViewBinding(CropperActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a CropImageView, so onCreate can use
    // the field right after binding without a null check.
    target.mCropImageView =
        Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'mCropImageView'",
                                     CropImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropperActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Once this runs, the activity's onDestroy finds mCropImageView null and skips clearing the
    // listeners.
    target.mCropImageView = null;
  }
}
