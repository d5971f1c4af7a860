/*
 * Singleton player for a single audio URI, using one shared MediaPlayer, transient audio focus,
 * and AudioManager routing between the loudspeaker and the earpiece. play resets the player,
 * requests focus and prepares; the prepared listener starts playback, applies the stored Mode and
 * sets the volume. Completion or stop() switches back to the default speaker route, calls the
 * PlayCallback and abandons focus. The change methods always record the Mode but change
 * AudioManager only while playing, so applyPlayMode re-applies the choice once sound is running.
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

public class PlayerManager {
    private final String TAG = PlayerManager.class.getSimpleName();

    /**
     * Created lazily by getManager; every caller then shares this instance and its player.
     */
    private static PlayerManager playerManager;

    /**
     * True after a transient focus loss has paused playback; it tells the gain branch to resume.
     */
    private boolean mediaPlayerPause;

    /**
     * Overwritten on each play call; the listeners use this field, not the argument they were
     * created with.
     */
    private PlayCallback mCallback;

    private String mFilePath;

    private Context mContext;
    private MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;
    private Mode mode;
    private Mode previousMode;

    /**
     * The App instance serves as the Context, so no Activity is held; the initial mode is Speaker.
     */
    private PlayerManager() {
        mContext = App.getInstance();
        mMediaPlayer = new MediaPlayer();
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mode = Mode.Speaker;
    }

    public static PlayerManager getManager() {
        if (playerManager == null) {
            synchronized (PlayerManager.class) {
                playerManager = new PlayerManager();
            }
        }
        return playerManager;
    }

    /**
     * Passed unchanged to both requestAudioFocus and abandonAudioFocus so the two calls match.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Pauses only a player that is actually playing, and records that the pause came from
            // focus loss.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                // Pause playback
                if (mMediaPlayer.isPlaying()) {
                    mediaPlayerPause = true;
                    mMediaPlayer.pause();
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // Resume playback
                if (mediaPlayerPause) {
                    // Resumes only when the pause came from the transient-loss branch.
                    mMediaPlayer.start();
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // Stop playback
                mediaPlayerPause = false;
                if (mMediaPlayer.isPlaying() || mediaPlayerPause) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    // A new player replaces the released one so the singleton stays usable; play
                    // sets its listeners again.
                    mMediaPlayer = new MediaPlayer();
                }
            }
        }
    };

    /**
     * False means focus was refused or setDataSource or prepare threw IOException; focus is given
     * back only if it had been granted. True means prepare returned normally.
     */
    public boolean play(String filepath, final PlayCallback callback) {
        mFilePath = filepath;
        mCallback = callback;

        boolean request = false;
        try {
            // Reset returns the shared player to idle so a new data source can be set after a
            // previous run.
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
                    // Playback starts before applyPlayMode, since the change methods skip
                    // AudioManager while not playing. Volume is 0.7 on each channel.
                    mMediaPlayer.start();
                    applyPlayMode();
                    float f = 0.7f;
                    mMediaPlayer.setVolume(f, f);
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Restores the route, notifies the callback, then releases focus, in that
                    // order.
                    changePlayMode();
                    if (mCallback != null) {
                        mCallback.onComplete();
                    }
                    abandonAudioFocus();
                }
            });
            mMediaPlayer.prepare();

            // Before playback starts, this only records the current mode again.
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
     * Only a player that is currently playing is stopped; a focus-paused one is left as is.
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
        // Transient focus on the music stream. Anything but GRANTED returns false, and play then
        // aborts.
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
     * Re-applies the current mode; previousMode ends up equal to mode.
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
     * Headset mode is left alone. Otherwise any mode other than the default Speaker, which means
     * only Receiver, is switched back.
     */
    private void changePlayMode() {
        if (!isHeadsetMode()) {
            if (mode != getDefMode()) {
                if (getDefMode() == Mode.Receiver) {
                    changeToReceiver();
                } else if (getDefMode() == Mode.Speaker) {
                    changeToSpeaker();
                    // Playback has already stopped here, so changeToSpeaker records the mode only.
                    // These calls apply normal mode and speakerphone directly.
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
        // The mode is updated even when idle, and AudioManager is changed only while playing.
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

        // Sets only previousMode when idle, leaving mode as it was. While playing, it routes to
        // Speaker because getDefMode returns Speaker.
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
        // Speakerphone off plus communication or in-call mode sends sound to the earpiece;
        // MODE_IN_COMMUNICATION needs API 11.
        if (Build.VERSION.SDK_INT >= 11) {
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            mAudioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    /**
     * Route choices: Speaker is the loudspeaker, Headset is speakerphone off, and Receiver is the
     * earpiece in communication mode.
     */
    private enum Mode {
        Speaker, Headset, Receiver,
    }

    /**
     * The constant default used by changePlayMode and cancelHeadset.
     */
    private Mode getDefMode() {
        return Mode.Speaker;
    }

    /**
     * onPrepared and onComplete come from the MediaPlayer listeners set in play; onStop comes from
     * stop().
     */
    public interface PlayCallback {
        void onPrepared();

        void onComplete();

        void onStop();
    }
}
