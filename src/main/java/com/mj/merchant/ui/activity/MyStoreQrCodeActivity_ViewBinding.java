/*
 * Connects MyStoreQrCodeActivity's four view fields to the views found under a root view and
 * routes btnShare clicks to onViewClicked. unbind undoes both and may run only once.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.NiceImageView;

public class MyStoreQrCodeActivity_ViewBinding implements Unbinder {
    private MyStoreQrCodeActivity target;

    private View view7f0800ab;

    @UiThread
    public MyStoreQrCodeActivity_ViewBinding(MyStoreQrCodeActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyStoreQrCodeActivity_ViewBinding(final MyStoreQrCodeActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type, naming the field in the
        // message.
        target.nivAvatar = Utils.findRequiredViewAsType(source, R.id.nivAvatar, "field 'nivAvatar'", NiceImageView.class);
        target.tvWaterSiteName = Utils.findRequiredViewAsType(source, R.id.tvWaterSiteName, "field 'tvWaterSiteName'", TextView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
        target.cvInvitation = Utils.findRequiredViewAsType(source, R.id.cvInvitation, "field 'cvInvitation'", CardView.class);
        view = Utils.findRequiredView(source, R.id.btnShare, "method 'onViewClicked'");
        view7f0800ab = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled. This comes on top of the activity's own double-click check.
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
        MyStoreQrCodeActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nivAvatar = null;
        target.tvWaterSiteName = null;
        target.ivQrCode = null;
        target.cvInvitation = null;

        // Detaching the listener drops its reference to the activity, so btnShare no longer keeps
        // the cleared target alive.
        view7f0800ab.setOnClickListener(null);
        view7f0800ab = null;
    }
}
