/*
 * Binds CommentFragment's list and empty image views on top of the parent class's bindings, and
 * clears them in unbind before the parent's bindings are cleared.
 */
package com.mj.merchant.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.EmptyRecyclerView;

public class CommentFragment_ViewBinding extends RefreshAndEmptyFragment_ViewBinding {
    private CommentFragment target;

    @UiThread
    public CommentFragment_ViewBinding(CommentFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if either id is missing from source or holds a view of
        // another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    }

    @Override
    public void unbind() {
        CommentFragment target = this.target;
        // A second unbind throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ivEmpty = null;

        super.unbind();
    }
}
