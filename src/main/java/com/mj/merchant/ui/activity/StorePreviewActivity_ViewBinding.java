/*
 * Fills StorePreviewActivity's eight view fields from the layout by id and sets each back to null
 * on unbind. The one-argument constructor searches the window's decor view; the other searches a
 * root supplied by the caller. Each lookup throws if its id is absent or the view has a different
 * type, so the layout must contain all eight.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class StorePreviewActivity_ViewBinding implements Unbinder {
  private StorePreviewActivity target;

  @UiThread
  public StorePreviewActivity_ViewBinding(StorePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorePreviewActivity_ViewBinding(StorePreviewActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.ivStore, "field 'ivStore'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.tvRating, "field 'tvRating'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPublic = Utils.findRequiredViewAsType(source, R.id.tvPublic, "field 'tvPublic'", TextView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a later unbind call throw IllegalStateException
    // instead of touching the activity again.
    this.target = null;

    target.tvName = null;
    target.ivStore = null;
    target.ratingBar = null;
    target.tvRating = null;
    target.tvTime = null;
    target.tvPublic = null;
    target.rvType = null;
    target.rvGoods = null;
  }
}
