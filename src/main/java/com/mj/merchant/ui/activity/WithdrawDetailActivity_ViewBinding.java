/*
 * Connects WithdrawDetailActivity's layout to its fields. The constructor assigns the activity's
 * nineteen view fields in turn and gives the return button a debounced listener that calls the
 * activity's no-argument onViewClicked. Only the button is stored here, and unbind needs it to
 * remove that listener. unbind nulls the activity's view fields and may be called only once.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class WithdrawDetailActivity_ViewBinding implements Unbinder {
	  /**
	   * The unbind null check uses this field to reject a second call.
	   */
	  private WithdrawDetailActivity target;

	  /**
	   * Holds the return button only so unbind can clear its listener.
	   */
	  private View view7f0800a9;

	  /**
	   * Searches the window's decor view. The activity's content must be set first, or the
	   * required lookups throw.
	   */
	  @UiThread
	  public WithdrawDetailActivity_ViewBinding(WithdrawDetailActivity target) {
	    this(target, target.getWindow().getDecorView());
	  }

	  /**
	   * A required lookup throws IllegalStateException if its id is missing or the view has the
	   * wrong class. The exception names the quoted field, so every id below must exist in the
	   * layout.
	   */
	  @UiThread
	  public WithdrawDetailActivity_ViewBinding(final WithdrawDetailActivity target, View source) {
	    this.target = target;

	    View view;
	    target.ivLaunched = Utils.findRequiredViewAsType(source, R.id.ivLaunched, "field 'ivLaunched'", ImageView.class);
	    // This view and vPlatformDisposeToResult are declared as plain View fields. For that
	    // reason they are assigned without a type cast.
	    target.vLaunchedToPlatformDispose = Utils.findRequiredView(source, R.id.vLaunchedToPlatformDispose, "field 'vLaunchedToPlatformDispose'");
	    target.ivPlatformDispose = Utils.findRequiredViewAsType(source, R.id.ivPlatformDispose, "field 'ivPlatformDispose'", ImageView.class);
	    target.vPlatformDisposeToResult = Utils.findRequiredView(source, R.id.vPlatformDisposeToResult, "field 'vPlatformDisposeToResult'");
	    target.ivResult = Utils.findRequiredViewAsType(source, R.id.ivResult, "field 'ivResult'", ImageView.class);
	    target.tvLaunched = Utils.findRequiredViewAsType(source, R.id.tvLaunched, "field 'tvLaunched'", TextView.class);
	    target.tvPlatformDispose = Utils.findRequiredViewAsType(source, R.id.tvPlatformDispose, "field 'tvPlatformDispose'", TextView.class);
	    target.tvResultHint = Utils.findRequiredViewAsType(source, R.id.tvResultHint, "field 'tvResultHint'", TextView.class);
	    target.rlWithdrawProgress = Utils.findRequiredViewAsType(source, R.id.rlWithdrawProgress, "field 'rlWithdrawProgress'", RelativeLayout.class);
	    target.ivResultIcon = Utils.findRequiredViewAsType(source, R.id.ivResultIcon, "field 'ivResultIcon'", ImageView.class);
	    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
	    target.rlResultBg = Utils.findRequiredViewAsType(source, R.id.rlResultBg, "field 'rlResultBg'", RelativeLayout.class);
	    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
	    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
	    target.tvWithdrawToAccount = Utils.findRequiredViewAsType(source, R.id.tvWithdrawToAccount, "field 'tvWithdrawToAccount'", TextView.class);
	    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
	    target.tvWithdrawWay = Utils.findRequiredViewAsType(source, R.id.tvWithdrawWay, "field 'tvWithdrawWay'", TextView.class);
	    target.tvWithdrawFromAccount = Utils.findRequiredViewAsType(source, R.id.tvWithdrawFromAccount, "field 'tvWithdrawFromAccount'", TextView.class);
	    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
	    // The return button has no field, so it is looked up only to attach the listener.
	    view = Utils.findRequiredView(source, R.id.btnReturn, "method 'onViewClicked'");
	    view7f0800a9 = view;
	    view.setOnClickListener(new DebouncingOnClickListener() {
	      @Override
	      public void doClick(View p0) {
	        // The clicked view is not passed on, because the target's handler takes no argument.
	        target.onViewClicked();
	      }
	    });
	  }

	  @Override
	  @CallSuper
	  public void unbind() {
	    WithdrawDetailActivity target = this.target;
	    // A second unbind throws instead of doing nothing.
	    if (target == null) throw new IllegalStateException("Bindings already cleared.");
	    this.target = null;

	    // Nulling these fields releases the activity's references to its views once the layout is
	    // torn down.
	    target.ivLaunched = null;
	    target.vLaunchedToPlatformDispose = null;
	    target.ivPlatformDispose = null;
	    target.vPlatformDisposeToResult = null;
	    target.ivResult = null;
	    target.tvLaunched = null;
	    target.tvPlatformDispose = null;
	    target.tvResultHint = null;
	    target.rlWithdrawProgress = null;
	    target.ivResultIcon = null;
	    target.tvResult = null;
	    target.rlResultBg = null;
	    target.tvTime = null;
	    target.tvMoney = null;
	    target.tvWithdrawToAccount = null;
	    target.tvOrderId = null;
	    target.tvWithdrawWay = null;
	    target.tvWithdrawFromAccount = null;
	    target.tvDesc = null;

	    // The listener captures the activity. Clearing it stops the button from keeping the
	    // activity reachable.
	    view7f0800a9.setOnClickListener(null);
	    view7f0800a9 = null;
	  }
	}
