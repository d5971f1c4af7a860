/*
 * Binds MoneySettingActivity's five annotated views. The constructor looks up each required view
 * under the given root and assigns it to the activity's field. The withdrawal-password row also
 * gets a debouncing click listener that calls onViewClicked. unbind clears the fields and detaches
 * that listener.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class MoneySettingActivity_ViewBinding implements Unbinder {
  private MoneySettingActivity target;

  /**
   * The clickable row is kept in this field only so unbind can remove its listener.
   */
  private View view7f080323;

  @UiThread
  public MoneySettingActivity_ViewBinding(MoneySettingActivity target) {
    // With only the activity given, its window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneySettingActivity_ViewBinding(final MoneySettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so the layout must contain every bound view.
    view = Utils.findRequiredView(source, R.id.rlWithdrawPwd, "field 'rlWithdrawPwd' and method 'onViewClicked'");
    target.rlWithdrawPwd = Utils.castView(view, R.id.rlWithdrawPwd, "field 'rlWithdrawPwd'", RelativeLayout.class);
    view7f080323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the handler without the clicked view, because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
    target.tvWeChatNotify = Utils.findRequiredViewAsType(source, R.id.tvWeChatNotify, "field 'tvWeChatNotify'", TextView.class);
    target.sWeChatNotify = Utils.findRequiredViewAsType(source, R.id.sWeChatNotify, "field 'sWeChatNotify'", Switch.class);
    target.tvGatheringVoice = Utils.findRequiredViewAsType(source, R.id.tvGatheringVoice, "field 'tvGatheringVoice'", TextView.class);
    target.sGatheringVoice = Utils.findRequiredViewAsType(source, R.id.sGatheringVoice, "field 'sGatheringVoice'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneySettingActivity target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlWithdrawPwd = null;
    target.tvWeChatNotify = null;
    target.sWeChatNotify = null;
    target.tvGatheringVoice = null;
    target.sGatheringVoice = null;

    // Detaching the listener drops the row's reference to the activity.
    view7f080323.setOnClickListener(null);
    view7f080323 = null;
  }
}
