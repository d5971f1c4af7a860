/*
 * An input field with a right-side icon that switches its text between shown and masked. The icon
 * appears only while the field is focused and not empty, so focus changes and text edits add or
 * remove it. A touch released over the icon flips the mode. That sets the transformation method
 * and then redraws the icon. The text starts masked.
 */
package com.mj.merchant.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.mj.merchant.R;

/**
 * 自定义带查看密码功能的 EditText
 *
 */
public class PasswordEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * 隐藏密码的图标
     */
    private Drawable mHideDrawable;
    /**
     * 显示密码的图标
     */
    private Drawable mShowDrawable;

    /**
     * Starts true so that the switchShowMode(false) call in init counts as a change; the toggle
     * ignores requests for the mode already set, so a false start would skip applying the password
     * transformation.
     */
    private boolean isShow = true;

    /**
     * 是否有焦点
     */
    private boolean hasFocus;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Bounds are set here because setCompoundDrawables expects drawables that already have them;
     * the icon starts absent since the field has no focus or text yet.
     */
    private void init() {
        mHideDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_hide_pwd);
        mShowDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_show_pwd);
        mHideDrawable.setBounds(0, 0, mHideDrawable.getIntrinsicWidth(), mHideDrawable.getIntrinsicHeight());
        mShowDrawable.setBounds(0, 0, mHideDrawable.getIntrinsicWidth(), mHideDrawable.getIntrinsicHeight());

        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        setDrawableVisible(false);

        // 默认是隐藏
        switchShowMode(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // 点击落在右侧图标区域时切换显示模式
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Index 2 is the right drawable, present only while setDrawableVisible(true) is in
                // effect, so taps toggle only when the icon shows.
                if (getCompoundDrawables()[2] != null) {

                    // A hit is any x past the start of the right drawable, measured as width minus
                    // total right padding, up to the view's right edge.
                    boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                            && (event.getX() < ((getWidth())));

                    if (touchable) {
                        switchShowMode(!isShow);
                    }
                }
                break;
        }
        // The event always reaches the base class, so cursor placement and focus still work on
        // taps over the icon.
        return super.onTouchEvent(event);
    }

    /**
     * HideReturnsTransformationMethod shows plain text and PasswordTransformationMethod masks it;
     * the icon is then redrawn to match the new mode.
     */
    private void switchShowMode(boolean isShow) {
        if (this.isShow != isShow) {
            this.isShow = isShow;

            if (this.isShow) {
                setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            setDrawableVisible(hasFocus && getText().length() > 0);
        }
    }

    /**
     * Visible text shows the hide icon and masked text the show icon; false removes the right icon
     * while the left, top and bottom drawables are kept.
     */
    protected void setDrawableVisible(boolean visible) {
        Drawable rightDrawable = visible ? (isShow ? mHideDrawable : mShowDrawable) : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Kept so onTextChanged and switchShowMode know whether the icon may appear.
        this.hasFocus = hasFocus;
        if (hasFocus && getText().length() > 0) {
            setDrawableVisible(true);
        } else {
            setDrawableVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Ignored without focus, so text set on an unfocused field shows no icon.
        if (hasFocus) {
            setDrawableVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
