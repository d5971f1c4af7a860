/*
 * Connects OrderSubscribeSettingActivity's annotated fields to views found by id under a root
 * view. Clicks on the two row layouts are routed to its onViewClicked through ButterKnife's
 * DebouncingOnClickListener. The constructor must run after the activity's layout is set, since
 * every lookup is required. unbind clears the activity's fields and the row listeners, and may be
 * called only once.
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

public class OrderSubscribeSettingActivity_ViewBinding implements Unbinder {
    private OrderSubscribeSettingActivity target;

    private View viewBusinessTime;
    private View viewSubscribeAlertTime;

    @UiThread
    public OrderSubscribeSettingActivity_ViewBinding(OrderSubscribeSettingActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderSubscribeSettingActivity_ViewBinding(final OrderSubscribeSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and its typed forms throw when the id is absent, with the quoted
        // description in the message.
        target.tvBusinessTime = Utils.findRequiredViewAsType(source, R.id.tvBusinessTime, "field 'tvBusinessTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlBusinessTime, "field 'rlBusinessTime' and method 'onViewClicked'");
        target.rlBusinessTime = Utils.castView(view, R.id.rlBusinessTime, "field 'rlBusinessTime'", RelativeLayout.class);
        // The row view is kept so unbind can detach its listener after the activity's field is
        // cleared.
        viewBusinessTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sSupportSubscribe = Utils.findRequiredViewAsType(source, R.id.sSupportSubscribe, "field 'sSupportSubscribe'", Switch.class);
        target.tvBreakTime = Utils.findRequiredViewAsType(source, R.id.tvBreakTime, "field 'tvBreakTime'", TextView.class);
        target.tvSubscribeAlertTime = Utils.findRequiredViewAsType(source, R.id.tvSubscribeAlertTime, "field 'tvSubscribeAlertTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlSubscribeAlertTime, "field 'rlSubscribeAlertTime' and method 'onViewClicked'");
        target.rlSubscribeAlertTime = Utils.castView(view, R.id.rlSubscribeAlertTime, "field 'rlSubscribeAlertTime'", RelativeLayout.class);
        viewSubscribeAlertTime = view;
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
        OrderSubscribeSettingActivity target = this.target;
        // A second unbind call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBusinessTime = null;
        target.rlBusinessTime = null;
        target.sSupportSubscribe = null;
        target.tvBreakTime = null;
        target.tvSubscribeAlertTime = null;
        target.rlSubscribeAlertTime = null;

        // Listeners are removed through the kept references, since the activity's fields are
        // already null at this point.
        viewBusinessTime.setOnClickListener(null);
        viewBusinessTime = null;
        viewSubscribeAlertTime.setOnClickListener(null);
        viewSubscribeAlertTime = null;

    }
}
