/*
 * Attaches the five row views of a FinancialDetailsAdapter.ViewHolder to their layout ids when it
 * is constructed, and detaches them in unbind. The constructor runs on the UI thread with a source
 * view inflated from the row layout. unbind works once: afterwards the holder's view fields are
 * null and a second call throws.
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

public class FinancialDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FinancialDetailsAdapter.ViewHolder target;

  @UiThread
  public FinancialDetailsAdapter$ViewHolder_ViewBinding(FinancialDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has another type, and the quoted field
    // name is used in that error message.
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.ivFlag, "field 'ivFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivType = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.ivFlag = null;
  }
}
