/*
 * Generated ButterKnife binding for AllCommentFragment. It finds each annotated view inside the
 * given source view, assigns it to the fragment's fields, and routes clicks on the three tab
 * containers to onViewClicked. It keeps its own references to those three containers so that
 * unbind can detach their listeners after the fragment's fields are nulled. unbind can run once; a
 * second call throws.
 */
package com.mj.merchant.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.StarScoreView;

public class AllCommentFragment_ViewBinding implements Unbinder {
  private AllCommentFragment target;

  /**
   * Kept apart from target.rlTabAll because unbind nulls the fragment field before it removes this
   * view's listener.
   */
  private View rlTabAllView;

  private View rlTabNoReplyView;

  private View rlTabRepliedView;

  @UiThread
  public AllCommentFragment_ViewBinding(final AllCommentFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has a different
    // type.
    target.ssSiteScore = Utils.findRequiredViewAsType(source, R.id.ssSiteScore, "field 'ssSiteScore'", StarScoreView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.vAll = Utils.findRequiredView(source, R.id.vAll, "field 'vAll'");
    // The message names both the field and the click method, since this one view serves both.
    view = Utils.findRequiredView(source, R.id.rlTabAll, "field 'rlTabAll' and method 'onViewClicked'");
    target.rlTabAll = Utils.castView(view, R.id.rlTabAll, "field 'rlTabAll'", RelativeLayout.class);
    rlTabAllView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before it re-enables
    // itself on the main thread, and that state is shared by all its instances, so a double tap
    // across different tabs also counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three tab listeners call the same method, which branches on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvNoReply = Utils.findRequiredViewAsType(source, R.id.tvNoReply, "field 'tvNoReply'", TextView.class);
    target.vNoReply = Utils.findRequiredView(source, R.id.vNoReply, "field 'vNoReply'");
    view = Utils.findRequiredView(source, R.id.rlTabNoReply, "field 'rlTabNoReply' and method 'onViewClicked'");
    target.rlTabNoReply = Utils.castView(view, R.id.rlTabNoReply, "field 'rlTabNoReply'", RelativeLayout.class);
    rlTabNoReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReplied = Utils.findRequiredViewAsType(source, R.id.tvReplied, "field 'tvReplied'", TextView.class);
    target.vReplied = Utils.findRequiredView(source, R.id.vReplied, "field 'vReplied'");
    view = Utils.findRequiredView(source, R.id.rlTabReplied, "field 'rlTabReplied' and method 'onViewClicked'");
    target.rlTabReplied = Utils.castView(view, R.id.rlTabReplied, "field 'rlTabReplied'", RelativeLayout.class);
    rlTabRepliedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ssSiteScore = null;
    target.tvScore = null;
    target.tvAll = null;
    target.vAll = null;
    target.rlTabAll = null;
    target.tvNoReply = null;
    target.vNoReply = null;
    target.rlTabNoReply = null;
    target.tvReplied = null;
    target.vReplied = null;
    target.rlTabReplied = null;
    target.viewPager = null;

    // Clearing the listeners means these views no longer hold the fragment, or call into it,
    // through the anonymous click listeners.
    rlTabAllView.setOnClickListener(null);
    rlTabAllView = null;
    rlTabNoReplyView.setOnClickListener(null);
    rlTabNoReplyView = null;
    rlTabRepliedView.setOnClickListener(null);
    rlTabRepliedView = null;
  }
}
