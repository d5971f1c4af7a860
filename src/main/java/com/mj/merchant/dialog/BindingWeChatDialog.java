/*
 * Prompt dialog with a bind button and a close icon, with its width set by the base class width
 * ratio. Fast repeated taps are ignored. Both buttons dismiss the dialog, and the bind button then
 * notifies the registered listener, if there is one.
 */
package com.mj.merchant.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.utils.MultiClickPrecautionUtils;

/**
 * 绑定微信提示
 */

public class BindingWeChatDialog extends BaseMjDialog {


    public BindingWeChatDialog setOnBindWeChatActionListener(OnBindWeChatActionListener onBindWeChatActionListener) {
        this.mOnBindWeChatActionListener = onBindWeChatActionListener;
        return this;
    }

    private OnBindWeChatActionListener mOnBindWeChatActionListener;

    /**
     * Package-private, so only code in this package can build the dialog with its hosting
     * activity.
     */
    BindingWeChatDialog(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // keyboardEnable lets the immersion bar adjust the layout while the soft keyboard is
        // shown.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.page_theme_color)
                .autoDarkModeEnable(true)
                .init();
        setCloseOnTouchOutside(true);
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_binding_wechat_layout;
    }

    public interface OnBindWeChatActionListener {
        void onBind();
    }

    @OnClick({R.id.btnBindWeChat, R.id.ivClose})
    public void onViewClicked(View view) {
        // A repeated tap on the same view id within the click guard's interval is dropped.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnBindWeChat:
                dismiss();
                // The listener is optional; without one the bind button only closes the dialog.
                if (mOnBindWeChatActionListener != null) {
                    mOnBindWeChatActionListener.onBind();
                }
                break;
            case R.id.ivClose:
                dismiss();
                break;
        }
    }

    @Override
    protected boolean isWidthWithRatio() {
        // Returning true ignores useWidthRatio(), so the window always takes widthRatio() of the
        // screen width, 0.75 unless changed.
        return true;
    }
}
