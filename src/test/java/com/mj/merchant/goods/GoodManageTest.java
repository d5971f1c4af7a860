/*
 * Tests GoodManageActivity's tabbed lists, one tab per shelf state, opened from store grid item 0.
 * Rows are found by good name in each page fragment's RecyclerView. Single actions go through row
 * buttons, the stock and price dialogs and CommonAlertDialog confirmations. Each result is checked
 * first in the record host.server holds and then in the list. The title's right button toggles
 * edit mode, which enables selection boxes, batch buttons and drag sort.
 */
package com.mj.merchant.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mj.merchant.R;
import com.mj.merchant.dialog.CommonAlertDialog;
import com.mj.merchant.dialog.InputPriceDialog;
import com.mj.merchant.dialog.InputStockDialog;
import com.mj.merchant.ui.activity.GoodManageActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import host.Host;

/** Goods management from the store tab, per shelf state. A tall screen, so a dragged row stays inside the list (an edge makes ItemTouchHelper scroll on every frame). */
@Config(qualifiers = "w411dp-h1300dp")
public class GoodManageTest extends GoodsTestBase {
    /**
     * These names match the server records G1001, G1002 and G1003 that the tests check by id, in
     * that order.
     */
    private static final String NONGFU = "农夫山泉 天然水 18.9L", YIBAO = "怡宝 纯净水 18.9L", BAISUI = "百岁山 矿泉水 570ml*24瓶";

    /**
     * The management screen that list, confirm and enter act on; each test sets it from
     * fromStoreGrid.
     */
    private GoodManageActivity a;

    private RecyclerView list(int tab) {
        // page taps the tab first, so that page's fragment exists and has a view before its list
        // is read.
        return page(a, tab).requireView().findViewById(R.id.recyclerView);
    }

    private void confirm() {
        // Confirms whichever CommonAlertDialog the last tap opened.
        tap(dialog(a, CommonAlertDialog.class).findViewById(R.id.tvPositive));
    }

    /** Opens the row's stock or price dialog, types the value and taps OK. */
    private void enter(View rowButton, Class<? extends androidx.fragment.app.DialogFragment> cls, int field, String value) {
        tap(rowButton);
        View d = dialog(a, cls);
        ((EditText) d.findViewById(field)).setText(value);
        tap(d.findViewById(R.id.tvPositive));
    }

    @Test
    public void listsPerStateAndLowStockNotice() {
        a = (GoodManageActivity) fromStoreGrid(0);
        // The goods expected on tabs 0 to 4, in tab order.
        String[][] tabs = {{NONGFU, YIBAO}, {BAISUI}, {"五常大米 5kg"}, {"抽纸 3层*10包"}, {"山泉水 18.9L"}};
        for (int t = 0; t < tabs.length; t++) {
            RecyclerView list = list(t);
            for (String name : tabs[t]) waitForRow(list, R.id.tvGoodName, name, true);
            // Each list has one footer row after its goods, so tab 0 with two goods has 3 items.
            assertEquals("rows + footer on tab " + t, tabs[t].length + 1, list.getAdapter().getItemCount());
        }
        View notice = a.findViewById(R.id.vtvNotice);
        // The notice appears only after the list loads; it and the row's inventory label name the
        // good whose stock is below the threshold.
        waitFor("notice", () -> notice.getVisibility() == View.VISIBLE);
        assertEquals("公告：" + YIBAO + "库存少于5桶，请尽快补货。", ((TextView) ((android.widget.TextSwitcher) notice).getCurrentView()).getText().toString());
        assertEquals("库存紧张", ((TextView) row(list(0), R.id.tvGoodName, YIBAO).findViewById(R.id.tvInventory)).getText().toString());
    }

    @Test
    public void singleActionsChangeTheStandInAndTheListFollows() {
        a = (GoodManageActivity) fromStoreGrid(0);
        RecyclerView onSale = list(0);
        waitForRow(onSale, R.id.tvGoodName, NONGFU, true);
        enter(row(onSale, R.id.tvGoodName, NONGFU).findViewById(R.id.llInventory), InputStockDialog.class, R.id.etStock, "200");
        waitFor("stock saved", () -> good("G1001").getIntValue("goodsStock") == 200);
        waitFor("row shows stock", () -> "库存200".contentEquals(((TextView) row(onSale, R.id.tvGoodName, NONGFU).findViewById(R.id.tvInventory)).getText()));

        // On the on-sale tab, llSoldOut takes the good off the shelf after confirmation. The row
        // leaves tab 0 and appears on tab 1.
        tap(row(onSale, R.id.tvGoodName, NONGFU).findViewById(R.id.llSoldOut));
        confirm();
        waitFor("taken off shelf", () -> good("G1001").getIntValue("saleState") == 0);
        waitForRow(onSale, R.id.tvGoodName, NONGFU, false);

        RecyclerView offShelf = list(1);
        waitForRow(offShelf, R.id.tvGoodName, NONGFU, true);
        // The price is typed in yuan and stored times 1000: 48.5 becomes 48500, and the fee 5
        // becomes 5000.
        enter(row(offShelf, R.id.tvGoodName, BAISUI).findViewById(R.id.ivPriceEdit), InputPriceDialog.class, R.id.etPrice, "48.5");
        waitFor("price saved in 厘", () -> good("G1003").getLongValue("waterSitePrice") == 48500);
        waitFor("row shows price", () -> "¥48.5".contentEquals(((TextView) row(offShelf, R.id.tvGoodName, BAISUI).findViewById(R.id.tvPrice)).getText()));
        enter(row(offShelf, R.id.tvGoodName, BAISUI).findViewById(R.id.ivShippingFeeEdit), InputPriceDialog.class, R.id.etPrice, "5");
        waitFor("delivery fee saved in 厘", () -> good("G1003").getLongValue("deliveryFee") == 5000);

        // The same llSoldOut button on the off-shelf tab puts the good back on sale.
        tap(row(offShelf, R.id.tvGoodName, BAISUI).findViewById(R.id.llSoldOut));
        confirm();
        waitFor("put on shelf", () -> good("G1003").getIntValue("saleState") == 1);
        waitForRow(onSale, R.id.tvGoodName, BAISUI, true);

        tap(row(offShelf, R.id.tvGoodName, NONGFU).findViewById(R.id.ivDelete));
        confirm();
        waitFor("deleted", () -> good("G1001") == null);
        waitForRow(offShelf, R.id.tvGoodName, NONGFU, false);
    }

