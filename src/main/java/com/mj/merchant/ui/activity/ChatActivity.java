/*
 * Runs a one-to-one chat screen. It restores the session bean and order id, loads the newest page
 * of stored messages once the bound service connects, and prepends older pages when the list is
 * pulled down. EventBus events arrive on background threads; they rebuild the shown id window from
 * currentShowMinId to currentShowMaxId, add any newer rows, and hand the result to the UI thread,
 * which then scrolls or shows a new-message flag. Text, hold-to-talk recordings, picked images
 * (compressed first) and videos all go to mService for sending. One Handler drives the recording
 * timer, volume polling and delayed scrolls, and onDestroy clears all of its callbacks.
 */
package com.mj.merchant.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.mj.merchant.MyLooper;
import com.mj.merchant.R;
import com.mj.merchant.adapter.ChatAdapter;
import com.mj.merchant.adapter.ChatMoreOptionAdapter;
import com.mj.merchant.bean.ChatOption;
import com.mj.merchant.bean.bus.ChatActMsgChanged;
import com.mj.merchant.bean.bus.HxMessageChangedMsg;
import com.mj.merchant.bean.bus.UploadProgressChangedMsg;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.hx.bean.Chat;
import com.mj.merchant.hx.bean.SessionBean;
import com.mj.merchant.hx.utils.ChatUtil;
import com.mj.merchant.utils.DateUtil;
import com.mj.merchant.utils.EmotionKeyboard;
import com.mj.merchant.utils.FileUtil;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.utils.SoundMeter;
import com.mj.merchant.utils.StringUtils;
import com.mj.merchant.utils.SystemUtil;
import com.mj.merchant.utils.UploadImageUtil;
import com.mj.merchant.utils.VibratorUtil;
import com.mj.merchant.view.MaxLengthEditText;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Extends the picker base class, so picks started by openImageSourceDialog come back through
 * onSelectedFile or onSelectedFileMismatching; mService, unbinder and bindToLifecycle are
 * inherited from the superclass chain.
 */
