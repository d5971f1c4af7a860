package com.mj.merchant.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.CheckButton;

/**
 * Connects the eight CheckButton fields of ActEnableTimeActivity to their views. The day buttons
 * and the whole-week toggle are looked up by id under a root view, and unbind sets every field
 * back to null. This binder sets no click listeners, because the activity adds its own in onCreate
 * after binding. That means binding must happen before onCreate builds its array of buttons, or
 * the array would hold nulls.
 */
public class ActEnableTimeActivity_ViewBinding implements Unbinder {
    private ActEnableTimeActivity target;

    @UiThread
    public ActEnableTimeActivity_ViewBinding(ActEnableTimeActivity target) {
        // Searches from the window's decor view, so all eight ids must exist in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActEnableTimeActivity_ViewBinding(ActEnableTimeActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not a CheckButton. The message
        // names the field that failed.
        target.cbMonday = Utils.findRequiredViewAsType(source, R.id.cbMonday, "field 'cbMonday'", CheckButton.class);
        target.cbTuesday = Utils.findRequiredViewAsType(source, R.id.cbTuesday, "field 'cbTuesday'", CheckButton.class);
        target.cbWednesday = Utils.findRequiredViewAsType(source, R.id.cbWednesday, "field 'cbWednesday'", CheckButton.class);
        target.cbThursday = Utils.findRequiredViewAsType(source, R.id.cbThursday, "field 'cbThursday'", CheckButton.class);
        target.cbFriday = Utils.findRequiredViewAsType(source, R.id.cbFriday, "field 'cbFriday'", CheckButton.class);
        target.cbSaturday = Utils.findRequiredViewAsType(source, R.id.cbSaturday, "field 'cbSaturday'", CheckButton.class);
        target.cbSunday = Utils.findRequiredViewAsType(source, R.id.cbSunday, "field 'cbSunday'", CheckButton.class);
        target.cbDayOfTheWeek = Utils.findRequiredViewAsType(source, R.id.cbDayOfTheWeek, "field 'cbDayOfTheWeek'", CheckButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActEnableTimeActivity target = this.target;
        // The binding can be cleared only once, and a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is set to null so the activity does not hold views after teardown.
        target.cbMonday = null;
        target.cbTuesday = null;
        target.cbWednesday = null;
        target.cbThursday = null;
        target.cbFriday = null;
        target.cbSaturday = null;
        target.cbSunday = null;
        target.cbDayOfTheWeek = null;
    }
}
