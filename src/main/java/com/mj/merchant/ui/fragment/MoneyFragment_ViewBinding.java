/*
 * Connects MoneyFragment's annotated view fields to the inflated layout and later releases them.
 * The constructor looks up each id in the source view and assigns the typed view to the matching
 * field. The quoted string names that field in the error raised if the view is missing or has
 * another type. unbind reverses this by nulling every field, and it works only once per binding.
 */
package com.mj.merchant.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class MoneyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment is kept only so unbind can clear its fields; once it is null, the binding counts
   * as cleared.
   */
  private MoneyFragment target;

  @UiThread
  public MoneyFragment_ViewBinding(MoneyFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if fragment_money lacks the id or the view there is of a
    // different class, so the layout must provide all eleven views.
    target.tvInCome = Utils.findRequiredViewAsType(source, R.id.tvInCome, "field 'tvInCome'", TextView.class);
    target.tvPublicTitle = Utils.findRequiredViewAsType(source, R.id.tvPublicTitle, "field 'tvPublicTitle'", TextView.class);
    target.tvPublicMoney = Utils.findRequiredViewAsType(source, R.id.tvPublicMoney, "field 'tvPublicMoney'", TextView.class);
    target.tvPublicTime = Utils.findRequiredViewAsType(source, R.id.tvPublicTime, "field 'tvPublicTime'", TextView.class);
    target.ivPublicArrow = Utils.findRequiredViewAsType(source, R.id.ivPublicArrow, "field 'ivPublicArrow'", ImageView.class);
    target.llPublic = Utils.findRequiredViewAsType(source, R.id.llPublic, "field 'llPublic'", LinearLayout.class);
    target.tvGathering = Utils.findRequiredViewAsType(source, R.id.tvGathering, "field 'tvGathering'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rvPublic = Utils.findRequiredViewAsType(source, R.id.rvPublic, "field 'rvPublic'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyFragment target = this.target;
    // A second unbind throws IllegalStateException instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, which marks the binding as cleared.
    this.target = null;

    target.tvInCome = null;
    target.tvPublicTitle = null;
    target.tvPublicMoney = null;
    target.tvPublicTime = null;
    target.ivPublicArrow = null;
    target.llPublic = null;
    target.tvGathering = null;
    target.banner = null;
    target.recyclerView = null;
    target.rvPublic = null;
    target.smartRefreshLayout = null;
  }
}
