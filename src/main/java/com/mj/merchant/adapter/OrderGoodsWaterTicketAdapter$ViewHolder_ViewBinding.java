/*
 * ButterKnife binding for OrderGoodsWaterTicketAdapter.ViewHolder. The constructor fills
 * tvGoodName from R.id.name and tvGoodsCount from R.id.num in the row view, and unbind nulls both
 * fields and the target. Calling unbind twice throws IllegalStateException, because the first call
 * cleared target.
 */
package com.mj.merchant.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class OrderGoodsWaterTicketAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderGoodsWaterTicketAdapter.ViewHolder target;

  @UiThread
  public OrderGoodsWaterTicketAdapter$ViewHolder_ViewBinding(OrderGoodsWaterTicketAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvGoodName'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.num, "field 'tvGoodsCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsWaterTicketAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodName = null;
    target.tvGoodsCount = null;
  }
}
