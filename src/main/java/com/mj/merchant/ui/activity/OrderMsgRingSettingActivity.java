/*
 * Lets a merchant edit the order-alert sound settings: vibration, volume, whether volume is raised
 * automatically, and how many times each order event's sound plays. When the bound service
 * connects, a working OrderRingConfig is taken from it, shown in the views, and the change
 * listeners are attached. After that, every edit through the switches, the seek bar, the count
 * selector sheet or the recommended-settings dialog updates that object and sets mConfigIsChanged.
 * The title-bar save button hands the object to the service only when that flag is set, then
 * closes the screen. One MediaPlayer field plays previews, and the hardware volume keys are
 * intercepted to drive the music and system streams and the seek bar.
 */
package com.mj.merchant.ui.activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.OrderRingConfig;
import com.mj.merchant.bean.VoicePlayCountBean;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.dialog.sheet.BaseMjBottomSheetDialog;
import com.mj.merchant.dialog.sheet.MJSheetFactory;
import com.mj.merchant.dialog.sheet.SelectCustomTypeDialog;
import com.mj.merchant.utils.AudioUtil;
import com.mj.merchant.utils.MultiClickPrecautionUtils;

/**
 * 消息铃声设置
 */
public class OrderMsgRingSettingActivity extends BaseActivity {

    @BindView(R.id.sVibration)
    Switch sVibration;
    @BindView(R.id.tvBookingOrderCount)
    TextView tvBookingOrderCount;
    @BindView(R.id.tvNewOrderCount)
    TextView tvNewOrderCount;
    @BindView(R.id.tvAutoAcceptOrderCount)
    TextView tvAutoAcceptOrderCount;
    @BindView(R.id.tvOtherDeviceAcceptOrderCount)
    TextView tvOtherDeviceAcceptOrderCount;
    @BindView(R.id.tvReminderOrderCount)
    TextView tvReminderOrderCount;
    @BindView(R.id.tvSystemCancelOrderCount)
    TextView tvSystemCancelOrderCount;
    @BindView(R.id.tvUserCancelOrderCount)
    TextView tvUserCancelOrderCount;
    @BindView(R.id.tvErrorOrderCount)
    TextView tvErrorOrderCount;
    @BindView(R.id.sbVolume)
    SeekBar sbVolume;
    @BindView(R.id.sOrderRingAutoOpenVolume)
    Switch sOrderRingAutoOpenVolume;
    @BindView(R.id.tvRingPlayCount)
    TextView tvRingPlayCount;

    /**
     * Working config edited by every control. It is null until onServiceConnected runs, which is
     * why the listeners that touch it are attached only there.
     */
    private OrderRingConfig mOrderRingConfig;

    /**
     * Set by every edit path and read only by onTitleRightClick to decide whether to hand the
     * config to the service.
     */
    private boolean mConfigIsChanged = false;
    /**
     * Holds the stream volume that dispatchKeyEvent computes before writing it back.
     */
    private int volume = 0;

    /**
     * Receives the play count chosen in the sheet opened by showCountSelector. The row's view id
     * travels as the dialog's extra tag and is cast back to Integer so setValue knows which count
     * to update.
     */
    private SelectCustomTypeDialog.OnCustomTypeActionListener<VoicePlayCountBean> mOnCustomTypeActionListener = new SelectCustomTypeDialog.OnCustomTypeActionListener<VoicePlayCountBean>() {
        @Override
        public void onConfirm(BaseMjBottomSheetDialog baseMjBottomSheetDialog, VoicePlayCountBean selectedType) {
            setValue((Integer) baseMjBottomSheetDialog.getExtraTag(), selectedType.getCount());
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Shared by both switches and dispatched on the view id.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            int resId = compoundButton.getId();
            switch (resId) {
                case R.id.sVibration:
                    mOrderRingConfig.setVibration(b);
                    if (b) {
                        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        // Android vibration pattern: wait 0 ms, vibrate 180 ms, pause 80 ms,
                        // vibrate 120 ms. A repeat index of -1 plays it once as feedback.
                        long[] pattern = {0, 180, 80, 120};
                        vibrator.vibrate(pattern, -1);
                    }
                    break;
                case R.id.sOrderRingAutoOpenVolume:
                    // Stored inverted: checked maps to 0 and unchecked maps to 1, matching the ==
                    // 0 test in setViewValues.
                    mOrderRingConfig.setOrderRingAutoOpenVolume(b?0:1);
                    break;
            }
            // Any toggle marks the config dirty, including setChecked calls made by setViewValues
            // once this listener is attached.
            mConfigIsChanged = true;
        }
    };

