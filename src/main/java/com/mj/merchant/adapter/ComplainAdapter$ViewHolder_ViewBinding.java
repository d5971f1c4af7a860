/*
 * Connects a ComplainAdapter.ViewHolder to its row view: the constructor finds the time, order id,
 * content, state and view-detail text views plus the view-detail layout by id and assigns them to
 * the holder, and throws if any one is missing or of another type. unbind releases all six
 * references together with the target; calling it a second time throws IllegalStateException.
 */
package com.mj.merchant.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class ComplainAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ComplainAdapter.ViewHolder target;

  @UiThread
  public ComplainAdapter$ViewHolder_ViewBinding(ComplainAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvViewDetail = Utils.findRequiredViewAsType(source, R.id.tvViewDetail, "field 'tvViewDetail'", TextView.class);
    // The holder attaches its click listener to rlViewDetail right after binding, so this lookup
    // must succeed before that call.
    target.rlViewDetail = Utils.findRequiredViewAsType(source, R.id.rlViewDetail, "field 'rlViewDetail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvOrderId = null;
    target.tvContent = null;
    target.tvState = null;
    target.tvViewDetail = null;
    target.rlViewDetail = null;
  }
}
