/*
 * Looks up the avatar, name, note, content and click-layout views of one invited-record row and
 * stores them in the holder's fields; unbind sets the same five fields back to null. No click
 * listener is attached here, and the binding can be cleared only once.
 */
package com.mj.merchant.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.NiceImageView;

public class InvitedRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvitedRecordAdapter.ViewHolder target;

  @UiThread
  public InvitedRecordAdapter$ViewHolder_ViewBinding(InvitedRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails instead of returning null when the row layout lacks the id or the view has
    // another type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", NiceImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.llClickLayout = Utils.findRequiredViewAsType(source, R.id.llClickLayout, "field 'llClickLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitedRecordAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvNote = null;
    target.tvContent = null;
    target.llClickLayout = null;
  }
}
