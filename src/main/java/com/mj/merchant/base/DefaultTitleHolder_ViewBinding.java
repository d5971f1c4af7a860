/*
 * Does the view lookup behind ButterKnife.bind(holder, title) for DefaultTitleHolder. The
 * constructor finds each of the twelve title bar children under source by id, casts it to its
 * declared type and writes it into the holder's package-private fields. unbind reverses this by
 * nulling the same fields and may run only once.
 */
package com.mj.merchant.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class DefaultTitleHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null here marks the bindings as already released.
     */
    private DefaultTitleHolder target;

    @UiThread
    public DefaultTitleHolder_ViewBinding(DefaultTitleHolder target, View source) {
        this.target = target;

        // Ids are looked up only under source, so all twelve views must exist inside the title
        // view passed to initDefTitleBar.
        target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
        target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rlCenter, "field 'rlCenter'", RelativeLayout.class);
        target.rlRight = Utils.findRequiredViewAsType(source, R.id.rlRight, "field 'rlRight'", RelativeLayout.class);
        target.textLeft = Utils.findRequiredViewAsType(source, R.id.textLeft, "field 'textLeft'", TextView.class);
        target.textCenter = Utils.findRequiredViewAsType(source, R.id.textCenter, "field 'textCenter'", TextView.class);
        target.textRight = Utils.findRequiredViewAsType(source, R.id.textRight, "field 'textRight'", TextView.class);
        target.imageLeft = Utils.findRequiredViewAsType(source, R.id.imageLeft, "field 'imageLeft'", ImageView.class);
        target.imageCenter = Utils.findRequiredViewAsType(source, R.id.imageCenter, "field 'imageCenter'", ImageView.class);
        target.imageRight = Utils.findRequiredViewAsType(source, R.id.imageRight, "field 'imageRight'", ImageView.class);
        target.rlRight2 = Utils.findRequiredViewAsType(source, R.id.rlRight2, "field 'rlRight2'", RelativeLayout.class);
        target.textRight2 = Utils.findRequiredViewAsType(source, R.id.textRight2, "field 'textRight2'", TextView.class);
        target.imageRight2 = Utils.findRequiredViewAsType(source, R.id.imageRight2, "field 'imageRight2'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied and the field nulled before clearing, so a second unbind throws
        // IllegalStateException instead of clearing again.
        DefaultTitleHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlLeft = null;
        target.rlCenter = null;
        target.rlRight = null;
        target.textLeft = null;
        target.textCenter = null;
        target.textRight = null;
        target.imageLeft = null;
        target.imageCenter = null;
        target.imageRight = null;
        target.rlRight2 = null;
        target.textRight2 = null;
        target.imageRight2 = null;
    }
}
