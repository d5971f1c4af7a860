/*
 * Opens an order's detail screen in two ways and checks what it shows and what its action button
 * does. One way is a tap on a row of the delivering list. The other is an intent shaped like a
 * push notice, sent before and after login. Results are checked on screen and against the server's
 * stored order status, read through OrderScreens.order.
 */
package com.mj.merchant.order;

import static com.mj.merchant.order.OrderScreens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mj.merchant.AppTestBase;
import com.mj.merchant.R;
import com.mj.merchant.ui.activity.OrderDetailActivity;
import com.mj.merchant.ui.fragment.OrderHandleFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import host.Host;

public class OrderDetailTest extends AppTestBase {

    /**
     * Reads from the window's decor view so that the row-oriented OrderScreens.text can be reused
     * on a whole activity.
     */
    private static String text(Activity a, int id) {
        return OrderScreens.text(a.getWindow().getDecorView(), id);
    }

    /** Opened from a delivering row: the order's fields, money in yuan, its buttons; confirming delivery updates it. */
    @Test
    public void detailFromTheListShowsTheOrderAndConfirmsDelivery() {
        FragmentActivity main = (FragmentActivity) login(MERCHANT_PHONE);
        // Tab 1 of the handling pages is the delivering list, which for this phone holds one
        // order.
        RecyclerView delivering = openTab(pages(main, OrderHandleFragment.class), 1);
        waitFor("delivering row", () -> rows(delivering).size() == 1);
        tapRow(delivering, 0, R.id.llOrderDetail);
        // follow returns the activity that main started from the row tap.
        Activity detail = follow(main);
        assertTrue(detail instanceof OrderDetailActivity);
        waitFor("order loaded", () -> "202400005004".equals(text(detail, R.id.tvOrderId)));
        assertEquals("陈先生", text(detail, R.id.tvName));
        assertEquals("手机尾号：0002", text(detail, R.id.tvPhone));
        assertEquals("共3件商品", text(detail, R.id.tvGoodTypeCount));
        // The three money texts agree with each other: 66 paid minus the 3.3 service fee gives the
        // 62.7 shown as expected income.
        assertEquals("顾客实际支付 ¥66", text(detail, R.id.tvCustomerePlayMoney));
        assertEquals("¥3.3", text(detail, R.id.tvPlatformServiceMoney));
        assertEquals("预计收入 ¥62.7", text(detail, R.id.tvAnticipatedRevenue));
        assertEquals("确认送达", text(detail, R.id.btnAction));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnTransferOfOrder).getVisibility());
        // its @OnClick names the four money rows by number: the generated ids keep those values
        assertArrayEquals(new int[]{2131231826, 2131231797, 2131231830, 2131231832},
                new int[]{R.id.tvPeiSongFei, R.id.tvMerchantExpense, R.id.tvPlatformExpense, R.id.tvPlatformService});

        // The action button first opens a dialog with a remark field. The order only changes after
        // configBtn is tapped in that dialog.
        tap(detail.findViewById(R.id.btnAction));
        Dialog confirm = dialogWith(R.id.remakerEdt);
        tap(confirm.findViewById(R.id.configBtn));
        // Status 8 is the value the stored order must reach once delivery is confirmed. It is
        // polled because the request finishes asynchronously.
        waitFor("delivered", () -> order(host.server, "O5004").getIntValue("orderStatus") == 8);
        waitFor("buttons follow", () -> detail.findViewById(R.id.llAction).getVisibility() == View.GONE);
        // A RESULT_OK result tells the list that started this screen to reload.
        assertEquals("the list that opened it reloads", Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    /** Without a login the screen closes; opened from a push notice it loads the order named there and acts on it. */
    @Test
    public void detailOpenedFromAPushAcceptsTheOrder() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("title", "新订单").putExtra("summary", "您有一个新订单").putExtra("extraMap", "{\"orderId\":\"O5001\"}");
        // The same intent is started before any login, and the screen must finish at once.
        assertTrue(host.start(OrderDetailActivity.class, push).isFinishing());

        login(MERCHANT_PHONE);
        Activity detail = host.start(OrderDetailActivity.class, push);
        waitFor("order loaded", () -> "202400005001".equals(text(detail, R.id.tvOrderId)));
        assertEquals("确认接单", text(detail, R.id.btnAction));
        tap(detail.findViewById(R.id.btnAction));
        // Accepting moves the stored order to status 7, and the button then switches to the
        // delivery action.
        waitFor("accepted", () -> order(host.server, "O5001").getIntValue("orderStatus") == 7);
        waitFor("screen follows", () -> "确认送达".equals(text(detail, R.id.btnAction)));
        // Drains any work still pending from the accept before the test ends.
        Host.idle();
    }
}
