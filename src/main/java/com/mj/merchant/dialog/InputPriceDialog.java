/*
 * Dialog that lets the user edit a price as text and reports the new value to a listener only when
 * it differs from the starting value. Callers chain tip, price and setOnActionListener before the
 * view exists, because onViewCreated copies mTip and mPrice into the views once and later setter
 * calls do not refresh them. Both buttons close the dialog, and the positive one first compares
 * the edited text with mPrice.
 */
package com.mj.merchant.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.utils.MultiClickPrecautionUtils;

public class InputPriceDialog extends BaseMjDialog {

    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvNegative)
    TextView tvNegative;
    @BindView(R.id.vLine)
    View vLine;
    @BindView(R.id.tvPositive)
    TextView tvPositive;
    @BindView(R.id.llAction)
    LinearLayout llAction;

    private OnActionListener mOnActionListener;
    private String mTip;
    private String mPrice;

    /**
     * Package-private, so code outside this package gets instances through
     * MJDialogFactory.inputPriceDialog.
     */
    InputPriceDialog(BaseActivity activity) {
        super(activity);
    }

    public InputPriceDialog setOnActionListener( OnActionListener listener) {
        mOnActionListener = listener;
        return this;
    }

    public InputPriceDialog tip(String msg) {
        mTip = msg;
        return this;
    }

    public InputPriceDialog price(String price) {
        mPrice = price;
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.page_theme_color)
                .autoDarkModeEnable(true)
                .init();

        // A null price leaves the field empty, which matches onViewClicked treating a null mPrice
        // as an empty string.
        if (mPrice == null) {

            etPrice.setText(null);
        } else {
            etPrice.setText(mPrice);
        }

        tvTip.setText(mTip);
        tvNegative.setText(R.string.cancel);
        tvPositive.setText(R.string.ok);
    }

    @OnClick({R.id.tvNegative, R.id.tvPositive})
    public void onViewClicked(View view) {
        // Returns early when MultiClickPrecautionUtils reports a rapid repeat tap on the same view
        // id.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.tvNegative:
                dismiss();
                break;
            case R.id.tvPositive:
                String priceInput = etPrice.getText().toString();
                // With mPrice "12.5", submitting "12.5" skips the callback while "13" fires it;
                // with mPrice null, an empty field counts as unchanged.
                if (mOnActionListener != null && !TextUtils.equals(priceInput, mPrice == null ? "" : mPrice)) {
                    mOnActionListener.onPriceChanged(priceInput);
                }
                dismiss();
                break;
            default:
                dismiss();
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_price_layout;
    }

    @Override
    public boolean isWidthWithRatio() {
        return true;
    }

    public interface OnActionListener {
        void onPriceChanged(String price);
    }
}
