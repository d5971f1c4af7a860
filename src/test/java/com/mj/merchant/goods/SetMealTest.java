/*
 * Drives the set-meal screens against the stub backend: creating a package through its form's
 * checks, moving packages between the on-sale and off-sale tabs, and browsing sale records with
 * their orders and date filter. Each test first opens the management screen from the store grid
 * into the shared field manage, then follows each activity the app starts. Where the app waits for
 * an activity result, returnResult passes it back by hand. Assertions check both what the screens
 * show and what the backend stored, and they expect its data to hold the meals and goods named by
 * the constants.
 */
package com.mj.merchant.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.mj.merchant.R;
import com.mj.merchant.dialog.CommonAlertDialog;
import com.mj.merchant.dialog.DayMonth2SelectorDialog;
import com.mj.merchant.ui.activity.SelectGoodsActivity;
import com.mj.merchant.ui.activity.SetMealManageActivity;
import com.mj.merchant.ui.activity.SetMealOrderActivity;
import com.mj.merchant.ui.activity.SetMealSaleRecordActivity;
import com.mj.merchant.ui.activity.WaterSetMealActivity;
import com.mj.merchant.ui.fragment.OrderFragment;
import com.mj.merchant.ui.fragment.OrderHandleFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import host.Host;

/** Set meals, reached from the store grid's set-meal item. */
public class SetMealTest extends GoodsTestBase {
    /**
     * Rows are found by these display names. The goods name also starts a created package's name,
     * which takes the form of the goods name followed by the buy and gift counts.
     */
    private static final String NONGFU_MEAL = "农夫山泉10桶水票", YIBAO_MEAL = "怡宝20桶水票", NONGFU = "农夫山泉 天然水 18.9L";

    /**
     * Set by open(), which every test here calls before using it.
     */
    private SetMealManageActivity manage;

    private void open() {
        // Grid index 6 is expected to start SetMealManageActivity; if another screen comes up, the
        // cast throws.
        manage = (SetMealManageActivity) fromStoreGrid(6);
    }

    private RecyclerView list(FragmentActivity a, int tab) {
        // Tab indexes follow the screen: on the management screen 0 is on sale and 1 is off sale;
        // on the records screen 0 holds records still in use and 1 those used up.
        return page(a, tab).requireView().findViewById(R.id.recyclerView);
    }

