/*
 * Drives the main screen's live-order tabs against orders held on host.server: refresh and paging,
 * accepting, reserved delivery and self-pickup, transfer, confirm and cancel, and calling,
 * navigating to and chatting with a customer. Each test opens a tab through tab, which logs in
 * once per test and waits until the row count matches and every request has been answered, so
 * later taps act on settled rows. After each action the test waits for the order's status on the
 * server (7 delivering, 8 delivered, 9 taken, 10 cancelled) and then for the list to follow.
 */
package com.mj.merchant.order;

import static com.mj.merchant.order.OrderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mj.merchant.AppTestBase;
import com.mj.merchant.R;
import com.mj.merchant.hx.bean.SessionBean;
import com.mj.merchant.ui.activity.ChatActivity;
import com.mj.merchant.ui.fragment.OrderHandleFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import host.Host;

public class LiveOrdersTest extends AppTestBase {
    /**
     * Tab positions in the order pager; no test here uses position 2.
     */
    private static final int PENDING = 0, DELIVERING = 1, RESERVED = 3, SELF_PICKUP = 4;

    /**
     * Set by the first tab call of a test and reused, so each test logs in once; JUnit makes a
     * fresh instance per test, so it starts null.
     */
    private Fragment pages;

    /** Logs in as the seed merchant and opens a tab of the live orders, waiting for its rows and every load it sent. */
    private RecyclerView tab(int i, int rows) {
        if (pages == null) pages = pages((FragmentActivity) login(MERCHANT_PHONE), OrderHandleFragment.class);
        RecyclerView list = openTab(pages, i);
        // Waiting for all answers as well as the count keeps a late load from changing the list
        // after it is returned.
        waitFor(rows + " rows in tab " + i, () -> rows(list).size() == rows && Host.answered());
        return list;
    }

    /** A new order shows up on refresh; accepting it moves it to delivering on the stand-in and the lists follow. */
    @Test
    public void newOrderShowsOnRefreshAndAcceptingMovesItToDelivering() {
        RecyclerView pending = tab(PENDING, 2);
        // The server starts with two pending orders and one delivering.
        assertEquals("2", tabCount(pages, PENDING).getText().toString());
        assertEquals("1", tabCount(pages, DELIVERING).getText().toString());

        // Returns the new order's id; after the pull it is the top row, with customer C3002's
        // name.
        String id = host.server.placeOrder("C3002", "G1001", 2, 0);
        pull(pending);
        assertEquals(3, rows(pending).size());
        assertEquals("陈先生", text(rows(pending).get(0), R.id.tvName));

        tapRow(pending, 0, R.id.tvAcceptOrder);
        waitFor("accepted", () -> order(host.server, id).getIntValue("orderStatus") == 7);
        waitFor("pending list follows", () -> rows(pending).size() == 2);
        // The delivering tab's count goes from 1 to 2 without that tab being opened.
        waitFor("delivering count follows", () -> "2".equals(tabCount(pages, DELIVERING).getText().toString()));
        tab(DELIVERING, 2);
    }

    /** A tab lists ten orders a page; pulling up loads the next page. */
    @Test
    public void pendingTabLoadsTheNextPage() {
        RecyclerView pending = tab(PENDING, 2);
        // 2 pending + 9 new = 11, one more than a page of ten.
        for (int i = 0; i < 9; i++) host.server.placeOrder("C3003", "G1001", 1, 0);
        pull(pending);
        // The refresh shows only the first page: 10 of the 11.
        assertEquals(10, rows(pending).size());
        View v = pending;
        while (!(v instanceof SmartRefreshLayout)) v = (View) v.getParent();
        SmartRefreshLayout layout = (SmartRefreshLayout) v;
        // autoLoadMore returns true when it starts a load; the test then waits for that load to
        // end.
        assertTrue("loading more", layout.autoLoadMore());
        waitForRefreshEnd(layout);
        assertEquals(11, rows(pending).size());
        // The tab count shows all 11 orders, not the page size.
        assertEquals("11", tabCount(pages, PENDING).getText().toString());
    }

