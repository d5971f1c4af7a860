/*
 * Binds the common alert dialog's views by id into its fields. Clicks on its negative and positive
 * text views go through debounced listeners to onViewClicked, which picks the action by view id.
 * unbind is valid once after construction; it nulls the dialog's fields and detaches both
 * listeners.
 */
package com.mj.merchant.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class CommonAlertDialog_ViewBinding implements Unbinder {
    private CommonAlertDialog target;

    /**
     * Kept apart from the dialog's fields because unbind clears those before it detaches the
     * listeners from these views.
     */
    private View tvNegativeView;
    private View tvPositiveView;

    @UiThread
    public CommonAlertDialog_ViewBinding(final CommonAlertDialog target, View source) {
        this.target = target;

        target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
        View view;
        // Found as a plain view first so the same reference can be cast into the field, saved for
        // unbind and given the click listener.
        view = Utils.findRequiredView(source, R.id.tvNegative, "field 'tvNegative' and method 'onViewClicked'");
        target.tvNegative = Utils.castView(view, R.id.tvNegative, "field 'tvNegative'", TextView.class);
        tvNegativeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The divider needs no type check because the dialog only toggles its visibility.
        target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
        view = Utils.findRequiredView(source, R.id.tvPositive, "field 'tvPositive' and method 'onViewClicked'");
        target.tvPositive = Utils.castView(view, R.id.tvPositive, "field 'tvPositive'", TextView.class);
        tvPositiveView = view;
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
        CommonAlertDialog target = this.target;
        // A second unbind throws rather than silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSubject = null;
        target.tvContent = null;
        target.llAction = null;
        target.tvNegative = null;
        target.vLine = null;
        target.tvPositive = null;

        tvNegativeView.setOnClickListener(null);
        tvNegativeView = null;
        tvPositiveView.setOnClickListener(null);
        tvPositiveView = null;
    }
}
