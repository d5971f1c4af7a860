/*
 * Dialog for choosing a reason from a radio group, with a free-text field shown only for the last,
 * "other" option. Confirming maps the checked radio id to a code string and passes it, with the
 * typed text, to the listener before dismissing. With nothing checked it shows a toast and stays
 * open. A text watcher shows the typed length against 20, and a checked-change listener shows or
 * hides the text area and hides the keyboard when the other option is left.
 */
package com.mj.merchant.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.utils.SystemUtil;
import com.mj.merchant.viewhepler.ToastHelper;

/**
 * 取消订单
 */

public class CancelOrderDialog extends BaseMjDialog {


    @BindView(R.id.tvNegative)
    TextView tvNegative;

    public CancelOrderDialog setOnCancelOrderActionListener(OnCancelOrderActionListener onCancelOrderActionListener) {
        this.mOnActionListener = onCancelOrderActionListener;
        return this;
    }

    private OnCancelOrderActionListener mOnActionListener;

    CancelOrderDialog(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.page_theme_color)
                .autoDarkModeEnable(true)
                .init();
        // Listeners are attached here because the bound views exist only after the base
        // onCreateView has run.
        etOtherReason.addTextChangedListener(mTextWatcher);
        rgReason.setOnCheckedChangeListener(mOnCheckedChangeListener);
        // mContext serves as the Context here, so this needs an instance built with an activity.
        tvPositive.setTextColor(ContextCompat.getColor(mContext, R.color.blue_theme));
        // The text area starts hidden and appears only when the other option is checked.
        rlOtherReason.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_cancel_order_layout;
    }

    public interface OnCancelOrderActionListener {
        void onReasonSelected(BaseMjDialog dialog, String reason, String otherReason);
    }

    @BindView(R.id.rbExistInHome)
    RadioButton rbExistInHome;
    @BindView(R.id.rbNotEmptyBarrel)
    RadioButton rbNotEmptyBarrel;
    @BindView(R.id.rbCanNotContact)
    RadioButton rbCanNotContact;
    @BindView(R.id.rbMisoperation)
    RadioButton rbMisoperation;
    @BindView(R.id.rbAddressErr)
    RadioButton rbAddressErr;
    @BindView(R.id.rbOtherReason)
    RadioButton rbOtherReason;
    @BindView(R.id.rgReason)
    RadioGroup rgReason;
    @BindView(R.id.etOtherReason)
    EditText etOtherReason;
    @BindView(R.id.tvInputCount)
    TextView tvInputCount;
    @BindView(R.id.rlOtherReason)
    RelativeLayout rlOtherReason;
    @BindView(R.id.tvPositive)
    TextView tvPositive;

    @Override
    public boolean isWidthWithRatio() {
        return true;
    }

    @OnClick({R.id.tvNegative, R.id.tvPositive})
    public void onViewClicked(View view) {
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvNegative:
                dismiss();
                break;
            case R.id.tvPositive:
                // The dialog closes only when a reason was sent; otherwise it stays open for
                // another choice.
                if (positive()) {
                    dismiss();
                }
                break;
        }
    }

    private boolean positive() {
        String osStatus = null;
        String reason = null;
        // The value is -1 when nothing is checked; that falls to the default case and leaves
        // osStatus null.
        int id = rgReason.getCheckedRadioButtonId();
        switch (id) {
            case R.id.rbExistInHome:
                // Codes "0" to "5" follow the radio order; for example, rbCanNotContact sends "2"
                // with a null reason.
                osStatus = "0";
                break;
            case R.id.rbNotEmptyBarrel:
                osStatus = "1";
                break;
            case R.id.rbCanNotContact:
                osStatus = "2";
                break;
            case R.id.rbMisoperation:
                osStatus = "3";
                break;
            case R.id.rbAddressErr:
                osStatus = "4";
                break;
            case R.id.rbOtherReason:
                osStatus = "5";
                // Only the other option carries text, which can be "" because nothing checks it
                // for emptiness.
                reason = etOtherReason.getText().toString();
                break;
            default:
                break;
        }
        if (osStatus == null) {
            ToastHelper.showMayBeLost(mContext, "请选择取消原因");
            return false;
        } else {
            if (mOnActionListener != null) {
                // The listener runs before onViewClicked dismisses the dialog.
                mOnActionListener.onReasonSelected(CancelOrderDialog.this, osStatus, reason);
            }
            return true;
        }
    }

    /**
     * Starts at 0, which no resource id equals, so the first check never hides the keyboard.
     */
    private int lastCheckedId;
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            rlOtherReason.setVisibility(checkedId == R.id.rbOtherReason ? View.VISIBLE : View.GONE);
            // The keyboard is hidden only when the other option, whose text field may have focus,
            // is left.
            if (lastCheckedId == R.id.rbOtherReason) {
                SystemUtil.hideKeyBoard(mContext);
            }
            lastCheckedId = checkedId;
        }
    };

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Seven characters show "7/20"; the counter turns orange at 20 or more, and the length
            // is not capped here.
            tvInputCount.setText(s.length() + "/20");
            if (s.length() < 20) {
                tvInputCount.setTextColor(ContextCompat.getColor(mContext, R.color.text_content));
            } else {
                tvInputCount.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            }
        }
    };

    @BindView(R.id.vLine)
    View vLine;
    @BindView(R.id.llAction)
    LinearLayout llAction;
}
