/*
 * Screen for the chat new-message reminder: a switch that turns the reminder on or off, and a row
 * that plays the chat sound as a preview. The switch's starting state comes from the
 * OrderRingConfig read from mService once the service is connected. Each toggle writes the whole
 * config back through setOrderRingConfig.
 */
package com.mj.merchant.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.OrderRingConfig;

public class ChatMsgSettingActivity extends BaseActivity {
    @BindView(R.id.sNewMsgReminder)
    Switch sNewMsgReminder;
    private MediaPlayer mediaPlayer;
    private OrderRingConfig mOrderRingConfig;
    /**
     * Relies on mOrderRingConfig already being loaded; it is attached only in onServiceConnected,
     * after the config has been read.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mOrderRingConfig.setNewMsgReminder(isChecked);
            mService.setOrderRingConfig(mOrderRingConfig);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_chat_msg_setting;
    }

    @Override
    public String getTitleCenterText() {
        return "消息设置";
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        mOrderRingConfig = mService.getOrderRingConfig();
        // The initial state is set before the listener is attached, so restoring the stored value
        // does not write it straight back to the service.
        sNewMsgReminder.setChecked(mOrderRingConfig.isNewMsgReminder());
        sNewMsgReminder.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    @Override
    protected boolean isBindService() {
        return true;
    }


    /**
     * 提示音
     */
    public void play(int rawId) {
        // Any previous player is released before a new one is created for rawId, so repeated taps
        // restart the sound rather than layering it.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(this, rawId);
        mediaPlayer.start();
    }

    /**
     * Tapping the row previews the same raw sound that chat new-message alerts use.
     */
    @OnClick(R.id.rlBookingTryDo)
    public void rlBookingTryDo() {
        play(R.raw.sound_chat_new_msg);
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
