/*
 * Robolectric tests create, list and end store promotions. StoreActActivity shows pages by state,
 * handled through page and rows from StoreTestBase; the create form, CreateHostActActivity, is
 * reached from a template sheet or started with an ActivityBean and operationType 0. Helpers pick
 * dates by stepping a day dialog a number of years, fill full-reduction rule rows, and press OK
 * and read the toast it gives. A saved promotion is read as the last entry of the server's
 * activities array.
 */
package com.mj.merchant.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mj.merchant.R;
import com.mj.merchant.bean.ActivityBean;
import com.mj.merchant.ui.activity.CreateHostActActivity;
import com.mj.merchant.ui.activity.StoreActActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Host;

/** Promotions listed by state, created (full reduction with rules and weekdays, new-user reward) and ended. */
public class PromotionTest extends StoreTestBase {

    /** Picks a date in the day dialog: {@code years} from the date it shows (today, or the one picked before). */
    private static void date(Activity a, int field, int years) {
        // Steps with ivNext or ivPrevious |years| times, then confirms; 0 confirms the shown date.
        // Steps add up, since the dialog opens at the last pick: −1, then +3, then −2 on one field
        // leave it at −1, +2 and then 0 years from today.
        Host.click(a, field);
        View d = dialog();
        for (int i = 0; i < Math.abs(years); i++) click(d, years > 0 ? R.id.ivNext : R.id.ivPrevious);
        click(d, R.id.tvPositive);
    }

    private static void rule(Activity a, int row, String minPoint, String reduce) {
        RecyclerView rules = a.findViewById(R.id.rvFullReductionRules);
        // The row must be laid out before its view holder can be found, so the clock is advanced
        // first.
        Host.idleFor(100);
        View v = rules.findViewHolderForAdapterPosition(row).itemView;
        ((EditText) v.findViewById(R.id.etMinPoint)).setText(minPoint);
        ((EditText) v.findViewById(R.id.etCouponAmount)).setText(reduce);
    }

