/*
 * Connects MyWalletActivity's six view fields to the views under a root view. It also wires three
 * clickable views, tvUnusableBalanceMoney, btnWithdraw and tvUnusableBalance, to the single
 * onViewClicked handler, which tells them apart by view id. unbind clears the fields, detaches the
 * three listeners and may run only once.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyWalletActivity_ViewBinding implements Unbinder {
    private MyWalletActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners. tvUnusableBalance has no
     * field in the activity, so this is the only reference held to it.
     */
    private View view7f0804ad;
    private View view7f0800b4;
    private View view7f0804ac;

    @UiThread
    public MyWalletActivity_ViewBinding(MyWalletActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
        this.target = target;

        View view;
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tvRemainingSum = Utils.findRequiredViewAsType(source, R.id.tvRemainingSum, "field 'tvRemainingSum'", TextView.class);
        target.tvUsableBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tvUsableBalanceMoney, "field 'tvUsableBalanceMoney'", TextView.class);
        // Found first as a plain View because it is both a field and a click target. castView then
        // checks the type and fills the field, and the listener goes on the same view.
        view = Utils.findRequiredView(source, R.id.tvUnusableBalanceMoney, "field 'tvUnusableBalanceMoney' and method 'onViewClicked'");
        target.tvUnusableBalanceMoney = Utils.castView(view, R.id.tvUnusableBalanceMoney, "field 'tvUnusableBalanceMoney'", TextView.class);
        view7f0804ad = view;
        // Drops a click that arrives before the previous one is handled, in addition to the
        // activity's per-id double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnWithdraw, "field 'btnWithdraw' and method 'onViewClicked'");
        target.btnWithdraw = Utils.castView(view, R.id.btnWithdraw, "field 'btnWithdraw'", Button.class);
        view7f0800b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Bound only for clicks. Its id reaches onViewClicked, where it opens the explanation
        // dialog.
        view = Utils.findRequiredView(source, R.id.tvUnusableBalance, "method 'onViewClicked'");
        view7f0804ac = view;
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
        MyWalletActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.tvRemainingSum = null;
        target.tvUsableBalanceMoney = null;
        target.tvUnusableBalanceMoney = null;
        target.btnWithdraw = null;
        target.recyclerView = null;

        // Removing the listeners drops their references to the activity once the fields are
        // cleared.
        view7f0804ad.setOnClickListener(null);
        view7f0804ad = null;
        view7f0800b4.setOnClickListener(null);
        view7f0800b4 = null;
        view7f0804ac.setOnClickListener(null);
        view7f0804ac = null;
    }
}
