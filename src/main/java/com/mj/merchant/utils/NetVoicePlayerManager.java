/*
 * Singleton that plays one audio URI at a time through a shared MediaPlayer, holds transient audio
 * focus while playing, and routes sound to the loudspeaker or the earpiece through AudioManager.
 * play resets the player, requests focus and prepares; the prepared listener starts playback and
 * applies the routing. Completion or stop() restores the default speaker route, notifies the
 * PlayCallback and gives focus back. The change methods record the chosen Mode even when idle but
 * touch AudioManager only while playing, so the stored mode is applied once sound starts.
 */
package com.mj.merchant.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;

import com.mj.merchant.App;
import com.orhanobut.logger.Logger;

import java.io.IOException;

public class NetVoicePlayerManager {
    private final String TAG = NetVoicePlayerManager.class.getSimpleName();

    /**
     * Created on the first getManager call and returned on later calls.
     */
    private static NetVoicePlayerManager playerManager;

    /**
     * Set when a transient focus loss pauses playback, so that a later focus gain knows to resume.
     */
    private boolean mediaPlayerPause;

    /**
     * Replaced on every play call. The listeners read this field, so events go to the most recent
     * caller's callback.
     */
    private PlayCallback mCallback;

    private String mFilePath;

    private Context mContext;
    private MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;
    private Mode mode;
    private Mode previousMode;

    /**
     * Uses the App instance as Context so the singleton holds no Activity; playback starts out in
     * Speaker mode.
     */
    private NetVoicePlayerManager() {
        mContext = App.getInstance();
        mMediaPlayer = new MediaPlayer();
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mode = Mode.Speaker;
    }

    public static NetVoicePlayerManager getManager() {
        if (playerManager == null) {
            synchronized (NetVoicePlayerManager.class) {
                playerManager = new NetVoicePlayerManager();
            }
        }
        return playerManager;
    }

