/*
 * Wires six views of a SelectCitiesActivity to its fields by looking each id up under a root view,
 * and clears those fields again in unbind. The one-argument constructor uses the window's decor
 * view as that root, so it only finds views once the activity's content has been set.
 * findRequiredViewAsType fails with an exception that names the field if an id is absent or of
 * another view type, so a layout change surfaces at bind time.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.indexBar.IndexBar;

public class SelectCitiesActivity_ViewBinding implements Unbinder {
  private SelectCitiesActivity target;

  @UiThread
  public SelectCitiesActivity_ViewBinding(SelectCitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCitiesActivity_ViewBinding(SelectCitiesActivity target, View source) {
    this.target = target;

    target.textLeft = Utils.findRequiredViewAsType(source, R.id.textLeft, "field 'textLeft'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCitiesActivity target = this.target;
    // Unbinding is one-shot: the first call nulls target, so any second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textLeft = null;
    target.mRv = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
    target.etSearch = null;
    target.tvSearch = null;
  }
}