    @Test
    public void batchActionsAndDragSortInEditMode() {
        a = (GoodManageActivity) fromStoreGrid(0);
        RecyclerView onSale = list(0);
        waitForRow(onSale, R.id.tvGoodName, YIBAO, true);
        // rlRight enters edit mode and the title button changes its text; after the batch action
        // it changes back.
        Host.click(a, R.id.rlRight);
        assertEquals("完成", a.getTextViewOnTitleRight().getText().toString());
        tap(row(onSale, R.id.tvGoodName, NONGFU).findViewById(R.id.cbSelect));
        tap(row(onSale, R.id.tvGoodName, YIBAO).findViewById(R.id.cbSelect));
        // The page's batch button acts on every checked row, here G1001 and G1002.
        tap(page(a, 0).requireView().findViewById(R.id.btnSoldOut));
        waitFor("both off shelf", () -> good("G1001").getIntValue("saleState") == 0 && good("G1002").getIntValue("saleState") == 0);
        waitForRow(onSale, R.id.tvGoodName, YIBAO, false);
        assertEquals("编辑", a.getTextViewOnTitleRight().getText().toString());

        RecyclerView offShelf = list(1);
        waitForRow(offShelf, R.id.tvGoodName, YIBAO, true);
        Host.click(a, R.id.rlRight);
        // Edit mode is entered again on tab 1 before dragging row 0 onto row 1. The new order is
        // saved as goodsSort strings "0" and "1".
        drag(offShelf, 0, 1);
        waitFor("new order saved", () -> "0".equals(good("G1002").getString("goodsSort")) && "1".equals(good("G1001").getString("goodsSort")));
        waitFor("list follows", () -> YIBAO.contentEquals(((TextView) offShelf.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvGoodName)).getText()));

        View offPage = page(a, 1).requireView();
        tap(row(offShelf, R.id.tvGoodName, YIBAO).findViewById(R.id.cbSelect));
        // Putting a low-stock good on sale is refused with a toast, and its saleState stays 0.
        tap(offPage.findViewById(R.id.btnSoldOut));
        assertEquals("不能上架库存不足的商品", ShadowToast.getTextOfLatestToast());
        assertEquals(0, good("G1002").getIntValue("saleState"));

        // The refused good is still checked, so checking BAISUI as well makes the batch delete
        // remove both G1002 and G1003.
        tap(row(offShelf, R.id.tvGoodName, BAISUI).findViewById(R.id.cbSelect));
        tap(offPage.findViewById(R.id.btnDelete));
        waitFor("both deleted", () -> good("G1002") == null && good("G1003") == null);
        waitForRow(offShelf, R.id.tvGoodName, BAISUI, false);
        assertTrue(row(offShelf, R.id.tvGoodName, NONGFU) != null);
    }

    @Test
    public void stockDialogRefusesOutOfRangeAndLoweringAnOnSaleGood() {
        a = (GoodManageActivity) fromStoreGrid(0);
        RecyclerView onSale = list(0);
        waitForRow(onSale, R.id.tvGoodName, NONGFU, true);
        tap(row(onSale, R.id.tvGoodName, NONGFU).findViewById(R.id.llInventory));
        View d = dialog(a, InputStockDialog.class);
        EditText stock = d.findViewById(R.id.etStock);
        // The dialog opens with the good's current stock, 120.
        assertEquals("120", stock.getText().toString());

        stock.setText("3");
        tap(d.findViewById(R.id.tvPositive));
        // 3 is below the minimum of 5 and is refused.
        assertEquals("库存最少为5", ShadowToast.getTextOfLatestToast());
        stock.setText("10000");
        tap(d.findViewById(R.id.ivPlus));
        assertEquals("库存最多为9999", ShadowToast.getTextOfLatestToast());
        // Plus from 9995 stops at 9999, the maximum; minus from 12 stops at 5, the minimum.
        stock.setText("9995");
        tap(d.findViewById(R.id.ivPlus));
        assertEquals("9999", stock.getText().toString());
        stock.setText("12");
        tap(d.findViewById(R.id.ivSubtract));
        assertEquals("5", stock.getText().toString());
        assertTrue("dialog stays open on a refused value", showing(a, InputStockDialog.class));

        // Entering 100 lowers the stock of a good that is on sale, which is refused.
        stock.setText("100");
        tap(d.findViewById(R.id.tvPositive));
        assertEquals("上架中的商品不能减库存，请下架后再修改", ShadowToast.getTextOfLatestToast());
        // After a second, the stock is still 120 and no LoadingDialog fragment exists, so no
        // request went out.
        Host.idleFor(1000);
        assertEquals(120, good("G1001").getIntValue("goodsStock"));
        assertNull("no request sent", a.getSupportFragmentManager().findFragmentByTag(com.mj.merchant.dialog.LoadingDialog.class.getName()));
    }
}
