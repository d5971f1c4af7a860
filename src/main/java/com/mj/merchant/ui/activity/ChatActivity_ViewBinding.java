/*
 * Connects ChatActivity's view fields to the views in its layout and sends clicks on six of them
 * to the activity's single onClick method, then undoes all of it in unbind. The constructor looks
 * up each id under a root view, checks the view's type, and stores it on the activity. For every
 * clickable view it also keeps its own reference, so unbind can detach that listener after the
 * activity's fields have been nulled. A binding is meant to be built once and unbound once; a
 * second unbind throws.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.mj.merchant.view.MaxLengthEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is what marks the bindings as
   * already cleared.
   */
  private ChatActivity target;

  /**
   * Kept only so unbind can remove this view's click listener, because by then target.recyclerView
   * has already been nulled.
   */
  private View recyclerViewClickView;

  private View ibVoiceTextChangeClickView;

  private View btnVoiceClickView;

  private View ivSendClickView;

  private View ivMoreClickView;

  private View newMessageFlagClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set,
   * otherwise the required lookups fail.
   */
  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    // Temporary reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredView fails with an error naming this description when the id is absent from the
    // layout, so a layout change shows up when binding rather than as a later null.
    view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView' and method 'onClick'");
    // castView checks that the found view really is a RecyclerView before assigning it, reporting
    // the field on mismatch.
    target.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    recyclerViewClickView = view;
    // The debouncing listener drops a click that arrives in quick succession after another one.
    // All six listeners call the same target.onClick, so that method must tell the views apart
    // from the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and type-checked in one step and need no extra
    // reference.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rlChatList = Utils.findRequiredViewAsType(source, R.id.rlChatList, "field 'rlChatList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ibVoiceTextChange, "field 'ibVoiceTextChange' and method 'onClick'");
    target.ibVoiceTextChange = Utils.castView(view, R.id.ibVoiceTextChange, "field 'ibVoiceTextChange'", ImageView.class);
    ibVoiceTextChangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etReplyComment = Utils.findRequiredViewAsType(source, R.id.etReplyComment, "field 'etReplyComment'", MaxLengthEditText.class);
    view = Utils.findRequiredView(source, R.id.btnVoice, "field 'btnVoice' and method 'onClick'");
    target.btnVoice = Utils.castView(view, R.id.btnVoice, "field 'btnVoice'", Button.class);
    btnVoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.ivFace, "field 'ivFace'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivSend, "field 'ivSend' and method 'onClick'");
    target.ivSend = Utils.castView(view, R.id.ivSend, "field 'ivSend'", ImageView.class);
    ivSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    ivMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlReplyComment = Utils.findRequiredViewAsType(source, R.id.rlReplyComment, "field 'rlReplyComment'", LinearLayout.class);
    // The layout id and the field name differ here (iv_recording, ivRecording), so renaming either
    // one means updating this lookup.
    target.ivRecording = Utils.findRequiredViewAsType(source, R.id.iv_recording, "field 'ivRecording'", ImageView.class);
    target.ivVolume = Utils.findRequiredViewAsType(source, R.id.ivVolume, "field 'ivVolume'", ImageView.class);
    target.tvRecordingText = Utils.findRequiredViewAsType(source, R.id.tvRecordingText, "field 'tvRecordingText'", TextView.class);
    target.rlRecording = Utils.findRequiredViewAsType(source, R.id.rlRecording, "field 'rlRecording'", RelativeLayout.class);
    target.llRecordGroup = Utils.findRequiredViewAsType(source, R.id.llRecordGroup, "field 'llRecordGroup'", LinearLayout.class);
    // Same id/field mismatch as above: rcd_cancel binds to rcdCancel.
    target.rcdCancel = Utils.findRequiredViewAsType(source, R.id.rcd_cancel, "field 'rcdCancel'", ImageView.class);
    target.tvRecordCancelText = Utils.findRequiredViewAsType(source, R.id.tvRecordCancelText, "field 'tvRecordCancelText'", TextView.class);
    target.rlRecordCancel = Utils.findRequiredViewAsType(source, R.id.rlRecordCancel, "field 'rlRecordCancel'", RelativeLayout.class);
    // newMessageFlag is both a field and a click target, so it follows the find, cast, keep,
    // listen pattern.
    view = Utils.findRequiredView(source, R.id.newMessageFlag, "field 'newMessageFlag' and method 'onClick'");
    target.newMessageFlag = Utils.castView(view, R.id.newMessageFlag, "field 'newMessageFlag'", TextView.class);
    newMessageFlagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // Guards against a second unbind; clearing twice would otherwise hit the already-nulled
    // click-view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call sees the bindings as gone even if a step below fails.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.rlChatList = null;
    target.ibVoiceTextChange = null;
    target.etReplyComment = null;
    target.btnVoice = null;
    target.ivFace = null;
    target.ivSend = null;
    target.ivMore = null;
    target.rlReplyComment = null;
    target.ivRecording = null;
    target.ivVolume = null;
    target.tvRecordingText = null;
    target.rlRecording = null;
    target.llRecordGroup = null;
    target.rcdCancel = null;
    target.tvRecordCancelText = null;
    target.rlRecordCancel = null;
    target.newMessageFlag = null;
    target.rlContent = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners hold the
    // final target, so leaving them attached would keep the activity reachable from its views.
    recyclerViewClickView.setOnClickListener(null);
    recyclerViewClickView = null;
    ibVoiceTextChangeClickView.setOnClickListener(null);
    ibVoiceTextChangeClickView = null;
    btnVoiceClickView.setOnClickListener(null);
    btnVoiceClickView = null;
    ivSendClickView.setOnClickListener(null);
    ivSendClickView = null;
    ivMoreClickView.setOnClickListener(null);
    ivMoreClickView = null;
    newMessageFlagClickView.setOnClickListener(null);
    newMessageFlagClickView = null;
  }
}
