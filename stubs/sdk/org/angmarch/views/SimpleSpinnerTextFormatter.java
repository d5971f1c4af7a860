// Stand-in for the nice-spinner library (org.angmarch.views): turns an item into the text shown; by default its toString().
package org.angmarch.views;

import android.text.Spannable;
import android.text.SpannableString;

public class SimpleSpinnerTextFormatter {
    public Spannable format(Object item) {
        return new SpannableString(String.valueOf(item));
    }
}
