/*
 * Connects a DialogCommentTemplateAdapter.ViewHolder to its row view, finding the template and
 * unfold text views by id and storing them in the holder; a lookup throws when either view is
 * missing or is not a TextView. unbind clears both fields and the target, and a second unbind
 * throws IllegalStateException.
 */
package com.mj.merchant.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class DialogCommentTemplateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DialogCommentTemplateAdapter.ViewHolder target;

  @UiThread
  public DialogCommentTemplateAdapter$ViewHolder_ViewBinding(DialogCommentTemplateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTemplate = Utils.findRequiredViewAsType(source, R.id.tvTemplate, "field 'tvTemplate'", TextView.class);
    target.tvUnfold = Utils.findRequiredViewAsType(source, R.id.tvUnfold, "field 'tvUnfold'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogCommentTemplateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTemplate = null;
    target.tvUnfold = null;
  }
}
