package com.mj.merchant.view;

import android.view.View;

/**
 * Holds the listener type for single and repeated taps on a view.
 */
public class OnViewMultipleClickHelper {

    public interface OnMultipleClickListener {
        /**
         * @param clickCount 1 for a single tap, 2 for a double tap, and so on
         */
        void onMultipleClick(View view, int clickCount);
    }
}
