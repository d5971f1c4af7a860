/*
 * Sends push broadcasts to the app's manifest receiver and records what it posts on the default
 * EventBus. Each extraMap JSON string holds numeric fields as strings, which must come back as
 * ints on the alert. An order push also posts an order event, while a pay push posts only the
 * alert. A push missing orderId or pushNotifyType posts neither.
 */
package com.mj.merchant.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mj.merchant.bean.OrderNotifiEvent;
import com.mj.merchant.bean.VoicePlayNotification;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A push notification reaches the manifest's receiver and becomes a voice alert on the bus. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageReceiverTest {

    /**
     * Bus collects every alert and counts order events. Its lists persist only for one test,
     * because a new instance is registered before each test.
     */
    public static class Bus {
        final List<VoicePlayNotification> alerts = new ArrayList<>();
        int orderEvents;

        @Subscribe
        public void on(VoicePlayNotification alert) {
            alerts.add(alert);
        }

        @Subscribe
        public void on(OrderNotifiEvent event) {
            orderEvents++;
        }
    }

    private final Bus bus = new Bus();

    @Before
    public void register() {
        // Registration must happen before any push, and unregister after each test keeps this
        // subscriber off the shared default bus.
        EventBus.getDefault().register(bus);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(bus);
    }

    /** Sent as the push SDK stand-in describes: action RECEIVE with the extras as a JSON string. */
    private static void push(String extraMap) {
        // The intent targets the app's own package so that the receiver declared in the manifest
        // gets it.
        Intent intent = new Intent("com.alibaba.sdk.android.push.RECEIVE")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("title", "订单通知")
                .putExtra("summary", "您有新订单")
                .putExtra("extraMap", extraMap);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Runs the main looper so the receiver and bus delivery finish before the assertions read
        // Bus.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushBecomesVoiceAlertAndIncompleteOnesAreDropped() {
        // The strings "1", "5" and "2" must arrive as ints 1, 5 and 2, and the orderId A100
        // becomes the voice id.
        push("{\"pushNotifyType\":\"order\",\"type\":\"1\",\"priority\":\"5\",\"loopCount\":\"2\",\"orderId\":\"A100\"}");
        assertEquals(1, bus.alerts.size());
        VoicePlayNotification alert = bus.alerts.get(0);
        assertEquals("A100", alert.getVoiceId());
        assertEquals(1, alert.getType());
        assertEquals(5, alert.getPriority());
        assertEquals(2, alert.getLoopCount());
        assertEquals(1, bus.orderEvents);

        // a pay push takes its voice id from the type and reloads no order list
        push("{\"pushNotifyType\":\"pay\",\"type\":\"15\",\"priority\":\"1\",\"loopCount\":\"1\"}");
        assertEquals(2, bus.alerts.size());
        // With no orderId present, the voice id is the constant for reward entry. The order-event
        // count stays at 1.
        assertEquals(VoicePlayNotification.VOICE_ID_ENTER_REWARDS, bus.alerts.get(1).getVoiceId());
        assertEquals(1, bus.orderEvents);

        // missing orderId, missing pushNotifyType: nothing
        push("{\"pushNotifyType\":\"order\",\"type\":\"1\",\"priority\":\"5\",\"loopCount\":\"2\"}");
        push("{\"type\":\"1\",\"priority\":\"5\",\"loopCount\":\"2\",\"orderId\":\"A100\"}");
        assertEquals(2, bus.alerts.size());
        assertEquals(1, bus.orderEvents);
    }
}
