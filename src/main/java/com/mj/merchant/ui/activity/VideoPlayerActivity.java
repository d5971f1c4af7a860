/*
 * Plays the video attached to a chat message in a title-barred screen. onCreate reads the Chat
 * from saved state or intent extras, picks a remote URL or a local file URI based on the message
 * direction, and closes the screen if either is missing. onStart hands the URI to the VideoView
 * and shows a blocking loading dialog. The player callbacks then close that dialog, either seeking
 * to the remembered position or showing an alert that finishes the screen. The playback position
 * is kept in a field across pause, prepare and save-state.
 */
package com.mj.merchant.ui.activity;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.dialog.BaseMjDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.hx.bean.Chat;
import com.mj.merchant.utils.FileUtil;

/**
 * The activity is its own prepared, completion and error listener for the VideoView, so player
 * events come back to the three callbacks at the end of the class.
 */
public class VideoPlayerActivity extends BaseActivity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public static final String CHAT = "chat";
    public static final String AUTO_PLAY = "autoPlay";
    /**
     * Bundle key for the playback position, read back in onCreate from either the saved state or
     * the intent extras.
     */
    private static final String PLAYBACK_POSITION = "playbackPosition";
    @BindView(R.id.vvVideoPlayer)
    VideoView mVideoPlayer;
    BaseMjDialog mLoadDialog;
    private Chat mChat;
    private Uri mVideoUri;
    private String mThumbImage;
    /**
     * Milliseconds from VideoView.getCurrentPosition, taken in onPause or restored in onCreate,
     * and consumed by the seek in onPrepared.
     */
    private int mSavedPlaybackPosition;
    /**
     * Read only in onPrepared; when false the video is positioned but not started, so the user
     * starts it from the controller.
     */
    private boolean mAutoPlay;
    private boolean isPause;    //视频是否处于暂停状态
    private MediaController mMediaController;
    private boolean isPlay;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_video_player;
    }

    @Override
    public String getTitleCenterText() {
        return "视频播放";
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The chat and playback position are saved; the pause state is not.
        outState.putParcelable(CHAT, mChat);
        outState.putInt(PLAYBACK_POSITION, mSavedPlaybackPosition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);

        // On a fresh launch the intent extras stand in for saved state, so the same CHAT and
        // PLAYBACK_POSITION keys are read from whichever bundle exists.
        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }

        if (savedInstanceState != null) {
            mChat = savedInstanceState.getParcelable(CHAT);
            mSavedPlaybackPosition = savedInstanceState.getInt(PLAYBACK_POSITION, 0);
        }

        if (mChat == null) {
            showToast("视频参数错误");
            finish();
            return;
        }
        //找到视频地址
        if (mChat.getDirect() == 1) {// 接收消息
            mVideoUri = Uri.parse(mChat.getFileRemoteUrl());
            mThumbImage = mChat.getFileRemoteUrl();
        } else {// 发送消息
            mVideoUri = FileUtil.getFileUri(mChat.getFilePath());
            mThumbImage = mChat.getThumbnail();
        }

        // Stops here when the resolved URI is null or has an empty string form, so onStart never
        // receives a missing URI.
        if (mVideoUri == null || TextUtils.isEmpty(mVideoUri.toString())) {
            showToast("视频地址错误");
            finish();
            return;
        }
        // The thumbnail view shows the pic_unload drawable while loading, on a load failure, or
        // when no thumbnail source exists.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(mThumbImage)) {
            Glide.with(getBaseActivity())
                    .load(mThumbImage)
                    .placeholder(R.drawable.pic_unload)
                    .error(R.drawable.pic_unload)
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.pic_unload);
        }
        // The listeners are registered once here, before onStart first sets the URI, so the first
        // prepare or error is delivered to this activity.
        mVideoPlayer.setOnPreparedListener(this);
        mVideoPlayer.setOnCompletionListener(this);
        mVideoPlayer.setOnErrorListener(this);
        mVideoPlayer.setKeepScreenOn(true);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Setting the URI again on every onStart reloads the video after the screen returns, and a
        // new loading dialog waits for onPrepared or onError.
        mVideoPlayer.setVideoURI(mVideoUri);
        mMediaController = new MediaController(this);
        mMediaController.setMediaPlayer(mVideoPlayer);
        mMediaController.setAnchorView(mVideoPlayer);
        mVideoPlayer.setMediaController(mMediaController);
        // Any dialog still showing is dismissed before the field is replaced, so an older dialog
        // is not left on screen without a reference.
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
        mLoadDialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.loading)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        mLoadDialog.show();
    }

    @Override
    protected void onPause() {
        isPause = true;
        // The position is captured before super.onPause, so the seek in onPrepared and the value
        // saved in onSaveInstanceState both resume from here.
        mSavedPlaybackPosition = mVideoPlayer.getCurrentPosition();
        super.onPause();
    }

    @Override
    protected void onResume() {
        isPause = false;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (isPlay) {
        } else {
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Loading has finished, so the blocking dialog created in onStart is closed before
        // playback controls appear.
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
        // Seeks to the position recorded when the screen was last paused.
        mVideoPlayer.seekTo(mSavedPlaybackPosition);
        if (mAutoPlay) {
            mVideoPlayer.start();
        }
        // The controller is shown for 5000 ms so the user can start or scrub the video.
        mMediaController.show(5000);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Rewinds to the start after playback ends, so the controller's play button replays from
        // the beginning.
        mVideoPlayer.seekTo(0);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The controller may still be null if an error arrives before onStart has created it.
        if (mMediaController != null) {
            mMediaController.hide();
        }
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
        // The alert is shown only while the player is attached to a window, because a dialog needs
        // a window token; otherwise the error is swallowed silently.
        if (mVideoPlayer.getWindowToken() != null) {
            MJDialogFactory.alertDialog(getBaseActivity())
                    .subject("视频加载错误")
                    .button((dialog) -> finish())
                    .show();
        }
        // Returning true marks the error as handled, so VideoView does not go on to call
        // onCompletion.
        return true;
    }
}
