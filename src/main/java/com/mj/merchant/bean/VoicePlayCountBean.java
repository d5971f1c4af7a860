/*
 * Represents a voice-playback repeat count and its display label, with a fixed menu of choices.
 */
package com.mj.merchant.bean;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public class VoicePlayCountBean {
    public final static int NO_PLAY = 0;
    public final static int LOOP = -1;

    private int count;

    /**
     * Builds a fresh array on each call, in display order 1, 2, 3, loop, none, so changing one
     * result never affects a later call.
     */
    public static VoicePlayCountBean[] getVoicePlayCountBeans() {
        return new VoicePlayCountBean[]{
                new VoicePlayCountBean(1),
                new VoicePlayCountBean(2),
                new VoicePlayCountBean(3),
                new VoicePlayCountBean(LOOP),
                new VoicePlayCountBean(NO_PLAY),
        };
    }

    public VoicePlayCountBean(@IntRange(from = LOOP, to = 3) int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    @Override
    @NonNull
    public String toString() {
        // LOOP (-1) and NO_PLAY (0) get fixed texts. Any other value is the number plus 次, so 2
        // gives 2次.
        switch (count) {
            case LOOP:
                return "循环播放";
            case NO_PLAY:
                return "不播放";
            default:
                return count + "次";
        }
    }
}
