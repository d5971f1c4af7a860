/*
 * Robolectric tests change ring and reminder settings on their screens and check what is stored,
 * in the service's config and in SPData, and which sounds play. Every MediaPlayer created during a
 * test has its shadow recorded through ShadowMediaPlayer's create listener, so plays(rawId) counts
 * the players made for one raw sound. pushToAFreshQueue resets the OrderNotifyController and
 * pushes one alert through the service; the tests then run the clock and count the players created
 * for that alert's sound.
 */
package com.mj.merchant.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mj.merchant.AppTestBase;
import com.mj.merchant.R;
import com.mj.merchant.bean.OrderRingConfig;
import com.mj.merchant.bean.VoicePlayNotification;
import com.mj.merchant.data.SPData;
import com.mj.merchant.manager.OrderNotifyController;
import com.mj.merchant.manager.SoundManager;
import com.mj.merchant.ui.activity.ChatMsgSettingActivity;
import com.mj.merchant.ui.activity.OrderMsgRingSettingActivity;
import com.mj.merchant.ui.activity.OrderSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dateselecter.chs.com.dateselecter.wheelview.WheelView;
import host.Host;

/** Ring and reminder settings: kept by MerchantService.setOrderRingConfig, used by the voice queue; previews play. */
public class RingSettingTest extends AppTestBase {
    /**
     * Copy-on-write so the test can stream over the list while new players are still being added.
     */
    private final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();

