/*
 * Connects CommentComplainActivity's four view fields to their views in the layout and nulls them
 * in unbind. No click listeners are attached here, so unbinding only clears fields.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.UploadImageRecycler;

public class CommentComplainActivity_ViewBinding implements Unbinder {
  private CommentComplainActivity target;

  @UiThread
  public CommentComplainActivity_ViewBinding(CommentComplainActivity target) {
    // Searches from the window's decor view, which requires the layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentComplainActivity_ViewBinding(CommentComplainActivity target, View source) {
    this.target = target;

    // Each lookup fails with the field's name if the id is missing or the view has the wrong type,
    // so layout mismatches surface when binding.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.uirComplain = Utils.findRequiredViewAsType(source, R.id.uirComplain, "field 'uirComplain'", UploadImageRecycler.class);
    target.etComplainReason = Utils.findRequiredViewAsType(source, R.id.etComplainReason, "field 'etComplainReason'", EditText.class);
    target.tvInputCount = Utils.findRequiredViewAsType(source, R.id.tvInputCount, "field 'tvInputCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentComplainActivity target = this.target;
    // Unbinding twice throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.uirComplain = null;
    target.etComplainReason = null;
    target.tvInputCount = null;
  }
}
