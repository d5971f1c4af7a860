/*
 * Connects the reminder switch to ChatMsgSettingActivity and makes taps on the preview row call
 * rlBookingTryDo, undoing both in unbind. The row has no field on the activity, so its view is
 * kept here only to detach the listener later.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class ChatMsgSettingActivity_ViewBinding implements Unbinder {
  private ChatMsgSettingActivity target;

  private View rlBookingTryDoClickView;

  @UiThread
  public ChatMsgSettingActivity_ViewBinding(ChatMsgSettingActivity target) {
    // The decor view is the search root, so the layout must be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatMsgSettingActivity_ViewBinding(final ChatMsgSettingActivity target, View source) {
    this.target = target;

    View view;
    target.sNewMsgReminder = Utils.findRequiredViewAsType(source, R.id.sNewMsgReminder, "field 'sNewMsgReminder'", Switch.class);
    // The row is looked up only for its click handler and is never cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.rlBookingTryDo, "method 'rlBookingTryDo'");
    rlBookingTryDoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlBookingTryDo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMsgSettingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sNewMsgReminder = null;

    // Detaching the listener drops the anonymous class that holds the activity.
    rlBookingTryDoClickView.setOnClickListener(null);
    rlBookingTryDoClickView = null;
  }
}
