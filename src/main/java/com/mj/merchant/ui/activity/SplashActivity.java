/*
 * Full-screen start screen that runs a skippable countdown on its first resume. It closes itself
 * either when the time runs out or when the user skips. It returns false from
 * isShowSplashActEnable and binds a service-connected callback that only defers to the parent.
 */
package com.mj.merchant.ui.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.view.SkipCountDownView;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.scdv)
    SkipCountDownView scdv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isShowSplashActEnable() {
        return false;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
    }

    @Override
    protected void onFirstResume() {
        super.onFirstResume();
        // Starting here rather than in onCreate ties the countdown to the first resume. Both
        // outcomes are delivered to onActionListener.
        scdv.start(onActionListener);
    }

    private SkipCountDownView.OnActionListener onActionListener = new SkipCountDownView.OnActionListener() {
        @Override
        public void onTimeUp() {
            jump();
        }

        @Override
        public void onSkip() {
            jump();
        }
    };

    /**
     * Timeout and skip both end here; this screen only finishes itself.
     */
    private void jump() {
        finish();
    }
}
