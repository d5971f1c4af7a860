/*
 * Binds StoreHelperActivity's list, reply field and two image buttons, and wires both buttons to
 * the activity's onViewClicked through debouncing listeners. It keeps its own references to the
 * two button views, so unbind can still detach their listeners after the activity's fields are
 * cleared. unbind clears target first, so calling it twice throws IllegalStateException.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class StoreHelperActivity_ViewBinding implements Unbinder {
  private StoreHelperActivity target;

  /**
   * Held apart from the activity's fields so the listeners can still be removed after those fields
   * are set to null.
   */
  private View ivFaceView;
  private View ivSendView;

  @UiThread
  public StoreHelperActivity_ViewBinding(StoreHelperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreHelperActivity_ViewBinding(final StoreHelperActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etReplyComment = Utils.findRequiredViewAsType(source, R.id.etReplyComment, "field 'etReplyComment'", EditText.class);
    // Found as a plain View first, so one reference serves both the typed field and the listener.
    // castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivFace, "field 'ivFace' and method 'onViewClicked'");
    target.ivFace = Utils.castView(view, R.id.ivFace, "field 'ivFace'", ImageView.class);
    ivFaceView = view;
    // The debouncing listener drops a click that follows one it has just handled. This happens
    // before doClick runs and is separate from the id-based check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSend, "field 'ivSend' and method 'onViewClicked'");
    target.ivSend = Utils.castView(view, R.id.ivSend, "field 'ivSend'", ImageView.class);
    ivSendView = view;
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
    StoreHelperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.etReplyComment = null;
    target.ivFace = null;
    target.ivSend = null;

    // Removing each listener drops the anonymous listener, and with it the reference it holds to
    // the activity.
    ivFaceView.setOnClickListener(null);
    ivFaceView = null;
    ivSendView.setOnClickListener(null);
    ivSendView = null;
  }
}
