package com.mj.merchant.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.mj.merchant.R;

/**
 * A check box drawn as a button: no box, a rounded frame that is filled while checked. A tap
 * toggles the state before the click listener runs, so the listener reads the new state.
 */
public class CheckButton extends AppCompatCheckBox {

    public CheckButton(Context context) {
        this(context, null);
    }

    public CheckButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
        setGravity(Gravity.CENTER);
        applyCheckedStyle();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        applyCheckedStyle();
    }

    private void applyCheckedStyle() {
        int theme = ContextCompat.getColor(getContext(), R.color.blue_theme);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getResources().getDisplayMetrics().density * 4);
        background.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), theme);
        background.setColor(isChecked() ? theme : ContextCompat.getColor(getContext(), R.color.white));
        setBackground(background);
        setTextColor(isChecked() ? ContextCompat.getColor(getContext(), R.color.white) : theme);
    }
}
