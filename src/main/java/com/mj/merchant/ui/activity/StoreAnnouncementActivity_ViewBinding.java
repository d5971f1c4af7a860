/*
 * Fills StoreAnnouncementActivity's editor, subject label and counter fields from the layout, and
 * sets them back to null on unbind. Lookups use the window's decor view unless a root is passed.
 * Each lookup throws if its id is missing or the view has another type. target is cleared before
 * the fields, so a second unbind call throws IllegalStateException rather than clearing twice.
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

public class StoreAnnouncementActivity_ViewBinding implements Unbinder {
  private StoreAnnouncementActivity target;

  @UiThread
  public StoreAnnouncementActivity_ViewBinding(StoreAnnouncementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreAnnouncementActivity_ViewBinding(StoreAnnouncementActivity target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.tvContentCount = Utils.findRequiredViewAsType(source, R.id.tvContentCount, "field 'tvContentCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreAnnouncementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvSubject = null;
    target.tvContentCount = null;
  }
}
