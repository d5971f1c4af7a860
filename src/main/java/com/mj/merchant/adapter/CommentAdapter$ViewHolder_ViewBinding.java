/*
 * Fills the twelve view fields of a CommentAdapter.ViewHolder by id from the row's root view and
 * clears them on unbind. The constructor must run before any field is read. Every lookup is
 * required and typed, so the item layout has to contain each id with the matching view class,
 * including the app's StarScoreView, NiceImageView and UploadImageRecycler. unbind may be called
 * once; it drops the stored holder first, so a second call throws.
 */
package com.mj.merchant.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.NiceImageView;
import com.mj.merchant.view.StarScoreView;
import com.mj.merchant.view.UploadImageRecycler;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.ViewHolder target;

  /**
   * source is the inflated item view. A missing id or a mismatched class fails with an exception
   * that includes the quoted field description.
   */
  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ssvTotalAvgScore = Utils.findRequiredViewAsType(source, R.id.ssvTotalAvgScore, "field 'ssvTotalAvgScore'", StarScoreView.class);
    target.nivAvatar = Utils.findRequiredViewAsType(source, R.id.nivAvatar, "field 'nivAvatar'", NiceImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvCommentComplain = Utils.findRequiredViewAsType(source, R.id.tvCommentComplain, "field 'tvCommentComplain'", TextView.class);
    target.tvWaterQualityScore = Utils.findRequiredViewAsType(source, R.id.tvWaterQualityScore, "field 'tvWaterQualityScore'", TextView.class);
    target.tvVelocityScore = Utils.findRequiredViewAsType(source, R.id.tvVelocityScore, "field 'tvVelocityScore'", TextView.class);
    target.tvServiceScore = Utils.findRequiredViewAsType(source, R.id.tvServiceScore, "field 'tvServiceScore'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tvCommentContent, "field 'tvCommentContent'", TextView.class);
    target.uirImages = Utils.findRequiredViewAsType(source, R.id.uirImages, "field 'uirImages'", UploadImageRecycler.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tvOrderDetail, "field 'tvOrderDetail'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tvReply, "field 'tvReply'", TextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tvCommentTime, "field 'tvCommentTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    // Null here means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the row's views; the holder must not use them after this.
    target.ssvTotalAvgScore = null;
    target.nivAvatar = null;
    target.tvUserName = null;
    target.tvCommentComplain = null;
    target.tvWaterQualityScore = null;
    target.tvVelocityScore = null;
    target.tvServiceScore = null;
    target.tvCommentContent = null;
    target.uirImages = null;
    target.tvOrderDetail = null;
    target.tvReply = null;
    target.tvCommentTime = null;
  }
}
