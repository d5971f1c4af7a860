/*
 * Records a voice message into the chat user's voice folder as AAC in an MPEG-4 container, and
 * reports the recording level. start releases any earlier recorder, takes transient audio focus,
 * then configures and starts recording. stop ends the recording and calls release, which frees the
 * recorder and gives the focus back. getAmplitude only has data between start and stop.
 */
package com.mj.merchant.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;

import com.mj.merchant.App;

import java.io.File;
import java.io.IOException;

/**
 * 语音消息录音（MediaRecorder），录音期间占用音频焦点。
 */
public class SoundMeter {

    /**
     * getMaxAmplitude最大为32767，除以此值后约为0-12级音量
     */
    private static final double AMPLITUDE_PER_LEVEL = 2700.0;

    private final AudioManager mAudioManager;

    /**
     * The listener does nothing, so losing focus does not stop a recording. The same instance is
     * passed to request and abandon so the two calls match.
     */
    private final AudioManager.OnAudioFocusChangeListener mFocusChangeListener = focusChange -> {
    };

    private MediaRecorder mRecorder;

    public SoundMeter() {
        mAudioManager = (AudioManager) App.getInstance().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 开始录音，文件写到该聊天用户的语音目录下
     */
    public void start(String hxUserName, String fileName) throws IOException {
        release();
        mAudioManager.requestAudioFocus(mFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        File file = new File(FileUtil.getVoiceDir(hxUserName), fileName);
        mRecorder = new MediaRecorder();
        // MediaRecorder needs source, output format, encoder and output file in this order before
        // prepare and start; other orders throw IllegalStateException.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setOutputFile(file.getAbsolutePath());
        mRecorder.prepare();
        mRecorder.start();
    }

    public void stop() {
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                // stop() right after start() has no data and throws; the file is unusable then
                e.printStackTrace();
            }
        }
        release();
    }

    public void release() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        abandonAudioFocus();
    }

    public void abandonAudioFocus() {
        mAudioManager.abandonAudioFocus(mFocusChangeListener);
    }

    /**
     * 自上次调用以来的最大音量等级，未录音时为0
     */
    public double getAmplitude() {
        // getMaxAmplitude resets on each call. Example: a peak of 27000 gives 27000 / 2700 = 10.0.
        return mRecorder == null ? 0 : mRecorder.getMaxAmplitude() / AMPLITUDE_PER_LEVEL;
    }
}