    /**
     * Fires for user drags and for setProgress calls alike, so dispatchKeyEvent and later
     * setViewValues refreshes also reach this code when the value changes.
     */
    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            mOrderRingConfig.setVolume(progress);
            mConfigIsChanged = true;
            // The progress is used as a raw stream index for both the system and music streams,
            // within the 0..15 range that setViewValues sets on the bar.
            AudioUtil.getInstance(OrderMsgRingSettingActivity.this).setMediaVolume(progress);
            AudioManager audioManager = (AudioManager) getApplication().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, progress, 0);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            // A preview starts only when nothing is playing, so dragging across several steps does
            // not restart the sound at each step.
            if (mediaPlayer==null || !mediaPlayer.isPlaying()) {
                play(R.raw.sound_order_subscribe);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_order_msg_ring_setting;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected boolean isBindService() {
        return true;
    }

    @Override
    public String getTitleCenterText() {
        return "消息铃声设置";
    }

    @Override
    public String getTitleRightText() {
        return getString(R.string.save);
    }

    @Override
    public int onShowRightView() {
        return View.VISIBLE;
    }

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();

        // Without a change the service is not called, and finish runs either way, so leaving by
        // this button never keeps unsaved edits on screen.
        if (mConfigIsChanged) {
            getService().setOrderRingConfig(mOrderRingConfig);
            showToast("保存成功");
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();

        // setViewValues runs before the listeners are attached, so its first setChecked and
        // setProgress calls don't mark the config changed, vibrate or play a preview.
        mOrderRingConfig = OrderRingConfig.copy(mService.getOrderRingConfig());
        setViewValues();
        sbVolume.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        sVibration.setOnCheckedChangeListener(mOnCheckedChangeListener);
        sOrderRingAutoOpenVolume.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    private AudioManager am;

    /**
     * Refreshes every control from mOrderRingConfig; called on connection and after each count or
     * recommended-config change. The bar shows the current music stream volume, not the volume
     * stored in the config.
     */
    private void setViewValues() {
        sVibration.setChecked(mOrderRingConfig.isVibration());
        am = (AudioManager) getSystemService(AUDIO_SERVICE);
        sbVolume.setMax(15);
        sbVolume.setProgress(am.getStreamVolume(AudioManager.STREAM_MUSIC));
        int mOrderRingAutoOpenVolume = mOrderRingConfig.getOrderRingAutoOpenVolume();
        sOrderRingAutoOpenVolume.setChecked(mOrderRingAutoOpenVolume==0);
        // Each row's text compares the current count with the same field of the recommended config
        // to decide whether the recommended suffix is shown.
        tvBookingOrderCount.setText(getShowCountText(mOrderRingConfig.getBookingOrderCount(), OrderRingConfig.getRecommendedConfig().getBookingOrderCount()));
        tvNewOrderCount.setText(getShowCountText(mOrderRingConfig.getNewOrderCount(), OrderRingConfig.getRecommendedConfig().getNewOrderCount()));
        tvAutoAcceptOrderCount.setText(getShowCountText(mOrderRingConfig.getAutoAcceptOrderCount(), OrderRingConfig.getRecommendedConfig().getAutoAcceptOrderCount()));
        tvOtherDeviceAcceptOrderCount.setText(getShowCountText(mOrderRingConfig.getOtherDeviceAcceptOrderCount(), OrderRingConfig.getRecommendedConfig().getOtherDeviceAcceptOrderCount()));
        tvReminderOrderCount.setText(getShowCountText(mOrderRingConfig.getReminderOrderCount(), OrderRingConfig.getRecommendedConfig().getReminderOrderCount()));
        tvSystemCancelOrderCount.setText(getShowCountText(mOrderRingConfig.getSystemCancelOrderCount(), OrderRingConfig.getRecommendedConfig().getSystemCancelOrderCount()));
        tvUserCancelOrderCount.setText(getShowCountText(mOrderRingConfig.getUserCancelOrderCount(), OrderRingConfig.getRecommendedConfig().getUserCancelOrderCount()));
        tvErrorOrderCount.setText(getShowCountText(mOrderRingConfig.getErrorOrderCount(), OrderRingConfig.getRecommendedConfig().getErrorOrderCount()));
    }

    /**
     * 监听实体按键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
       // Every key event passes through here; non-volume keys go to the default handling. Volume
       // keys are consumed and applied on key-down only, so one physical press moves the volume
       // by one step.
       if (event.getKeyCode() != KeyEvent.KEYCODE_VOLUME_DOWN && event.getKeyCode() != KeyEvent.KEYCODE_VOLUME_UP) {
           return super.dispatchKeyEvent(event);
       }
       if (event.getAction() != KeyEvent.ACTION_DOWN) {
           return true;
       }
       if (am == null) {
           am = (AudioManager) getSystemService(AUDIO_SERVICE);
       }
       // The volume is read fresh from the music stream, stepped by one, and written to both
       // streams; for example, at 7 a volume-up press writes 8 to both.
       volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (volume == -1){
                return true;
            }else {
                volume -= 1;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
            volume += 1;
        }

        // After this write the bar is refreshed from the value read back from the music stream.
        // That setProgress call also runs the seek bar listener, which writes the volume again and
        // may start a preview.
        AudioManager audioManager = (AudioManager) getApplication().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, volume, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        //更新seekbar

        sbVolume.setProgress(am.getStreamVolume(AudioManager.STREAM_MUSIC));
        return true;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only volume-down refreshes the bar here; because dispatchKeyEvent consumes volume keys
        // first, this path is not reached from that handler.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ) {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            sbVolume.setMax(15);
            sbVolume.setProgress(volume);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a row label from a play count: -1 gives the loop label, 0 gives the no-play label,
     * and any other value gives the number followed by the times unit.
     */
    private String getShowCountText(int count, int countDef) {
        StringBuilder stringBuffer = new StringBuilder();
        if (count == -1) {
            stringBuffer.append("循环播放");
        } else if (count == 0) {
            stringBuffer.append("不播放");
        } else {
            stringBuffer.append(count).append("次");
        }

        // For example, count 3 with a recommended value of 3 gives the number label plus the
        // recommended suffix, while count 0 with a recommended value of 3 gives the no-play label
        // alone.
        if (count == countDef) {
            stringBuffer.append(" (推荐)");
        }

        return stringBuffer.toString();
    }

    @OnClick({R.id.NewOrderTryDo, R.id.rlBookingOrder,R.id.rlBookingTryDo, R.id.rlNewOrder, R.id.rlAutoAccept, R.id.AutoAcceptOrderTryDo, R.id.rlOtherDeviceAccept, R.id.OtherDeviceAcceptOrderTryDo, R.id.rlReminder, R.id.ReminderOrderTryDo, R.id.rlSystemCancel, R.id.SystemCancelOrderTryDo, R.id.rlUserCancel, R.id.UserCancelOrderTryDo
            , R.id.rlErrorOrder
            , R.id.ErrorOrderTryDo, R.id.rlRingPlayCount})
    public void onViewClicked(View view) {

        // Repeated fast taps on the same view id are dropped, so a double tap doesn't start a
        // preview twice or open two sheets.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())){
            return;
        }

        switch (view.getId()) {

            // The try buttons each preview one order event's sound through play; none of them
            // changes the config.
            case R.id.NewOrderTryDo:
                play(R.raw.sound_order_new);
                break;
            case R.id.AutoAcceptOrderTryDo:
                play(R.raw.sound_order_auto_accept);
                break;
            case R.id.OtherDeviceAcceptOrderTryDo:
                play(R.raw.sound_order_other_device_accept_order);
                break;
            case R.id.ReminderOrderTryDo:
                play(R.raw.sound_order_reminder);
                break;
            case R.id.SystemCancelOrderTryDo:
                play(R.raw.sound_order_sys_caneled);
                break;
            case R.id.UserCancelOrderTryDo:
                play(R.raw.sound_order_user_canceled);
                break;
            case R.id.ErrorOrderTryDo:
                play(R.raw.sound_order_error);
                break;
            case R.id.rlBookingTryDo:
                play(R.raw.sound_order_subscribe);
                break;
            // Tapping a row opens the count selector for that row's event.
            case R.id.rlBookingOrder:
            case R.id.rlNewOrder:
            case R.id.rlAutoAccept:
            case R.id.rlOtherDeviceAccept:
            case R.id.rlReminder:
            case R.id.rlSystemCancel:
            case R.id.rlUserCancel:
            case R.id.rlErrorOrder:
                showCountSelector(view.getId());
                break;
            // Instead of opening a count selector, this row applies the whole recommended
            // configuration after the user confirms.
            case R.id.rlRingPlayCount:
                useDefConfig();
                break;
        }


    }


    private MediaPlayer mediaPlayer;
    public void play(int resId){
        // The previous player is released before a new one is created, so starting a preview stops
        // any sound already playing.
        if( mediaPlayer !=null){
            mediaPlayer.release();
        }
        // MediaPlayer.create returns an already prepared player for the raw resource, so start can
        // follow at once.
        mediaPlayer = MediaPlayer.create(this , resId);
        mediaPlayer.start();
    }

    @Override
    protected void onDestroy() {
        // The player is released and nulled so that the native player is freed and later null
        // checks see no player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }


    /**
     * Asks for confirmation, then replaces the working config with the recommended one, marks it
     * changed and refreshes the views. The refresh can also fire the attached switch and seek bar
     * listeners.
     */
    private void useDefConfig() {

        MJDialogFactory.alertDialog(getBaseActivity())
                .subject("确定使用推荐设置吗？")
                .content("预订单快到时间提前30钟播报3次\n新订单循环播报\n自动接单播报3次\n被其他设备接单播报3次\n催单播报3次\n系统取消订单播报3次\n用户申请退款播报3次\n订单异常播报3次\n订单发配失败播报3次\n")
                .button(alertDialog -> {
                    mOrderRingConfig = OrderRingConfig.getRecommendedConfig();
                    mConfigIsChanged = true;
                    setViewValues();
                })
                .show();


    }

    /**
     * Opens a bottom sheet listing the counts from VoicePlayCountBean.getVoicePlayCountBeans().
     * The tapped row's id is stored as the extra tag so the shared listener can route the choice
     * back through setValue.
     */
    private void showCountSelector(int viewId) {

        MJSheetFactory
                .selectCustomTypeDialog(getBaseActivity())
                .setTitle("选择播放次数")
                .setTypes(VoicePlayCountBean.getVoicePlayCountBeans())
                .setOnCustomTypeActionListener(mOnCustomTypeActionListener)
                .setExtraTag(viewId)
                .show();
    }

    /**
     * Maps a row id to its count field. Any other id changes no field but still marks the config
     * changed and refreshes the views.
     */
    private void setValue(int viewId, int playCount) {

        switch (viewId) {
            case R.id.rlBookingOrder:
                mOrderRingConfig.setBookingOrderCount(playCount);
                break;
            case R.id.rlNewOrder:
                mOrderRingConfig.setNewOrderCount(playCount);
                break;
            case R.id.rlAutoAccept:
                mOrderRingConfig.setAutoAcceptOrderCount(playCount);
                break;
            case R.id.rlOtherDeviceAccept:
                mOrderRingConfig.setOtherDeviceAcceptOrderCount(playCount);
                break;
            case R.id.rlReminder:
                mOrderRingConfig.setReminderOrderCount(playCount);
                break;
            case R.id.rlSystemCancel:
                mOrderRingConfig.setSystemCancelOrderCount(playCount);
                break;
            case R.id.rlUserCancel:
                mOrderRingConfig.setUserCancelOrderCount(playCount);
                break;
            case R.id.rlErrorOrder:
                mOrderRingConfig.setErrorOrderCount(playCount);
                break;
        }

        mConfigIsChanged = true;
        // The refresh makes the row show the new count and the recommended suffix when it matches
        // the recommended value.
        setViewValues();
    }
}
