/*
 * Attaches a SetMealSaleRecordFragment to its layout. It fills the fragment's list, refresh,
 * empty-text and date-label fields by id, and routes clicks on the empty text and the date-range
 * row to onViewClicked. unbind clears those fields and listeners exactly once.
 */
package com.mj.merchant.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.EmptyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SetMealSaleRecordFragment_ViewBinding implements Unbinder {
  private SetMealSaleRecordFragment target;

  private View tvEmptyView;

  private View llTimeView;

  @UiThread
  public SetMealSaleRecordFragment_ViewBinding(final SetMealSaleRecordFragment target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty' and method 'onViewClicked'");
    target.tvEmpty = Utils.castView(view, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    tvEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    // The date-range row has no field in the fragment; its view is kept only in llTimeView so its
    // listener can be removed on unbind.
    view = Utils.findRequiredView(source, R.id.llTime, "method 'onViewClicked'");
    llTimeView = view;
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
    SetMealSaleRecordFragment target = this.target;
    // A repeated unbind throws here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.tvEmpty = null;
    target.tvStartTime = null;
    target.tvEndTime = null;

    tvEmptyView.setOnClickListener(null);
    tvEmptyView = null;
    // Without this, the row's listener would keep referring to the fragment through its captured
    // target.
    llTimeView.setOnClickListener(null);
    llTimeView = null;
  }
}
