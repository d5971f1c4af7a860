/*
 * Connects a StoreActivityAdapter.ViewHolder to the views inside one item view, and disconnects it
 * again. The constructor looks up each of the five views by id and assigns it to the matching
 * holder field. unbind then nulls the same fields and drops the holder, so it may run only once.
 */
package com.mj.merchant.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class StoreActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  private StoreActivityAdapter.ViewHolder target;

  @UiThread
  public StoreActivityAdapter$ViewHolder_ViewBinding(StoreActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if source lacks the id or the view found
    // has another type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tvActivityName, "field 'tvActivityName'", TextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.ivFlag, "field 'ivFlag'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.btnCreate = Utils.findRequiredViewAsType(source, R.id.btnCreate, "field 'btnCreate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreActivityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call stops at the check above instead of
    // touching the holder again.
    this.target = null;

    target.ivIcon = null;
    target.tvActivityName = null;
    target.ivFlag = null;
    target.tvState = null;
    target.btnCreate = null;
  }
}
