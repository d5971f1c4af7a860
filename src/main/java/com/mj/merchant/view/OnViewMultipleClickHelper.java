package com.mj.merchant.view;

import android.view.View;

/**
 * Tells single taps from repeated taps on a view.
 */
public class OnViewMultipleClickHelper {

    public interface OnMultipleClickListener {
        /**
         * @param clickCount 1 for a single tap, 2 for a double tap, and so on
         */
        void onMultipleClick(View view, int clickCount);
    }
}
