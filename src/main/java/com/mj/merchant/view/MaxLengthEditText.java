package com.mj.merchant.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText with a length cap (android:maxLength, 500 when not set). Input that would go past
 * the cap is cut to fit, and the OnExplodedListener is told what was refused.
 */
public class MaxLengthEditText extends AppCompatEditText {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int DEFAULT_MAX_LENGTH = 500;

    private OnExplodedListener mExplodedListener;

    public MaxLengthEditText(Context context) {
        this(context, null);
    }

    public MaxLengthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MaxLengthEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        int maxLength = attrs == null ? DEFAULT_MAX_LENGTH
                : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", DEFAULT_MAX_LENGTH);
        // Replaces the plain LengthFilter that android:maxLength installs.
        setFilters(new InputFilter[]{new ExplodeLengthFilter(maxLength)});
    }

    public void setExplodedListener(OnExplodedListener explodedListener) {
        mExplodedListener = explodedListener;
    }

    private class ExplodeLengthFilter extends InputFilter.LengthFilter {

        ExplodeLengthFilter(int max) {
            super(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence result = super.filter(source, start, end, dest, dstart, dend);
            // null means the input is accepted unchanged; anything else means it was cut.
            if (result != null && mExplodedListener != null) {
                mExplodedListener.exploded(source, start, end, dest, dstart, dend);
            }
            return result;
        }
    }

    public interface OnExplodedListener {
        void exploded(CharSequence source, int start, int end, Spanned dest, int dstart, int dend);
    }
}
