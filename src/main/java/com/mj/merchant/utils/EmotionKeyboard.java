/*
 * Runs a chat input area. One button switches between a text field and a hold-to-talk button, and
 * the soft keyboard is shown or hidden to match. The content view above can be held at its current
 * height for a moment while the keyboard opens. Setup is one chain: with() gets the input method
 * service, the bindTo calls store views, and build() sets the window mode and installs listeners.
 * build dereferences the edit text and mode button, so both must be bound first. The measured
 * keyboard height is kept in shared preferences. destroy removes listeners and pending work and
 * drops every reference.
 */
package com.mj.merchant.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mj.merchant.data.SPUtil;

/**
 * 聊天输入区：在文字输入和按住说话之间切换，控制软键盘的弹出与收起，并记住软键盘高度。
 * 用法：with(activity).bindTo...().build()。
 */
public class EmotionKeyboard {

    /**
     * The values passed to onInputModeChanged.
     */
    private static final int INPUT_MODE_TEXT = 0;
    private static final int INPUT_MODE_VOICE = 1;

    /**
     * The preferences file and key are shared by every instance, so the most recently recorded
     * popup height wins.
     */
    private static final String SP_NAME = "emotion_keyboard";
    private static final String SP_KEY_SOFT_INPUT_HEIGHT = "softInputHeight";

    /**
     * 弹出软键盘时锁定内容区高度的时长，避免列表跟着跳动
     */
    private static final long UNLOCK_CONTENT_DELAY = 200;

    /**
     * Strong references held until destroy, including the activity. An instance kept past the
     * activity's life holds the activity until destroy is called.
     */
    private Activity mActivity;
    private InputMethodManager mInputManager;
    private View mContentView;
    private EditText mEditText;
    private View mInputModeButton;
    private View mVoiceButton;
    private OnChatActStatusListener mListener;
    /**
     * Set by initSupportSoftInputHeight and cleared by hideSoftInput. It is never read from the
     * system.
     */
    private boolean mSoftInputShown;
    /**
     * Whether the content is locked, plus the original height and weight to restore when
     * unlocking.
     */
    private boolean mContentLocked;
    private int mContentHeight;
    private float mContentWeight;

