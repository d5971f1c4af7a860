/*
 * Holds one process-wide AudioManager for setting the music stream volume.
 */
package com.mj.merchant.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * 媒体音量
 */
public class AudioUtil {

    private static volatile AudioUtil mInstance;

    private final AudioManager mAudioManager;

    private AudioUtil(Context context) {
        // The application context is taken, so the singleton does not hold the first caller's
        // activity. Contexts passed on later calls are ignored.
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Double-checked locking on a volatile field: the class lock is taken only while no instance
     * exists yet.
     */
    public static AudioUtil getInstance(Context context) {
        if (mInstance == null) {
            synchronized (AudioUtil.class) {
                if (mInstance == null) {
                    mInstance = new AudioUtil(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 设置媒体（音乐）音量，超出范围时取最接近的有效值。
     */
    public void setMediaVolume(int volume) {
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The volume is clamped to 0..max, so with max 15 a request for 20 sets 15 and -3 sets 0.
        // Flags 0 means no volume UI is shown.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(volume, max)), 0);
    }
}
