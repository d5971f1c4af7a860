/*
 * Binds BootActivity's ivBoot field to its view, looking it up in the window's decor view when no
 * source view is given, and clears the field again on unbind.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class BootActivity_ViewBinding implements Unbinder {
	private BootActivity target;

	@UiThread
	public BootActivity_ViewBinding(BootActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BootActivity_ViewBinding(BootActivity target, View source) {
		this.target = target;

		target.ivBoot = Utils.findRequiredViewAsType(source, R.id.ivBoot, "field 'ivBoot'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BootActivity target = this.target;
		// A second unbind finds target null and throws instead of clearing twice.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivBoot = null;
	}
}