    private static String toastAfterOk(Activity a) {
        // Reset so a click that gives no toast returns null instead of an older toast.
        ShadowToast.reset();
        Host.click(a, R.id.rlRight);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void fullReductionWithRulesAndWeekdaysIsCreatedAndListed() {
        login(MERCHANT_PHONE);
        StoreActActivity acts = host.start(StoreActActivity.class);
        View all = page(acts, 0);
        rows(all, 2);
        click(all, R.id.btnCreateActivity);
        RecyclerView templates = dialog().findViewById(R.id.recyclerView);
        // Entry 1 of the template sheet is the full-reduction template, as the title checked below
        // confirms.
        click(templates.findViewHolderForAdapterPosition(1).itemView, R.id.btnCreate);
        Activity create = follow(acts);
        assertEquals("订购桶装水“满减”", ((TextView) create.findViewById(R.id.tvNameContent)).getText().toString());

        // Start today, end a year later.
        date(create, R.id.tvStartTimeContent, 0);
        date(create, R.id.tvEndTimeContent, 1);
        Host.click(create, R.id.tvTakeEffectTimeContent);
        Activity days = follow(create);
        days.findViewById(R.id.cbMonday).performClick();
        Host.idleFor(600);
        days.findViewById(R.id.cbFriday).performClick();
        Host.click(days, R.id.rlRight);
        back(create, days);
        assertEquals("周一、五", ((TextView) create.findViewById(R.id.tvTakeEffectTimeContent)).getText().toString());
        // Express delivery and old customers, saved below as orderType 1 and memberLevel 2.
        create.findViewById(R.id.rbExpress).performClick();
        create.findViewById(R.id.rbOldCustomer).performClick();
        rule(create, 0, "50", "5");
        Host.click(create, R.id.ivAddAddFullReductionRules);
        rule(create, 1, "100", "15");
        assertTrue("amount can be typed", create.findViewById(R.id.qwardEdt).isShown());
        Host.type(create, R.id.qwardEdt, "1");
        ((android.widget.CheckBox) create.findViewById(R.id.cbProtocol)).setChecked(true);
        Host.click(create, R.id.rlRight);
        waitForToast("添加成功");

        JSONObject saved;
        synchronized (host.server) {
            JSONArray list = host.server.data().getJSONArray("activities");
            saved = list.getJSONObject(list.size() - 1);
        }
        assertEquals("1", saved.getString("activityType"));
        // Monday and Friday are stored as 2 and 6, counting days from Sunday as 1.
        assertEquals("2,6", saved.getString("enableTime"));
        assertEquals(1, saved.getIntValue("orderType"));
        assertEquals(2, saved.getIntValue("memberLevel"));
        assertEquals(2, saved.getJSONArray("reduceRuleList").size());
        // Amounts are sent multiplied by 1000: typed 100 becomes 100000 and 15 becomes 15000.
        assertEquals(100000, saved.getJSONArray("reduceRuleList").getJSONObject(1).getLongValue("minPoint"));
        assertEquals(15000, saved.getJSONArray("reduceRuleList").getJSONObject(1).getLongValue("reducePrice"));
        assertTrue(create.isFinishing());
        back(acts, create);
        // Page 0 grows from two rows to three.
        rows(all, 3);
    }

    @Test
    public void listsByStateAndEndsARunningOne() {
        login(MERCHANT_PHONE);
        StoreActActivity acts = host.start(StoreActActivity.class);
        // Seed counts: two on page 0, none on page 1, one each on pages 2 and 3; page 2 holds the
        // running promotion.
        rows(page(acts, 0), 2);
        rows(page(acts, 1), 0);
        rows(page(acts, 3), 1);
        RecyclerView running = rows(page(acts, 2), 1);
        clickRow(running, 0);
        Activity detail = follow(acts);
        assertEquals("结束", ((TextView) detail.findViewById(R.id.textRight)).getText().toString());
        // For a running promotion the right button ends it; confirming marks AC9001 _ended on the
        // server and finishes the detail screen.
        Host.click(detail, R.id.rlRight);
        click(dialog(), R.id.tvPositive);
        waitForToast("修改成功");
        assertTrue(row("activities", "activityOperationId", "AC9001").getBooleanValue("_ended"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void dateAmountRuleAndProtocolChecksGiveTheirMessages() {
        login(MERCHANT_PHONE);
        // operationType 0 with the first ActivityBean opens the new-user reward form, saved below
        // as activityType 0 and memberLevel 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateHostActActivity.class)
                .putExtra("operationType", 0).putExtra("activityBean", ActivityBean.getActivityBeans().get(0));
        CreateHostActActivity reward = host.start(CreateHostActActivity.class, intent);
        // Each click stops at the first failing check, so each step settles one field: start, end,
        // start in the future, at least a day long, amount given, amount above zero, protocol.
        assertEquals("请选择活动开始时间", toastAfterOk(reward));
        date(reward, R.id.tvStartTimeContent, -1);
        assertEquals("请选择活动结束时间", toastAfterOk(reward));
        date(reward, R.id.tvEndTimeContent, 1);
        // The start is a year ago here, so the future-start check fails.
        assertEquals("开始时间须晚于当前时间", toastAfterOk(reward));
        // +3 puts the start two years ahead, past an end one year ahead, so the length check
        // fails.
        date(reward, R.id.tvStartTimeContent, 3);
        assertEquals("活动时长至少一天", toastAfterOk(reward));
        // −2 brings the start back to today, and the dates pass.
        date(reward, R.id.tvStartTimeContent, -2);
        assertEquals("请输入奖励金额", toastAfterOk(reward));
        Host.type(reward, R.id.qwardEdt, "0");
        assertEquals("奖励金额须大于0", toastAfterOk(reward));
        Host.type(reward, R.id.qwardEdt, "5");
        assertEquals("请先阅读并同意协议", toastAfterOk(reward));
        ((android.widget.CheckBox) reward.findViewById(R.id.cbProtocol)).setChecked(true);
        Host.click(reward, R.id.rlRight);
        waitForToast("添加成功");
        synchronized (host.server) {
            JSONArray list = host.server.data().getJSONArray("activities");
            JSONObject saved = list.getJSONObject(list.size() - 1);
            assertEquals("0", saved.getString("activityType"));
            // Typed 5 is saved as "5000", the same ×1000 scaling as the rule amounts.
            assertEquals("5000", saved.getString("couponAmount"));
            assertEquals("新顾客, as the form shows", 1, saved.getIntValue("memberLevel"));
        }

        // Reuses the intent with the second ActivityBean to open the full-reduction form, which
        // also needs weekdays.
        intent.putExtra("activityBean", ActivityBean.getActivityBeans().get(1));
        CreateHostActActivity reduction = host.start(CreateHostActActivity.class, intent);
        date(reduction, R.id.tvStartTimeContent, 0);
        date(reduction, R.id.tvEndTimeContent, 1);
        assertEquals("请选择生效时间", toastAfterOk(reduction));
        Host.click(reduction, R.id.tvTakeEffectTimeContent);
        Activity days = follow(reduction);
        days.findViewById(R.id.cbDayOfTheWeek).performClick();
        Host.click(days, R.id.rlRight);
        back(reduction, days);
        Host.type(reduction, R.id.qwardEdt, "1");
        // A reduction equal to its threshold is refused; it must be smaller.
        rule(reduction, 0, "50", "50");
        assertEquals("减免金额须小于满足金额", toastAfterOk(reduction));
        rule(reduction, 0, "50", "5");
        Host.click(reduction, R.id.ivAddAddFullReductionRules);
        // The second tier reduces by the same 5 as the first, which is refused: each tier must
        // reduce more than the one before.
        rule(reduction, 1, "100", "5");
        assertEquals("减免金额须大于上一档", toastAfterOk(reduction));
        // Three activities: the two listed at the start plus the reward added above; the refused
        // reduction was not saved.
        assertEquals(3, host.server.data().getJSONArray("activities").size());
    }
}
