/*
 * Sends pushes as broadcasts and checks two things: the voice alerts they produce, and their
 * effect on the order screens. Each MediaPlayer the app creates is recorded through the shadow's
 * create listener. The ring-config test sets a loop count, empties the OrderNotifyController
 * queue, and then counts the players and their sound resource. The new-order test places an order
 * on the server, pushes it, and waits for the pending list and the alert queue. It then opens the
 * order's detail from a notification-like intent, which must drop the queued alert. freshQueue
 * runs after login in both tests.
 */
package com.mj.merchant.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mj.merchant.AppTestBase;
import com.mj.merchant.R;
import com.mj.merchant.bean.OrderRingConfig;
import com.mj.merchant.bean.VoicePlayNotification;
import com.mj.merchant.manager.OrderNotifyController;
import com.mj.merchant.ui.activity.MainActivity;
import com.mj.merchant.ui.activity.OrderDetailActivity;
import com.mj.merchant.ui.fragment.OrderHandleFragment;
import com.mj.merchant.ui.fragment.OrderListFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import host.Host;

/** Pushes as the push service delivers them: the voice alert rings, the order lists reload, a tap opens the order. */
public class PushAlertTest extends AppTestBase {
    /** Every MediaPlayer the app creates, in order. */
    private final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();

    @Before
    public void sounds() {
        // The create listener adds to a copy-on-write list, so later checks can stream over
        // players while the queue's thread is still creating more.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** The push service's part: a notification broadcast to the manifest's MyMessageReceiver. */
    static void push(String extraMap) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.alibaba.sdk.android.push.RECEIVE")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("title", "订单通知").putExtra("summary", "订单状态变化").putExtra("extraMap", extraMap));
        // Lets the receiver and any resulting reloads run before the caller checks anything.
        Host.idle();
    }

    /** The voice queue as a freshly started app has it: empty and free to play. */
    private OrderNotifyController freshQueue() {
        OrderNotifyController controller = OrderNotifyController.getController(host.service);
        // The queue is cleared before doNext runs, so doNext finds nothing left over from login.
        controller.clear();
        controller.doNext();
        return controller;
    }

    @Test
    public void pushRingsItsTypesSoundAsOftenAsTheRingConfigSays() {
        login(MERCHANT_PHONE);
        OrderRingConfig config = host.service.getOrderRingConfig();
        // The config says 2 while the push asks for 1 loop, so two players with the other-device
        // sound prove the config count wins.
        config.setOtherDeviceAcceptOrderCount(2);
        host.service.setOrderRingConfig(config);
        OrderNotifyController controller = freshQueue();

        // the push asks for 1 loop; the merchant's ring config says 2
        push("{\"pushNotifyType\":\"order\",\"type\":\"3\",\"priority\":\"5\",\"loopCount\":\"1\",\"orderId\":\"O5001\"}");
        // the sounds play on the looper's clock while the queue's thread hands on
        waitFor("both sounds played out", () -> {
            // Each poll advances the looper clock by 100 ms so that queued sounds can start,
            // complete and be released.
            Host.idleFor(100);
            return players.size() == 2 && players.stream().allMatch(p -> p.getState() == ShadowMediaPlayer.State.END) && controller.peep().isEmpty();
        });
        assertEquals(2, players.size());
        for (ShadowMediaPlayer player : players) {
            assertEquals(R.raw.sound_order_other_device_accept_order, player.getSourceResId());
            assertEquals(ShadowMediaPlayer.State.END, player.getState()); // played out and released
        }
    }

    @Test
    public void newOrderPushReloadsTheListAndItsTapOpensTheOrder() {
        Activity main = login(MERCHANT_PHONE);
        assertTrue(main instanceof MainActivity);
        OrderNotifyController controller = freshQueue();
        OrderListFragment pending = pendingList((FragmentActivity) main);
        // Waits for a settled first load with at least one row, so the count taken as before is
        // not caught mid-refresh.
        waitFor("pending orders", () -> !pending.isRefreshing() && Host.answered() && rows(pending) > 0);
        int before = rows(pending);

        // placeOrder adds one order on the server. The push must then make the list reload to show
        // before + 1 rows.
        String orderId = host.server.placeOrder("C3001", "G1001", 1, 0);
        push("{\"pushNotifyType\":\"order\",\"type\":\"1\",\"priority\":\"9\",\"loopCount\":\"1\",\"orderId\":\"" + orderId + "\"}");
        waitFor("the new order in the pending list", () -> rows(pending) == before + 1);
        // The alert is matched by voice id, which for an order push is the order id.
        waitFor("its alert queued", () -> queued(controller, orderId));

        // tapping the notification opens the popup activity the push names, with the push's extras
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("title", "新订单").putExtra("summary", "您有新订单")
                .putExtra("extraMap", "{\"orderId\":\"" + orderId + "\"}");
        // Starting the detail screen with the push's extras is how a notification tap is
        // simulated.
        OrderDetailActivity detail = host.start(OrderDetailActivity.class, tap);
        // The screen shows the orderNumber, not the operation id, so the expected text is looked
        // up from the server data.
        String number = host.server.data().getJSONArray("orders").stream()
                .map(o -> (com.alibaba.fastjson.JSONObject) o).filter(o -> orderId.equals(o.getString("orderOperationId")))
                .findFirst().get().getString("orderNumber");
        waitFor("the order shown", () -> number.equals(((TextView) detail.findViewById(R.id.tvOrderId)).getText().toString()));
        // Opening the order must remove its pending alert from the queue.
        waitFor("its alert dropped", () -> !queued(controller, orderId));
    }

    private static boolean queued(OrderNotifyController controller, String orderId) {
        // Scans the snapshot that peep returns for an alert whose voice id matches.
        for (VoicePlayNotification n : controller.peep()) {
            if (orderId.equals(n.getVoiceId())) return true;
        }
        return false;
    }

    private static int rows(OrderListFragment list) {
        RecyclerView recyclerView = list.getView().findViewById(R.id.recyclerView);
        // Counts adapter items rather than laid-out children, so no measure or layout pass is
        // needed.
        return recyclerView.getAdapter().getItemCount();
    }

    /** The first page of the order tab's pager: the orders waiting to be handled. */
    private static OrderListFragment pendingList(FragmentActivity main) {
        OrderListFragment found = find(main.getSupportFragmentManager());
        assertTrue("no pending order list", found != null);
        return found;
    }

    /**
     * Searches depth-first through nested child fragment managers. FragmentPagerAdapter tags its
     * pages with the position as the last part, so ":0" picks the first page under
     * OrderHandleFragment.
     */
    private static OrderListFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof OrderListFragment && f.getParentFragment() instanceof OrderHandleFragment
                    && f.getTag() != null && f.getTag().endsWith(":0")) {
                return (OrderListFragment) f;
            }
            OrderListFragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }
}
