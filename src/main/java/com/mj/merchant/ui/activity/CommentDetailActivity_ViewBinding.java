/*
 * Wires the views of a comment-detail screen into fields of CommentDetailActivity and routes its
 * clicks back to it. Construction looks up each view by id under a root view, checks its type and
 * assigns it to the activity. It also keeps the two clickable views in private fields. Both click
 * listeners call the same onViewClicked(View) and pass the clicked view. unbind must run once
 * after construction: it nulls every assigned field and detaches the listeners, and a second call
 * throws.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.NiceImageView;
import com.mj.merchant.view.StarScoreView;

public class CommentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null here means the bindings were already
     * released.
     */
    private CommentDetailActivity target;

    /**
     * Kept so unbind can still remove this view's click listener after the activity's own field
     * has been nulled.
     */
    private View viewTvCommentComplain;

    private View viewRlReplyComment;

    @UiThread
    public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
        // When only the activity is given, the window's decor view is the root searched for every
        // id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type makes this throw with the quoted field name in
        // the message, so a layout change fails at bind time rather than later.
        target.nivAvatar = Utils.findRequiredViewAsType(source, R.id.nivAvatar, "field 'nivAvatar'", NiceImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tvCommentComplain, "field 'tvCommentComplain' and method 'onViewClicked'");
        target.tvCommentComplain = Utils.castView(view, R.id.tvCommentComplain, "field 'tvCommentComplain'", TextView.class);
        viewTvCommentComplain = view;
        // The debouncing listener drops extra taps that arrive before the first one is handled;
        // the anonymous class captures target, which is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ssvTotalAvgScore = Utils.findRequiredViewAsType(source, R.id.ssvTotalAvgScore, "field 'ssvTotalAvgScore'", StarScoreView.class);
        target.tvWaterQualityScore = Utils.findRequiredViewAsType(source, R.id.tvWaterQualityScore, "field 'tvWaterQualityScore'", TextView.class);
        target.tvVelocityScore = Utils.findRequiredViewAsType(source, R.id.tvVelocityScore, "field 'tvVelocityScore'", TextView.class);
        target.tvServiceScore = Utils.findRequiredViewAsType(source, R.id.tvServiceScore, "field 'tvServiceScore'", TextView.class);
        target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tvCommentContent, "field 'tvCommentContent'", TextView.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.llComment, "field 'llComment'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The local view variable is reused for the second clickable view, and its own field keeps
        // it for unbind.
        view = Utils.findRequiredView(source, R.id.rlReplyComment, "field 'rlReplyComment' and method 'onViewClicked'");
        target.rlReplyComment = Utils.castView(view, R.id.rlReplyComment, "field 'rlReplyComment'", RelativeLayout.class);
        viewRlReplyComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CommentDetailActivity target = this.target;
        // Guards against a second unbind, when the activity fields would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nivAvatar = null;
        target.tvUserName = null;
        target.tvCommentComplain = null;
        target.ssvTotalAvgScore = null;
        target.tvWaterQualityScore = null;
        target.tvVelocityScore = null;
        target.tvServiceScore = null;
        target.tvCommentContent = null;
        target.llComment = null;
        target.recyclerView = null;
        target.rlReplyComment = null;


        // Removing the listeners keeps the views from still holding objects that reference the
        // activity.
        viewTvCommentComplain.setOnClickListener(null);
        viewTvCommentComplain = null;
        viewRlReplyComment.setOnClickListener(null);
        viewRlReplyComment = null;
    }
}
