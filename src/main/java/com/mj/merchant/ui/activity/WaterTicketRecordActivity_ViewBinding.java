/*
 * Binds the header text views, the list and the refresh layout of a WaterTicketRecordActivity, and
 * routes taps on the date icon to its no-argument onViewClicked. The icon has no field in the
 * activity, so the only reference to it is kept here, which lets unbind detach its listener. Every
 * lookup is required: a missing id or a wrong view type fails construction.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WaterTicketRecordActivity_ViewBinding implements Unbinder {
  private WaterTicketRecordActivity target;

  private View ivSelectDateView;

  @UiThread
  public WaterTicketRecordActivity_ViewBinding(WaterTicketRecordActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterTicketRecordActivity_ViewBinding(final WaterTicketRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvInCome = Utils.findRequiredViewAsType(source, R.id.tvInCome, "field 'tvInCome'", TextView.class);
    target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tvExpend, "field 'tvExpend'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Looked up only for its click; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.ivSelectDate, "method 'onViewClicked'");
    ivSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterTicketRecordActivity target = this.target;
    // A second unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvInCome = null;
    target.tvExpend = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    ivSelectDateView.setOnClickListener(null);
    ivSelectDateView = null;
  }
}
