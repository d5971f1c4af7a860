/*
 * ButterKnife binding for HotActivityDialog. The constructor looks up ivDown and recyclerView in
 * the inflated view and writes them into the dialog's fields. It also routes clicks on ivDown to
 * onViewClicked through a debounced listener. unbind reverses all of this once and throws if it is
 * called again.
 */
package com.mj.merchant.dialog.sheet;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class HotActivityDialog_ViewBinding implements Unbinder {
  private HotActivityDialog target;

  private View ivDownView;

  @UiThread
  public HotActivityDialog_ViewBinding(HotActivityDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivDown, "field 'ivDown' and method 'onViewClicked'");
    target.ivDown = Utils.castView(view, R.id.ivDown, "field 'ivDown'", ImageView.class);
    ivDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotActivityDialog target = this.target;
    // A second unbind throws, which is why the base class nulls its unbinder reference after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDown = null;
    target.recyclerView = null;

    ivDownView.setOnClickListener(null);
    ivDownView = null;
  }
}
