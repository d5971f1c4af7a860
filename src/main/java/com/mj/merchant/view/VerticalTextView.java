/*
 * Rotates a list of items through a TextSwitcher, turning each item into text with the optional
 * TextFormat or else String.valueOf. setTextList puts the first item in place without animation
 * and resets the position. startAutoScroll then schedules a repeating task on the main looper that
 * advances and wraps the index and calls setText, so the switcher plays its slide-up pair. The
 * style and timing setters restyle the existing child TextViews or rebuild the animations, and
 * detaching from the window cancels the task.
 */
package com.mj.merchant.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line notice that shows the items of a list in turn, each scrolling up into view. Each item
 * stays for the still time, then the switch animation runs for the anim time.
 */
public class VerticalTextView<T> extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<T> mTextList = new ArrayList<>();
    private TextFormat<T> mTextFormat;
    private float mTextSize = 12;
    private int mPadding = 5;
    private int mTextColor = 0xFF222222;
    private long mStillTime = 3000;
    private long mAnimTime = 300;
    private int mCurrentIndex;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (mTextList.size() < 2) {
                // With fewer than two items the task only reschedules itself, so a longer list set
                // later starts scrolling without another startAutoScroll call.
                mHandler.postDelayed(this, mStillTime + mAnimTime);
                return;
            }
            // Wraps around: with three items, index 2 becomes (2 + 1) % 3 = 0.
            mCurrentIndex = (mCurrentIndex + 1) % mTextList.size();
            setText(format(mTextList.get(mCurrentIndex)));
            // The next switch comes after still plus anim time, because the slide itself uses the
            // first anim time of that wait.
            mHandler.postDelayed(this, mStillTime + mAnimTime);
        }
    };

    public VerticalTextView(Context context) {
        this(context, null);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory calls makeView to create the switcher's two TextViews; the style fields
        // already hold their field defaults at this point.
        setFactory(this);
        applyAnimation();
    }

    /**
     * @param textSize text size in sp
     * @param padding  padding in dp on every side
     * @param textColor colour as an ARGB int
     */
    public void setText(float textSize, int padding, int textColor) {
        mTextSize = textSize;
        mPadding = padding;
        mTextColor = textColor;
        // The switcher's existing children are restyled here, since makeView styles views only
        // when it creates them.
        for (int i = 0; i < getChildCount(); i++) {
            styleTextView((TextView) getChildAt(i));
        }
    }

    public void setTextStillTime(int stillTime) {
        // Read only when the task is next posted, so a change takes effect from the following
        // switch.
        mStillTime = stillTime;
    }

    public void setAnimTime(int animTime) {
        mAnimTime = animTime;
        // Animation durations are fixed when the animations are built, so a new time needs new
        // animations.
        applyAnimation();
    }

    public void setTextFormat(TextFormat<T> textFormat) {
        mTextFormat = textFormat;
    }

    public boolean isEmpty() {
        return mTextList.isEmpty();
    }

    /**
     * Shows the first item at once; a running scroll continues with the new list.
     */
    public void setTextList(List<T> list) {
        mTextList.clear();
        if (list != null) mTextList.addAll(list);
        mCurrentIndex = 0;
        // setCurrentText changes the shown view without playing the in and out animations.
        setCurrentText(mTextList.isEmpty() ? "" : format(mTextList.get(0)));
    }

    /**
     * Does nothing visible with fewer than two items.
     */
    public void startAutoScroll() {
        // Removing first keeps repeated calls from running two tasks at once; the first switch
        // waits only the still time, because the first item appears without animation.
        mHandler.removeCallbacks(mScrollTask);
        mHandler.postDelayed(mScrollTask, mStillTime);
    }

    public void stopAutoScroll() {
        mHandler.removeCallbacks(mScrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        styleTextView(textView);
        return textView;
    }

    private void styleTextView(TextView textView) {
        // Padding is given in dp and converted to pixels here; text size is applied in sp.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mPadding, getResources().getDisplayMetrics());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(mTextColor);
    }

    private void applyAnimation() {
        // New text slides in from one full height below (Y from 1 to 0 of its own height), while
        // the old text moves up by one height (0 to -1).
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(mAnimTime);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(mAnimTime);
        setInAnimation(in);
        setOutAnimation(out);
    }

    private String format(T item) {
        return mTextFormat != null ? mTextFormat.format(item) : String.valueOf(item);
    }

    public interface TextFormat<T> {
        String format(T item);
    }
}
