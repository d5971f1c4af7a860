/*
 * Attaches the avatar, name, time, amount and flag views of a
 * GatheringHistoryBillAdapter.ViewHolder to their layout ids on construction, and clears them in
 * unbind. The constructor runs on the UI thread. unbind is allowed once, and any later call throws
 * because the target reference is already null.
 */
package com.mj.merchant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.NiceImageView;

public class GatheringHistoryBillAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GatheringHistoryBillAdapter.ViewHolder target;

  @UiThread
  public GatheringHistoryBillAdapter$ViewHolder_ViewBinding(
      GatheringHistoryBillAdapter.ViewHolder target, View source) {
    this.target = target;

    // The avatar is looked up as NiceImageView, so the layout must declare that type at nivAvatar
    // or the lookup throws.
    target.nivAvatar = Utils.findRequiredViewAsType(source, R.id.nivAvatar, "field 'nivAvatar'", NiceImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvGathering = Utils.findRequiredViewAsType(source, R.id.tvGathering, "field 'tvGathering'", TextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.ivFlag, "field 'ivFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GatheringHistoryBillAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvGathering = null;
    target.ivFlag = null;
  }
}
