/*
 * Opens the ranking from the store tab's grid and checks its rows against the host server's orders
 * as region and period change. ranking reads every row's name and order count, scrolling each into
 * view because the list binds only rows near the screen. One delivered order is added to the
 * server data before the screen opens, so the month and quarter filters can be told apart by one
 * site's count.
 */
package com.mj.merchant.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.mj.merchant.R;
import com.mj.merchant.ui.activity.StoreRankingActivity;
import com.mj.merchant.ui.fragment.StoreFragment;

import org.junit.Test;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import host.Host;

/** The store ranking (from the store grid) by region (picked in SelectCitiesActivity) and period (month / quarter / year). */
public class StoreRankingTest extends StoreTestBase {

    /** "name:orders" of each row, top first. */
    private static List<String> ranking(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling and a short idle bind row i before its holder is read.
            list.scrollToPosition(i);
            Host.idleFor(50);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(((TextView) row.findViewById(R.id.tvName)).getText() + ":" + ((TextView) row.findViewById(R.id.tvSaleNum)).getText());
        }
        return rows;
    }

    private static void tapCity(Activity cities, String name) {
        RecyclerView list = cities.findViewById(R.id.rv);
        // The lambda cannot assign a local, so the matching row is kept in a one-slot array.
        View[] hit = new View[1];
        waitFor("city " + name, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                TextView label = row.findViewById(R.id.tvName);
                // Rows that contain the nested rvCity list are group rows, not cities, so a group
                // named like the city is not tapped.
                if (label != null && name.equals(label.getText().toString()) && !(row instanceof ViewGroup && ((ViewGroup) row).findViewById(R.id.rvCity) != null)) {
                    hit[0] = row;
                    return true;
                }
            }
            return false;
        });
        hit[0].performClick();
        Host.idle();
    }

    /** Opens the period drop-down and picks one. */
    private static void period(Activity ranking, int choice) {
        Host.click(ranking, R.id.tvTimeType);
        // The choice is visible only while the drop-down is open, and hidden again once it is
        // picked.
        assertTrue("drop-down open", ranking.findViewById(choice).isShown());
        ranking.findViewById(choice).performClick();
        assertFalse("drop-down closed", ranking.findViewById(choice).isShown());
    }

    @Test
    public void rankingByRegionAndPeriod() {
        // Locking host.server keeps the server from reading orders while the row is added; the
        // time uses the same pattern as the server's date strings.
        synchronized (host.server) { // a delivery finished two months ago counts in the quarter, not in the month
            host.server.data().getJSONArray("orders").add(new JSONObject().fluentPut("orderOperationId", "O5099").fluentPut("waterSiteOperationId", "WS1001")
                    .fluentPut("orderStatus", 8).fluentPut("confirmReceivingTime", LocalDateTime.now().minusDays(60).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
        }
        RecyclerView grid = tab(R.id.rlMenuStore, StoreFragment.class).findViewById(R.id.recyclerView);
        // clickRow needs a bound holder, so item 7 is scrolled in before it is tapped.
        scrolledTo(grid, 7); // the last row: bring it in first
        clickRow(grid, 7);
        StoreRankingActivity ranking = (StoreRankingActivity) follow(main);
        RecyclerView list = ranking.findViewById(R.id.rv);
        // With no region chosen, four sites rank top first by order count.
        waitFor("all regions", () -> list.getAdapter().getItemCount() == 4);
        assertEquals(List.of("蓝天水站:320", "山城水站:210", "甘泉送水:45", "清泉送水站:3"), ranking(list));

        Host.click(ranking, R.id.tvArea);
        Activity cities = follow(ranking);
        tapCity(cities, "成都市");
        back(ranking, cities);
        assertEquals("成都市", ((TextView) ranking.findViewById(R.id.tvArea)).getText().toString());
        // Picking the city leaves three of the four sites.
        waitFor("Chengdu only", () -> list.getAdapter().getItemCount() == 3);

        period(ranking, R.id.rbMonth);
        // The order added 60 days before now counts only in the quarter, so one site's count goes
        // from 2 for the month to 3 for the quarter.
        waitFor("this month", () -> ranking(list).contains("清泉送水站:2"));
        assertEquals("月", ((TextView) ranking.findViewById(R.id.tvTimeType)).getText().toString());
        period(ranking, R.id.rbQuarter);
        waitFor("this quarter", () -> ranking(list).contains("清泉送水站:3"));
    }
}
