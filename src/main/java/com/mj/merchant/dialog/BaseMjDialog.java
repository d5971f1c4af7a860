/*
 * Base class for the app's dialogs, built on DialogFragment. A subclass supplies a layout; the
 * base inflates it, binds its views with ButterKnife, applies the cancel and touch-outside
 * settings, and sizes or undims the window in onStart. Settings are chained through setters before
 * show(), which registers the dialog with its BaseActivity and adds it in a fragment transaction.
 * onDismiss undoes that registration and drops the activity and listener references. An optional
 * width ratio sets the window to a fraction of the screen width.
 */
package com.mj.merchant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.base.BaseFragment;

import java.lang.reflect.Field;

/**
 * Generic Mj App Dialog
 */

public abstract class BaseMjDialog extends DialogFragment {

    /**
     * Set by the constructors; it stays null for an instance built with the no-argument
     * constructor and is cleared after the first dismiss.
     */
    protected BaseActivity mContext;
    private Object mTag;
    /**
     * mCancelable defaults to true and mCloseOnTouchOutside to false, so by default the back key
     * cancels but outside taps do not.
     */
    private boolean mCancelable = true, mCloseOnTouchOutside;
    /**
     * Fraction of the screen width, applied only while isWidthWithRatio() returns true.
     */
    private float mWidthRatio = 0.75f;
    private boolean mUseWidthRatio = false;
    private OnCancelListener mCancelListener;
    private Unbinder unbinder;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * A public no-argument constructor lets the fragment manager re-create the dialog; such an
     * instance has no mContext.
     */
    public BaseMjDialog() {
    }

    protected BaseMjDialog(BaseActivity baseActivity) {
        mContext = baseActivity;
    }

    protected BaseMjDialog(BaseFragment baseFragment) {
        mContext = baseFragment.getBaseActivity();
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    /**
     * 是否需要展示透明背景(去背景、去模糊)
     *
     */
    protected boolean isTransparentBackground() {
        return false;
    }

    public BaseMjDialog setExtraTag(Object tag) {
        mTag = tag;
        return this;
    }

    public Object getExtraTag() {
        return mTag;
    }

    public BaseMjDialog useWidthRatio(boolean uses) {
        mUseWidthRatio = uses;
        return this;
    }

    public BaseMjDialog widthRatio(float ratio) {
        mWidthRatio = ratio;
        return this;
    }

    public BaseMjDialog setCloseOnTouchOutside(boolean close) {
        // Closing on an outside touch needs a cancelable dialog, so enabling it forces mCancelable
        // to true; disabling it leaves mCancelable as it is.
        if (close && mCancelable == false)
            mCancelable = true;
        mCloseOnTouchOutside = close;
        return this;
    }

    public BaseMjDialog cancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public BaseMjDialog cancelListener(OnCancelListener listener) {
        mCancelListener = listener;
        return this;
    }

    public boolean isShowing(){
        Dialog dialog = getDialog();
        if(dialog != null){
            return dialog.isShowing();
        }else{
            return false;
        }
    }

    protected boolean isWidthWithRatio() {
        return mUseWidthRatio;
    }

    protected float widthRatio() {
        return mWidthRatio;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is created, which is why it runs in
        // onCreate.
        if (isTransparentBackground()) setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflated without a parent, so the layout root's own size parameters are dropped; the
        // window size is set in onStart instead.
        View rootView = inflater.inflate(getLayoutRes(), null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the non-cancelable case is applied; otherwise DialogFragment keeps its own
        // cancelable default.
        if (!mCancelable) setCancelable(false);
        if (!mCloseOnTouchOutside) {
            Dialog dialog = getDialog();
            if(dialog != null) {
                dialog.setCanceledOnTouchOutside(false);
            }
        }

        ImmersionBar.with(this).setOnKeyboardListener(mOnKeyboardListener);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (isTransparentBackground() && dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // A dim amount of 0 removes the darkening behind the dialog window.
            lp.dimAmount = 0.0f;// 设置取消模糊
            window.setAttributes(lp);
        }

        if (isWidthWithRatio() && dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Worked example: a 1080 px wide screen with the default ratio 0.75 gives 810 px, and
            // the height wraps the content.
            final int width = (int) (dm.widthPixels * widthRatio());
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show() {
        // A finishing activity cannot take a new fragment, so show() does nothing then; mContext
        // must be non-null here.
        if (mContext.isFinishing())
            return;

        // Registered before the transaction, and removed again in onDismiss.
        mContext.addToDialogList(this);
        try {
            Class<?> clazz = Class.forName("androidx.fragment.app.DialogFragment");
            Object obj =  clazz.getConstructor().newInstance();
            Field mDismissedField = clazz.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(obj,false);

            Field mShownByMeField = clazz.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(obj,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = mContext.getSupportFragmentManager().beginTransaction();
        // The tag is the class name, so two dialogs of the same class share it;
        // commitAllowingStateLoss lets the add go through after the activity saved its state, but
        // that add may then be lost.
        ft.add(this, this.getClass().getName());
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The framework's dismiss handling always runs, also for a dialog rebuilt after a
        // configuration change (mContext null), so the fragment leaves its manager. The null check
        // makes the cleanup below run once: after the first dismiss mContext is null.
        super.onDismiss(dialog);
        if (mContext != null) {
            mContext.removeFromDialogList(this);
            mContext = null;
            mCancelListener = null;
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancel is reported before the dismiss callback, so the listener has not been cleared yet
        // at this point.
        if (mCancelListener != null)
            mCancelListener.onCancel(this);
    }

    public interface OnClickListener {
        void onClick(BaseMjDialog dialog);
    }

    public interface OnCancelListener {
        void onCancel(BaseMjDialog dialog);
    }

    /**
     * On every keyboard show or hide, the window is re-centred by zeroing its offsets; getDialog()
     * must still return a dialog when this fires.
     */
    private OnKeyboardListener mOnKeyboardListener = new OnKeyboardListener() {
        @Override
        public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
            final Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.y = 0 ;
            params.x = 0 ;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    };
}
