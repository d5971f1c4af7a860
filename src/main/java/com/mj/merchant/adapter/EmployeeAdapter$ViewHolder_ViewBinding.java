/*
 * Connects an EmployeeAdapter.ViewHolder to its row view: the constructor finds the select
 * checkbox, state switch, avatar image, name and phone texts and the click layout by id, checks
 * each against its expected class and assigns it to the holder. unbind nulls all six fields and
 * the target; it works once, and a second call throws IllegalStateException.
 */
package com.mj.merchant.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.mj.merchant.R;
import com.mj.merchant.view.NiceImageView;

public class EmployeeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EmployeeAdapter.ViewHolder target;

  @UiThread
  public EmployeeAdapter$ViewHolder_ViewBinding(EmployeeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
    target.sbState = Utils.findRequiredViewAsType(source, R.id.sbState, "field 'sbState'", SwitchButton.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", NiceImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvLinkPhone = Utils.findRequiredViewAsType(source, R.id.tvLinkPhone, "field 'tvLinkPhone'", TextView.class);
    // llClickLayout is bound, but the holder attaches its listeners to the item view and to
    // sbState instead.
    target.llClickLayout = Utils.findRequiredViewAsType(source, R.id.llClickLayout, "field 'llClickLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSelect = null;
    target.sbState = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvLinkPhone = null;
    target.llClickLayout = null;
  }
}
