/*
 * Binds RefreshAndEmptyFragment's views through the parent binding first, then binds
 * btnCreateActivity and sends its clicks to the no-arg onViewClicked. unbind throws if it has
 * already run, clears this class's field and listener, and then calls super.unbind to release the
 * parent's bindings.
 */
package com.mj.merchant.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class StoreActivityFragment_ViewBinding extends RefreshAndEmptyFragment_ViewBinding {
  private StoreActivityFragment target;

  private View viewBtnCreateActivity;

  @UiThread
  public StoreActivityFragment_ViewBinding(final StoreActivityFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnCreateActivity, "field 'btnCreateActivity' and method 'onViewClicked'");
    target.btnCreateActivity = Utils.castView(view, R.id.btnCreateActivity, "field 'btnCreateActivity'", Button.class);
    viewBtnCreateActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StoreActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCreateActivity = null;

    viewBtnCreateActivity.setOnClickListener(null);
    viewBtnCreateActivity = null;

    // The parent's bindings are released last, after this class's own references are cleared.
    super.unbind();
  }
}
