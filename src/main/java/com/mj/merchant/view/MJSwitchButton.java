package com.mj.merchant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * SwitchButton that reports changes made by the user (a tap or a drag), but not those made with
 * setChecked from code. The listener reads the new state with isChecked().
 */
public class MJSwitchButton extends SwitchButton {

    private OnClickCheckedListener mOnClickCheckedListener;
    /**
     * True while a touch event is handled, so a tap's performClick is reported once, by
     * onTouchEvent.
     */
    private boolean mInTouch;

    public MJSwitchButton(Context context) {
        super(context);
    }

    public MJSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MJSwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnClickCheckedListener(OnClickCheckedListener listener) {
        mOnClickCheckedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean before = isChecked();
        mInTouch = true;
        boolean handled;
        try {
            handled = super.onTouchEvent(event);
        } finally {
            mInTouch = false;
        }
        if (before != isChecked()) fireClickChecked();
        return handled;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (!mInTouch) fireClickChecked();
        return handled;
    }

    private void fireClickChecked() {
        if (mOnClickCheckedListener != null) mOnClickCheckedListener.onClick();
    }

    public interface OnClickCheckedListener {
        void onClick();
    }
}