    /** Hands what {@code child} finished with back to {@code parent}, as Android does. */
    private static void returnResult(Activity parent, Activity child) {
        // This takes the parent's next start-for-result entry, so each call must pair with the one
        // child the parent just started. The request intent lets receiveResult reach the right
        // request code.
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void createPackageAfterItsChecks() {
        open();
        RecyclerView onSale = list(manage, 0);
        waitForRow(onSale, R.id.tvGoodName, NONGFU_MEAL, true);
        tap(page(manage, 0).requireView().findViewById(R.id.btnAddGood));
        WaterSetMealActivity a = (WaterSetMealActivity) follow(manage);
        // Each row holds the field to fill (or "goods" to pick, or null for nothing), its value,
        // and the toast expected after the next submit. The form reports the first missing field,
        // so each row makes the next check the failing one. The empty-stock message is read from
        // etStock's hint. Stock 3 is refused by a minimum of 5, and 100 passes, which leaves the
        // validity period as the next missing field.
        String[][] steps = {{null, null, "请选择商品"}, {"goods", null, "请选择输入赠送数量"}, {"send", "1", "请选择输入购买数量"},
                {"buy", "10", "请选择输入单价"}, {"price", "20", ((EditText) a.findViewById(R.id.etStock)).getHint().toString()},
                {"stock", "3", "套餐数量不能小于5"}, {"stock", "100", "请输入有效期"}};
        for (String[] s : steps) {
            if ("goods".equals(s[0])) {
                Host.click(a, R.id.tvBrand);
                // Picking goods starts SelectGoodsActivity for a result. Only two on-sale goods
                // are expected there, so goods that are not on sale must stay out of the list.
                SelectGoodsActivity select = (SelectGoodsActivity) follow(a);
                RecyclerView goods = select.findViewById(R.id.rv);
                waitForRow(goods, R.id.tvName, NONGFU, true);
                assertEquals("on-sale goods only", 2, goods.getAdapter().getItemCount());
                tap(row(goods, R.id.tvName, NONGFU));
                // Without handing the pick back, the form would still lack goods and would repeat
                // the first toast.
                returnResult(a, select);
            } else if (s[0] != null) {
                // Maps the step's key to its input, with etStock as the fallback for "stock".
                Host.type(a, s[0].equals("send") ? R.id.etSendNum : s[0].equals("buy") ? R.id.etBuyNum : s[0].equals("price") ? R.id.etSinglePrice : R.id.etStock, s[1]);
            }
            Host.click(a, R.id.btnSubmitAudit);
            assertEquals("after " + s[0], s[2], ShadowToast.getTextOfLatestToast());
        }
        // Both values are derived from the typed fields: buy 10 and send 1 make the name suffix,
        // and 10 × 20 gives the total of 200.
        assertEquals(NONGFU + "买10送1", ((TextView) a.findViewById(R.id.mealName)).getText().toString());
        assertEquals("200", ((TextView) a.findViewById(R.id.tvTotalPrice)).getText().toString());
        Host.type(a, R.id.etDay, "180");
        Host.click(a, R.id.rbAll);
        Host.click(a, R.id.btnSubmitAudit);
        waitForToast("添加成功");

        JSONObject meal = notNull(record("setMeals", "packageName", NONGFU + "买10送1"));
        // The gift is the same goods as the purchase, so both operation ids are G1001.
        assertEquals("G1001", meal.getString("goodsOperationId"));
        assertEquals("G1001", meal.getString("giftGoodsOperationId"));
        assertEquals(10, meal.getIntValue("goodsNumber"));
        assertEquals(1, meal.getIntValue("giftNumber"));
        // Prices are stored at 1000 times the shown value: 20 becomes 20000, and 200 becomes
        // 200000.
        assertEquals(20000, meal.getLongValue("packageUnitPrice"));
        assertEquals(200000, meal.getLongValue("packageTotalPrice"));
        assertEquals(100, meal.getIntValue("goodsStock"));
        assertEquals(180, meal.getIntValue("packageValidityTime"));
        assertEquals(0, meal.getIntValue("packageClassify"));
        // After the form's result goes back, the new package is expected to appear in the on-sale
        // list.
        returnResult(manage, a);
        waitForRow(onSale, R.id.tvGoodName, NONGFU + "买10送1", true);
    }

    @Test
    public void putOnAndOffSale() {
        open();
        RecyclerView onSale = list(manage, 0);
        waitForRow(onSale, R.id.tvGoodName, NONGFU_MEAL, true);
        // The on-sale toggle sits in the row's llShippingFee view. On the on-sale tab its label is
        // the take-off-sale action.
        View op = row(onSale, R.id.tvGoodName, NONGFU_MEAL).findViewById(R.id.llShippingFee);
        assertEquals("下架", ((TextView) op.findViewById(R.id.tvSetMealOp)).getText().toString());
        tap(op);
        tap(dialog(manage, CommonAlertDialog.class).findViewById(R.id.tvPositive));
        // saleState 0 marks off sale and 1 marks on sale, as the two waits here expect. The
        // backend is polled until the change lands.
        waitFor("off sale", () -> record("setMeals", "goodsPackageOperationId", "P1001").getIntValue("saleState") == 0);
        waitForRow(onSale, R.id.tvGoodName, NONGFU_MEAL, false);

        RecyclerView offSale = list(manage, 1);
        waitForRow(offSale, R.id.tvGoodName, NONGFU_MEAL, true);
        // The off-sale list now holds the meal just taken down as well as the one put back on sale
        // here.
        tap(row(offSale, R.id.tvGoodName, YIBAO_MEAL).findViewById(R.id.llShippingFee));
        tap(dialog(manage, CommonAlertDialog.class).findViewById(R.id.tvPositive));
        waitFor("on sale", () -> record("setMeals", "goodsPackageOperationId", "P1002").getIntValue("saleState") == 1);
        waitForRow(onSale, R.id.tvGoodName, YIBAO_MEAL, true);
        waitForRow(offSale, R.id.tvGoodName, YIBAO_MEAL, false);
    }

    @Test
    public void salesRecordsByStateAndDatesAndTheirOrders() {
        open();
        // Choosing page 2 is expected to start SetMealSaleRecordActivity, which follow then
        // returns.
        page(manage, 2);
        SetMealSaleRecordActivity records = (SetMealSaleRecordActivity) follow(manage);
        RecyclerView using = list(records, 0);
        waitForRow(using, R.id.tvName, NONGFU_MEAL, true);
        View row = row(using, R.id.tvName, NONGFU_MEAL);
        // The row shows the buyer's name and phone separated by three spaces.
        assertEquals("刘女士   13700000001", ((TextView) row.findViewById(R.id.tvUser)).getText().toString());
        assertEquals("未使用10张", ((TextView) row.findViewById(R.id.tvNoUse)).getText().toString());

        tap(row.findViewById(R.id.tvUsed));
        SetMealOrderActivity orders = (SetMealOrderActivity) follow(records);
        RecyclerView orderList = orders.getSupportFragmentManager().findFragmentByTag("orderListFragment").requireView().findViewById(R.id.recyclerView);
        waitFor("the record's orders", () -> orderList.getAdapter().getItemCount() > 0);
        // Lets any further loading finish, so that the count below is taken after the list settles
        // rather than at the first non-empty answer.
        Host.idleFor(500);
        assertEquals("one completed order of that package and user, plus the footer", 2, orderList.getAdapter().getItemCount());
        Fragment order = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(OrderFragment.class.getName());
        TabLayout tabs = order.getChildFragmentManager().findFragmentByTag(OrderHandleFragment.class.getName()).requireView().findViewById(R.id.tabLayout);
        TextView pending = tabs.getTabAt(0).getCustomView().findViewById(R.id.countTv);
        // A hidden badge counts as "0". The main screen is expected to keep showing 2 pending
        // orders after the record's order list was opened.
        assertEquals("the main screen still counts the site's pending orders", "2", pending.getVisibility() == View.VISIBLE ? pending.getText().toString() : "0");

        RecyclerView used = list(records, 1);
        // The refresh layout is the list's direct parent. The default range is the last 90 days,
        // so a record bought 200 days ago leaves the list empty.
        pullDown((SmartRefreshLayout) used.getParent());
        assertEquals("the used record was bought 200 days ago, outside the last 90 days", 0, used.getAdapter().getItemCount());
        View usedPage = page(records, 0).requireView();
        tap(usedPage.findViewById(R.id.llTime));
        View d = dialog(records, DayMonth2SelectorDialog.class);
        tap(d.findViewById(R.id.ivPrevious));
        tap(d.findViewById(R.id.tvPositive));
        // The long literal keeps the product from overflowing int: 365 × 86 400 000 ms is 31 536
        // 000 000, which is above 2 147 483 647.
        String yearAgo = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 365L * 24 * 3600 * 1000));
        // Only the year, the first four characters, is compared with the start date the dialog
        // set.
        assertEquals(yearAgo.substring(0, 4), ((TextView) usedPage.findViewById(R.id.tvStartTime)).getText().toString().substring(0, 4));
        // With the new start date, the in-use meal is expected to drop out of its list.
        waitForRow(using, R.id.tvName, NONGFU_MEAL, false);
    }
}
