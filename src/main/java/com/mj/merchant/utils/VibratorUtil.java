/*
 * Plays two kinds of vibration feedback through one lazily created, app-wide instance: a two-pulse
 * pattern for new messages and a short single pulse for the recording time alert. Each call first
 * checks that a vibrator exists, then uses VibrationEffect on Android 8.0 and later and the older
 * vibrate overloads below that.
 */
package com.mj.merchant.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.mj.merchant.App;

/**
 * 震动提醒
 */
public class VibratorUtil {

    /**
     * 新消息：震两下
     */
    private static final long[] MSG_PATTERN = {0, 300, 200, 300};

    /**
     * 录音快到时长上限时的短震
     */
    private static final long RECORD_ALERT_TIME = 100;

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile VibratorUtil mInstance;

    private final Vibrator mVibrator;

    private VibratorUtil(Context context) {
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static VibratorUtil getInstance() {
        if (mInstance == null) {
            synchronized (VibratorUtil.class) {
                if (mInstance == null) {
                    mInstance = new VibratorUtil(App.getInstance());
                }
            }
        }
        return mInstance;
    }

    public void msgVibrator() {
        if (!hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The pattern reads: wait 0 ms, buzz 300, pause 200, buzz 300; -1 plays it once
            // without repeating.
            mVibrator.vibrate(VibrationEffect.createWaveform(MSG_PATTERN, -1));
        } else {
            mVibrator.vibrate(MSG_PATTERN, -1);
        }
    }

    public void recoredTimeAlert() {
        if (!hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mVibrator.vibrate(VibrationEffect.createOneShot(RECORD_ALERT_TIME, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            mVibrator.vibrate(RECORD_ALERT_TIME);
        }
    }

    private boolean hasVibrator() {
        return mVibrator != null && mVibrator.hasVibrator();
    }
}
