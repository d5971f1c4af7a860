/*
 * Attaches the time, total, payment, refund and action views of a
 * GatheringHistoryDayAdapter.ViewHolder to their layout ids on construction, and clears them in
 * unbind. rlAction must be a RelativeLayout in the inflated layout, or the lookup throws. unbind
 * may run only once.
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

public class GatheringHistoryDayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GatheringHistoryDayAdapter.ViewHolder target;

  @UiThread
  public GatheringHistoryDayAdapter$ViewHolder_ViewBinding(
      GatheringHistoryDayAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvMoneyCount = Utils.findRequiredViewAsType(source, R.id.tvMoneyCount, "field 'tvMoneyCount'", TextView.class);
    target.tvGathering = Utils.findRequiredViewAsType(source, R.id.tvGathering, "field 'tvGathering'", TextView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tvRefund, "field 'tvRefund'", TextView.class);
    // The holder's constructor adds its click listener to this view straight after these lookups,
    // so it must be found here.
    target.rlAction = Utils.findRequiredViewAsType(source, R.id.rlAction, "field 'rlAction'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GatheringHistoryDayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvMoneyCount = null;
    target.tvGathering = null;
    target.tvRefund = null;
    target.rlAction = null;
  }
}
