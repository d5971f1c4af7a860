/*
 * Flips the order tab's page-type switch to the history pages. It checks the completed tab's rows,
 * which carry no action bar, and the cancelled tab's row, which shows its reason.
 */
package com.mj.merchant.order;

import static com.mj.merchant.order.OrderScreens.*;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mj.merchant.AppTestBase;
import com.mj.merchant.R;
import com.mj.merchant.ui.fragment.OrderHistoryFragment;

import org.junit.Test;

public class OrderHistoryTest extends AppTestBase {

    /** The order tab's switch turns to the history: completed orders, and cancelled ones with their reason. */
    @Test
    public void historyListsCompletedAndCancelledOrders() {
        FragmentActivity main = (FragmentActivity) login(MERCHANT_PHONE);
        // Tapping the switch swaps in OrderHistoryFragment under the order tab, and pages then
        // finds that fragment by its class name.
        tap(main.findViewById(R.id.sbShowPageType));
        Fragment history = pages(main, OrderHistoryFragment.class);
        RecyclerView completed = openTab(history, 0);
        waitFor("completed orders", () -> rows(completed).size() == 2);
        assertEquals(View.GONE, rows(completed).get(0).findViewById(R.id.llAction).getVisibility());

        RecyclerView cancelled = openTab(history, 1);
        waitFor("cancelled orders", () -> rows(cancelled).size() == 1);
        assertEquals("顾客不在家", text(rows(cancelled).get(0), R.id.tvCancelReason));
    }
}
