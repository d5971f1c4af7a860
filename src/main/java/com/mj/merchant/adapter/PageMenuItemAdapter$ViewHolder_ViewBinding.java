/*
 * ButterKnife binding for PageMenuItemAdapter.ViewHolder. The constructor finds the icon ImageView
 * and the text TextView by id in the row and assigns them to the holder. unbind nulls both and the
 * target, and unbinding a second time throws IllegalStateException because target is already null.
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

public class PageMenuItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PageMenuItemAdapter.ViewHolder target;

  @UiThread
  public PageMenuItemAdapter$ViewHolder_ViewBinding(PageMenuItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageMenuItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvText = null;
  }
}
