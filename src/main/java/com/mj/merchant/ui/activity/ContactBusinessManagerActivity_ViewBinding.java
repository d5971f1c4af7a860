/*
 * Connects the activity's three view fields to views from its layout, and later clears them again.
 * The one-argument constructor searches the window's decor view. Utils.findRequiredViewAsType
 * fails when an id is absent or has the wrong type. unbind may run only once on each instance.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class ContactBusinessManagerActivity_ViewBinding implements Unbinder {
    private ContactBusinessManagerActivity target;

    @UiThread
    public ContactBusinessManagerActivity_ViewBinding(ContactBusinessManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactBusinessManagerActivity_ViewBinding(ContactBusinessManagerActivity target, View source) {
        this.target = target;

        target.nsArea = Utils.findRequiredViewAsType(source, R.id.nsArea, "field 'nsArea'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llState = Utils.findRequiredViewAsType(source, R.id.llState, "field 'llState'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactBusinessManagerActivity target = this.target;
        // A second unbind call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null means the activity no longer references these views after
        // unbinding.
        target.nsArea = null;
        target.recyclerView = null;
        target.llState = null;
    }
}
