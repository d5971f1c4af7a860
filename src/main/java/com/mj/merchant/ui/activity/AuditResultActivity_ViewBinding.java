/*
 * Wires the audit result screen's views into AuditResultActivity's fields and forwards clicks on
 * btnViewStorePage and tvConsultCustomerService to onViewClicked through debounced listeners.
 * Those two views are also held privately so unbind can remove their listeners. unbind nulls every
 * field and throws if run a second time.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class AuditResultActivity_ViewBinding implements Unbinder {
  private AuditResultActivity target;

  private View view7f0800b1;

  private View view7f0803f4;

  @UiThread
  public AuditResultActivity_ViewBinding(AuditResultActivity target) {
    // Searches from the decor view, so the layout must already be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditResultActivity_ViewBinding(final AuditResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.tvAuditWaitHint = Utils.findRequiredViewAsType(source, R.id.tvAuditWaitHint, "field 'tvAuditWaitHint'", TextView.class);
    // A missing id, or a view that is not a Button, throws here with the field named in the
    // message.
    view = Utils.findRequiredView(source, R.id.btnViewStorePage, "field 'btnViewStorePage' and method 'onViewClicked'");
    target.btnViewStorePage = Utils.castView(view, R.id.btnViewStorePage, "field 'btnViewStorePage'", Button.class);
    view7f0800b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConsultCustomerService, "field 'tvConsultCustomerService' and method 'onViewClicked'");
    target.tvConsultCustomerService = Utils.castView(view, R.id.tvConsultCustomerService, "field 'tvConsultCustomerService'", TextView.class);
    view7f0803f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three images are bound without listeners; only their visibility is changed, by
    // stateChanged.
    target.ivWaitImg = Utils.findRequiredViewAsType(source, R.id.ivWaitImg, "field 'ivWaitImg'", ImageView.class);
    target.ivSucceedImg1 = Utils.findRequiredViewAsType(source, R.id.ivSucceedImg1, "field 'ivSucceedImg1'", ImageView.class);
    target.ivSucceedImg2 = Utils.findRequiredViewAsType(source, R.id.ivSucceedImg2, "field 'ivSucceedImg2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditResultActivity target = this.target;
    // A second unbind throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.tvAuditWaitHint = null;
    target.btnViewStorePage = null;
    target.tvConsultCustomerService = null;
    target.ivWaitImg = null;
    target.ivSucceedImg1 = null;
    target.ivSucceedImg2 = null;

    view7f0800b1.setOnClickListener(null);
    view7f0800b1 = null;
    view7f0803f4.setOnClickListener(null);
    view7f0803f4 = null;
  }
}
