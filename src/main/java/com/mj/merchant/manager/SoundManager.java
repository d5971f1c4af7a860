/*
 * Plays one sound resource at a time with MediaPlayer as a process-wide singleton, routing it to
 * the loudspeaker or a wired headset. Each play stops and releases the previous player, requests
 * transient music focus while remembering the current audio mode and speakerphone state, and
 * starts the new player. When playback ends or fails, onCompletion releases the player, restores
 * the remembered mode and speakerphone state, abandons focus and calls the PlayCallback. The
 * change*Mode methods share currentMode so that Bluetooth SCO is switched off when leaving
 * Bluetooth routing.
 */
package com.mj.merchant.manager;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import com.mj.merchant.service.MerchantService;
import com.orhanobut.logger.Logger;

public class SoundManager implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    public static final int MODE_SPEAKER = 0;
    public static final int MODE_HEADSET = 1;
    public static final int MODE_BLUETOOTH = 2;
    public static final int MODE_EARPIECE = 3;
    /**
     * Sentinel meaning no audio mode is saved; pre_mode starts at this value.
     */
    private static final int MODE_NONE = Integer.MAX_VALUE;
    /**
     * The service passed to the first getManager call is kept, and later arguments are ignored.
     */
    private static SoundManager mManager;
    private MerchantService context;
    private AudioManager mAudioManager;

    private MediaPlayer callMediaPlayer = null;
    // 是否销毁音频焦点
    private boolean releaseAudioFocus = false;
    // 是否获得音乐流焦点
    private boolean hasAudioFocus = false;

    private int pre_mode = Integer.MAX_VALUE;
    /**
     * -1 means nothing is saved; otherwise 1 or 0 gives the speakerphone state to restore.
     */
    private int speakerphoneOnFlag = -1;

    /**
     * Routing last chosen through the change methods; closeBluetoothIfLastMode reads it to decide
     * whether SCO must be stopped.
     */
    private int currentMode = MODE_SPEAKER;

    /**
     * Replaced on each setPlayCallback, so only one listener is kept.
     */
    private PlayCallback mCallback;

    /**
     * Only logs; losing focus does not pause or stop the player.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {

            String tag = SoundManager.class.getSimpleName();
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                Log.i(tag, "铃声播放焦点暂时丢失");
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                Log.i(tag, "铃声播放焦点长时间丢失");
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
                Log.i(tag, "暂时获得铃声播放焦点");
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                Log.i(tag, "长时间铃声播放焦点");
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) {
                Log.i(tag, "跟其他应用共用焦点但播放的时候其他音频会降低音量");
            }
        }

    };

    /**
     * 构造声音管理器
     *
     * @param context 所属服务
     */
    public SoundManager(MerchantService context) {
        this.context = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static SoundManager getManager(MerchantService mService) {
        if (mManager == null) {
            synchronized (SoundManager.class) {
                if (mManager == null) {
                    mManager = new SoundManager(mService);
                }
            }
        }
        return mManager;
    }

    public void setPlayCallback(PlayCallback mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Drops SCO first if Bluetooth was the last routing. The voice-call volume is then set to the
     * maximum index of the music stream (of the ring stream below API 11), with no UI flags.
     */
    public void changeToEarpieceMode() {
        closeBluetoothIfLastMode();
        currentMode = MODE_EARPIECE;
        mAudioManager.setSpeakerphoneOn(false);
        // 将通话音量设为最大音量
        if (Build.VERSION.SDK_INT >= 11) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                    mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        } else {
            mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                    mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
        }
    }

    public void changeToHeadsetMode() {
        closeBluetoothIfLastMode();
        currentMode = MODE_HEADSET;
        mAudioManager.setSpeakerphoneOn(false);
    }

    /**
     * Does not call closeBluetoothIfLastMode, since SCO is what it turns on.
     */
    public void changeToBluetooth() {
        currentMode = MODE_BLUETOOTH;
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        mAudioManager.setBluetoothScoOn(true);
        mAudioManager.startBluetoothSco();
        mAudioManager.setSpeakerphoneOn(false);
    }

    private void closeBluetoothIfLastMode() {
        if (currentMode == MODE_BLUETOOTH) {
            mAudioManager.setBluetoothScoOn(false);
            mAudioManager.stopBluetoothSco();
        }
    }

    public void changeToSpeakerMode() {
        closeBluetoothIfLastMode();
        currentMode = MODE_SPEAKER;
        mAudioManager.setMode(AudioManager.MODE_IN_CALL);
        mAudioManager.setSpeakerphoneOn(true);
    }

    public boolean isWiredHeadsetOn() {
        return mAudioManager.isWiredHeadsetOn();
    }

    public boolean isBluetoothA2dpOn() {
        return mAudioManager.isBluetoothA2dpOn();
    }

    // 停止播放并释放播放器
    private void stop() {
        // Listeners are detached before release and the field is nulled, so isPlaying reports
        // false afterwards and a second call does nothing. The microphone is unmuted only when a
        // sound was still playing.
        if (callMediaPlayer != null) {
            if (callMediaPlayer.isPlaying()) {
                callMediaPlayer.stop();
                mAudioManager.setMicrophoneMute(false);
            }
            callMediaPlayer.setOnCompletionListener(null);
            callMediaPlayer.setOnPreparedListener(null);
            callMediaPlayer.setOnErrorListener(null);
            callMediaPlayer.release();
            callMediaPlayer = null;
        }
    }

    public boolean isPlaying() {
        return callMediaPlayer != null && callMediaPlayer.isPlaying();
    }

    /**
     * 播放铃声
     *
     * @param resId 铃声资源id
     */
    public void play(int resId) {
        play(resId, false);
    }

    /**
     * 播放铃声
     *
     * @param resId     铃声资源id
     * @param isLooping 是否循环
     */
    public void play(int resId, boolean isLooping) {
        try {
            // Releasing the previous player first means a new play cuts off the current sound, so
            // only one player exists at a time.
            stop();
            // 获取音频流焦点
            boolean b = requestAudioFocus();
            changeToSpeakerMode();
            Logger.d("获取音乐流焦点：%s" + b);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes aa = new AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build();
                // MediaPlayer.create returns an already prepared player, so onPrepared is never
                // called; start is called directly below. A null result throws NPE, which the
                // catch handles as a completion.
                callMediaPlayer = MediaPlayer.create(context, resId, aa, 0);
            } else {
                callMediaPlayer = MediaPlayer.create(context, resId);
            }
            callMediaPlayer.setOnErrorListener(this);
            callMediaPlayer.setLooping(isLooping);
            // Routing is set again once the player exists: a wired headset takes over from the
            // loudspeaker chosen above.
            mAudioManager.setMode(AudioManager.MODE_IN_CALL);
            if (isWiredHeadsetOn()) {
                changeToHeadsetMode();
            } else {
                changeToSpeakerMode();
            }
            callMediaPlayer.setOnCompletionListener(this);
            callMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing resource, ends here so focus is restored and the
            // callback still fires; callMediaPlayer may be null, which stop handles.
            onCompletion(callMediaPlayer);
        }
    }

    // 播放结束
    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player is released and audio state restored before onComplete, so a callback that
        // starts the next sound begins from the restored state.
        stop();
        if (releaseAudioFocus && hasAudioFocus) {
            // 销毁音频焦点
            abandonAudioFocus();
        }

        // Runs whatever the flags are; a second call in a row does nothing because each field has
        // been reset to its sentinel.
        abandonAudioFocus();

        if (mCallback != null) {
            mCallback.onComplete();
        }
    }

    /**
     * Requests transient audio focus on the music stream, remembering the
     * current audio mode and speakerphone state.
     */
    public synchronized boolean requestAudioFocus() {
        // State is saved only when focus is not already held, so a play while focus is still held
        // keeps the originally saved values.
        if (!hasAudioFocus) {
            pre_mode = mAudioManager.getMode();
            speakerphoneOnFlag = mAudioManager.isSpeakerphoneOn() ? 1 : 0;
            int result = mAudioManager.requestAudioFocus(
                    audioFocusChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            hasAudioFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            pre_mode = mAudioManager.getMode();
        }
        return hasAudioFocus;
    }

    /**
     * Restores the remembered audio mode and speakerphone state and
     * abandons audio focus if it is held.
     */
    public synchronized void abandonAudioFocus() {
        // Each restore step is guarded by its sentinel and resets it, so it runs once per saved
        // state.
        if (pre_mode != MODE_NONE) {
            mAudioManager.setMode(pre_mode);
            pre_mode = MODE_NONE;
        }

        if (speakerphoneOnFlag != -1) {
            mAudioManager.setSpeakerphoneOn(speakerphoneOnFlag == 1);
            speakerphoneOnFlag = -1;
        }

        if (hasAudioFocus) {
            mAudioManager.abandonAudioFocus(audioFocusChangeListener);
            hasAudioFocus = false;
        }
    }

    /**
     * Despite the name, Bluetooth SCO and A2DP outputs also count. On M and later it returns true
     * at the first matching output device; earlier versions use the older AudioManager flags.
     */
    private boolean checkIsWired() {
        boolean wiredHeadset = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioDeviceInfo[] infos = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo info : infos) {
                int type = info.getType();
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                        || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                    wiredHeadset = true;
                    break;
                } else {
                    wiredHeadset = false;
                }
            }
        } else {
            wiredHeadset = mAudioManager.isWiredHeadsetOn() ||
                    mAudioManager.isBluetoothScoOn() ||
                    mAudioManager.isBluetoothA2dpOn();
        }

        return wiredHeadset;
    }

    /**
     * Notifies the callback's onPrepared before starting the player.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mCallback != null) {
            mCallback.onPrepared();
        }
        mp.start();
    }

    /**
     * Returning false makes MediaPlayer call the completion listener, so playback errors end up in
     * onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * When a callback is set, onComplete runs after each play that finishes or fails, by way of
     * onCompletion.
     */
    public interface PlayCallback {
        // 准备就绪
        void onPrepared();

        // 停止
        void onStop();

        // 完成
        void onComplete();
    }
}
