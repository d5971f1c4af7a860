/*
 * Looks up the business manager row's name text, phone text and call icon by resource id and
 * assigns them to the holder's fields, failing if any view is missing or of another type; unbind
 * nulls them again.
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

public class BusinessManagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessManagerAdapter.ViewHolder target;

  @UiThread
  public BusinessManagerAdapter$ViewHolder_ViewBinding(BusinessManagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvBusinessManager = Utils.findRequiredViewAsType(source, R.id.tvBusinessManager, "field 'tvBusinessManager'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.ivCall, "field 'ivCall'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessManagerAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so this check catches a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusinessManager = null;
    target.tvPhone = null;
    target.ivCall = null;
  }
}
