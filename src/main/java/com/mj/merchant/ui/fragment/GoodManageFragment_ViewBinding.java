/*
 * Binds GoodManageFragment's views and sends clicks on the empty-state text and on the add,
 * sold-out and delete buttons to target.onViewClicked, which must tell them apart by the clicked
 * view. Each clickable view is also kept in a field of this binder so unbind can detach its
 * listener. unbind nulls every view field on the target first, then removes the listeners; it may
 * run only once.
 */
package com.mj.merchant.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.EmptyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GoodManageFragment_ViewBinding implements Unbinder {
    private GoodManageFragment target;

    /**
     * These references exist only so unbind can remove the click listeners; the target's own
     * fields are nulled separately.
     */
    private View tvEmptyClickView;
    private View btnAddGoodClickView;
    private View btnSoldOutClickView;
    private View btnDeleteClickView;

    @UiThread
    public GoodManageFragment_ViewBinding(final GoodManageFragment target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        // Each clickable view goes through the same steps: required lookup, cast into the target's
        // field, save for unbind, then attach a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty' and method 'onViewClicked'");
        target.tvEmpty = Utils.castView(view, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        tvEmptyClickView = view;
        // Butter Knife's DebouncingOnClickListener drops further clicks from any such listener
        // until the main thread has processed a post, so a double tap calls onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, so one handler serves all four views; target is final so
                // the anonymous listener can capture it.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAddGood, "field 'btnAddGood' and method 'onViewClicked'");
        target.btnAddGood = Utils.castView(view, R.id.btnAddGood, "field 'btnAddGood'", Button.class);
        btnAddGoodClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSoldOut, "field 'btnSoldOut' and method 'onViewClicked'");
        target.btnSoldOut = Utils.castView(view, R.id.btnSoldOut, "field 'btnSoldOut'", Button.class);
        btnSoldOutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
        btnDeleteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two views are only assigned, with no click handling.
        target.llEdit = Utils.findRequiredViewAsType(source, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
        target.llVolatile = Utils.findRequiredViewAsType(source, R.id.llVolatile, "field 'llVolatile'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodManageFragment target = this.target;
        // Guards against a second unbind; target is set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.tvEmpty = null;
        target.btnAddGood = null;
        target.btnSoldOut = null;
        target.btnDelete = null;
        target.llEdit = null;
        target.llVolatile = null;

        // The listeners capture target, so they are removed to keep the views from holding on to
        // the fragment after unbind.
        tvEmptyClickView.setOnClickListener(null);
        tvEmptyClickView = null;
        btnAddGoodClickView.setOnClickListener(null);
        btnAddGoodClickView = null;
        btnSoldOutClickView.setOnClickListener(null);
        btnSoldOutClickView = null;
        btnDeleteClickView.setOnClickListener(null);
        btnDeleteClickView = null;
    }
}
