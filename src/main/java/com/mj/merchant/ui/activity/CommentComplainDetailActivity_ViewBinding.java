/*
 * Connects CommentComplainDetailActivity's view fields to the views of its layout and wires
 * btnCancel to onViewClicked. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor looks up each id in the given source, casts it to the field's type and
 * fails with the quoted field name when a view is absent or has the wrong type. unbind reverses
 * this by clearing every field and the click listener, and may be called only once.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.UploadImageRecycler;

public class CommentComplainDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null and treats that null as the sign that
   * bindings were already cleared.
   */
  private CommentComplainDetailActivity target;

  /**
   * Kept separately so unbind can still remove the click listener after target.btnCancel has been
   * nulled.
   */
  private View btnCancelView;

  @UiThread
  public CommentComplainDetailActivity_ViewBinding(CommentComplainDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentComplainDetailActivity_ViewBinding(CommentComplainDetailActivity target,
      View source) {
    this.target = target;

    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.ivCenter, "field 'ivCenter'", ImageView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.vLeft = Utils.findRequiredView(source, R.id.vLeft, "field 'vLeft'");
    target.vRight = Utils.findRequiredView(source, R.id.vRight, "field 'vRight'");
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tvCenter, "field 'tvCenter'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.uirComplain = Utils.findRequiredViewAsType(source, R.id.uirComplain, "field 'uirComplain'", UploadImageRecycler.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap opens the withdraw dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.llImageHit = Utils.findRequiredViewAsType(source, R.id.llImageHit, "field 'llImageHit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentComplainDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.tvOrderId = null;
    target.tvTime = null;
    target.ivCenter = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.vLeft = null;
    target.vRight = null;
    target.tvLeft = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.uirComplain = null;
    target.tvContent = null;
    target.btnCancel = null;
    target.llImageHit = null;

    // Dropping the listener stops the button from reaching the activity after unbinding.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
