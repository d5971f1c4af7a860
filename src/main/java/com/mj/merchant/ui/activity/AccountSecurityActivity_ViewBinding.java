/*
 * Connects AccountSecurityActivity to its views. It finds tvBindPhone and the rlAccount row under
 * a root view, and routes debounced row clicks to onViewClicked. unbind reverses both steps so the
 * activity no longer holds views after it is torn down.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
    private AccountSecurityActivity target;

    private View rlAccountView;

    @UiThread
    public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
        // Uses the window's decor view as the search root, so both ids must exist in the
        // activity's layout. findRequiredView throws if either one is missing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
        this.target = target;

        View view;
        target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tvBindPhone, "field 'tvBindPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlAccount, "method 'onViewClicked'");
        rlAccountView = view;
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
        AccountSecurityActivity target = this.target;
        // A second unbind call fails here, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBindPhone = null;

        // The listener is removed as well, because it captures the activity and would otherwise
        // keep it reachable.
        rlAccountView.setOnClickListener(null);
        rlAccountView = null;
    }
}
