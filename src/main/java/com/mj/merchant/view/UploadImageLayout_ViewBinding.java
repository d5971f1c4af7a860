/*
 * Binds the six annotated fields of UploadImageLayout by finding each id in a source view and
 * casting it to the field's type, and releases them again in unbind. UploadImageLayout reaches it
 * through ButterKnife.bind in its constructor, after the child layout has been inflated into it.
 */
package com.mj.merchant.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class UploadImageLayout_ViewBinding implements Unbinder {
  private UploadImageLayout target;

  @UiThread
  public UploadImageLayout_ViewBinding(UploadImageLayout target) {
    // The layout itself is the search root, so the ids must be among its own inflated children.
    this(target, target);
  }

  @UiThread
  public UploadImageLayout_ViewBinding(UploadImageLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.mFlagView = Utils.findRequiredViewAsType(source, R.id.ivFlagView, "field 'mFlagView'", ImageView.class);
    target.mHintView = Utils.findRequiredViewAsType(source, R.id.tvHintView, "field 'mHintView'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.ivContentView, "field 'mContentView'", ImageView.class);
    target.mObscurationLayerView = Utils.findRequiredViewAsType(source, R.id.ivObscurationLayerView, "field 'mObscurationLayerView'", ImageView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.rpbProgressView, "field 'mProgressView'", RoundProgressBar.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.tvErrorView, "field 'mErrorView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadImageLayout target = this.target;
    // A second unbind fails loudly instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlagView = null;
    target.mHintView = null;
    target.mContentView = null;
    target.mObscurationLayerView = null;
    target.mProgressView = null;
    target.mErrorView = null;
  }
}
