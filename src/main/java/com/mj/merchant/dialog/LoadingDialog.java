/*
 * Spinner dialog that rotates an image at constant speed while it is shown, with an optional text
 * tip. The animation is loaded in the constructor and started in onViewCreated. In onDismiss it is
 * cleared from the image and set to null.
 */
package com.mj.merchant.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;

/**
 * 不要直接实例化此类
 */
public class LoadingDialog extends BaseMjDialog {

    @BindView(R.id.ivLoading)
    ImageView ivLoading;
    @BindView(R.id.tvTip)
    TextView tvTip;

    private String mTip;
    private Animation mRotateAnimation;


    LoadingDialog(BaseActivity activity) {
        super(activity);
        init();
    }

    /**
     * LinearInterpolator replaces any interpolator from the animation resource so the rotation
     * keeps an even speed.
     */
    private void init() {
        mRotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_dialog_loading);
        LinearInterpolator lin = new LinearInterpolator();
        mRotateAnimation.setInterpolator(lin);
    }

    /**
     * Resolves the string resource through mContext and delegates to the String overload.
     */
    public LoadingDialog tip(@StringRes int tip) {
        return tip(mContext.getString(tip));
    }

    public LoadingDialog tip(String tip) {
        mTip = tip;
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a tip, tvTip keeps whatever text the layout gives it.
        if (mTip != null) {
            tvTip.setText(mTip);
        }
        ivLoading.startAnimation(mRotateAnimation);
    }

    @Override
    protected boolean isTransparentBackground() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_loading;
    }

    @Override
    protected boolean isWidthWithRatio() {
        return true;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        // Stops the rotation on the image and drops the animation object once the dialog goes
        // away.
        super.onDismiss(dialogInterface);
        ivLoading.clearAnimation();
        mRotateAnimation = null;
    }

    @Override
    protected float widthRatio() {
        return 0.4f;
    }
}