    /** A reserved order starts delivery; a self-pickup order is marked taken. */
    @Test
    public void reservedOrderStartsDeliveryAndPickupIsTaken() {
        RecyclerView reserved = tab(RESERVED, 1);
        // A reserved order's main button reads 立即配送 instead of accept.
        assertEquals("立即配送", text(rows(reserved).get(0), R.id.tvAcceptOrder));
        tapRow(reserved, 0, R.id.tvAcceptOrder);
        waitFor("delivering", () -> order(host.server, "O5003").getIntValue("orderStatus") == 7);
        waitFor("reserved list follows", () -> rows(reserved).isEmpty());

        synchronized (host.server) {
            // Changed under the server's lock before the pickup tab loads, so its first load lists
            // two rows.
            order(host.server, "O5002").put("orderStatus", 7); // a pickup order at status 7 is taken the same way
        }
        RecyclerView pickup = tab(SELF_PICKUP, 2);
        String[] pickups = {"O5002", "O5007"};
        // Each pass taps the top row, expected to be O5002 and then O5007.
        for (int i = 0; i < pickups.length; i++) {
            String id = pickups[i];
            // The rows expected after this pass: 1, then 0.
            int left = pickups.length - 1 - i;
            assertEquals("确认取货", text(rows(pickup).get(0), R.id.tvAcceptOrder));
            tapRow(pickup, 0, R.id.tvAcceptOrder);
            waitFor("taken", () -> order(host.server, id).getIntValue("orderStatus") == 9);
            waitFor("pickup list follows", () -> rows(pickup).size() == left);
        }
    }

    /** A delivering order is transferred to the working delivery man, then confirmed delivered with a remark. */
    @Test
    public void deliveringOrderIsTransferredThenConfirmedWithRemark() {
        RecyclerView delivering = tab(DELIVERING, 1);
        tapRow(delivering, 0, R.id.btnTransferOfOrder);
        // The transfer dialog is found by its tvState view; its own list holds the staff at work.
        RecyclerView men = (RecyclerView) dialogWith(R.id.tvState).findViewById(R.id.recyclerView);
        View man = items(men).get(0);
        assertEquals("王师傅", text(man, R.id.tvName));
        tap(man);
        // The transfer shows on the server as the order's deliveryRealName.
        waitFor("transferred", () -> "王师傅".equals(order(host.server, "O5004").getString("deliveryRealName")));
        waitFor("row shows the transfer", () -> "已转单-王师傅".equals(text(rows(delivering).get(0), R.id.DeliveryRemark)));

        tapRow(delivering, 0, R.id.tvAcceptOrder);
        Dialog confirm = dialogWith(R.id.remakerEdt);
        // Typed with a trailing space; the remark saved on the server is asserted without it.
        type(confirm, R.id.remakerEdt, "放在门口 ");
        tap(confirm.findViewById(R.id.configBtn));
        waitFor("delivered", () -> order(host.server, "O5004").getIntValue("orderStatus") == 8);
        assertEquals("放在门口", order(host.server, "O5004").getString("businessOrderRemark"));
        waitFor("delivering list follows", () -> rows(delivering).isEmpty());
    }

    /** A transferred order's row shows its transfer note (the customer left no remark); a live row shows no cancel reason. */
    @Test
    public void transferredRowShowsItsNoteAndNoCancelReason() {
        RecyclerView delivering = tab(DELIVERING, 1);
        tapRow(delivering, 0, R.id.btnTransferOfOrder);
        tap(items((RecyclerView) dialogWith(R.id.tvState).findViewById(R.id.recyclerView)).get(0));
        waitFor("row shows the transfer", () -> "已转单-王师傅".equals(text(rows(delivering).get(0), R.id.DeliveryRemark)));
        // isShown needs the view and every parent visible, so this proves the row really shows the
        // note.
        assertTrue("transfer note shown", rows(delivering).get(0).findViewById(R.id.DeliveryRemark).isShown());
        assertFalse("no cancel reason", rows(delivering).get(0).findViewById(R.id.tvCancelReason).isShown());
    }

