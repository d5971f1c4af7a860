/*
 * Confirms a call to a stored number, with an option to replace it by typed input. At first the
 * default row llDef shows mPhone and the input row is hidden; tvModification swaps the two.
 * btnCall uses the stored number while the default row is shown; otherwise it checks the typed
 * text with StringUtils.isPhoneNumber. On success it passes the number to the listener and
 * dismisses. A text watcher resets the hint after each edit so an earlier error message does not
 * linger.
 */
package com.mj.merchant.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.utils.StringUtils;

public class SecurityCallDialog extends BaseMjDialog {
    @BindView(R.id.ivImg)
    ImageView ivImg;

    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvInputHint)
    TextView tvInputHint;
    @BindView(R.id.tvModification)
    TextView tvModification;

    @BindView(R.id.llDef)
    LinearLayout llDef;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.llInputPhone)
    LinearLayout llInputPhone;


    private SecurityCallDialog.OnSecurityCallActionListener mOnSecurityCallActionListener;
    /**
     * onViewCreated copies this value into tvPhone only once, so setPhone has to be called before
     * the view is created.
     */
    private String mPhone;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnCall)
    Button btnCall;

    SecurityCallDialog(BaseActivity context) {
        super(context);
    }

    public SecurityCallDialog setOnSecurityCallActionListener(SecurityCallDialog.OnSecurityCallActionListener listener) {
        mOnSecurityCallActionListener = listener;
        return this;
    }

    public SecurityCallDialog setPhone(String phone) {
        mPhone = phone;
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_security_call_layout;
    }

    @Override
    protected boolean isWidthWithRatio() {
        return true;
    }

    @Override
    protected float widthRatio() {
        return super.widthRatio();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // keyboardEnable lets the window react to the soft keyboard that opens for etPhone.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.page_theme_color)
                .autoDarkModeEnable(true)
                .init();

        // Tapping outside the dialog dismisses it.
        setCloseOnTouchOutside(true);
        tvPhone.setText(mPhone);
        // The input row starts hidden, so llDef.isShown selects the stored number by default.
        llInputPhone.setVisibility(View.GONE);
        etPhone.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @OnClick({R.id.tvModification, R.id.btnCancel, R.id.btnCall})
    public void onViewClicked(View view) {
        String phone;
        switch (view.getId()) {
            case R.id.tvModification:
                llDef.setVisibility(View.GONE);
                llInputPhone.setVisibility(View.VISIBLE);
                break;
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnCall:
                // isShown is true only while llDef and all its ancestors are visible; once
                // tvModification has hidden llDef, the typed number is used.
                if (llDef.isShown()) {
                    phone = mPhone;
                } else {
                    phone = etPhone.getText().toString();
                    // Invalid input turns the hint orange with an error message and breaks out
                    // without calling the listener or dismissing, so the user can correct it.
                    if (!StringUtils.isPhoneNumber(phone)) {
                        tvInputHint.setText("请输入正确的号码");
                        tvInputHint.setTextColor(ContextCompat.getColor(mContext, R.color.orange_theme));
                        break;
                    }
                }
                if (mOnSecurityCallActionListener != null) {
                    mOnSecurityCallActionListener.onCall(phone);
                }

                dismiss();
                break;
        }
    }


    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit and restores the neutral hint and colour that a failed call
            // attempt replaced.
            tvInputHint.setText("请输入本机号码");
            tvInputHint.setTextColor(ContextCompat.getColor(mContext, R.color.text_subject));
        }
    };


    /**
     * Receives the chosen number, either the stored one or validated input.
     */
    public interface OnSecurityCallActionListener {
        void onCall(String phone);
    }
}
