/*
 * ButterKnife binding for ReplyAppraisesAdapter.ViewHolder. The constructor finds the type, time
 * and content TextViews by id in the row view and stores them in the holder. unbind nulls all
 * three and the target, and a repeated unbind throws IllegalStateException because the first call
 * already set target to null.
 */
package com.mj.merchant.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class ReplyAppraisesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReplyAppraisesAdapter.ViewHolder target;

  @UiThread
  public ReplyAppraisesAdapter$ViewHolder_ViewBinding(ReplyAppraisesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyAppraisesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
