/*
 * Drives the wallet screens against the merchant data held by host.server and checks that
 * balances, bill lists, their filters and the per-day collections agree with it. Bill amounts on
 * the server are in thousandths of a yuan, so 12500 shows as 12.5. Each test logs in, starts a
 * screen and then follows the activity each tap launches; collectToday must run before the screen
 * that should list its bill loads.
 */
package com.mj.merchant.money;

import static com.mj.merchant.money.Views.rowTexts;
import static com.mj.merchant.money.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mj.merchant.AppTestBase;
import com.mj.merchant.R;
import com.mj.merchant.ui.activity.FinancialDetailsActivity;
import com.mj.merchant.ui.activity.GatheringHistoryActivity;
import com.mj.merchant.ui.activity.GatheringHistoryDayListActivity;
import com.mj.merchant.ui.activity.MyWalletActivity;
import com.mj.merchant.ui.activity.OrderDetailActivity;
import com.mj.merchant.ui.activity.UnableBalanceDetailsActivity;
import com.mj.merchant.ui.activity.WaterTicketRecordActivity;
import com.mj.merchant.ui.activity.WithdrawDetailActivity;
import com.mj.merchant.ui.activity.WithdrawHistoryActivity;

import org.junit.Test;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;

import dateselecter.chs.com.dateselecter.wheelview.WheelView;
import host.Host;

public class WalletTest extends AppTestBase {

