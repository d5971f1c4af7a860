/*
 * Connects StoreRankingActivity's annotated view fields to the views in its layout, and clears
 * them again in unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType fails if an id is missing or has another type, and its error message
 * names the field. unbind nulls every field and may be called only once.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StoreRankingActivity_ViewBinding implements Unbinder {
  private StoreRankingActivity target;

  @UiThread
  public StoreRankingActivity_ViewBinding(StoreRankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreRankingActivity_ViewBinding(StoreRankingActivity target, View source) {
    this.target = target;

    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rlTimeType = Utils.findRequiredViewAsType(source, R.id.rlTimeType, "field 'rlTimeType'", RelativeLayout.class);
    target.tvTimeType = Utils.findRequiredViewAsType(source, R.id.tvTimeType, "field 'tvTimeType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreRankingActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea = null;
    target.rv = null;
    target.smartRefreshLayout = null;
    target.rg = null;
    target.rlTimeType = null;
    target.tvTimeType = null;
  }
}
