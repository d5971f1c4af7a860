/*
 * Fills the four view fields of an AddFloorAdapter.ViewHolder from a row view by resource id,
 * requiring each view to exist with the expected type, and clears them again on unbind. The holder
 * reference is kept only between construction and the first unbind call.
 */
package com.mj.merchant.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class AddFloorAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private AddFloorAdapter.ViewHolder target;

  @UiThread
  public AddFloorAdapter$ViewHolder_ViewBinding(AddFloorAdapter.ViewHolder target, View source) {
    this.target = target;

    target.etFloor1Num = Utils.findRequiredViewAsType(source, R.id.etFloor1Num, "field 'etFloor1Num'", EditText.class);
    target.etFloor1Num1 = Utils.findRequiredViewAsType(source, R.id.etFloor1Num1, "field 'etFloor1Num1'", EditText.class);
    target.etFloor1Price = Utils.findRequiredViewAsType(source, R.id.etFloor1Price, "field 'etFloor1Price'", EditText.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFloorAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFloor1Num = null;
    target.etFloor1Num1 = null;
    target.etFloor1Price = null;
    target.delete = null;
  }
}
