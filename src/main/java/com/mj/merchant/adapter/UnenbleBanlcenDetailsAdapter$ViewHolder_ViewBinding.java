/*
 * Attaches the five views of a bill row to an UnenbleBanlcenDetailsAdapter.ViewHolder and detaches
 * them again. Construction finds each view by id in source, casts it and assigns the holder field.
 * unbind nulls every such field and drops the holder reference, so only the first unbind succeeds.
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

public class UnenbleBanlcenDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value makes any further unbind throw.
   */
  private UnenbleBanlcenDetailsAdapter.ViewHolder target;

  @UiThread
  public UnenbleBanlcenDetailsAdapter$ViewHolder_ViewBinding(UnenbleBanlcenDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if source lacks the id or holds a view of another class there.
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.ivFlag, "field 'ivFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnenbleBanlcenDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivType = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.ivFlag = null;
  }
}
