/*
 * Binds the six annotated views of ChangeBindPhoneActivity into its fields and wires the three
 * clickable ones to onViewClicked. Each lookup is required, so a layout missing one of these ids
 * fails in the constructor rather than later. The three clickable views are also kept in fields of
 * this class, so unbind can detach their listeners after clearing the activity's fields.
 */
package com.mj.merchant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class ChangeBindPhoneActivity_ViewBinding implements Unbinder {
	private ChangeBindPhoneActivity target;

	/**
	 * Kept only so unbind can remove the click listener set on this view.
	 */
	private View view7f080472;

	private View view7f0804bb;

	private View view7f080098;

	@UiThread
	public ChangeBindPhoneActivity_ViewBinding(ChangeBindPhoneActivity target) {
		// Without an explicit source, views are looked up from the activity window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ChangeBindPhoneActivity_ViewBinding(final ChangeBindPhoneActivity target, View source) {
		this.target = target;

		View view;
		target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
		target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tvRequestCode, "field 'tvRequestCode' and method 'onViewClicked'");
		target.tvRequestCode = Utils.castView(view, R.id.tvRequestCode, "field 'tvRequestCode'", TextView.class);
		view7f080472 = view;
		// The debouncing listener ignores a click that follows another before the main thread has
		// re-enabled it, so one tap cannot call onViewClicked twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tvVoiceCode, "field 'tvVoiceCode' and method 'onViewClicked'");
		target.tvVoiceCode = Utils.castView(view, R.id.tvVoiceCode, "field 'tvVoiceCode'", TextView.class);
		view7f0804bb = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btnChangeBindPhone, "field 'btnChangeBindPhone' and method 'onViewClicked'");
		target.btnChangeBindPhone = Utils.castView(view, R.id.btnChangeBindPhone, "field 'btnChangeBindPhone'", Button.class);
		view7f080098 = view;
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
		ChangeBindPhoneActivity target = this.target;
		// Throws on a second unbind, since the fields were already cleared and the listeners
		// removed.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvPhone = null;
		target.etPhone = null;
		target.tvRequestCode = null;
		target.etCode = null;
		target.tvVoiceCode = null;
		target.btnChangeBindPhone = null;

		// Listeners are removed through the kept views, which are still held here after the
		// activity's fields were nulled.
		view7f080472.setOnClickListener(null);
		view7f080472 = null;
		view7f0804bb.setOnClickListener(null);
		view7f0804bb = null;
		view7f080098.setOnClickListener(null);
		view7f080098 = null;
	}
}
