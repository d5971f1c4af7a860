/*
 * Shows a single-button notice with an optional image, message and button label. Chained setters
 * only store these values, and onViewCreated applies them, leaving the layout's defaults wherever
 * the image is 0 or a text is null. Tapping the button dismisses the dialog and then calls the
 * optional listener.
 */
package com.mj.merchant.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;

public class NotApprovedDialog extends BaseMjDialog {

    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.btnOk)
    Button btnOk;


    private int mImgRes;
    private String mMsg;
    private String mBtnText;
    private OnClickListener mListener;

    NotApprovedDialog(BaseActivity context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_not_approved;
    }

    public NotApprovedDialog img(@DrawableRes int img) {
        mImgRes = img;
        return this;
    }

    /**
     * Resolves the string through mContext when this setter runs, not when the view appears.
     */
    public NotApprovedDialog msg(@StringRes int msgResId) {
        return msg(mContext.getString(msgResId));
    }

    public NotApprovedDialog msg(String msg) {
        mMsg = msg;
        return this;
    }

    public NotApprovedDialog btn(@StringRes int btnText, OnClickListener listener) {
        return btn(mContext.getString(btnText), listener);
    }

    public NotApprovedDialog btn(String btnText, OnClickListener listener) {
        mBtnText = btnText;
        mListener = listener;
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 0 means no image was chosen, since the int field starts at 0, so the layout's own image
        // stays.
        if (mImgRes != 0)
            ivImg.setImageResource(mImgRes);

        if (mMsg != null)
            tvMsg.setText(mMsg);

        if (mBtnText != null)
            btnOk.setText(mBtnText);
    }

    @OnClick({R.id.btnOk})
    public void onViewClicked() {
        // Dismissal is requested before the listener runs, and a missing listener just closes the
        // dialog.
        dismiss();
        if (mListener != null) mListener.onClicked();
    }


    /**
     * Called after the single button has dismissed the dialog.
     */
    public interface OnClickListener {
        void onClicked();
    }
}