    /**
     * The same listener object is passed both to requestAudioFocus and to abandonAudioFocus, so
     * the system can match the two calls.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // A transient loss pauses only if sound is actually playing, and marks that pause.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                // Pause playback
                if (mMediaPlayer.isPlaying()) {
                    mediaPlayerPause = true;
                    mMediaPlayer.pause();
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // Resume playback
                if (mediaPlayerPause) {
                    // On focus gain, playback resumes only if the focus listener itself paused it.
                    mMediaPlayer.start();
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // Stop playback
                mediaPlayerPause = false;
                if (mMediaPlayer.isPlaying() || mediaPlayerPause) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    // The released player is swapped for a fresh instance so later play calls
                    // still have one; play installs the listeners again.
                    mMediaPlayer = new MediaPlayer();
                }
            }
        }
    };

    /**
     * Returns false when focus is refused (the player has already been reset) or when
     * setDataSource or prepare throws IOException. Focus is abandoned only if it was granted.
     */
    public boolean play(String filepath, final PlayCallback callback) {
        mFilePath = filepath;
        mCallback = callback;

        boolean request = false;
        try {
            // Resetting first puts the shared player back to idle, so setDataSource is allowed
            // after an earlier playback.
            mMediaPlayer.reset();
            request = requestAudioFocus();
            if (!request) {
                return false;
            }
            mMediaPlayer.setDataSource(mContext, Uri.parse(filepath));
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mCallback != null) {
                        mCallback.onPrepared();
                    }
                    // start has to come before applyPlayMode, because the change methods return
                    // early unless isPlaying is true. The volume is set to 0.7 on both channels.
                    mMediaPlayer.start();
                    applyPlayMode();
                    float f = 0.7f;
                    mMediaPlayer.setVolume(f, f);
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The default route is restored before the callback is notified, and focus is
                    // released last.
                    changePlayMode();
                    if (mCallback != null) {
                        mCallback.onComplete();
                    }
                    abandonAudioFocus();
                }
            });
            mMediaPlayer.prepare();

            // If the player is not playing yet, this call only records the mode.
            applyPlayMode();
        } catch (IOException e) {
            e.printStackTrace();
            if (request) {
                abandonAudioFocus();
            }
            return false;
        }
        return true;
    }

    /**
     * Acts only while the player is playing; a player paused by focus loss is not stopped here.
     */
    public void stop() {
        if (isPlaying()) {
            try {
                mMediaPlayer.stop();
                changePlayMode();
                if (mCallback != null) {
                    mCallback.onStop();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            abandonAudioFocus();
        }
    }

    private boolean requestAudioFocus() {
        // Asks for transient focus on the music stream. Any result other than GRANTED counts as
        // failure and blocks playback.
        int result = mAudioManager.requestAudioFocus(audioFocusChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request transient focus.
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Logger.d("请求音乐音频流的焦点成功");
            return true;
        } else {
            Logger.e("请求音乐音频流的焦点失败，不能播放语音");
            return false;
        }
    }

    private void abandonAudioFocus() {
        mAudioManager.abandonAudioFocus(audioFocusChangeListener);
    }


    /**
     * Applies the stored mode again; each branch also sets previousMode equal to mode.
     */
    private void applyPlayMode() {
        if (mode == Mode.Speaker) {
            changeToSpeaker();
        } else if (mode == Mode.Headset) {
            changeToHeadset();
        } else if (mode == Mode.Receiver) {
            changeToReceiver();
        }
    }

    /**
     * Restores the default mode unless Headset is chosen. With Speaker as the default, only
     * Receiver triggers the switch.
     */
    private void changePlayMode() {
        if (!isHeadsetMode()) {
            if (mode != getDefMode()) {
                if (getDefMode() == Mode.Receiver) {
                    changeToReceiver();
                } else if (getDefMode() == Mode.Speaker) {
                    changeToSpeaker();
                    // After a stop or completion the player is no longer playing, so
                    // changeToSpeaker only records the mode. These two calls perform the actual
                    // audio switch.
                    mAudioManager.setMode(AudioManager.MODE_NORMAL);
                    mAudioManager.setSpeakerphoneOn(true);
                }
            }
        }
    }

    public boolean isPlaying() {
        return (mMediaPlayer != null && mMediaPlayer.isPlaying());
    }

    public boolean isHeadsetMode() {
        return mode == Mode.Headset;
    }

    /**
     * 设置扬声器播放
     */
    public void changeToSpeaker() {
        // The mode is recorded first, and the method returns before touching AudioManager when the
        // player is idle.
        previousMode = mode;
        mode = Mode.Speaker;
        if (!isPlaying()) {
            return;
        }
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        mAudioManager.setSpeakerphoneOn(true);
    }

    /**
     * 设置耳机播放
     */
    public void changeToHeadset() {
        previousMode = mode;
        mode = Mode.Headset;
        if (!isPlaying()) {
            return;
        }
        mAudioManager.setSpeakerphoneOn(false);
    }

    public void cancelHeadset() {

        // When idle, this only sets previousMode and leaves mode as Headset. While playing, it
        // switches to Speaker, because that is the default.
        previousMode = getDefMode();
        if (!isPlaying()) {
            return;
        }
        if (previousMode == Mode.Speaker) {
            changeToSpeaker();
        } else {
            changeToReceiver();
        }
    }

    /**
     * 设置为听筒模式
     */
    public void changeToReceiver() {
        previousMode = mode;
        mode = Mode.Receiver;
        if (!isPlaying()) {
            return;
        }
        mAudioManager.setSpeakerphoneOn(false);
        // Turning off speakerphone and entering communication mode sends sound to the earpiece.
        // API 11 and later use MODE_IN_COMMUNICATION; older versions fall back to MODE_IN_CALL.
        if (Build.VERSION.SDK_INT >= 11) {
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            mAudioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    /**
     * Speaker turns speakerphone on, Headset turns it off, and Receiver also switches to
     * communication mode.
     */
    private enum Mode {
        Speaker, Headset, Receiver,
    }

    /**
     * The fixed default that changePlayMode and cancelHeadset return to.
     */
    private Mode getDefMode() {
        return Mode.Speaker;
    }

    /**
     * onPrepared and onComplete are invoked from MediaPlayer listeners; onStop is invoked only
     * from stop().
     */
    public interface PlayCallback {
        void onPrepared();

        void onComplete();

        void onStop();
    }
}
