/*
 * Looks up GatheringHistoryActivity's nine annotated views by id and assigns them to its fields,
 * then sets those fields back to null on unbind; no click handlers are wired.
 * ButterKnife.bind(activity) uses the one-argument constructor. Every lookup is required, so a
 * layout missing one of these ids, or holding a view of the wrong type, makes binding fail.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.EmptyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GatheringHistoryActivity_ViewBinding implements Unbinder {
  private GatheringHistoryActivity target;

  @UiThread
  public GatheringHistoryActivity_ViewBinding(GatheringHistoryActivity target) {
    // Searches the whole window's decor view, so the layout must already be inflated when bind is
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatheringHistoryActivity_ViewBinding(GatheringHistoryActivity target, View source) {
    this.target = target;

    target.tvRemainingSum = Utils.findRequiredViewAsType(source, R.id.tvRemainingSum, "field 'tvRemainingSum'", TextView.class);
    target.tvGatheringCount = Utils.findRequiredViewAsType(source, R.id.tvGatheringCount, "field 'tvGatheringCount'", TextView.class);
    target.tvGatheringMoney = Utils.findRequiredViewAsType(source, R.id.tvGatheringMoney, "field 'tvGatheringMoney'", TextView.class);
    target.tvRefundCount = Utils.findRequiredViewAsType(source, R.id.tvRefundCount, "field 'tvRefundCount'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tvRefundMoney, "field 'tvRefundMoney'", TextView.class);
    // The layout's recyclerView must be an EmptyRecyclerView, or this typed lookup fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GatheringHistoryActivity target = this.target;
    // A second unbind throws; clearing target first means this binding stops holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no references to these views after unbinding.
    target.tvRemainingSum = null;
    target.tvGatheringCount = null;
    target.tvGatheringMoney = null;
    target.tvRefundCount = null;
    target.tvRefundMoney = null;
    target.recyclerView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.smartRefreshLayout = null;
  }
}
