/*
 * Converts between dp and pixels using the display density, and reads the default display's width
 * and height in pixels.
 */
package com.mj.merchant.auth;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AppUtils {

    public static int dp2px(Context conttext, float dp) {
        try {
            final float scale = conttext.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncating rounds to the nearest pixel: 11 dp at density 1.5 gives
            // 16.5 + 0.5 = 17.
            return (int) (dp * scale + 0.5f);
        } catch (Exception e) {
            // If the density cannot be read, it falls back to a scale of 1.
            return (int) dp;
        }
    }

    public static int px2dp(Context conttext, float px) {
        try {
            final float scale = conttext.getResources().getDisplayMetrics().density;
            // For example, 33 px at density 2 gives 16.5 + 0.5 = 17 dp.
            return (int) (px / scale + 0.5f);
        } catch (Exception e) {
            return (int) px;
        }
    }

    public static int getPhoneWidthPixels(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Without a WindowManager, dm keeps its default fields, so 0 is returned.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.widthPixels;
    }


    public static int getPhoneHeightPixels(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.heightPixels;
    }
}
