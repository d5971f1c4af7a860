/*
 * Connects a NavigationMapListDialog to the close icon and the list in its layout. A tap on the
 * icon goes to onViewClicked(), and unbind() clears the fields and detaches that listener. unbind
 * works once; a second call throws IllegalStateException.
 */
package com.mj.merchant.dialog.sheet;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class NavigationMapListDialog_ViewBinding implements Unbinder {
    private NavigationMapListDialog target;

    /**
     * Kept separately so its listener can be removed after the dialog's field is nulled.
     */
    private View ivDownClickTarget;

    @UiThread
    public NavigationMapListDialog_ViewBinding(NavigationMapListDialog target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.ivDown, "field 'ivDown' and method 'onViewClicked'");
        target.ivDown = Utils.castView(view, R.id.ivDown, "field 'ivDown'", ImageView.class);
        ivDownClickTarget = view;
        // The debouncing listener ignores a repeat tap until the main loop re-enables it. The
        // click calls the no-argument onViewClicked, which only dismisses.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NavigationMapListDialog target = this.target;
        // A second unbind stops here instead of reaching the already-cleared click target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivDown = null;
        target.recyclerView = null;

        ivDownClickTarget.setOnClickListener(null);
        ivDownClickTarget = null;
    }
}
