/*
 * Dialog for editing a stock count as an integer, with minus and plus buttons that move the value
 * by EDIT_STEP inside MIN_STOCK to MAX_STOCK. The count passed to stock is shown once in
 * onViewCreated. Every button then reads the current field text through getInputStock rather than
 * a stored copy. Confirming rejects values below MIN_STOCK with a toast and keeps the dialog open;
 * otherwise the listener hears about the value only if it differs from mStock.
 */
package com.mj.merchant.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.mj.merchant.viewhepler.ToastHelper;

public class InputStockDialog extends BaseMjDialog {

    /**
     * Bounds and step shared by the confirm check and by the minus and plus buttons.
     */
    public static final int MIN_STOCK = 5;
    public static final int MAX_STOCK = 9999;
    public static final int EDIT_STEP = 10;

    /**
     * Starting count, compared with the submitted value so that an unchanged count does not reach
     * the listener.
     */
    private int mStock;

    @BindView(R.id.tvNegative)
    TextView tvNegative;
    @BindView(R.id.vLine)
    View vLine;
    @BindView(R.id.tvPositive)
    TextView tvPositive;
    @BindView(R.id.llAction)
    LinearLayout llAction;
    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.ivSubtract)
    ImageView ivSubtract;
    @BindView(R.id.etStock)
    EditText etStock;
    @BindView(R.id.ivPlus)
    ImageView ivPlus;

    private OnActionListener mOnActionListener;

    InputStockDialog(BaseActivity activity) {
        super(activity);
    }

    public InputStockDialog setOnActionListener( OnActionListener listener) {
        mOnActionListener = listener;
        return this;
    }

    public InputStockDialog stock(int stock) {
        this.mStock = stock;
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // keyboardEnable asks ImmersionBar to handle the soft keyboard, which the editable stock
        // field brings up.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.page_theme_color)
                .autoDarkModeEnable(true)
                .init();

        etStock.setText(String.valueOf(mStock));

        tvNegative.setText(R.string.cancel);
        tvPositive.setText(R.string.ok);
    }

    @Override
    public boolean isWidthWithRatio() {
        return true;
    }

    /**
     * Empty text reads as 0, which the confirm button then rejects as below MIN_STOCK; any other
     * text goes to Integer.parseInt and must be a plain decimal int.
     */
    private int getInputStock() {
        int stock = 0;
        String stockStr = etStock.getText().toString();
        if (!TextUtils.isEmpty(stockStr)) {
            stock = Integer.parseInt(stockStr);
        }
        return stock;
    }

    @OnClick({R.id.tvNegative, R.id.tvPositive, R.id.ivSubtract, R.id.ivPlus})
    public void onViewClicked(View view) {
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId()))
               return;
        switch (view.getId()) {
            case R.id.tvNegative:
                dismiss();
                break;
            case R.id.tvPositive:
                int stockInput = getInputStock();
                // Returns before dismissing so the user can correct the value; for example, 3
                // shows the minimum hint and leaves the dialog up.
                if (stockInput < MIN_STOCK) {
                    ToastHelper.showMayBeLost(mContext,
                            mContext.getString(R.string.min_inventory_hint,
                                    MIN_STOCK));
                    return;
                }

                if (mOnActionListener != null) {
                    if (mStock != stockInput) {
                        mOnActionListener.onStockChanged(stockInput);
                    }
                    dismiss();
                }
                break;
            case R.id.ivSubtract:
                int subtractInput = getInputStock();
                // Only typed values already below MIN_STOCK are refused; the field is left as it
                // is and the hint is shown.
                if (subtractInput < MIN_STOCK) {
                    // 不在减了
                    ToastHelper.showMayBeLost(mContext,
                            mContext.getString(R.string.min_inventory_hint,
                                    MIN_STOCK));
                } else {
                    int endValue;
                    // Steps down by EDIT_STEP but never below MIN_STOCK: 23 becomes 13, while 12
                    // would give 2 and is clamped to 5.
                    if (subtractInput - EDIT_STEP > MIN_STOCK) {
                        endValue = subtractInput - EDIT_STEP;
                    } else {
                        endValue = MIN_STOCK;
                    }
                    etStock.setText(String.valueOf(endValue));
                }
                break;
            case R.id.ivPlus:
                int plusInput = getInputStock();
                // Only a typed value above MAX_STOCK is refused; MAX_STOCK itself passes, gains
                // EDIT_STEP and is clamped back to MAX_STOCK.
                if (plusInput > MAX_STOCK) {
                    // 不在增加了
                    ToastHelper.showMayBeLost(mContext,
                            mContext.getString(R.string.max_inventory_hint, MAX_STOCK));
                } else {
                    plusInput = plusInput + EDIT_STEP;
                    // Clamps the stepped value: 9995 plus 10 gives 10005, which is set to 9999.
                    if (plusInput >= MAX_STOCK) {
                        plusInput = MAX_STOCK;
                    }
                    etStock.setText(String.valueOf(plusInput));
                }
                break;
            default:
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_stock_layout;
    }

    public interface OnActionListener {
        void onStockChanged(int stock);
    }
}
