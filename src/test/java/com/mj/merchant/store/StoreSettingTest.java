/*
 * Opens the store settings from the Mine tab, edits its fields and checks the sites collection on
 * the host server, or for bad input the toast and an unchanged row. open waits until the form
 * shows the seeded store name, so later typing replaces loaded values instead of racing the load.
 * hours sets the business-time picker, floorRow fills one floor-fee row, and save waits past the
 * delayed checks; the tests call save only once every field is set.
 */
package com.mj.merchant.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.mj.merchant.R;
import com.mj.merchant.ui.activity.StoreSettingActivity;
import com.mj.merchant.ui.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.Host;

/** The store profile edited on StoreSettingActivity, saved with updateWaterSite. */
public class StoreSettingTest extends StoreTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The dialog's number pickers are set directly; hours saved as strings, so 7 becomes "07:00".
     */
    private static void hours(Activity a, int start, int end) {
        Host.click(a, R.id.tvBusinessTime);
        View d = dialog();
        ((NumberPicker) d.findViewById(R.id.npStartHour)).setValue(start);
        ((NumberPicker) d.findViewById(R.id.npEndHour)).setValue(end);
        click(d, R.id.tvPositive);
    }

    /**
     * Fills one floor-fee row with its first floor, last floor and fee, for example 31, 40 and 5.
     */
    private static void floorRow(Activity a, int row, String start, String end, String fee) {
        RecyclerView floors = a.findViewById(R.id.rvFloor);
        // A short idle lets an added row be bound before its holder is read.
        Host.idleFor(100);
        View v = floors.findViewHolderForAdapterPosition(row).itemView;
        ((EditText) v.findViewById(R.id.etFloor1Num)).setText(start);
        ((EditText) v.findViewById(R.id.etFloor1Num1)).setText(end);
        ((EditText) v.findViewById(R.id.etFloor1Price)).setText(fee);
    }

    private static void save(Activity a) {
        Host.click(a, R.id.btnAction);
        Host.idleFor(200); // the checks run 100 ms after the keyboard hides
    }

    private StoreSettingActivity open() {
        // tab logs in and sets main, which follow then reads.
        View mine = tab(R.id.rlMenuMine, MineFragment.class);
        click(mine, R.id.rlRight);
        StoreSettingActivity s = (StoreSettingActivity) follow(main);
        waitFor("form filled", () -> text(s, R.id.etStoreName).equals("清泉送水站"));
        return s;
    }

    @Test
    public void editedProfileIsSavedAndShownOnMineTab() {
        allowCamera();
        StoreSettingActivity s = open();
        Host.click(s, R.id.nivAvatar);
        takePhoto(s);
        // The upload shows a loading dialog; once it closes the avatar is uploaded.
        waitFor("avatar uploaded", () -> !ShadowDialog.getLatestDialog().isShowing()); // the upload's loading dialog

        Host.click(s, R.id.ivLocation);
        Activity picker = follow(s);
        Host.type(picker, R.id.etKeyword, "春熙路");
        RecyclerView places = picker.findViewById(R.id.rvSearchAddress);
        // Place search results arrive asynchronously, so at least one must load before a row is
        // tapped.
        waitFor("places", () -> places.getAdapter().getItemCount() > 0);
        clickRow(places, 0);
        Host.click(picker, R.id.btnOk);
        // back hands the picker's result to the settings form, which fills the address from it.
        back(s, picker);
        assertEquals("四川省成都市锦江区春熙路", text(s, R.id.tvStoreAddress));

        Host.click(s, R.id.tvStoreNotice);
        Activity notice = follow(s);
        Host.type(notice, R.id.etContent, "满两桶送一桶");
        Host.click(notice, R.id.rlRight);
        back(s, notice);
        assertEquals("满两桶送一桶", text(s, R.id.tvStoreNotice));

        // The auto-reply switch saves on its own, apart from the main save, and sets autoReply to
        // 1.
        s.findViewById(R.id.sAutoReplyComment).performClick();
        waitForToast("修改成功");
        assertEquals(1, row("sites", "waterSiteOperationId", "WS1001").getIntValue("autoReply"));

        Host.type(s, R.id.etStoreName, "清泉送水站春熙店");
        // Hours 7 to 21 are saved below as "07:00" and "21:00".
        hours(s, 7, 21);
        Host.type(s, R.id.etDistributionRange, "2500");
        s.findViewById(R.id.rbDistributionAndSelfPic).performClick();
        s.findViewById(R.id.rbElevatorNo).performClick();
        // Adds a second floor row, filled at index 1 for floors 31 to 40.
        Host.click(s, R.id.addFloor);
        floorRow(s, 1, "31", "40", "5");
        save(s);
        waitForToast("修改成功");
        JSONObject site = row("sites", "waterSiteOperationId", "WS1001");
        assertEquals("清泉送水站春熙店", site.getString("waterSiteName"));
        // The icon must be a server URL and not the seeded icon, so the new avatar was saved.
        assertTrue("new avatar", site.getString("icon").startsWith(host.server.url()) && !site.getString("icon").endsWith("seed/site-icon.png"));
        assertEquals("四川省成都市锦江区春熙路", site.getString("siteAddress"));
        assertEquals("30.6571", site.getString("latitude"));
        assertEquals("满两桶送一桶", site.getString("description"));
        assertEquals("07:00", site.getString("startDeliveryTime"));
        assertEquals("21:00", site.getString("endDeliveryTime"));
        assertEquals(2500, site.getIntValue("distributionScope"));
        // With delivery-and-pickup and no elevator chosen, the row holds dispatchingType 4 and
        // freeShippingState 1.
        assertEquals(4, site.getIntValue("dispatchingType"));
        assertEquals(1, site.getIntValue("freeShippingState"));
        // The seeded floor row plus the added one give two fees, the second of 5.
        assertEquals(2, site.getJSONArray("fees").size());
        assertEquals(5, site.getJSONArray("fees").getJSONObject(1).getIntValue("fee"));
        // A successful save finishes the settings screen.
        assertTrue(s.isFinishing());

        back(main, s);
        TextView name = main.findViewById(R.id.tvWaterSiteName);
        // The Mine tab reloads and shows the saved name.
        waitFor("mine tab shows the new name", () -> name.getText().toString().equals("清泉送水站春熙店"));
    }

    @Test
    public void checksGiveTheirMessagesAndSaveNothing() {
        StoreSettingActivity s = open();
        Host.type(s, R.id.etStoreName, "");
        save(s);
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());

        Host.type(s, R.id.etStoreName, "山泉水站"); // the name of the shop under review
        // Moving focus from the name field to the phone field runs the duplicate-name check,
        // answered with a dialog.
        s.findViewById(R.id.etStoreName).requestFocus();
        s.findViewById(R.id.etPhone).requestFocus();
        waitFor("duplicate dialog", () -> {
            TextView subject = dialog().findViewById(R.id.tvSubject);
            return subject != null && subject.getText().toString().equals("店铺名重复");
        });
        // Dismissing the dialog leaves the form open for the next check.
        click(dialog(), R.id.tvPositive);

        Host.type(s, R.id.etStoreName, "清泉送水站");
        Host.type(s, R.id.etDistributionRange, "300");
        save(s);
        // 300 metres is under the 500-metre minimum, so the save is refused.
        assertEquals("配送范围300米太小了，至少500米", ShadowToast.getTextOfLatestToast());

        Host.type(s, R.id.etDistributionRange, "3000");
        // A start hour of 20 after an end hour of 8 is refused.
        hours(s, 20, 8);
        save(s);
        assertEquals("开始营业时间不能小于结束营业时间", ShadowToast.getTextOfLatestToast());

        hours(s, 8, 20);
        s.findViewById(R.id.rbElevatorNo).performClick();
        Host.click(s, R.id.addFloor);
        floorRow(s, 1, "10", "20", "3"); // inside the seed's 7..30
        save(s);
        assertEquals("步梯楼层配送设置重合，请检查", ShadowToast.getTextOfLatestToast());
        // freeShippingState is still 0 although no elevator was picked, so none of the refused
        // saves wrote to the server.
        assertEquals(0, row("sites", "waterSiteOperationId", "WS1001").getIntValue("freeShippingState"));
    }
}
