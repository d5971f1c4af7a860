/*
 * ButterKnife view binding for OrderGoodsDetailAdapter.ViewHolder. The constructor finds the three
 * TextViews by id in the row view and stores them in the holder's fields. unbind clears those
 * fields and the target, so the holder no longer refers to the views. A second unbind call throws
 * IllegalStateException because target is already null.
 */
package com.mj.merchant.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class OrderGoodsDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderGoodsDetailAdapter.ViewHolder target;

  @UiThread
  public OrderGoodsDetailAdapter$ViewHolder_ViewBinding(OrderGoodsDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tvGoodName, "field 'tvGoodName'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tvGoodsCount, "field 'tvGoodsCount'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodName = null;
    target.tvGoodsCount = null;
    target.tvGoodsPrice = null;
  }
}
