/*
 * Connects a CommentTemplateAdapter.ViewHolder to its row view: the constructor finds the template
 * text, the edit text and the sort image by id and stores them in the holder's fields, and unbind
 * clears them again. Each binding can be unbound once; a second unbind throws because the target
 * reference is already null.
 */
package com.mj.merchant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class CommentTemplateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentTemplateAdapter.ViewHolder target;

  @UiThread
  public CommentTemplateAdapter$ViewHolder_ViewBinding(CommentTemplateAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the row view or the view is not of
    // the requested class.
    target.tvTemplate = Utils.findRequiredViewAsType(source, R.id.tvTemplate, "field 'tvTemplate'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentTemplateAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind fail loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTemplate = null;
    target.tvEdit = null;
    target.ivSort = null;
  }
}
