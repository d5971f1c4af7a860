package com.mj.merchant.money;

import static com.mj.merchant.money.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.mj.merchant.AppTestBase;
import com.mj.merchant.R;
import com.mj.merchant.ui.activity.MoneySettingActivity;
import com.mj.merchant.ui.activity.PayPwdSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import host.Host;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class PayPwdTest extends AppTestBase {
    /** The code cooldown counts on RxJava's computation clock; the tests move it on instead of waiting a minute. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void takeTheClock() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void giveTheClockBack() {
        RxJavaPlugins.reset();
    }

    /** Lets the 60 s code cooldown the login screen started run out. */
    private void cooldownOver() {
        clock.advanceTimeBy(61, TimeUnit.SECONDS);
        Host.idle();
    }

    private Activity openFromMoneySetting() {
        Activity setting = host.start(MoneySettingActivity.class);
        Host.click(setting, R.id.rlWithdrawPwd);
        Activity pwd = follow(setting);
        assertTrue(pwd instanceof PayPwdSettingActivity);
        waitFor("account phone", () -> MERCHANT_PHONE.equals(text(pwd.findViewById(android.R.id.content), R.id.tvPhone)));
        return pwd;
    }

    private static void fill(Activity pwd, String code, String password, String confirm) {
        Host.type(pwd, R.id.etAuthCode, code);
        Host.type(pwd, R.id.petPayPwd, password);
        Host.type(pwd, R.id.petPayPwdConfirm, confirm);
        Host.click(pwd, R.id.btnConfirm);
    }

    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /** Reset from the money settings: the SMS code to the shop account's phone and 6 digits twice change the pay password on the stand-in. */
    @Test
    public void resetPayPasswordWithSmsCode() throws Exception {
        login(MERCHANT_PHONE);
        Activity pwd = openFromMoneySetting();
        cooldownOver();
        ShadowToast.reset(); // the login screen showed the same text
        Host.click(pwd, R.id.tvAuthCode);
        waitForToast("获取验证码成功");
        fill(pwd, host.server.lastSmsCode(MERCHANT_PHONE), "654321", "654321");
        waitForToast("修改成功");
        assertTrue(pwd.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pwd).getResultCode());
        synchronized (host.server) {
            assertEquals(md5("654321"), host.server.data().getJSONArray("merchants").getJSONObject(0).getString("_payPassword"));
        }
    }

    /** A code asked during the cooldown the login screen's code started; no code, a password not of 6 digits, a confirmation that differs. */
    @Test
    public void inputChecksAndSharedCooldownGiveTheirMessages() {
        login(MERCHANT_PHONE);
        Activity pwd = openFromMoneySetting();
        Host.click(pwd, R.id.tvAuthCode);
        waitForToast("获取验证码太频繁，请稍后再重新获取");
        cooldownOver();
        Host.click(pwd, R.id.tvAuthCode);
        waitForToast("获取验证码成功");

        fill(pwd, "", "654321", "654321");
        waitForToast("请输入验证码");
        fill(pwd, "123456", "65432", "65432");
        waitForToast("请输入6位支付密码");
        fill(pwd, "123456", "654321", "123456");
        waitForToast("两次输入密码不一致，请重新输入");
    }
}
