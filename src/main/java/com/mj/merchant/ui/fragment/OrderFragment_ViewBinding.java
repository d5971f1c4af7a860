/*
 * Binds OrderFragment's view fields to views found by id under a given root view and routes clicks
 * on imageRight to onViewClicked; unbind undoes all of it.
 */
package com.mj.merchant.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.mj.merchant.R;
import com.mj.merchant.view.MJSwitchButton;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  private View imageRightView;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type makes the helper throw
    // instead of leaving the field null.
    target.textCenter = Utils.findRequiredViewAsType(source, R.id.textCenter, "field 'textCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageRight, "field 'imageRight' and method 'onViewClicked'");
    target.imageRight = Utils.castView(view, R.id.imageRight, "field 'imageRight'", ImageView.class);
    // Kept so unbind can remove the click listener.
    imageRightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the settings
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.sbAcceptOrderMode = Utils.findRequiredViewAsType(source, R.id.sbAcceptOrderMode, "field 'sbAcceptOrderMode'", SwitchButton.class);
    target.flOrder = Utils.findRequiredViewAsType(source, R.id.flOrder, "field 'flOrder'", FrameLayout.class);
    target.sbShowPageType = Utils.findRequiredViewAsType(source, R.id.sbShowPageType, "field 'sbShowPageType'", MJSwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind call throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor so the fragment no longer points at views after
    // unbinding.
    target.textCenter = null;
    target.imageRight = null;
    target.sbAcceptOrderMode = null;
    target.flOrder = null;
    target.sbShowPageType = null;

    imageRightView.setOnClickListener(null);
    imageRightView = null;
  }
}
