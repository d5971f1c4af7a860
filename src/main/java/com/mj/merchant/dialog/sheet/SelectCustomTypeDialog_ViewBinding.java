/*
 * Connects a SelectCustomTypeDialog to its cancel and confirm buttons, title and wheel. Both
 * buttons send clicks to onViewClicked(View), and unbind() clears all four fields and detaches the
 * two listeners. Each lookup is required, so a layout missing any of the four ids fails with an
 * IllegalStateException naming the field. unbind can run only once per binding.
 */
package com.mj.merchant.dialog.sheet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

import dateselecter.chs.com.dateselecter.wheelview.WheelView;

public class SelectCustomTypeDialog_ViewBinding implements Unbinder {
    private SelectCustomTypeDialog target;

    /**
     * The two buttons are kept here so their listeners can be removed after the dialog's fields
     * are set to null.
     */
    private View tvCancelClickTarget, tvConfirmClickTarget;

    @UiThread
    public SelectCustomTypeDialog_ViewBinding(SelectCustomTypeDialog target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        tvCancelClickTarget = view;
        // Clicks are debounced across all debouncing listeners: a second tap before the main loop
        // re-enables them is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both buttons pass their view, and onViewClicked switches on its id.
                target.onViewClicked(p0);
            }
        });
        // The title and wheel are only looked up and typed; they get no click handling.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        tvConfirmClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.wlType = Utils.findRequiredViewAsType(source, R.id.wlType, "field 'wlType'", WheelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCustomTypeDialog target = this.target;
        // Throws on a repeat call, so the click targets below are never touched twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvCancel = null;
        target.tvTitle = null;
        target.tvConfirm = null;
        target.wlType = null;

        // Detaching the listeners releases the anonymous listeners' hold on the unbound dialog.
        tvCancelClickTarget.setOnClickListener(null);
        tvCancelClickTarget = null;
        tvConfirmClickTarget.setOnClickListener(null);
        tvConfirmClickTarget = null;
    }
}