    /** Cancelling asks for a reason ("other" carries the typed text); a pending order is cancelled after a plain confirm. */
    @Test
    public void cancelNeedsAReasonExceptForPendingOrders() {
        RecyclerView delivering = tab(DELIVERING, 1);
        tapRow(delivering, 0, R.id.tvCancelOrder);
        Dialog reasons = dialogWith(R.id.rgReason);
        // With no reason chosen, confirming gives a toast and leaves the dialog open.
        tap(reasons.findViewById(R.id.tvPositive));
        waitForToast("请选择取消原因");
        assertTrue(reasons.isShowing());
        ((RadioButton) reasons.findViewById(R.id.rbOtherReason)).setChecked(true);
        // With "other" checked, the typed text becomes the cancelOrderRemark saved on the server.
        type(reasons, R.id.etOtherReason, "顾客改约");
        tap(reasons.findViewById(R.id.tvPositive));
        waitFor("cancelled", () -> order(host.server, "O5004").getIntValue("orderStatus") == 10);
        assertEquals("顾客改约", order(host.server, "O5004").getString("cancelOrderRemark"));
        waitFor("delivering list follows", () -> rows(delivering).isEmpty());

        RecyclerView pending = tab(PENDING, 2);
        // Row 1 of the pending tab is O5002; a pending order gets a plain confirm dialog, found by
        // tvSubject, with no reason list.
        tapRow(pending, 1, R.id.tvCancelOrder);
        tap(dialogWith(R.id.tvSubject).findViewById(R.id.tvPositive));
        waitFor("pending order cancelled", () -> order(host.server, "O5002").getIntValue("orderStatus") == 10);
        waitFor("pending list follows", () -> rows(pending).size() == 1);
    }

    /** With nobody at work there is no one to transfer to. */
    @Test
    public void transferWithoutWorkingEmployeesSaysSo() {
        synchronized (host.server) {
            // Every employee off work leaves no one to transfer to, so only the toast appears.
            for (Object e : host.server.data().getJSONArray("employees")) ((JSONObject) e).put("workingStatus", 0);
        }
        RecyclerView delivering = tab(DELIVERING, 1);
        tapRow(delivering, 0, R.id.btnTransferOfOrder);
        waitForToast("暂无可转单的员工");
    }

    /** Privacy call (a typed number must be a phone number) dials the bound number; navigation opens the map app; chat opens the customer's session. */
    @Test
    public void callNavigateAndChatWithTheCustomer() {
        RecyclerView delivering = tab(DELIVERING, 1);
        FragmentActivity main = pages.requireActivity();
        tapRow(delivering, 0, R.id.ivCall);
        Dialog call = dialogWith(R.id.btnCall);
        // The call dialog first shows the customer's number.
        assertEquals("13800000001", text(call.getWindow().getDecorView(), R.id.tvPhone));
        // tvModification lets a different number be typed.
        tap(call.findViewById(R.id.tvModification));
        type(call, R.id.etPhone, "12345");
        tap(call.findViewById(R.id.btnCall));
        // 12345 is not a phone number, so the hint shows and no call starts.
        assertEquals("请输入正确的号码", text(call.getWindow().getDecorView(), R.id.tvInputHint));
        type(call, R.id.etPhone, "13912345678");
        tap(call.findViewById(R.id.btnCall));
        // The dial intent is started from the main activity, so that is where the test looks.
        waitFor("dialer", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent dial = shadowOf(main).getNextStartedActivity();
        JSONArray bound = host.server.data().getJSONArray("numberBindings");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialer gets the first numberBindings entry's phoneNumber, and that entry's a field
        // holds the typed number.
        assertEquals("tel:" + bound.getJSONObject(0).getString("phoneNumber"), dial.getDataString());
        assertEquals("13912345678", bound.getJSONObject(0).getString("a"));

        tapRow(delivering, 0, R.id.ivNavigation);
        // With no map app installed a toast shows instead of the chooser.
        waitForToast("没有安装地图软件");
        // Installs both map packages; in the chooser the second item is the Baidu entry.
        for (String app : new String[]{"com.autonavi.minimap", "com.baidu.BaiduMap"}) {
            PackageInfo map = new PackageInfo();
            map.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(map);
        }
        tapRow(delivering, 0, R.id.ivNavigation);
        View baidu = items((RecyclerView) dialogWith(R.id.ivDown).findViewById(R.id.recyclerView)).get(1);
        assertEquals("百度地图", ((TextView) baidu).getText().toString());
        tap(baidu);
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals("baidumap://map/geocoder?location=30.6602,104.0901", map.getDataString());

        tapRow(delivering, 0, R.id.ivMsg);
        waitFor("chat", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat receives a SessionBean for customer C3002 under the customer's name.
        SessionBean session = chat.getParcelableExtra("sessionBean");
        assertEquals("C3002", session.getOppositeId());
        assertEquals("陈先生", session.getName());
        // Runs the work the chat tap left queued before the test ends.
        Host.idle();
    }
}