    /**
     * The content view is the root that Views searches for ids and list rows.
     */
    private static View root(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    /** A customer's payment today (12.5 yuan for order O5008), as the stand-in books a delivered order. */
    private void collectToday() {
        // The server's data is changed while holding host.server's lock.
        synchronized (host.server) {
            // Owned by merchant B1001, amount 12500 (shown as +12.5) and created now, so the day
            // filter for today keeps it.
            host.server.data().getJSONArray("bills").add(new JSONObject().fluentPut("businessBillOperationId", "BL9001").fluentPut("_owner", "B1001")
                    .fluentPut("transStatus", "0").fluentPut("singType", 0).fluentPut("transAmount", 12500).fluentPut("orderOperationId", "O5008")
                    .fluentPut("nickname", "刘女士").fluentPut("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
        }
    }

    /**
     * Opens the type picker from rlRight, finds its dialog through the "取消" text, turns the wlType
     * wheel to index and confirms; index 0 is every type and 2 is withdrawals.
     */
    private static void pickType(Activity a, int index) {
        Host.click(a, R.id.rlRight);
        ((WheelView) Views.inDialogs("取消").getRootView().findViewById(R.id.wlType)).setCurrentItem(index);
        Views.tapInDialog("确认");
    }

    /** The wallet's balances in yuan from the stand-in's bills; the bill list with its head, its type and day filters; a payment row opens its order. */
    @Test
    public void walletBalancesAndBillsWithFiltersOpenTheOrder() {
        login(MERCHANT_PHONE);
        Activity wallet = host.start(MyWalletActivity.class);
        // Usable 93.8 plus unusable 180 gives the 273.8 total checked below.
        waitFor("balances", () -> "¥93.8".equals(text(root(wallet), R.id.tvUsableBalanceMoney)));
        assertEquals("¥180", text(root(wallet), R.id.tvUnusableBalanceMoney));
        assertEquals("¥273.8", text(root(wallet), R.id.tvRemainingSum));

        // Booked after the wallet's balances were checked, so only the bill list opened next shows
        // it, as its newest row.
        collectToday();
        Views.clickRow(root(wallet), R.id.recyclerView, 0);
        Activity bills = follow(wallet);
        assertTrue(bills instanceof FinancialDetailsActivity);
        // Four rows: today's collection first, then the three bills the server already held.
        waitFor("bill rows", () -> rowTexts(root(bills), R.id.recyclerView, R.id.tvType).size() == 4);
        assertEquals(Arrays.asList("收款", "平台补贴", "收款", "提现"), rowTexts(root(bills), R.id.recyclerView, R.id.tvType));
        assertEquals(Arrays.asList("+12.5", "+3", "+41.8", "-1"), rowTexts(root(bills), R.id.recyclerView, R.id.tvMoney));
        // Income sums the positive rows, 12.5 + 3 + 41.8 = 57.3; the single withdrawal of 1 is the
        // expense.
        waitFor("head", () -> "收入 ¥57.3".equals(text(root(bills), R.id.tvInCome)));
        assertEquals("支出 ¥1", text(root(bills), R.id.tvExpend));

        pickType(bills, 2); // 提现
        waitFor("withdrawals only", () -> rowTexts(root(bills), R.id.recyclerView, R.id.tvType).equals(Collections.singletonList("提现")));

        pickType(bills, 0); // 全部
        // Waits until every sent request has its answer, so the reload for all types is done
        // before the date filter sends its own.
        waitFor("all bills' answer", Host::answered);
        Host.click(bills, R.id.ivSelectDate);
        Views.tapInDialog("确定"); // today
        waitFor("today's bills", () -> rowTexts(root(bills), R.id.recyclerView, R.id.tvMoney).equals(Collections.singletonList("+12.5")));
        // The head now counts only today's bill.
        waitFor("today's head", () -> "收入 ¥12.5".equals(text(root(bills), R.id.tvInCome)));

        // The only row left is collectToday's bill, so tapping it opens that bill's order.
        Views.clickRow(root(bills), R.id.recyclerView, 0);
        Activity order = follow(bills);
        assertTrue(order instanceof OrderDetailActivity);
        // The order screen receives the bill's orderOperationId as its orderId extra.
        assertEquals("O5008", order.getIntent().getStringExtra("orderId"));
    }

    /** Withdrawal history to its detail, the unusable balance, water-ticket records and the collections per day to one day. */
    @Test
    public void withdrawalsUnusableBalanceAndCollectionsFromTheStandIn() {
        login(MERCHANT_PHONE);
        collectToday();
        Activity wallet = host.start(MyWalletActivity.class);
        // Row 1 of the wallet's list leads to the withdrawal history.
        Views.clickRow(root(wallet), R.id.recyclerView, 1);
        Activity history = follow(wallet);
        assertTrue(history instanceof WithdrawHistoryActivity);
        waitFor("withdrawal rows", () -> rowTexts(root(history), R.id.recyclerView, R.id.tvState).equals(Collections.singletonList("提现成功")));
        assertEquals(Collections.singletonList("-1"), rowTexts(root(history), R.id.recyclerView, R.id.tvMoney));
        Views.clickRow(root(history), R.id.recyclerView, 0);
        Activity detail = follow(history);
        assertTrue(detail instanceof WithdrawDetailActivity);
        waitFor("withdrawal detail", () -> "提现成功".equals(text(root(detail), R.id.tvResult)));
        assertEquals("¥1", text(root(detail), R.id.tvMoney));
        assertEquals("微信(建国)", text(root(detail), R.id.tvWithdrawFromAccount));

        // The unusable amount on the wallet is itself tappable and opens its details.
        Host.click(wallet, R.id.tvUnusableBalanceMoney);
        Activity unusable = follow(wallet);
        assertTrue(unusable instanceof UnableBalanceDetailsActivity);
        // Net of these rows, 200 - 20 = 180, is the ¥180 unusable balance the wallet shows.
        waitFor("unusable rows", () -> rowTexts(root(unusable), R.id.recyclerView, R.id.tvMoney).equals(Arrays.asList("-20", "+200")));
        waitFor("unusable head", () -> "收入 ¥200".equals(text(root(unusable), R.id.tvInCome)));
        assertEquals("支出 ¥20", text(root(unusable), R.id.tvExpend));

        Activity tickets = host.start(WaterTicketRecordActivity.class);
        waitFor("water-ticket records", () -> rowTexts(root(tickets), R.id.recyclerView, R.id.tvType).size() == 4);

        Activity days = host.start(GatheringHistoryDayListActivity.class);
        // Day rows show their date as yyyy-MM-dd, so today's row is found by that text rather than
        // by position.
        String today = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        waitFor("today's collections", () -> rowTexts(root(days), R.id.recyclerView, R.id.tvTime).contains(today));
        // The waitFor above made sure today's row is present, so indexOf never gives -1 here.
        Views.clickRow(root(days), R.id.recyclerView, rowTexts(root(days), R.id.recyclerView, R.id.tvTime).indexOf(today));
        Activity day = follow(days);
        assertTrue(day instanceof GatheringHistoryActivity);
        // The day's total is just collectToday's 12.5, and its single row carries that bill's
        // nickname.
        waitFor("the day's total", () -> "¥12.5".equals(text(root(day), R.id.tvRemainingSum)));
        waitFor("the day's collections", () -> Collections.singletonList("刘女士").equals(rowTexts(root(day), R.id.recyclerView, R.id.tvName)));
    }
}
