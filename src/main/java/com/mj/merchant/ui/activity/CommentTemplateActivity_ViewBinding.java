package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

/**
 * Binds the template-list screen's RecyclerView and add button to CommentTemplateActivity, and
 * sends debounced taps on the button to its no-argument onViewClicked. unbind nulls both fields
 * and removes the listener; a second call throws because target is already null.
 */
public class CommentTemplateActivity_ViewBinding implements Unbinder {
    private CommentTemplateActivity target;

    private View viewBtnAddCommentTemplate;

    @UiThread
    public CommentTemplateActivity_ViewBinding(CommentTemplateActivity target) {
        // When only the activity is given, its decor view is the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentTemplateActivity_ViewBinding(final CommentTemplateActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.btnAddCommentTemplate, "field 'btnAddCommentTemplate' and method 'onViewClicked'");
        target.btnAddCommentTemplate = Utils.castView(view, R.id.btnAddCommentTemplate, "field 'btnAddCommentTemplate'", Button.class);
        viewBtnAddCommentTemplate = view;
        // Taps are debounced, and the listener holds target, so unbind has to clear it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CommentTemplateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.btnAddCommentTemplate = null;


        // The view is held in its own field because target.btnAddCommentTemplate has just been set
        // to null.
        viewBtnAddCommentTemplate.setOnClickListener(null);
        viewBtnAddCommentTemplate = null;
    }
}
