/*
 * Assigns the VideoView with id vvVideoPlayer to VideoPlayerActivity's mVideoPlayer field and
 * nulls it in unbind. The lookup fails when binding if the id is missing.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    this.target = target;

    // The field name differs from the view id. The quoted string names the field only for the
    // error message.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.vvVideoPlayer, "field 'mVideoPlayer'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;
  }
}
