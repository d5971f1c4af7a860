/*
 * Robolectric tests open the order-taking settings, change them through switches, a wheel and
 * number pickers, and check the saved values both in the first site's _config on the test server
 * and in the service's cached SiteConfig. Navigation goes main screen, settings list, then one
 * setting screen, each reached with Host.click and follow. The tests also cover refusals: a
 * missing start delivery time, a reversed hour range and a failed request each leave the earlier
 * values in place.
 */
package com.mj.merchant.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mj.merchant.AppTestBase;
import com.mj.merchant.R;
import com.mj.merchant.bean.SubScribeTimeIntervalBean;
import com.mj.merchant.ui.activity.OrderAutoAcceptSettingActivity;
import com.mj.merchant.ui.activity.OrderSubscribeSettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dateselecter.chs.com.dateselecter.wheelview.WheelView;
import host.Host;

/** Order-taking settings: each change goes to the stand-in's site config; the code's checks and rollbacks. */
public class OrderTakingSettingTest extends AppTestBase {

    /**
     * Returns the live _config of the first site; tests read it after changes and edit it before
     * login to alter the seed.
     */
    private JSONObject siteConfig() {
        synchronized (host.server) {
            return host.server.data().getJSONArray("sites").getJSONObject(0).getJSONObject("_config");
        }
    }

    private static boolean checked(Activity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a view inside a dialog with a second of looper time advanced before the click and the
     * queue idled after it, as the other dialog clicks in these tests do.
     */
    private static void clickIn(Dialog dialog, int id) {
        Host.idleFor(1000);
        dialog.findViewById(id).performClick();
        Host.idle();
    }

    /** Main screen → order tab's settings icon → the setting screen behind row {@code rowId}. */
    private Activity openSetting(Activity main, int rowId) {
        // imageRight is the order tab's settings icon.
        Host.click(main, R.id.imageRight);
        Activity settings = follow(main);
        Host.click(settings, rowId);
        return follow(settings);
    }

    @Test
    public void autoAcceptSwitchChangesTheStandInsConfig() {
        Activity main = login(MERCHANT_PHONE);
        Activity auto = openSetting(main, R.id.rlAutoAcceptSetting);
        assertTrue(auto instanceof OrderAutoAcceptSettingActivity);
        assertFalse(checked(auto, R.id.sAutoAcceptOrder)); // seed: manual (1)
        assertEquals("开启后新订单将自动接单", text(auto, R.id.tvAutoAcceptOrderHint));

        // Switching to automatic is stored as automaticStatus 0, so 0 means automatic and 1
        // manual.
        Host.click(auto, R.id.sAutoAcceptOrder);
        waitForToast("已切换为自动接单模式");
        assertEquals(0, siteConfig().getIntValue("automaticStatus"));
        // Checking the service's copy as well as the server shows that the service updated its
        // cached config after the request.
        assertEquals(0, host.service.getSiteConfig().getAutomaticStatus());
    }

    @Test
    public void reservationSwitchIntervalAndBusinessHoursAreSavedAndAReversedRangeIsRefused() {
        Activity main = login(MERCHANT_PHONE);
        Activity subscribe = openSetting(main, R.id.rlSubscribeSetting);
        assertTrue(subscribe instanceof OrderSubscribeSettingActivity);
        assertEquals("08:00~20:00", text(subscribe, R.id.tvBusinessTime));

        // The click flips the reservation switch; the server must then hold reserveStatus 0.
        Host.click(subscribe, R.id.sSupportSubscribe);
        waitForToast("修改成功");
        assertEquals(0, siteConfig().getIntValue("reserveStatus"));

        // reminder interval, picked on the wheel of SelectCustomTypeDialog
        ShadowToast.reset();
        Host.click(subscribe, R.id.rlSubscribeAlertTime);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((WheelView) sheet.findViewById(R.id.wlType)).setCurrentItem(6);
        clickIn(sheet, R.id.tvConfirm);
        SubScribeTimeIntervalBean picked = SubScribeTimeIntervalBean.getSubScribeTimeIntervalBeans()[6];
        waitForToast("修改成功");
        assertEquals(picked.getInterval(), siteConfig().getIntValue("reserveTimeInterval"));
        assertEquals(picked.toString(), text(subscribe, R.id.tvSubscribeAlertTime));

        // business hours on TimeRangeDialog
        ShadowToast.reset();
        // Hours 9 and 18 are saved zero-padded as 09:00 and 18:00, and the row joins them with a
        // tilde.
        pickHours(subscribe, 9, 18);
        waitForToast("修改成功");
        assertEquals("09:00", siteConfig().getString("siteStartDeliveryTime"));
        assertEquals("18:00", siteConfig().getString("siteEndDeliveryTime"));
        assertEquals("09:00~18:00", text(subscribe, R.id.tvBusinessTime));

        // A start after the end is refused with a toast, and neither the server nor the row moves
        // from 09:00~18:00.
        pickHours(subscribe, 20, 8);
        waitForToast("开始营业时间不能小于结束营业时间");
        assertEquals("09:00", siteConfig().getString("siteStartDeliveryTime"));
        assertEquals("09:00~18:00", text(subscribe, R.id.tvBusinessTime));
    }

    private static void pickHours(Activity subscribe, int start, int end) {
        Host.click(subscribe, R.id.rlBusinessTime);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.npStartHour)).setValue(start);
        ((NumberPicker) dialog.findViewById(R.id.npEndHour)).setValue(end);
        clickIn(dialog, R.id.tvPositive);
    }

    @Test
    public void orderTabSwitchRefusesWithoutDeliveryTimesAndRollsBackOnAnError() {
        // Removed before login so the service's first SiteConfig lacks it; the order tab's switch
        // then refuses and stays unchecked.
        siteConfig().remove("siteStartDeliveryTime");
        Activity main = login(MERCHANT_PHONE);
        waitFor("the accept-mode switch", () -> main.findViewById(R.id.sbAcceptOrderMode).isShown());
        Host.click(main, R.id.sbAcceptOrderMode);
        waitForToast("请先设置水站信息");
        assertFalse(checked(main, R.id.sbAcceptOrderMode));

        // Restored on the server and then awaited in the service's config, so the next click gets
        // past the delivery-time check.
        siteConfig().put("siteStartDeliveryTime", "08:00");
        waitFor("the config with its delivery times", () -> host.service.getSiteConfig().getSiteStartDeliveryTime() != null);
        // With the server stopped the request fails; the switch must end up unchecked and
        // automaticStatus still 1, with an error toast rather than the success one.
        host.server.stop(); // the request fails
        ShadowToast.reset();
        Host.click(main, R.id.sbAcceptOrderMode);
        waitFor("an error toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(ShadowToast.getTextOfLatestToast().startsWith("已切换"));
        assertFalse(checked(main, R.id.sbAcceptOrderMode));
        assertEquals(1, host.service.getSiteConfig().getAutomaticStatus());
    }
}
