/*
 * Shows an optional subject and optional scrollable content with a single button that closes the
 * dialog. Both texts are set through chained calls before the view is created; a text left null
 * hides its view. Tapping outside the dialog also closes it.
 */
package com.mj.merchant.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;

public class ExplanationDialog extends BaseMjDialog {
    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.btnGotIt)
    Button btnGotIt;

    private String mSubjectText;
    private String mContentText;

    ExplanationDialog(BaseActivity activity) {
        super(activity);
    }

    /**
     * Resolves the string at call time, so mContext must already be available.
     */
    public ExplanationDialog subject(@StringRes int resId) {
        return subject(mContext.getString(resId));
    }

    public ExplanationDialog subject(String subject) {
        mSubjectText = subject;
        return this;
    }

    public ExplanationDialog content(@StringRes int resId) {
        return content(mContext.getString(resId));
    }

    public ExplanationDialog content(String content) {
        mContentText = content;
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The keyboard flag makes the window take the soft keyboard into account; dark status-bar
        // icons and the navigation-bar colour follow the page theme, with dark mode applied
        // automatically.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.page_theme_color)
                .autoDarkModeEnable(true)
                .init();
        setCloseOnTouchOutside(true);
        // Only null hides a view; an empty string still leaves it visible.
        if (mSubjectText == null) {
            tvSubject.setVisibility(View.GONE);
        } else {
            tvSubject.setText(mSubjectText);
        }
        if (mContentText == null) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(mContentText);
        }
        // Lets long content scroll inside the TextView itself.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Only delegates to the base class.
        super.onDismiss(dialog);
    }

    @OnClick(R.id.btnGotIt)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_explanation_layout;
    }
}
