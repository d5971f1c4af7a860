/*
 * Links the @BindView fields of MenuBarHelper to views inside the bar's layout and releases them
 * again. ButterKnife.bind in MenuBarHelper.bindViews creates it and returns it as the Unbinder
 * kept in mBinder. The constructor looks up each id under the source view and stores the view on
 * the target, and unbind nulls the same fields so the helper stops holding the views. A binding
 * can be unbound only once.
 */
package com.mj.merchant.viewhepler;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class MenuBarHelper_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which marks the binding as cleared.
     */
    private MenuBarHelper target;

    @UiThread
    public MenuBarHelper_ViewBinding(MenuBarHelper target, View source) {
        this.target = target;

        // Every lookup is required: an id missing from the layout, or a view of another type,
        // makes ButterKnife's Utils throw with the quoted field name in the message, so the bar
        // layout must contain all of these ids.
        target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
        target.ivMenuMsg = Utils.findRequiredViewAsType(source, R.id.ivMenuMsg, "field 'ivMenuMsg'", ImageView.class);
        target.tvMenuMsg = Utils.findRequiredViewAsType(source, R.id.tvMenuMsg, "field 'tvMenuMsg'", TextView.class);
        target.tvFlagMenuMsg = Utils.findRequiredViewAsType(source, R.id.tvFlagMenuMsg, "field 'tvFlagMenuMsg'", TextView.class);
        target.rlMenuMsg = Utils.findRequiredViewAsType(source, R.id.rlMenuMsg, "field 'rlMenuMsg'", RelativeLayout.class);
        target.ivMenuOrder = Utils.findRequiredViewAsType(source, R.id.ivMenuOrder, "field 'ivMenuOrder'", ImageView.class);
        target.tvMenuOrder = Utils.findRequiredViewAsType(source, R.id.tvMenuOrder, "field 'tvMenuOrder'", TextView.class);
        target.tvFlagMenuOrder = Utils.findRequiredViewAsType(source, R.id.tvFlagMenuOrder, "field 'tvFlagMenuOrder'", TextView.class);
        target.rlMenuOrder = Utils.findRequiredViewAsType(source, R.id.rlMenuOrder, "field 'rlMenuOrder'", RelativeLayout.class);
        target.ivMenuMoney = Utils.findRequiredViewAsType(source, R.id.ivMenuMoney, "field 'ivMenuMoney'", ImageView.class);
        target.tvMenuMoney = Utils.findRequiredViewAsType(source, R.id.tvMenuMoney, "field 'tvMenuMoney'", TextView.class);
        target.tvFlagMenuMoney = Utils.findRequiredViewAsType(source, R.id.tvFlagMenuMoney, "field 'tvFlagMenuMoney'", TextView.class);
        target.rlMenuMoney = Utils.findRequiredViewAsType(source, R.id.rlMenuMoney, "field 'rlMenuMoney'", RelativeLayout.class);
        target.ivMenuStore = Utils.findRequiredViewAsType(source, R.id.ivMenuStore, "field 'ivMenuStore'", ImageView.class);
        target.tvMenuStore = Utils.findRequiredViewAsType(source, R.id.tvMenuStore, "field 'tvMenuStore'", TextView.class);
        target.tvFlagMenuStore = Utils.findRequiredViewAsType(source, R.id.tvFlagMenuStore, "field 'tvFlagMenuStore'", TextView.class);
        target.rlMenuStore = Utils.findRequiredViewAsType(source, R.id.rlMenuStore, "field 'rlMenuStore'", RelativeLayout.class);
        target.ivMenuMine = Utils.findRequiredViewAsType(source, R.id.ivMenuMine, "field 'ivMenuMine'", ImageView.class);
        target.tvMenuMine = Utils.findRequiredViewAsType(source, R.id.tvMenuMine, "field 'tvMenuMine'", TextView.class);
        target.tvFlagMenuMine = Utils.findRequiredViewAsType(source, R.id.tvFlagMenuMine, "field 'tvFlagMenuMine'", TextView.class);
        target.rlMenuMine = Utils.findRequiredViewAsType(source, R.id.rlMenuMine, "field 'rlMenuMine'", RelativeLayout.class);
        target.menuBar = Utils.findRequiredViewAsType(source, R.id.menuBar, "field 'menuBar'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the target to a local and nulling the field before clearing views makes a second
        // unbind throw instead of running again.
        MenuBarHelper target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After these assignments the helper's view fields are null, so its methods that touch
        // views must not run until it is bound again.
        target.vLine = null;
        target.ivMenuMsg = null;
        target.tvMenuMsg = null;
        target.tvFlagMenuMsg = null;
        target.rlMenuMsg = null;
        target.ivMenuOrder = null;
        target.tvMenuOrder = null;
        target.tvFlagMenuOrder = null;
        target.rlMenuOrder = null;
        target.ivMenuMoney = null;
        target.tvMenuMoney = null;
        target.tvFlagMenuMoney = null;
        target.rlMenuMoney = null;
        target.ivMenuStore = null;
        target.tvMenuStore = null;
        target.tvFlagMenuStore = null;
        target.rlMenuStore = null;
        target.ivMenuMine = null;
        target.tvMenuMine = null;
        target.tvFlagMenuMine = null;
        target.rlMenuMine = null;
        target.menuBar = null;
    }
}
