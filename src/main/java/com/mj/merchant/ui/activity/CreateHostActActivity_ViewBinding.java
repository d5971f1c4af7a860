/*
 * Wires the activity's layout views into fields of the target activity and sends taps on six views
 * to the target's onViewClicked. The constructor looks up each view by id under the source view.
 * The six clickable views are also kept in this object's own fields so that unbind can detach
 * their listeners later. unbind nulls every bound field and removes those listeners. It must be
 * called only once: the first call clears target, so a second call throws.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class CreateHostActActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value here marks the bindings as already
   * cleared.
   */
  private CreateHostActActivity target;

  /**
   * These references exist only so unbind can remove click listeners; each is set in the
   * constructor before any listener is attached.
   */
  private View tvStartTimeContentView;
  private View tvEndTimeContentView;
  private View tvEnableTimeContentView;
  private View tvRuleContentView;
  private View ivAddAddFullReductionRulesView;
  private View tvMerchantSelfSupportProtocolView;

  @UiThread
  public CreateHostActActivity_ViewBinding(CreateHostActActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateHostActActivity_ViewBinding(final CreateHostActActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text goes into that error message; after the constructor returns, every field is
    // therefore non-null.
    target.rlTakeEffectTime =
        Utils.findRequiredViewAsType(source, R.id.rlTakeEffectTime, "field 'rlTakeEffectTime'",
                                     RelativeLayout.class);
    target.rlBounty = Utils.findRequiredViewAsType(source, R.id.rlBounty, "field 'rlBounty'",
                                                   RelativeLayout.class);
    target.tvNameContent =
        Utils.findRequiredViewAsType(source, R.id.tvNameContent, "field 'tvNameContent'",
                                     TextView.class);
    // Clickable views are fetched as plain View first, because the same object is needed for the
    // typed field, the listener field and setOnClickListener.
    View view =
        Utils.findRequiredView(source, R.id.tvStartTimeContent, "field 'tvStartTimeContent' and " +
                "method 'onViewClicked'");
    target.tvStartTimeContent =
        Utils.castView(view, R.id.tvStartTimeContent, "field 'tvStartTimeContent'", TextView.class);
    tvStartTimeContentView = view;
    // A DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked with the tapped view, so the target must
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTimeContent, "field 'tvEndTimeContent' and " +
            "method 'onViewClicked'");
    target.tvEndTimeContent = Utils.castView(view, R.id.tvEndTimeContent, "field 'tvEndTimeContent'",
                                             TextView.class);
    tvEndTimeContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id tvTakeEffectTimeContent is bound to the field tvEnableTimeContent; the two
    // names differ, so search by id when changing the layout.
    view = Utils.findRequiredView(source, R.id.tvTakeEffectTimeContent,
        "field 'tvEnableTimeContent' and method 'onViewClicked'");
    target.tvEnableTimeContent =
        Utils.castView(view, R.id.tvTakeEffectTimeContent, "field 'tvEnableTimeContent'",
                       TextView.class);
    tvEnableTimeContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbAllOrderType =
        Utils.findRequiredViewAsType(source, R.id.rbAllOrderType, "field 'rbAllOrderType'",
                                     RadioButton.class);
    target.rbExpress = Utils.findRequiredViewAsType(source, R.id.rbExpress, "field 'rbExpress'",
                                                    RadioButton.class);
    target.rbPickUp = Utils.findRequiredViewAsType(source, R.id.rbPickUp, "field 'rbPickUp'",
                                                   RadioButton.class);
    target.rgOrderType =
        Utils.findRequiredViewAsType(source, R.id.rgOrderType, "field 'rgOrderType'",
                                     RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tvRuleContent, "field 'tvRuleContent' and method " +
            "'onViewClicked'");
    target.tvRuleContent =
        Utils.castView(view, R.id.tvRuleContent, "field 'tvRuleContent'", TextView.class);
    tvRuleContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rbAll, "field 'rbAll'",
                                                RadioButton.class);
    target.rbNewCustomer =
        Utils.findRequiredViewAsType(source, R.id.rbNewCustomer, "field 'rbNewCustomer'",
                                     RadioButton.class);
    target.rbOldCustomer =
        Utils.findRequiredViewAsType(source, R.id.rbOldCustomer, "field 'rbOldCustomer'",
                                     RadioButton.class);
    target.rgCustomerType =
        Utils.findRequiredViewAsType(source, R.id.rgCustomerType, "field 'rgCustomerType'",
                                     RadioGroup.class);
    target.tvAddFullReductionRules = Utils.findRequiredViewAsType(source,
        R.id.tvAddFullReductionRules, "field 'tvAddFullReductionRules'", TextView.class);
    target.rvFullReductionRules =
        Utils.findRequiredViewAsType(source, R.id.rvFullReductionRules, "field " +
                "'rvFullReductionRules'", RecyclerView.class);
    target.llFullReductionType =
        Utils.findRequiredViewAsType(source, R.id.llFullReductionType, "field " +
                "'llFullReductionType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivAddAddFullReductionRules,
        "field 'ivAddAddFullReductionRules' and method 'onViewClicked'");
    target.ivAddAddFullReductionRules =
        Utils.castView(view, R.id.ivAddAddFullReductionRules, "field 'ivAddAddFullReductionRules'",
                       ImageView.class);
    ivAddAddFullReductionRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cbProtocol, "field 'cbProtocol'",
                                                     CheckBox.class);
    target.llProtocol =
        Utils.findRequiredViewAsType(source, R.id.llProtocol, "field 'llProtocol'",
                                     LinearLayout.class);
    target.rlRule = Utils.findRequiredViewAsType(source, R.id.rlRule, "field 'rlRule'",
                                                 RelativeLayout.class);
    target.qwardEdt =
        Utils.findRequiredViewAsType(source, R.id.qwardEdt, "field 'qwardEdt'", EditText.class);
    // This view gets a listener but no target field, so only the local listener reference is
    // stored.
    view = Utils.findRequiredView(source, R.id.tvMerchantSelfSupportProtocol,
        "method 'onViewClicked'");
    tvMerchantSelfSupportProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so the method can still reach the
    // activity's fields after this.target is null.
    CreateHostActActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After these assignments the activity no longer holds references to any of the bound views.
    target.rlTakeEffectTime = null;
    target.rlBounty = null;
    target.tvNameContent = null;
    target.tvStartTimeContent = null;
    target.tvEndTimeContent = null;
    target.tvEnableTimeContent = null;
    target.rbAllOrderType = null;
    target.rbExpress = null;
    target.rbPickUp = null;
    target.rgOrderType = null;
    target.tvRuleContent = null;
    target.rbAll = null;
    target.rbNewCustomer = null;
    target.rbOldCustomer = null;
    target.rgCustomerType = null;
    target.tvAddFullReductionRules = null;
    target.rvFullReductionRules = null;
    target.llFullReductionType = null;
    target.ivAddAddFullReductionRules = null;
    target.cbProtocol = null;
    target.llProtocol = null;
    target.rlRule = null;
    target.qwardEdt = null;

    // These fields cannot be null at this point, because the constructor set all six before a
    // listener could be attached; a failed lookup would have thrown first.
    tvStartTimeContentView.setOnClickListener(null);
    tvStartTimeContentView = null;
    tvEndTimeContentView.setOnClickListener(null);
    tvEndTimeContentView = null;
    tvEnableTimeContentView.setOnClickListener(null);
    tvEnableTimeContentView = null;
    tvRuleContentView.setOnClickListener(null);
    tvRuleContentView = null;
    ivAddAddFullReductionRulesView.setOnClickListener(null);
    ivAddAddFullReductionRulesView = null;
    tvMerchantSelfSupportProtocolView.setOnClickListener(null);
    tvMerchantSelfSupportProtocolView = null;
  }
}
