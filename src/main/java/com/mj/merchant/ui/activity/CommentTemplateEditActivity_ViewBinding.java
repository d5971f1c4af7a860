/*
 * Binds the character-count label and the content editor of CommentTemplateEditActivity into its
 * fields, and clears them in unbind. Both views are required: binding fails at once if either id
 * is missing or has another type.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class CommentTemplateEditActivity_ViewBinding implements Unbinder {
  private CommentTemplateEditActivity target;

  @UiThread
  public CommentTemplateEditActivity_ViewBinding(CommentTemplateEditActivity target) {
    // Searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentTemplateEditActivity_ViewBinding(CommentTemplateEditActivity target, View source) {
    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentTemplateEditActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.etContent = null;
  }
}
