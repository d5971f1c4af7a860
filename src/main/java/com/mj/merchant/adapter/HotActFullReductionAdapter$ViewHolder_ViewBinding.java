/*
 * Binds the three views of one full-reduction row to the holder's fields and sends delete taps to
 * the holder's onViewClicked. The constructor must run once with the row's root view before any
 * field is read. unbind clears the same fields and the click listener, and it may run only once.
 */
package com.mj.merchant.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class HotActFullReductionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotActFullReductionAdapter.ViewHolder target;

  private View ivDeleteView;

  @UiThread
  public HotActFullReductionAdapter$ViewHolder_ViewBinding(
      final HotActFullReductionAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // The lookup fails instead of returning null when the layout lacks ivDelete. The raw view is
    // kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etMinPoint = Utils.findRequiredViewAsType(source, R.id.etMinPoint, "field 'etMinPoint'", EditText.class);
    target.etCouponAmount = Utils.findRequiredViewAsType(source, R.id.etCouponAmount, "field 'etCouponAmount'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotActFullReductionAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDelete = null;
    target.etMinPoint = null;
    target.etCouponAmount = null;

    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
