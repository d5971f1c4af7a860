/*
 * Logs in, opens the money tab and waits for the latest-withdrawal title, the banners and a
 * non-zero income from the test server. It then places an order on the server, looks up that
 * order's expected revenue, pulls to refresh and checks the income grew by exactly that amount.
 * Finally, it opens the wallet from the first grid row.
 */
package com.mj.merchant.money;

import static com.mj.merchant.money.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.mj.merchant.AppTestBase;
import com.mj.merchant.R;
import com.mj.merchant.ui.activity.MyWalletActivity;
import com.mj.merchant.ui.fragment.MoneyFragment;
import com.mj.merchant.utils.MoneyFormatUtil;

import org.junit.Test;

import host.Host;

public class MoneyTabTest extends AppTestBase {

    /** The money tab shows the stand-in's income, the platform's latest withdrawal and banners; a new order raises the income on refresh; the grid opens the wallet. */
    @Test
    public void moneyTabShowsIncomeWithdrawalsBannersAndGrid() {
        FragmentActivity main = (FragmentActivity) login(MERCHANT_PHONE);
        Host.click(main, R.id.rlMenuMoney);
        MoneyFragment money = Views.fragment(main, MoneyFragment.class);
        View root = money.getView();
        waitFor("latest withdrawal", () -> "蓝天水站提现成功".equals(text(root, R.id.tvPublicTitle)));
        assertEquals("¥520", text(root, R.id.tvPublicMoney));
        waitFor("banners", () -> root.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
        waitFor("income", () -> !"¥0".equals(text(root, R.id.tvInCome)));
        // The label is parsed without its currency sign back into the server's unit, so the
        // order's revenue can be added to it and the sum formatted again for comparison.
        long before = MoneyFormatUtil.getToServerMoney(text(root, R.id.tvInCome).substring(1));

        String orderId = host.server.placeOrder("C3001", "G1001", 2, 0);
        long expected;
        // The orders array is read under the server's lock, as every other access to its data is.
        synchronized (host.server) {
            expected = before + ((JSONObject) host.server.data().getJSONArray("orders").stream()
                    .filter(o -> orderId.equals(((JSONObject) o).getString("orderOperationId"))).findFirst().get()).getLongValue("expectsRevenueAmount");
        }
        pullDown(root.findViewById(R.id.smartRefreshLayout));
        assertEquals("income after the new order", "¥" + MoneyFormatUtil.getShowMoneyAuto(expected), text(root, R.id.tvInCome));

        Views.clickRow(root, R.id.recyclerView, 0);
        assertTrue(follow(main) instanceof MyWalletActivity);
    }
}
