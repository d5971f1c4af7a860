/*
 * Binds MerchantEnterLocationActivity's annotated view fields and its click handler. The
 * constructor finds each required view under the given root and assigns it to the matching
 * activity field. ivBack and btnOk get debouncing listeners that forward to onViewClicked, and
 * unbind reverses all of this.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class MerchantEnterLocationActivity_ViewBinding implements Unbinder {
  private MerchantEnterLocationActivity target;

  /**
   * The two click-target views are kept only so unbind can detach their listeners.
   */
  private View view7f0801a2;

  private View view7f0800a2;

  @UiThread
  public MerchantEnterLocationActivity_ViewBinding(MerchantEnterLocationActivity target) {
    // With only the activity given, its window's decor view serves as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantEnterLocationActivity_ViewBinding(final MerchantEnterLocationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has a different type, so a layout
    // mismatch fails at bind time.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'etKeyword'", EditText.class);
    target.rvSearchAddress = Utils.findRequiredViewAsType(source, R.id.rvSearchAddress, "field 'rvSearchAddress'", RecyclerView.class);
    target.llMapView = Utils.findRequiredViewAsType(source, R.id.llMapView, "field 'llMapView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f0801a2 = view;
    // ButterKnife's debouncing listener drops clicks that follow too closely; the activity applies
    // its own double-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    view7f0800a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantEnterLocationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.etKeyword = null;
    target.rvSearchAddress = null;
    target.llMapView = null;
    target.ivBack = null;
    target.btnOk = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // classes.
    view7f0801a2.setOnClickListener(null);
    view7f0801a2 = null;
    view7f0800a2.setOnClickListener(null);
    view7f0800a2 = null;
  }
}
