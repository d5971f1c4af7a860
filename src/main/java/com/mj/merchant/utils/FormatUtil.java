/*
 * Formats values for display: distances in metres or kilometres, and amounts drawn with a smaller
 * currency sign through a size span.
 */
package com.mj.merchant.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 界面显示格式
 */
public class FormatUtil {

    /**
     * 前缀相对金额的字号比例
     */
    private static final float PREFIX_SIZE_PROPORTION = 0.6f;

    /**
     * 距离，单位米：不足1公里显示"xxxm"，否则显示一位小数的"x.xkm"。
     */
    public static String getDistanceText(double distance) {
        // The check uses the unrounded value, so 999.6 gives "1000m" while 1234 gives "1.2km".
        if (distance < 1000) {
            return Math.round(distance) + "m";
        }
        return new DecimalFormat("#0.0").format(distance / 1000) + "km";
    }

    /**
     * 以小号"¥"前缀加金额显示，两者底部对齐（同一基线）。
     */
    public static void setBottomAlignForPrefixAndValue(String value, TextView textView) {
        String prefix = MoneyFormatUtil.RMB_PREFIX;
        SpannableString text = new SpannableString(prefix + value);
        // The span covers only the prefix characters, shrinking them to 0.6 of the TextView's size
        // while the amount keeps full size.
        text.setSpan(new RelativeSizeSpan(PREFIX_SIZE_PROPORTION), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }
}
