/*
 * Filters input for amount fields: a dot typed into an empty field becomes "0.", and any insertion
 * is rejected once the current text has two digits after its dot.
 */
package com.mj.merchant.view.InputFilter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入框过滤器
 * 小数点后最多两位
 */
public class DoubleDecimalFilter implements InputFilter {

    public static DoubleDecimalFilter getInstance() {
        return new DoubleDecimalFilter();
    }

    private DoubleDecimalFilter() {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (dest.length() == 0 && source.equals(".")) {
            return "0.";
        }

        //小数点后
        String dValue = dest.toString();
        String[] splitValue = dValue.split("\\.");
        if (splitValue.length > 1) {
            String dotValue = splitValue[1];
            // For "3.45" the split gives ["3","45"], so "" drops the typed text; null keeps it
            // unchanged.
            if (dotValue.length() == 2) {
                return "";
            }
        }

        return null;
    }


}
