package com.mj.merchant.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.mj.merchant.R;

/**
 * Splash skip button that counts down in whole seconds. When the count runs out onTimeUp fires,
 * a tap before that fires onSkip; either way the listener is told exactly once.
 */
public class SkipCountDownView extends AppCompatTextView {

    private static final int COUNT_DOWN_SECONDS = 3;
    private static final long TICK_MILLIS = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnActionListener mOnActionListener;
    private int mRemainingSeconds;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mRemainingSeconds--;
            if (mRemainingSeconds > 0) {
                showRemaining();
                mHandler.postDelayed(this, TICK_MILLIS);
            } else {
                OnActionListener listener = stop();
                if (listener != null) listener.onTimeUp();
            }
        }
    };

    public SkipCountDownView(Context context) {
        this(context, null);
    }

    public SkipCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            OnActionListener listener = stop();
            if (listener != null) listener.onSkip();
        });
    }

    /**
     * Starts (or restarts) the countdown from COUNT_DOWN_SECONDS.
     */
    public void start(OnActionListener onActionListener) {
        mHandler.removeCallbacks(mTick);
        mOnActionListener = onActionListener;
        mRemainingSeconds = COUNT_DOWN_SECONDS;
        showRemaining();
        mHandler.postDelayed(mTick, TICK_MILLIS);
    }

    /**
     * Stops ticking and hands back the listener, which is cleared so it is called at most once.
     */
    private OnActionListener stop() {
        mHandler.removeCallbacks(mTick);
        OnActionListener listener = mOnActionListener;
        mOnActionListener = null;
        return listener;
    }

    private void showRemaining() {
        setText(getContext().getString(R.string.skip_count_down, mRemainingSeconds));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    public interface OnActionListener {
        void onTimeUp();

        void onSkip();
    }
}
