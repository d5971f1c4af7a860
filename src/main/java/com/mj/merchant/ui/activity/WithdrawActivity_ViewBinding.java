/*
 * Connects WithdrawActivity's layout to its fields and click handling. The constructor finds each
 * view by id under a root view, casts it to the field's type and assigns it to the activity. It
 * also gives four views debounced listeners, and each listener forwards to the activity's
 * onViewClicked(View). This class keeps its own references to those four views so that unbind can
 * detach their listeners. unbind may be called only once. After it runs, every bound field on the
 * activity is null.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
	  /**
	   * Set by the constructor and cleared by unbind. Its null check is what stops unbind from
	   * running twice.
	   */
	  private WithdrawActivity target;

	  /**
	   * Kept only so unbind can remove this view's listener. The next three fields serve the same
	   * purpose for the other clickable views.
	   */
	  private View view7f0804c2;

	  private View view7f0800b4;

	  private View view7f0804c3;

	  private View view7f080489;

	  /**
	   * Searches the window's decor view, so the activity's content must already be set. Otherwise
	   * the required lookups below throw.
	   */
	  @UiThread
	  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
	    this(target, target.getWindow().getDecorView());
	  }

	  /**
	   * The order of the lookups does not matter. Each required lookup throws
	   * IllegalStateException if the id is absent or the view has the wrong class, and the message
	   * includes the quoted description. So the layout must contain every id used here.
	   */
	  @UiThread
	  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
	    this.target = target;

	    View view;
	    target.ivTypeIcon = Utils.findRequiredViewAsType(source, R.id.ivTypeIcon, "field 'ivTypeIcon'", ImageView.class);
	    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tvTypeName, "field 'tvTypeName'", TextView.class);
	    target.tvCardInfo = Utils.findRequiredViewAsType(source, R.id.tvCardInfo, "field 'tvCardInfo'", TextView.class);
	    target.tvNoBindAccount = Utils.findRequiredViewAsType(source, R.id.tvNoBindAccount, "field 'tvNoBindAccount'", TextView.class);
	    target.etWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.etWithdrawMoney, "field 'etWithdrawMoney'", EditText.class);
	    // This view is both a field and a click source. It is therefore found untyped first, then
	    // cast for the field, and then given a listener.
	    view = Utils.findRequiredView(source, R.id.tvWithdrawAll, "field 'tvWithdrawAll' and method 'onViewClicked'");
	    target.tvWithdrawAll = Utils.castView(view, R.id.tvWithdrawAll, "field 'tvWithdrawAll'", TextView.class);
	    view7f0804c2 = view;
	    // The debouncing listener ignores rapid repeat taps. It passes the tapped view along, so
	    // one handler can serve all four clickable views.
	    view.setOnClickListener(new DebouncingOnClickListener() {
	      @Override
	      public void doClick(View p0) {
	        target.onViewClicked(p0);
	      }
	    });
	    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
	    target.tvUsableBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tvUsableBalanceMoney, "field 'tvUsableBalanceMoney'", TextView.class);
	    target.etWithdrawReason = Utils.findRequiredViewAsType(source, R.id.etWithdrawReason, "field 'etWithdrawReason'", EditText.class);
	    target.tvInputCount = Utils.findRequiredViewAsType(source, R.id.tvInputCount, "field 'tvInputCount'", TextView.class);
	    target.rlWithdrawReason = Utils.findRequiredViewAsType(source, R.id.rlWithdrawReason, "field 'rlWithdrawReason'", RelativeLayout.class);
	    target.llPayPwdSetting = Utils.findRequiredViewAsType(source, R.id.llPayPwdSetting, "field 'llPayPwdSetting'", LinearLayout.class);
	    view = Utils.findRequiredView(source, R.id.btnWithdraw, "field 'btnWithdraw' and method 'onViewClicked'");
	    target.btnWithdraw = Utils.castView(view, R.id.btnWithdraw, "field 'btnWithdraw'", Button.class);
	    view7f0800b4 = view;
	    view.setOnClickListener(new DebouncingOnClickListener() {
	      @Override
	      public void doClick(View p0) {
	        target.onViewClicked(p0);
	      }
	    });
	    target.rlState = Utils.findRequiredViewAsType(source, R.id.rlState, "field 'rlState'", RelativeLayout.class);
	    // No activity field holds this view or tvSetPayPwd. They can be reached only through the
	    // listener, and onViewClicked tells them apart by the view it receives.
	    view = Utils.findRequiredView(source, R.id.tvWithdrawDesc, "method 'onViewClicked'");
	    view7f0804c3 = view;
	    view.setOnClickListener(new DebouncingOnClickListener() {
	      @Override
	      public void doClick(View p0) {
	        target.onViewClicked(p0);
	      }
	    });
	    view = Utils.findRequiredView(source, R.id.tvSetPayPwd, "method 'onViewClicked'");
	    view7f080489 = view;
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
	    WithdrawActivity target = this.target;
	    // Calling unbind a second time fails loudly instead of doing nothing.
	    if (target == null) throw new IllegalStateException("Bindings already cleared.");
	    this.target = null;

	    // Clearing these fields stops the activity from holding views after its layout is gone.
	    target.ivTypeIcon = null;
	    target.tvTypeName = null;
	    target.tvCardInfo = null;
	    target.tvNoBindAccount = null;
	    target.etWithdrawMoney = null;
	    target.tvWithdrawAll = null;
	    target.tvTotalMoney = null;
	    target.tvUsableBalanceMoney = null;
	    target.etWithdrawReason = null;
	    target.tvInputCount = null;
	    target.rlWithdrawReason = null;
	    target.llPayPwdSetting = null;
	    target.btnWithdraw = null;
	    target.rlState = null;

	    // Each listener captures the activity. Removing the listeners and dropping these
	    // references breaks the chain from the views back to the activity.
	    view7f0804c2.setOnClickListener(null);
	    view7f0804c2 = null;
	    view7f0800b4.setOnClickListener(null);
	    view7f0800b4 = null;
	    view7f0804c3.setOnClickListener(null);
	    view7f0804c3 = null;
	    view7f080489.setOnClickListener(null);
	    view7f080489 = null;
	  }
	}
