/*
 * Finds the select checkbox and the title, distance and address text views of one POI row, stores
 * them in the holder's fields, and unbind nulls them again. The binding must be made before the
 * adapter binds data to the holder, and unbinding twice throws.
 */
package com.mj.merchant.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class MapPOIAdapter$PoiViewHolder_ViewBinding implements Unbinder {
  private MapPOIAdapter.PoiViewHolder target;

  @UiThread
  public MapPOIAdapter$PoiViewHolder_ViewBinding(MapPOIAdapter.PoiViewHolder target, View source) {
    this.target = target;

    // Each lookup fails instead of returning null if the id is absent or the view has another
    // type.
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapPOIAdapter.PoiViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSelect = null;
    target.tvTitle = null;
    target.tvDistance = null;
    target.tvAddress = null;
  }
}
