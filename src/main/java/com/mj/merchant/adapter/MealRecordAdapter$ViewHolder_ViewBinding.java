/*
 * Looks up the seven views of one meal-record row, including the plain divider view line, and
 * stores them in the holder's fields; unbind nulls all seven. It attaches no listeners, so the
 * holder wires the click on the used count itself. Unbinding a second time throws.
 */
package com.mj.merchant.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class MealRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MealRecordAdapter.ViewHolder target;

  @UiThread
  public MealRecordAdapter$ViewHolder_ViewBinding(MealRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    // line is looked up as a plain View, so only its presence is checked, not its type.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvTotalTicket = Utils.findRequiredViewAsType(source, R.id.tvTotalTicket, "field 'tvTotalTicket'", TextView.class);
    target.tvNoUse = Utils.findRequiredViewAsType(source, R.id.tvNoUse, "field 'tvNoUse'", TextView.class);
    target.tvUsed = Utils.findRequiredViewAsType(source, R.id.tvUsed, "field 'tvUsed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MealRecordAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call fails at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvUser = null;
    target.line = null;
    target.tvTotalTicket = null;
    target.tvNoUse = null;
    target.tvUsed = null;
  }
}