public class ChatActivity extends SelectorImageActivity {
    /**
     * 发送图片的请求码
     */
    public static final int SELECT_IMAGE = 0;
    /**
     * 发送视频的请求码
     */
    public static final int SELECT_VIDEO = 1;
    /**
     * Passed unchanged as the from-type argument to every mService send call in this class.
     */
    public static final int FROM_TYPE = 10;
    /**
     * Distance in pixels a finger must rise above the voice button's top edge during ACTION_MOVE
     * before the recording switches to cancel mode.
     */
    public static final int CANCEL_RECORD_VERTICAL_RANGE = 100;
    /**
     * Delay in milliseconds before the first volume sample. Later samples are reposted with a
     * literal 100 ms, so the 30-sample silence limit in updateVolume comes to about three seconds.
     */
    public static final int ACQUIRE_VOLUME_TIME = 100;
    /**
     * Bundle key read in onCreate and written in onSaveInstanceState, both for intent extras and
     * for saved state.
     */
    public static final String ORDER_ID = "orderId";
    public static final String SESSION_BEAN = "sessionBean";
    /**
     * 录音的最大时间，单位：秒
     */
    public static final int RECORD_MAX_TIME = 55;
    /**
     * Values handed to onInputModeChanged. Only INPUT_MODE_TEXT changes the widgets directly; any
     * other value asks for the record permission.
     */
    public static final int INPUT_MODE_TEXT = 0;
    public static final int INTPUT_MODE_VOICE = 1;
    /**
     * Extension appended to each generated recording file name.
     */
    public static final String RECORD_FILE_EXPAND_NAME = ".mp3";
    private static final int REQUEST_RECORD_PERMISSION_CODE = 10;
    /**
     * Page size for the first load and for each older page; loadInitializedData also derives
     * maxPage and offset from it.
     */
    private static final int CHAT_PAGE_COUNT = 20;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.ivSend)
    ImageView ivSend;
    @BindView(R.id.ivFace)
    ImageView ivFace;
    @BindView(R.id.ibVoiceTextChange)
    ImageView ibVoiceTextChange;
    @BindView(R.id.etReplyComment)
    MaxLengthEditText etReplyComment;
    @BindView(R.id.btnVoice)
    Button btnVoice;
    @BindView(R.id.ivVolume)
    ImageView ivVolume;
    @BindView(R.id.iv_recording)
    ImageView ivRecording;
    @BindView(R.id.tvRecordingText)
    TextView tvRecordingText;
    @BindView(R.id.rlRecording)
    RelativeLayout rlRecording;
    @BindView(R.id.rcd_cancel)
    ImageView rcdCancel;
    @BindView(R.id.tvRecordCancelText)
    TextView tvRecordCancelText;
    @BindView(R.id.rlRecordCancel)
    RelativeLayout rlRecordCancel;
    @BindView(R.id.llRecordGroup)
    LinearLayout llRecordGroup;
    @BindView(R.id.rlReplyComment)
    LinearLayout rlReplyComment;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.rlChatList)
    LinearLayout rlChatList;
    @BindView(R.id.newMessageFlag)
    TextView newMessageFlag;
    /**
     * Backing list handed to ChatAdapter by reference. Every mutation in this class runs on the
     * main thread and is followed by an adapter notify call.
     */
    private List<Chat> chats;
    private ChatAdapter adapter;
    /**
     * Written by scrollListener. It is true when every row fits on screen or when the last row's
     * bottom meets the padded bottom of the list, and while true it keeps the new-message flag
     * hidden.
     */
    boolean isBottom;
    /**
     * 按下录音开始计时，抬起时停止时间
     */
    private long startRecordTimestamp;
    private String mOrderId;
    private SessionBean mSessionBean;
    private EmotionKeyboard mEmotionKeyboard;
    /**
     * Created in the instance initializer, so it uses the looper of the thread that constructs the
     * activity; all recording timers and delayed scrolls run on it.
     */
    private Handler mHandler;
    /**
     * 检测录音时间
     */
    private Runnable stopRecordRunnable;
    /**
     * 录音声波检测的Runnable
     */
    private Runnable acquireVolumeRunnable;
    /**
     * True from a successful startRecord until stopRecord. It gates the ACTION_MOVE cancel check,
     * the reposting of the volume sampler and the ACTION_CANCEL handling.
     */
    private boolean startRecord;
    /**
     * 录音时间
     */
    private int recordTime;
    /**
     * 录音的文件名
     */
    private String recordFilePath;
    /**
     * 三秒内没检测到声音就终止录音
     */
    private int updateVolumeCount = 0;
    /**
     * 是否检测到声音
     */
    private boolean hasVoice;
    /**
     * Reset by startRecord and set by readyVoice before sending. stopRecord can run from the
     * timer, silence detection and the finger lifting, and this flag keeps one recording from
     * being sent twice.
     */
    private boolean recordSent;
    private int requestAudioType = SELECT_IMAGE;
    /**
     * Shows a too-long toast whenever the edit text calls its exploded callback.
     */
    private MaxLengthEditText.OnExplodedListener onExplodedListener = new MaxLengthEditText.OnExplodedListener() {
        @Override
        public void exploded(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            showToast("输入内容太长了");
        }
    };
    private boolean isSetStikynot = false;
    /**
     * Every edit re-runs the text-mode handler, which swaps the send button and the more button
     * depending on whether the box is empty.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isSetStikynot) {
                isSetStikynot = false;
            }

            mOnChatActStatusListener.onInputModeChanged(INPUT_MODE_TEXT);
        }
    };
    private AudioManager mAudioManager;
    private File shootFile;
    /**
     * Receives callbacks from EmotionKeyboard. initViews, textWatcher and onPermissionsDenied also
     * call it directly to force text mode.
     */
    private EmotionKeyboard.OnChatActStatusListener mOnChatActStatusListener = new EmotionKeyboard.OnChatActStatusListener() {
        @Override
        public void onInputModeChanged(int type) {
            if (type == INPUT_MODE_TEXT) {
                etReplyComment.setVisibility(View.VISIBLE);
                btnVoice.setVisibility(View.GONE);
                ibVoiceTextChange.setBackgroundResource(R.drawable.selector_chat_btn_voice);
                // Uses the untrimmed length, so whitespace-only input still shows the send button;
                // sendMessage trims later and rejects it.
                if (etReplyComment.getText().length() > 0) {
                    ivSend.setVisibility(View.VISIBLE);
                    ivMore.setVisibility(View.GONE);
                } else {
                    ivSend.setVisibility(View.GONE);
                    ivMore.setVisibility(View.VISIBLE);
                }
            } else {
                // Voice mode does not change any widget here. changeRecordMode runs through
                // @AfterPermissionGranted only once the record permission is held.
                requestRecordPermission();
            }
        }

        @Override
        public void onPanelShow() {
            smoothScrollToFoot();
        }

        @Override
        public void onEditViewHeightChanged() {
            smoothScrollToFoot();
        }
    };

    /**
     * Forwards ImmersionBar keyboard events. It is registered in onCreate and unregistered in
     * onDestroy.
     */
    private OnKeyboardListener mOnKeyboardListener = new OnKeyboardListener() {
        @Override
        public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
            ChatActivity.this.onKeyboardChange(isPopup, keyboardHeight);
        }
    };
    /**
     * True while the finger is above the cancel threshold; on ACTION_UP it is copied into
     * recordSendCancel.
     */
    private boolean focusOnValidRange;
    /**
     * When true, readyVoice deletes the recorded file instead of sending it.
     */
    private boolean recordSendCancel;
    /**
     * 声音按钮是否抬起，如果多指点击时的触发
     */
    private boolean voiceBtnCancel;
    /**
     * One listener serves both the chat list and the voice button, told apart by view id.
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int viewId = v.getId();
            if (viewId == R.id.recyclerView) {
                // Touching the list hides the panel, and the touch is consumed only when
                // hideCallPanel returns true.
                return mEmotionKeyboard != null && mEmotionKeyboard.hideCallPanel();
            }
            if (v.getId() == R.id.btnVoice) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A fresh press clears every cancel flag from the previous gesture before
                    // recording begins.
                    voiceBtnCancel = false;
                    recordSendCancel = false;
                    focusOnValidRange = false;
                    startRecord();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (startRecord) {
                        int[] location = new int[2];
                        btnVoice.getLocationInWindow(location);
                        int locationVertical = location[1];
                        // Example: the button top is at y 1800, so the threshold is 1700. A finger
                        // at raw y 1650 shows the cancel view, and one at 1750 shows the recording
                        // view again.
                        if (event.getRawY() < locationVertical - CANCEL_RECORD_VERTICAL_RANGE) {
                            focusOnValidRange = true;
                            rlRecording.setVisibility(View.GONE);
                            rlRecordCancel.setVisibility(View.VISIBLE);
                        } else {
                            focusOnValidRange = false;
                            rlRecording.setVisibility(View.VISIBLE);
                            rlRecordCancel.setVisibility(View.GONE);
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    voiceBtnCancel = true;
                    // Releasing above the threshold makes readyVoice discard the file; releasing
                    // below it lets readyVoice send it.
                    recordSendCancel = focusOnValidRange;
                    stopRecord();
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // If the system cancels the gesture mid-recording, the recording is always
                    // discarded with the too-short toast.
                    voiceBtnCancel = true;
                    if (startRecord) {
                        recordSendCancel = true;
                        stopRecord();
                        showToast("说话时间太短");
                    }
                }
            }
            // Returns false so both views keep their normal touch and click handling.
            return false;
        }
    };

    {
        mHandler = new Handler();
        // Ticks once a second. With RECORD_MAX_TIME 55, tick 45 vibrates and shows 10 seconds
        // left, ticks 46 to 54 count 9 down to 1, and tick 55 stops the recording without
        // reposting.
        stopRecordRunnable = new Runnable() {
            @Override
            public void run() {
                recordTime++;
                if (recordTime == RECORD_MAX_TIME) {
                    stopRecord();
                    return;
                }
                if (recordTime >= RECORD_MAX_TIME - 10) {
                    if (recordTime == RECORD_MAX_TIME - 10) {
                        VibratorUtil.getInstance().recoredTimeAlert();
                    }
                    tvRecordingText.setText(getString(R.string.time_remaining, Integer.valueOf(RECORD_MAX_TIME - recordTime)));
                }
                mHandler.postDelayed(this, 1000);
            }
        };

        // Samples the amplitude, updates the level image and reposts every 100 ms only while
        // startRecord stays true.
        acquireVolumeRunnable = new Runnable() {
            @Override
            public void run() {
                // soundMeter is assigned in onCreate; the initializer only builds this runnable,
                // and the field is read when the runnable runs.
                double value = soundMeter.getAmplitude();
                updateVolume(value);
                if (startRecord) {
                    mHandler.postDelayed(this, 100);
                }
            }
        };
    }

    /**
     * Created in onCreate, then released and nulled in onDestroy.
     */
    private SoundMeter soundMeter;

    @Override
    public String getTitleCenterText() {
        // Falls back to an empty title when no session bean was passed.
        if (mSessionBean != null) {
            return mSessionBean.getName();
        }
        return "";
    }

    @Override
    public void onTitleLeftClick() {
        super.onTitleLeftClick();
        SystemUtil.hideKeyBoard(getBaseActivity());
    }

    @Override
    public int onShowRightView() {
        // Type-0 sessions get right-view code 0, matching onTitleRightClick, which opens customer
        // orders only for type 0; every other type gets 3.
        if (mSessionBean != null && mSessionBean.getType() == 0) {
            return 0;
        }
        return 3;
    }

    @Override
    public String getTitleRightText() {
        return "顾客订单";
    }

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        if (mSessionBean != null && mSessionBean.getType() == 0) {
            Intent intent = new Intent(getBaseActivity(), CustomerOrderActivity.class);
            // The opposite party's id is passed under the key userOperationId.
            intent.putExtra("userOperationId", mSessionBean.getOppositeId());
            startActivity(intent);
        }
    }

    @Override
    public boolean isBindService() {
        return true;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_chat_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so mSessionBean is already set for any title
        // getter the base class calls during its own setup.
        Bundle bundle;
        // After a recreation the saved state is used instead of the intent, and
        // onSaveInstanceState writes it back under the same keys.
        if (savedInstanceState == null) {
            bundle = getIntent().getExtras();
        } else {
            bundle = savedInstanceState;
        }
        if (bundle != null) {
            mSessionBean = bundle.getParcelable(SESSION_BEAN);
            mOrderId = bundle.getString(ORDER_ID);
        }
        super.onCreate(savedInstanceState);
        // Views must be bound before initViews, which uses them straight away.
        unbinder = ButterKnife.bind(this);
        // The list is created before initViews because the adapter keeps this exact list
        // reference.
        chats = new ArrayList<>();
        initViews();
        soundMeter = new SoundMeter();
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        addKeyboardChangeListener();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(SESSION_BEAN, mSessionBean);
        outState.putString(ORDER_ID, mOrderId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the visible rows on return to the screen, for example after the picker or
        // another activity.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every stop marks this conversation as read in the background.
        markMessagesRead();
    }

    @Override
    protected void onDestroy() {
        // Drops all pending timer, sampler, scroll and flag callbacks, so none of them runs
        // against released views or a nulled soundMeter.
        mHandler.removeCallbacksAndMessages(null);
        if (mEmotionKeyboard != null) {
            mEmotionKeyboard.destroy();
            mEmotionKeyboard = null;
        }

        // Restores the normal audio mode and unmutes the microphone on the way out.
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        mAudioManager.setMicrophoneMute(false);
        mAudioManager = null;

        if (soundMeter != null) {
            soundMeter.release();
        }
        soundMeter = null;

        if (adapter != null) {
            adapter.release();
        }
        adapter = null;

        removeKeyboardChangeListener();
        super.onDestroy();
        System.gc();
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ChatAdapter(this, chats);
        // With stable ids set, full notifyDataSetChanged calls can match existing views by
        // getItemId instead of rebinding blindly.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        // No item animator, so the bulk inserts and range changes below apply without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(scrollListener);


        // Pull-down refresh is reused to load older history through loadPreviousPage; load-more is
        // turned off.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadPreviousPage();
            }
        });

        recyclerView.setOnTouchListener(mTouchListener);
        btnVoice.setOnTouchListener(mTouchListener);
        etReplyComment.addTextChangedListener(textWatcher);
        etReplyComment.setExplodedListener(onExplodedListener);
        // EmotionKeyboard coordinates the content area, the edit box, the mode toggle and the
        // voice button, and reports back through mOnChatActStatusListener.
        mEmotionKeyboard = EmotionKeyboard.with(this)
                .bindToOnChatActStatusListener(mOnChatActStatusListener)
                .bindToContent(rlChatList)
                .bindToEditText(etReplyComment)
                .bindToInputModeButton(ibVoiceTextChange)
                .bindToVoiceButton(btnVoice)
                .build();
        // The screen starts with the panel closed and in text mode, which also sets the send and
        // more buttons to match the empty box.
        mEmotionKeyboard.hideCallPanel();
        mOnChatActStatusListener.onInputModeChanged(INPUT_MODE_TEXT);
        // If no soft-input height is known yet, the keyboard is shown once after 500 ms; the
        // resulting onKeyboardChange passes its height to initSupportSoftInputHeight.
        if (mEmotionKeyboard.getSupportSoftInputHeight() == 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Guard in case onDestroy has already nulled the keyboard helper.
                    if (mEmotionKeyboard != null) {
                        mEmotionKeyboard.showSoftInput(false);
                    }
                }
            }, 500);
        }
    }

    private void addKeyboardChangeListener() {
        ImmersionBar.with(this).setOnKeyboardListener(mOnKeyboardListener);
    }

    private void removeKeyboardChangeListener() {
        ImmersionBar.with(this).setOnKeyboardListener(null);
    }

    private void onKeyboardChange(boolean isPopup, int keyboardHeight) {
        // The helper gets every height report first, both on show and on hide.
        mEmotionKeyboard.initSupportSoftInputHeight(isPopup, keyboardHeight);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (isPopup) {
            // getChildCount counts only the attached children, so this index points at the
            // bottom-most laid-out row, not the last item of the data.
            int lastItemIndex = layoutManager.getChildCount() - 1;
            if (lastItemIndex >= 0) {
                View lastItemView = recyclerView.getLayoutManager().getChildAt(lastItemIndex);
                if (lastItemView == null) {
                    return;
                }

                int itemHeight = lastItemView.getHeight();
                int rlContentHeight = rlChatList.getHeight();
                // Example: a 900 px last row inside a 700 px chat area makes the list stack from
                // the end, so that row's bottom stays visible above the keyboard.
                if (itemHeight > rlContentHeight) {
                    // 最后一条聊天内容的高度大于聊天的容器高度时，将startStackFromEnd属性设置为true,使得内容从底部开始摆放
                    layoutManager.setStackFromEnd(true);
                }
            }
        } else {
            // When the keyboard closes, normal top stacking comes back and the list jumps to the
            // last row.
            layoutManager.setStackFromEnd(false);
            smoothScrollToFoot();
        }
        if (isPopup) {
            mOnChatActStatusListener.onPanelShow();
        }
    }

    private void requestRecordPermission() {
        // EasyPermissions shows the rationale if needed; once the permission is held, it invokes
        // the method annotated with the same request code.
        EasyPermissions.requestPermissions(
                new PermissionRequest.Builder(this, REQUEST_RECORD_PERMISSION_CODE, UploadImageUtil.RECORD_PERMISSIONS)
                        .setRationale(R.string.request_record_permission)
                        .setPositiveButtonText(R.string.to_authorization)
                        .setNegativeButtonText(R.string.cancel)
                        .build());
    }

    @AfterPermissionGranted(REQUEST_RECORD_PERMISSION_CODE)
    private void changeRecordMode() {
        // The toggle now shows the keyboard icon, and both the send and more buttons are hidden
        // while in voice mode.
        ibVoiceTextChange.setBackgroundResource(R.drawable.selector_chat_btn_keyboard);
        ivSend.setVisibility(View.GONE);
        ivMore.setVisibility(View.GONE);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A permanent denial opens the app settings dialog. Either way the screen drops back to
        // text mode.
        if (requestCode == REQUEST_RECORD_PERMISSION_CODE) {
            // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
            // This will display a dialog directing them to enable the permission in app settings.
            if (EasyPermissions.somePermissionPermanentlyDenied(getBaseActivity(), perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle(R.string.hint)
                        .setRationale(R.string.request_record_permission)
                        .setPositiveButton(R.string.ok)
                        .setNegativeButton(R.string.cancel)
                        .build().show();
            }
            mOnChatActStatusListener.onInputModeChanged(INPUT_MODE_TEXT);
        }
    }

    private void startRecord() {
        try {
            // Resets all per-recording state before anything can fail, so a later stopRecord or
            // readyVoice sees a clean start.
            recordSent = false;
            startRecord = true;
            updateVolumeCount = 0;
            hasVoice = false;
            // The name is five random characters plus the synced time in milliseconds plus .mp3;
            // readyVoice rebuilds the same path from it.
            recordFilePath = StringUtils.randomString(5) + DateUtil.getSyncDate().getTime() + RECORD_FILE_EXPAND_NAME;

            // Points at the target file itself in this user's voice directory, and removes any
            // leftover file with the same name.
            File cacheDir = new File(FileUtil.getVoiceDir(mService.getHxname()), recordFilePath);
            if (cacheDir.exists()) {
                cacheDir.delete();
            }
            llRecordGroup.setVisibility(View.VISIBLE);
            rlRecording.setVisibility(View.VISIBLE);
            // Recording starts before the timers are scheduled, so if start throws, the catch
            // block has no timers left running.
            soundMeter.start(mService.getHxname(), recordFilePath);
            // Removing old callbacks first keeps a single timer chain and a single sampler chain
            // alive.
            mHandler.removeCallbacks(stopRecordRunnable);
            mHandler.removeCallbacks(acquireVolumeRunnable);
            recordTime = 0;
            startRecordTimestamp = System.currentTimeMillis();
            // The first timer tick comes one second after the press, and the first volume sample
            // after ACQUIRE_VOLUME_TIME.
            mHandler.postDelayed(stopRecordRunnable, 1000);
            mHandler.postDelayed(acquireVolumeRunnable, ACQUIRE_VOLUME_TIME);
        } catch (Exception e) {
            // On failure, audio focus is given up and all recording views and timers are reset, so
            // the press leaves no state behind.
            soundMeter.abandonAudioFocus();
            startRecord = false;
            mHandler.removeCallbacks(stopRecordRunnable);
            mHandler.removeCallbacks(acquireVolumeRunnable);
            llRecordGroup.setVisibility(View.GONE);
            rlRecording.setVisibility(View.GONE);
            rlRecordCancel.setVisibility(View.GONE);
            Logger.e("开始录音错误:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reached from finger-up, ACTION_CANCEL, the 55-second timer and silence detection. It shares
     * the activity lock with readyVoice and the data loaders.
     */
    private synchronized void stopRecord() {
        try {
            startRecord = false;
            llRecordGroup.setVisibility(View.GONE);
            rlRecording.setVisibility(View.GONE);
            rlRecordCancel.setVisibility(View.GONE);
            // Restores the default hint texts, since the timer overwrites tvRecordingText during
            // the last ten seconds.
            tvRecordingText.setText(R.string.up_glide_cancel);
            tvRecordCancelText.setText(R.string.loosen_cancel);
            mHandler.removeCallbacks(stopRecordRunnable);
            mHandler.removeCallbacks(acquireVolumeRunnable);
            recordTime = 0;
            soundMeter.stop();
            // Duration comes from wall-clock time since the press, not from timer ticks, so
            // readyVoice sees milliseconds.
            long duration = System.currentTimeMillis() - startRecordTimestamp;
            readyVoice(duration);
            startRecordTimestamp = 0L;
        } catch (Exception e) {
            startRecordTimestamp = 0L;
            mHandler.removeCallbacks(stopRecordRunnable);
            mHandler.removeCallbacks(acquireVolumeRunnable);
            Logger.e("停止录音错误:" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void updateVolume(double value) {
        Logger.d(" record volume:" + value);
        // The amplitude is truncated to an int before matching. Example: 7.9 becomes 7 and shows
        // signal_005, 0 clears the image, and 12 or more shows signal_007.
        switch ((int) value) {
            case 0:
                ivVolume.setImageBitmap(null);
                break;

            case 1:
                ivVolume.setImageResource(R.mipmap.recording_signal_000);
                break;

            case 2:
                ivVolume.setImageResource(R.mipmap.recording_signal_001);
                break;

            case 3:
                ivVolume.setImageResource(R.mipmap.recording_signal_002);
                break;

            case 4:
                ivVolume.setImageResource(R.mipmap.recording_signal_003);
                break;

            case 5:
            case 6:
                ivVolume.setImageResource(R.mipmap.recording_signal_004);
                break;

            case 7:
            case 8:
                ivVolume.setImageResource(R.mipmap.recording_signal_005);
                break;

            case 9:
            case 10:
            case 11:
                ivVolume.setImageResource(R.mipmap.recording_signal_006);
                break;

            default:
                ivVolume.setImageResource(R.mipmap.recording_signal_007);
                break;
        }
        // Any positive sample marks the recording as voiced for the rest of the take, which stops
        // the silence counter.
        if (value > 0) {
            hasVoice = true;
        }
        // The count increases only on silent samples before any voice. After 30 of them, the 31st
        // silent sample (about 3.1 s in) stops the recording, and readyVoice then sends or
        // discards based on recordSendCancel and duration.
        if (updateVolumeCount == 30 && !hasVoice) {
            focusOnValidRange = false;
            stopRecord();
            Logger.e("3秒内没有声音");
            updateVolumeCount = 0;
        } else {

            if (!hasVoice) {
                updateVolumeCount++;
            }
        }

    }

    /**
     * 声音事件结束，准备发送数据
     */
    private synchronized void readyVoice(long duration) {
        // 防止重复发送数据
        if (recordSent) {
            return;
        }
        // Same directory and file name as in startRecord, so this points at the file just written.
        File tmp = new File(FileUtil.getVoiceDir(mService.getHxname()), recordFilePath);
        if (recordSendCancel) {
            // 用户取消录音
            if (tmp.exists()) {
                tmp.delete();
            }
            return;
        } else if (duration < 1000) {
            showToast("说话时间太短");
            if (tmp.exists()) {
                tmp.delete();
            }
            return;
        } else {
            // 拼凑数据并发送
            recordSent = true;

            // The service gets the file and the duration in milliseconds, along with the order id,
            // session type, from-type and opposite id.
            sendVoiceMessage(tmp, duration);
        }
    }

    private ChatMoreOptionAdapter chatMoreOptionAdapter;

    private void resetMoreOptionAdapter() {
        // Builds a fresh adapter with the fixed option list and the option listener attached.
        List<ChatOption> options = getChatMoreOptions();
        chatMoreOptionAdapter = new ChatMoreOptionAdapter(options);
        chatMoreOptionAdapter.setOnChatMoreOptionListener(onChatMoreOptionListener);
    }

    private ChatMoreOptionAdapter.OnChatMoreOptionListener onChatMoreOptionListener = new ChatMoreOptionAdapter.OnChatMoreOptionListener() {
        @Override
        public void onOptionSelected(ChatOption option) {
            // Null selections are ignored.
            if (option == null) {
                return;
            }
            option.getType();
        }
    };

    private List<ChatOption> getChatMoreOptions() {
        // The options are always album then shoot, in that order.
        List<ChatOption> options = new ArrayList<>();
        options.add(ChatOption.ALBUM);
        options.add(ChatOption.SHOOT);
        return options;
    }

    private void chatListScroll(int distance) {
        // At the bottom, it jumps to the last item and then smooth-scrolls by that row's height;
        // otherwise it scrolls by the given distance.
        if (isBottom) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            View lastView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
            recyclerView.smoothScrollBy(0, lastView.getHeight());
        } else {
            recyclerView.smoothScrollBy(0, distance);
        }
    }

    private void settingPosition(int position) {
        // Negative positions are ignored.
        if (position < 0) {
            return;
        }
        // 获取第一个可见view的位置
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstPosition = mLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = mLayoutManager.findLastVisibleItemPosition();
        // Example with rows 5 to 10 visible: position 3 scrolls to that item, position 7 scrolls
        // by the top of child index 2, and position 12 does nothing.
        if (position <= firstPosition) {
            // 要移动的项在第一个可见项之前，直接滚动到该项
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastPosition) {
            // 如果要移动的项在当前屏幕，则将该项显示在当前屏幕
            int top = recyclerView.getChildAt(position - firstPosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        }

    }

    private int getLastPosition() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = linearLayoutManager.findLastVisibleItemPosition();
        return position;
    }

    private int getFirstPosition() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return linearLayoutManager.findFirstVisibleItemPosition();
    }

    private boolean chatsLess() {
        // With no list at all, everything counts as fitting on screen.
        if (chats == null) {
            return true;
        }
        int lastItemPosition = getLastPosition();
        int firstItemPosition = getFirstPosition();
        int itemSize = chats.size() - 1;
        // True when all rows fit on screen: first visible is 0 and last visible is the last index.
        // With an empty list both finders return -1, which does not equal 0, so the result is
        // false.
        return firstItemPosition == 0 && lastItemPosition == itemSize;
    }

    /**
     * 滑动的距离
     */
    public int getScollYDistance() {
        // Assumes every row has the first visible row's height. Example: position 2, height 100
        // and top -30 give 3 * 100 + 30 = 330.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position + 1) * itemHeight - firstVisiableChildView.getTop();
    }

    private boolean isSelectionBottom() {
        // Returns false until the view is bound.
        if (recyclerView == null) return false;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        int itemSize = linearLayoutManager.getItemCount();
        int scrollChangeState = recyclerView.getScrollState();
        int childCount = linearLayoutManager.getChildCount();
        // Requires at least one laid-out child, the last item visible and no scroll in progress,
        // so it reads false during a fling.
        return childCount > 0 && lastItemPosition == itemSize - 1 && scrollChangeState == RecyclerView.SCROLL_STATE_IDLE;
    }

    /*******************************
     * 聊天模块
     *******************************/
    public void notifyDataSetChanged(final List<Chat> chats, final List<Chat> newChats) {
        // Callers are background EventBus threads, so the list change and notify calls run on the
        // UI thread. The bottom state is read before the data is replaced, so an at-bottom user
        // stays pinned.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean selectionBottom = isSelectionBottom();
                // The shown range replaces the whole list, and newer rows are then appended after
                // it.
                ChatActivity.this.chats.clear();
                ChatActivity.this.chats.addAll(chats);
                if (adapter == null) {
                    return;
                }
                if (newChats != null && !newChats.isEmpty()) {
                    ChatActivity.this.chats.addAll(newChats);
                    // Inside this runnable, chats is the range parameter, so the insert starts
                    // right after the range rows.
                    adapter.notifyItemRangeInserted(chats.size(), newChats.size());
                }
                // A full refresh follows in every case, so rows inside the range that changed,
                // such as upload progress, are redrawn too.
                adapter.notifyDataSetChanged();
                if (selectionBottom) {
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }
                if (newChats != null && !newChats.isEmpty()) {
                    // Only the newest added row decides whether the new-message flag check is
                    // scheduled.
                    onNewMessageAdded(newChats.get(newChats.size() - 1));
                }
            }
        });
    }

    private Runnable mNewMessageFlagRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag appears only when the user is away from the bottom and the list is longer
            // than the screen.
            if (!isBottom && !isSelectionBottom()) {
                if (chatsLess()) {
                    return;
                }
                newMessageFlag.setVisibility(View.VISIBLE);
            }
        }
    };

    private void onScrollByBottom() {
        // Called once the user reaches the bottom, so the flag disappears without a tap.
        if (newMessageFlag.getVisibility() != View.GONE) {
            newMessageFlag.setVisibility(View.GONE);
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The bottom-most attached child; with no children, for example an empty list, nothing
            // is computed.
            View lastView = layoutManager.getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
            if (lastView == null) {
                return;
            }
            int lastViewBottom = lastView.getBottom();
            int recyclerViewBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
            int lastPosition = recyclerView.getLayoutManager().getPosition(lastView);
            // Example: a last child bottom of 1500 and a list bottom of 1520 with 20 px padding
            // match, and if that child is the last item, isBottom becomes true.
            isBottom = (chatsLess() || (lastViewBottom == recyclerViewBottom
                    && lastPosition == recyclerView.getLayoutManager().getItemCount() - 1));
            if (isBottom) {
                onScrollByBottom();
            }
        }

    };

    private void markMessagesRead() {
        // Runs the database update off the main thread. HxMessageChangedMsg is posted only when at
        // least one row changed.
        MyLooper.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                int dbResult = ChatUtil.updateChatAllToRead(getMyHxName(), mSessionBean.getOppositeId());
                if (dbResult != 0)
                    EventBus.getDefault().post(new HxMessageChangedMsg());
            }
        });
    }

    /**
     * 新的一条消息产生了
     */
    public void onNewMessageAdded(Chat chat) {
        // Ignores nulls, chats whose direct is 0, and the case where the list is empty.
        if (chat == null) return;
        if (chat.getDirect() == 0) return;
        if (chats.isEmpty()) return;
        // Debounces bursts: any pending check is removed and one check runs 500 ms after the
        // latest message, after layout.
        mHandler.removeCallbacks(mNewMessageFlagRefreshRunnable);
        mHandler.postDelayed(mNewMessageFlagRefreshRunnable, 500);
    }

    /**
     * Exposes the same handler that onDestroy clears.
     */
    public Handler getHandler() {
        return mHandler;
    }

    public void deleteChat(Chat chat) {


    }

    private void sendMessage() {
        String content = etReplyComment.getText().toString().trim();
        // Blank or whitespace-only input is cleared and focus goes back to the box, with nothing
        // sent.
        if (TextUtils.isEmpty(content)) {
            etReplyComment.setText(null);
            etReplyComment.requestFocus();
            return;
        }

        mService.sendChatTxt(mOrderId, mSessionBean.getType(), FROM_TYPE, mSessionBean.getOppositeId(), content);
        // Clearing the box fires textWatcher, which brings back the more button.
        etReplyComment.setText(null);
    }

    private void sendVoiceMessage(File voiceFile, long duration) {
        mService.sendVoiceMessage(mOrderId, mSessionBean.getType(), FROM_TYPE, mSessionBean.getOppositeId(), voiceFile, duration);
    }

    private void smoothScrollToFoot() {
        smoothScrollToFootDelayed(0);
    }

    private void smoothScrollToFootDelayed_500() {
        smoothScrollToFootDelayed(500);
    }

    private void smoothScrollToFootDelayed(int delay) {
        // A zero delay posts without removing a pending run. A non-zero delay replaces any pending
        // run, so only the last request fires.
        if (delay == 0) {
            mHandler.post(smoothScrollToFootRunnable);
        } else {
            mHandler.removeCallbacks(smoothScrollToFootRunnable);
            mHandler.postDelayed(smoothScrollToFootRunnable, delay);
        }
    }

    private Runnable smoothScrollToFootRunnable = new Runnable() {
        @Override
        public void run() {
            // An empty adapter gives -1, which is clamped to 0.
            int position = adapter.getItemCount() - 1;
            if (position < 0) {
                position = 0;
            }
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Integer.MIN_VALUE is LinearLayoutManager's invalid-offset marker, so no offset is
            // applied and the list scrolls just enough to show the item.
            mLayoutManager.scrollToPositionWithOffset(position, Integer.MIN_VALUE);
        }
    };

    @Override
    public void onBackPressed() {
        // Back first closes an open panel, and leaves the screen only when hideCallPanel reports
        // nothing to close.
        if (!mEmotionKeyboard.hideCallPanel()) {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.ivMore, R.id.ivSend, R.id.ivFace, R.id.recyclerView, R.id.ibVoiceTextChange, R.id.newMessageFlag})
    public void onClick(View view) {
        // Repeated taps on the same view within the utility's window are ignored.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.newMessageFlag:
                newMessageFlag.setVisibility(View.GONE);
                smoothScrollToFoot();
                break;
            case R.id.ivFace:

                break;
            case R.id.ivMore:
                // The keyboard is hidden first, and the picker opens 200 ms later with the
                // SELECT_IMAGE request code.
                SystemUtil.hideKeyBoard(getBaseActivity());
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openImageSourceDialog(SELECT_IMAGE, 3, false);
                    }
                }, 200);
                break;
            case R.id.ivSend:
                sendMessage();
                break;
            case R.id.recyclerView:
                mEmotionKeyboard.hideCallPanel();
                break;
        }
    }

    private void deleteFile(File file) {
        try {
            // Any exception from the delete is caught and printed, so the caller always continues.
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Example: outHeight 3000 and outWidth 4000 with a requested 1000 by 1000 give ratios 3
        // and 4, so 3 is returned. An image within both limits keeps 1.
        int inSampleSize = 1;
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {


            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public void showActionDialog(List<Integer> actions, final Chat chat) {
    }

    private void copy(Chat chat) {
        // Below SDK 11 the older text ClipboardManager is used; both branches copy the chat
        // content as text and then confirm with a toast.
        if (Build.VERSION.SDK_INT < 11) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(chat.getContent());
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(chat.getContent());
        }
        showToast("复制成功");
    }

    private void delete(Chat chat) {
        // Forwards to deleteChat.
        deleteChat(chat);
    }

    public void resendMessage(Chat chat) {
    }

    public void displayFileBySystemView(Chat chat, File file) {
        // A missing file shows not-found, and a file that FileUtil.viewFile cannot open shows an
        // unsupported-type toast.
        if (!file.exists()) {
            showToast("文件找不到");
            return;
        }
        if (!FileUtil.viewFile(this, file)) {
            showToast("不能打开的文件类型");
        }
    }


    public void toWebAct(String url) {
        Intent toWebActivity = new Intent(this, WebActivity.class);
        // The URL is passed under the key url.
        toWebActivity.putExtra("url", url);
        startActivity(toWebActivity);
    }

    /***********************************下面是通知的处理*******************************/


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDataSetChanged(ChatActMsgChanged msg) {
        // ASYNC delivery runs on an EventBus background thread. If getMyHxName is null, because
        // there is no service or the service has no name, the event is dropped.
        if (getMyHxName() == null) {
            return;
        }
        onDataChanged();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onProgressUpdate(final UploadProgressChangedMsg msg) {
        // Upload progress takes the same path, so re-reading the range redraws the progress of
        // messages already shown.
        if (getMyHxName() == null) {
            return;
        }
        onDataChanged();
    }

    private synchronized void onDataChanged() {
        // Skips the reload when isBindView reports false.
        if (!isBindView()) return;
        // The visible window is rebuilt from the id range already shown, from currentShowMinId up
        // to currentShowMaxId, so pages loaded earlier stay in view. Events come on ASYNC threads:
        // one call at a time reads the range and the new rows together and posts them in order.
        List<Chat> rangeChats = ChatUtil.getRangeChats(getMyHxName(), mSessionBean.getOppositeId(), currentShowMaxId, currentShowMinId);
        // getNewChats moves currentShowMaxId forward, so the range must be read first with the old
        // maximum. Reading it after would return the new rows twice.
        List<Chat> newChats = getNewChats();
        notifyDataSetChanged(rangeChats, newChats);
    }

    private List<Chat> getNewChats(){
        // Example: with a maximum of 120 and new rows 121 to 123, the maximum becomes 123. The
        // last element is taken as the largest id.
        List<Chat> newChats = ChatUtil.getNewChats(getMyHxName(), mSessionBean.getOppositeId(), currentShowMaxId);
        if (newChats != null && !newChats.isEmpty())
            currentShowMaxId = newChats.get(newChats.size() - 1).get_id();
        return newChats;
    }


    /**
     * 当前页号
     */
    private int currentPage = 0;
    /**
     * 记录分页加载数据的最小Id
     */
    private long currentShowMinId = 0;
    /**
     * 总页面数
     */
    private int maxPage = 0;
    /**
     * 初始加载聊天列表长度
     */
    private int initializedChatCount = 0;
    /**
     * 记录聊天列表的最大id
     */
    private long currentShowMaxId = 0;
    /**
     * 末页，或初次进入偏移数
     */
    private int offset = 0;

    public void loadInitializedData() {
        // The database work runs on the io scheduler under the activity lock shared with
        // onDataChanged and loadPreviousPage; results arrive on the main thread and are dropped
        // with the lifecycle.
        Observable.create(new ObservableOnSubscribe<List<Chat>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Chat>> e) throws Exception {
                synchronized (ChatActivity.this) {
                initializedChatCount = ChatUtil.getChatCountByJidAndPort(getMyHxName(), mSessionBean.getOppositeId(), -1);
                currentShowMaxId = ChatUtil.getChatMaxIdByJidAndPort(getMyHxName(), mSessionBean.getOppositeId());
                // Example: 45 chats give maxPage 3 and offset 5, 40 chats give 2 and 0, and 0
                // chats give 0, which emits an empty list.
                maxPage = initializedChatCount % CHAT_PAGE_COUNT == 0 ? initializedChatCount / CHAT_PAGE_COUNT : initializedChatCount / CHAT_PAGE_COUNT + 1;
                offset = initializedChatCount % CHAT_PAGE_COUNT;
                if (maxPage == 0) {
                    e.onNext(new ArrayList<Chat>());
                } else {
                    currentPage = maxPage;
                    // Loads up to one page ending at currentShowMaxId, and currentPage starts at
                    // the last page.
                    List<Chat> list = ChatUtil.getInitializedChats(getMyHxName(), mSessionBean.getOppositeId(), currentShowMaxId ,CHAT_PAGE_COUNT);
                    Chat firstChat = list.get(0);
                    if (firstChat != null) {
                        // The first element becomes the lower bound that loadPreviousPage pages
                        // back from.
                        currentShowMinId = firstChat.get_id();
                    }
                    e.onNext(list);
                }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new Consumer<List<Chat>>() {
                    @Override
                    public void accept(List<Chat> chatList) throws Exception {
                        chats.addAll(chatList);
                        // Chats were just appended to the empty list, so a non-empty result
                        // inserts its rows and jumps to the newest one.
                        if (adapter.getItemCount() != 0) {
                            adapter.notifyItemRangeInserted(0, chatList.size());
                            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                        }
                    }
                });
    }

    private void loadPreviousPage() {

        Observable.create(new ObservableOnSubscribe<List<Chat>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Chat>> e) throws Exception {
                synchronized (ChatActivity.this) {
                // Returns an empty list when there is no history or page 1 is already shown; the
                // consumer then shows no-more-messages.
                if (maxPage == 0 || currentPage == 1) {
                    e.onNext(new ArrayList<Chat>());
                } else {
                    currentPage--;
                    // Example with 45 chats: going from page 3 to 2 loads 20 and going to page 1
                    // loads the offset of 5, for 45 in all. With offset 0, page 1 also loads 20.
                    int pageCount = currentPage == 1 && offset != 0 ? offset : CHAT_PAGE_COUNT;

                    List<Chat> list = ChatUtil.getPreviousPageChats(getMyHxName(), mSessionBean.getOppositeId(),currentShowMinId, pageCount);
                    if (!list.isEmpty()) {
                        Chat firstChat = list.get(0);
                        // The oldest row of the page becomes the new lower bound, so onDataChanged
                        // keeps this page inside its range.
                        currentShowMinId = firstChat.get_id();
                    }
                    e.onNext(list);
                }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new Consumer<List<Chat>>() {
                    @Override
                    public void accept(List<Chat> chatList) throws Exception {
                        // The refresh indicator is always finished, whether or not rows arrived.
                        if (smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh(true);
                        }
                        if (chatList != null && !chatList.isEmpty()) {
                            chats.addAll(0, chatList);
                            adapter.notifyItemRangeInserted(0, chatList.size());
                            // Rows are prepended, then every row is rebound because all positions
                            // shifted.
                            adapter.notifyItemRangeChanged(0, chats.size());
                        } else {
                            showToast("没有更多消息了");
                        }
                    }
                });

    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // Without a user name the chat queries cannot run, so the screen closes after a toast.
        if (TextUtils.isEmpty(getMyHxName())) {
            showToast("获取用户名错误，请联系客服添加后，重新登录");
            finish();
            return;
        }

        if (mSessionBean.getAvatar() == null || mSessionBean.getName() == null) {
            // Asks the service for the opposite party's profile only when avatar or name is
            // missing.
            mService.queryHxUserInfo(mSessionBean.getOppositeId());
        }

        // Loading starts here rather than in onCreate because every query needs the name from the
        // bound service.
        loadInitializedData();

    }

    private String getMyHxName() {
        // Null until the service is bound.
        if (mService != null) {
            return mService.getHxname();
        }
        return null;
    }


    @Override
    protected void onSelectedFile(int requestCode, final String fullPath, boolean isVideo) {
        File file = new File(fullPath);
        if (isVideo) {
            // 10485760 bytes is 10 MiB. Larger videos get an alert and are not sent.
            if (file.length() > 10485760L) {
                MJDialogFactory.alertDialog(getBaseActivity())
                        .subject("上传视频最大为" + 10 + "MB")
                        .positive(R.string.i_known, null).show();
            } else {
                mService.sendVideoMessage(mOrderId, mSessionBean.getType(), FROM_TYPE, mSessionBean.getOppositeId(), new File(fullPath));
            }
        } else {
            // Images always go through compression before sending.
            compression(fullPath);
        }
    }

    @Override
    protected void onSelectedFileMismatching(int requestCode) {

        showToast("不能发送这种类型的文件");

    }

    private boolean checkMediaFiles(File v) {
        return true;
    }


    private void compression(final String path) {
        // Luban skips files under 100 KB, writes output to this user's compression directory, and
        // leaves empty paths and GIFs out of compression through the filter.
        Luban.with(this)
                .load(Collections.singletonList(path))
                .ignoreBy(100).setTargetDir(FileUtil.getCompressionDir(
                mService.getHxname()).getAbsolutePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Sends the compressed file with the same order, session type, from-type
                        // and opposite id as the other send paths.
                        mService.sendImageMessage(mOrderId, mSessionBean.getType(), FROM_TYPE, mSessionBean.getOppositeId(), file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 压缩失败时发送原图
                        mService.sendImageMessage(mOrderId, mSessionBean.getType(), FROM_TYPE, mSessionBean.getOppositeId(), new File(path));

                    }
                }).launch();
    }

}
