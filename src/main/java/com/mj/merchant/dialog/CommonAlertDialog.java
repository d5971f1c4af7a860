/*
 * Builds a simple alert dialog with an optional subject, optional content text and up to two
 * buttons. Callers chain the subject, content, negative, positive or button setters, which only
 * store strings and listeners. onViewCreated later reads those fields to fill or hide views, so
 * values must be set before the view is created to take effect. A button click runs the matching
 * listener, passing the dialog, and then dismisses it; onDismiss drops both listeners.
 */
package com.mj.merchant.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.utils.MultiClickPrecautionUtils;

public class CommonAlertDialog extends BaseMjDialog {
    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.llAction)
    LinearLayout llAction;
    @BindView(R.id.tvNegative)
    TextView tvNegative;
    @BindView(R.id.vLine)
    View vLine;
    @BindView(R.id.tvPositive)
    TextView tvPositive;

    /**
     * Either may be null; a click on that button then only dismisses the dialog.
     */
    private OnClickListener mNegativeListener;
    private OnClickListener mPositiveListener;

    /**
     * A null text means the matching view is hidden rather than shown empty.
     */
    private String mSubjectText;
    private String mContentText;
    private String mNegativeText;
    private String mPositiveText;

    public CommonAlertDialog() {
    }

    CommonAlertDialog(@NonNull BaseActivity context) {
        super(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Window bar setup: keyboard handling on, dark status-bar icons, navigation bar in the
        // page theme color, and automatic dark-mode adjustment.
        ImmersionBar.with(this).keyboardEnable(true)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.page_theme_color)
                .autoDarkModeEnable(true).init();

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

        // Example: button(listener) sets both texts, so the last branch shows both buttons.
        // Calling only positive(text, l) hides the negative button and the divider between them,
        // leaving just the positive one. With neither set, the whole action row is hidden.
        if (null == mNegativeText && null == mPositiveText) {
            llAction.setVisibility(View.GONE);
        } else if (null == mNegativeText) {
            tvNegative.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            tvPositive.setText(mPositiveText);
        } else if (null == mPositiveText) {
            tvPositive.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            tvNegative.setText(mNegativeText);
        } else {
            tvNegative.setText(mNegativeText);
            tvPositive.setText(mPositiveText);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_common_layout;
    }

    /**
     * 设置取消和确定按钮
     *
     * @param positiveListener 确定按钮监听器
     * @return 当前对话框
     */
    public CommonAlertDialog button(OnClickListener positiveListener) {
        // Passing null as the cancel listener leaves that button only closing the dialog.
        negative(R.string.cancel, null);
        positive(R.string.ok, positiveListener);
        return this;
    }

    public CommonAlertDialog subject(@StringRes int resId) {
        // Without a context the resource cannot be resolved, so a non-null empty subject is
        // stored. The subject view then stays visible with no text instead of being hidden.
        if (mContext == null) {
            return subject("");
        } else {
            String subject = mContext.getString(resId);
            return subject(subject);
        }
    }

    public CommonAlertDialog subject(String title) {
        mSubjectText = title;
        return this;
    }

    public CommonAlertDialog content(@StringRes int resId) {
        String content = mContext.getString(resId);
        return content(content);
    }

    public CommonAlertDialog content(String msg) {
        mContentText = msg;
        return this;
    }


    public CommonAlertDialog negative(@StringRes int resId, OnClickListener listener) {
        return negative(mContext.getString(resId), listener);
    }

    public CommonAlertDialog negative(String text, OnClickListener listener) {
        mNegativeText = text;
        mNegativeListener = listener;
        return this;
    }

    public CommonAlertDialog positive(@StringRes int resId, OnClickListener listener) {
        return positive(mContext.getString(resId), listener);
    }

    public CommonAlertDialog positive(String text, OnClickListener listener) {
        mPositiveText = text;
        mPositiveListener = listener;
        return this;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the listeners releases whatever they capture once the dialog is gone. If this
        // instance is shown again, its buttons only dismiss unless new listeners are set.
        mNegativeListener = null;
        mPositiveListener = null;
    }

    @OnClick({R.id.tvNegative, R.id.tvPositive})
    public void onViewClicked(View view) {
        // A tap that MultiClickPrecautionUtils reports as a fast repeat on the same id is ignored
        // completely, with no listener call and no dismissal.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvNegative:
                if (mNegativeListener != null) {
                    mNegativeListener.onClick(this);
                }
                break;
            case R.id.tvPositive:
                if (mPositiveListener != null) {
                    mPositiveListener.onClick(this);
                }
                break;
        }
        // Runs after the listener, and even when no listener was set, so every accepted click
        // closes the dialog.
        dismiss();
    }
}