    @Before
    public void sounds() {
        // Installed before each test; plays counts created players per source id, one per player,
        // not per start call.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private long plays(int rawId) {
        return players.stream().filter(p -> p.getSourceResId() == rawId).count();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void recommendedPresetVibrationAndVolumeAreSavedAndTheQueueRingsByThem() {
        login(MERCHANT_PHONE);
        // the merchant had silenced "accepted on another device"
        OrderRingConfig silent = host.service.getOrderRingConfig();
        // NO_PLAY appears in the row as its "not played" text; the preset chosen below replaces
        // it.
        silent.setOtherDeviceAcceptOrderCount(OrderRingConfig.NO_PLAY);
        host.service.setOrderRingConfig(silent);

        Activity settings = host.start(OrderSettingActivity.class);
        Host.click(settings, R.id.rlRingSetting);
        Activity ring = follow(settings);
        assertTrue(ring instanceof OrderMsgRingSettingActivity);
        assertEquals("不播放", text(ring, R.id.tvOtherDeviceAcceptOrderCount));

        // The play-count row opens a confirm dialog; accepting it applies the recommended preset,
        // which the row then shows as 3 times.
        Host.click(ring, R.id.rlRingPlayCount);
        Dialog confirm = ShadowDialog.getLatestDialog();
        Host.idleFor(1000);
        confirm.findViewById(R.id.tvPositive).performClick();
        Host.idle();
        assertEquals("3次 (推荐)", text(ring, R.id.tvOtherDeviceAcceptOrderCount));
        // Vibration on and volume 10; the bar sets the music stream directly and plays one preview
        // sound, which is the single play counted below.
        Host.click(ring, R.id.sVibration);
        ((SeekBar) ring.findViewById(R.id.sbVolume)).setProgress(10);
        assertEquals(10, ((AudioManager) ring.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(1, plays(R.raw.sound_order_subscribe)); // the volume preview
        // Saving writes the config to SPData and finishes the screen.
        Host.click(ring, R.id.rlRight);
        waitForToast("保存成功");
        assertTrue(ring.isFinishing());

        OrderRingConfig saved = SPData.getOrderRingConfig();
        assertEquals(3, saved.getOtherDeviceAcceptOrderCount());
        assertTrue(saved.isVibration());
        assertEquals(10, saved.getVolume());

        // Three plays were chosen for this type, so three other-device-accept sounds are expected.
        OrderNotifyController controller = pushToAFreshQueue(VoicePlayNotification.ORDER_ACCEPT_FROM_OTHER_DEVICE);
        // the sounds play on the looper's clock while the queue's thread hands on
        waitFor("three sounds played out", () -> {
            // Each poll advances the clock 100 ms so a sound can finish and the next start; the
            // wait ends only with three players, an empty queue and every player of that sound in
            // END.
            Host.idleFor(100);
            return plays(R.raw.sound_order_other_device_accept_order) == 3 && controller.peep().isEmpty() && players.stream()
                    .allMatch(p -> p.getSourceResId() != R.raw.sound_order_other_device_accept_order || p.getState() == ShadowMediaPlayer.State.END);
        });
        assertEquals(3, plays(R.raw.sound_order_other_device_accept_order));
    }

    @Test
    public void aRowsChosenCountIsHowOftenAPushOfThatTypeRings() {
        Activity main = login(MERCHANT_PHONE);
        Host.click(main, R.id.imageRight);
        Activity settings = follow(main);
        Host.click(settings, R.id.rlRingSetting);
        Activity ring = follow(settings);
        Host.click(ring, R.id.rlNewOrder);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((WheelView) sheet.findViewById(R.id.wlType)).setCurrentItem(1); // 2次
        Host.idleFor(1000);
        sheet.findViewById(R.id.tvConfirm).performClick();
        Host.idle();
        assertEquals("2次", text(ring, R.id.tvNewOrderCount));
        Host.click(ring, R.id.rlRight);
        waitForToast("保存成功");

        OrderNotifyController controller = pushToAFreshQueue(VoicePlayNotification.ORDER_NEW);
        // The first play must have created one player and SoundManager must report it playing
        // before the clock is advanced.
        waitFor("first play", () -> plays(R.raw.sound_order_new) == 1 && SoundManager.getManager(host.service).isPlaying());
        Host.idleFor(1000); // the sound plays out
        waitFor("second play", () -> plays(R.raw.sound_order_new) == 2);
        assertTrue("requeued before it plays: none left means no third play", controller.peep().isEmpty());
    }

    @Test
    public void chatReminderSwitchIsSavedAndPreviewsPlay() {
        // Opened without login; new-message reminders start out on.
        Activity chat = host.start(ChatMsgSettingActivity.class);
        assertTrue(host.service.getOrderRingConfig().isNewMsgReminder());
        // The switch writes through the service to SPData at once, with no save button.
        Host.click(chat, R.id.sNewMsgReminder);
        assertFalse(host.service.getOrderRingConfig().isNewMsgReminder());
        assertFalse(SPData.getOrderRingConfig().isNewMsgReminder());

        // Previews on both screens: the chat sound first, then the new-order sound, which must
        // still be playing.
        Host.click(chat, R.id.rlBookingTryDo);
        Activity ring = host.start(OrderMsgRingSettingActivity.class);
        Host.click(ring, R.id.NewOrderTryDo);
        // Exactly two players, so opening the screens created no other sound.
        assertEquals(2, players.size());
        assertEquals(R.raw.sound_chat_new_msg, players.get(0).getSourceResId());
        assertEquals(R.raw.sound_order_new, players.get(1).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());

        // One press of volume up moves the volume one step, and back closes the page.
        AudioManager audio = (AudioManager) ring.getSystemService(Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        press(ring, KeyEvent.KEYCODE_VOLUME_UP);
        // The stream rises by one step per press, so a press handled twice would show as a rise of
        // two.
        assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        press(ring, KeyEvent.KEYCODE_BACK);
        assertTrue(ring.isFinishing());
    }

    private static void press(Activity a, int keyCode) {
        // A full key press, down then up.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /** An alert of {@code type} pushed to the voice queue as a freshly started app has it. */
    private OrderNotifyController pushToAFreshQueue(int type) {
        // clear and then doNext reset the controller before the push, so earlier alerts in its
        // queue cannot change the counts.
        OrderNotifyController controller = OrderNotifyController.getController(host.service);
        controller.clear();
        controller.doNext();
        VoicePlayNotification alert = new VoicePlayNotification("O5001");
        alert.setType(type);
        host.service.receivePushNotification(alert);
        return controller;
    }
}
