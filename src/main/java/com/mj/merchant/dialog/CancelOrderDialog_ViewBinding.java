/*
 * Wires the cancel-order dialog's layout to its fields. The constructor looks up each view in
 * source by id and stores it on target. It also attaches debounced click listeners to the negative
 * and positive text views, and both forward to target.onViewClicked. The binder keeps its own
 * references to those two clickable views so unbind can detach their listeners later. unbind must
 * follow construction and may run only once; it nulls every field set on the dialog, then removes
 * both listeners.
 */
package com.mj.merchant.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class CancelOrderDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as cleared.
     */
    private CancelOrderDialog target;

    /**
     * Held separately from target.tvNegative because unbind nulls the dialog's field before it
     * removes the listener from this view.
     */
    private View tvNegativeView;
    private View tvPositiveView;

    @UiThread
    public CancelOrderDialog_ViewBinding(final CancelOrderDialog target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the quoted field when the id is missing
        // or the view has another type. A layout change that drops or retypes a view therefore
        // fails here at bind time rather than later inside the dialog.
        target.rbExistInHome = Utils.findRequiredViewAsType(source, R.id.rbExistInHome, "field 'rbExistInHome'", RadioButton.class);
        target.rbNotEmptyBarrel = Utils.findRequiredViewAsType(source, R.id.rbNotEmptyBarrel, "field 'rbNotEmptyBarrel'", RadioButton.class);
        target.rbCanNotContact = Utils.findRequiredViewAsType(source, R.id.rbCanNotContact, "field 'rbCanNotContact'", RadioButton.class);
        target.rbMisoperation = Utils.findRequiredViewAsType(source, R.id.rbMisoperation, "field 'rbMisoperation'", RadioButton.class);
        target.rbAddressErr = Utils.findRequiredViewAsType(source, R.id.rbAddressErr, "field 'rbAddressErr'", RadioButton.class);
        target.rbOtherReason = Utils.findRequiredViewAsType(source, R.id.rbOtherReason, "field 'rbOtherReason'", RadioButton.class);
        target.rgReason = Utils.findRequiredViewAsType(source, R.id.rgReason, "field 'rgReason'", RadioGroup.class);
        target.etOtherReason = Utils.findRequiredViewAsType(source, R.id.etOtherReason, "field 'etOtherReason'", EditText.class);
        target.tvInputCount = Utils.findRequiredViewAsType(source, R.id.tvInputCount, "field 'tvInputCount'", TextView.class);
        target.rlOtherReason = Utils.findRequiredViewAsType(source, R.id.rlOtherReason, "field 'rlOtherReason'", RelativeLayout.class);
        View view;
        // The lookup is split from the cast so the raw view can be kept for unbind and given a
        // listener. The description names both the field and the click method, so a missing view
        // reports both uses.
        view = Utils.findRequiredView(source, R.id.tvNegative, "field 'tvNegative' and method 'onViewClicked'");
        target.tvNegative = Utils.castView(view, R.id.tvNegative, "field 'tvNegative'", TextView.class);
        tvNegativeView = view;
        // Both buttons share one handler on the dialog, which tells them apart by the clicked
        // view's id; the debouncing listener drops rapid repeat clicks before they reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelOrderDialog target = this.target;
        // Reading and clearing target first makes a second call fail instead of nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbExistInHome = null;
        target.rbNotEmptyBarrel = null;
        target.rbCanNotContact = null;
        target.rbMisoperation = null;
        target.rbAddressErr = null;
        target.rbOtherReason = null;
        target.rgReason = null;
        target.etOtherReason = null;
        target.tvInputCount = null;
        target.rlOtherReason = null;
        target.tvNegative = null;
        target.vLine = null;
        target.tvPositive = null;
        target.llAction = null;

        // Removing the listeners stops these views from keeping the dialog reachable, because the
        // anonymous listeners capture target.
        tvNegativeView.setOnClickListener(null);
        tvNegativeView = null;
        tvPositiveView.setOnClickListener(null);
        tvPositiveView = null;
    }
}