    private final View.OnLayoutChangeListener mEditLayoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Notifies only on a real height change after the first layout. A first layout from
            // zero height is skipped, a move without resize is skipped, and growing from 40 to 80
            // px for a second line notifies.
            if (oldBottom != oldTop && bottom - top != oldBottom - oldTop && mListener != null) {
                mListener.onEditViewHeightChanged();
            }
        }
    };

    /**
     * One runnable instance, so destroy can cancel a pending unlock by identity.
     */
    private final Runnable mUnlockContentRunnable = this::unlockContentHeight;

    private EmotionKeyboard() {
    }

    /**
     * The only way to get an instance, because the constructor is private.
     */
    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard keyboard = new EmotionKeyboard();
        keyboard.mActivity = activity;
        keyboard.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return keyboard;
    }

    public EmotionKeyboard bindToOnChatActStatusListener(OnChatActStatusListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * 聊天列表所在的内容区
     */
    public EmotionKeyboard bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    public EmotionKeyboard bindToEditText(EditText editText) {
        mEditText = editText;
        return this;
    }

    /**
     * 文字/语音切换按钮
     */
    public EmotionKeyboard bindToInputModeButton(View button) {
        mInputModeButton = button;
        return this;
    }

    /**
     * 按住说话按钮
     */
    public EmotionKeyboard bindToVoiceButton(View button) {
        mVoiceButton = button;
        return this;
    }

    public EmotionKeyboard build() {
        // ADJUST_RESIZE shrinks the window for the keyboard; the content-height lock works against
        // exactly that shrink. STATE_HIDDEN keeps the keyboard closed when the screen opens.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mInputModeButton.setOnClickListener(v -> switchInputMode());
        mEditText.addOnLayoutChangeListener(mEditLayoutListener);
        // Focus is given without showing the keyboard, which fits the hidden start state.
        mEditText.requestFocus();
        return this;
    }

    /**
     * 收起软键盘
     *
     * @return 软键盘原来是弹出的并已收起时为true
     */
    public boolean hideCallPanel() {
        // Only the flag is checked, so this returns false while the keyboard is visible but not
        // yet reported through initSupportSoftInputHeight.
        if (!mSoftInputShown) {
            return false;
        }
        hideSoftInput();
        return true;
    }

    /**
     * 弹出软键盘
     *
     * @param lockContentHeight 是否在弹出过程中锁定内容区高度
     */
    public void showSoftInput(boolean lockContentHeight) {
        // The content is locked before the keyboard appears, so it keeps its old height while the
        // window resizes.
        if (lockContentHeight) {
            lockContentHeight();
        }
        mEditText.requestFocus();
        // Posted so the show request runs after focus has been applied. The fields are checked
        // again because destroy may run before the post executes.
        mEditText.post(() -> {
            if (mInputManager != null && mEditText != null) {
                mInputManager.showSoftInput(mEditText, 0);
            }
            if (lockContentHeight && mContentView != null) {
                // The content is released 200 ms after the show request, so it then takes the
                // space the resized window leaves.
                mContentView.postDelayed(mUnlockContentRunnable, UNLOCK_CONTENT_DELAY);
            }
        });
    }

    /**
     * 软键盘高度，0表示还没有测量到
     */
    public int getSupportSoftInputHeight() {
        // Stays 0 until a popup with a positive height has been recorded.
        return SPUtil.get(SP_NAME, SP_KEY_SOFT_INPUT_HEIGHT, 0);
    }

    /**
     * 软键盘弹出或收起时调用，记录状态和测到的高度
     */
    public void initSupportSoftInputHeight(boolean isPopup, int height) {
        // Only popups with a positive height are stored. A hide (isPopup false) updates the flag
        // without touching the stored height.
        mSoftInputShown = isPopup;
        if (isPopup && height > 0) {
            SPUtil.put(SP_NAME, SP_KEY_SOFT_INPUT_HEIGHT, height);
        }
    }

    /**
     * Each step is null-checked, so destroy also works on a partly bound instance. After it,
     * showSoftInput would dereference the nulled edit text.
     */
    public void destroy() {
        if (mContentView != null) {
            mContentView.removeCallbacks(mUnlockContentRunnable);
        }
        if (mEditText != null) {
            mEditText.removeOnLayoutChangeListener(mEditLayoutListener);
        }
        if (mInputModeButton != null) {
            mInputModeButton.setOnClickListener(null);
        }
        mActivity = null;
        mInputManager = null;
        mContentView = null;
        mEditText = null;
        mInputModeButton = null;
        mVoiceButton = null;
        mListener = null;
    }

    /**
     * The mode follows what is on screen, so a mode set by the activity itself (for example back to
     * text when the record permission is denied) is respected by the next tap.
     */
    private void switchInputMode() {
        // The target mode comes from the voice button's current visibility, not from a stored
        // mode.
        boolean toVoice = mVoiceButton.getVisibility() != View.VISIBLE;
        if (toVoice) {
            // The keyboard is hidden while the edit text is still attached, since its window token
            // is used.
            hideSoftInput();
            mEditText.setVisibility(View.GONE);
            mVoiceButton.setVisibility(View.VISIBLE);
        } else {
            mVoiceButton.setVisibility(View.GONE);
            mEditText.setVisibility(View.VISIBLE);
            // Switching back to text locks the content height and reopens the keyboard.
            // onPanelShow is then sent after onInputModeChanged.
            showSoftInput(true);
        }
        if (mListener != null) {
            mListener.onInputModeChanged(toVoice ? INPUT_MODE_VOICE : INPUT_MODE_TEXT);
            if (!toVoice) {
                mListener.onPanelShow();
            }
        }
    }

    private void hideSoftInput() {
        // The flag is cleared even when there is no input manager to hide the keyboard.
        mSoftInputShown = false;
        if (mInputManager != null) {
            mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    private void lockContentHeight() {
        if (mContentView == null || mContentLocked) {
            return;
        }
        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        // The original height (for example MATCH_PARENT or 0) is saved so unlock can restore it
        // exactly.
        mContentHeight = params.height;
        // The height is pinned to the current pixel height, e.g. 1200. In a LinearLayout the
        // weight is also zeroed, since a weight would otherwise hand the space back out.
        params.height = mContentView.getHeight();
        if (params instanceof LinearLayout.LayoutParams) {
            mContentWeight = ((LinearLayout.LayoutParams) params).weight;
            ((LinearLayout.LayoutParams) params).weight = 0f;
        }
        mContentView.setLayoutParams(params);
        // The flag stops a second lock from overwriting the saved values with the locked ones.
        mContentLocked = true;
    }

    private void unlockContentHeight() {
        if (mContentView == null || !mContentLocked) {
            return;
        }
        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        // The saved height and weight are restored, letting the content follow the resized window
        // again.
        params.height = mContentHeight;
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = mContentWeight;
        }
        mContentView.setLayoutParams(params);
        mContentLocked = false;
    }

    public interface OnChatActStatusListener {
        /**
         * @param type 0 文字输入，1 语音输入
         */
        void onInputModeChanged(int type);

        void onPanelShow();

        void onEditViewHeightChanged();
    }
}
