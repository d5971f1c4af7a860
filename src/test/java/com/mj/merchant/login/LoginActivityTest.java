/*
 * Tests the login screen. A good SMS code takes an approved merchant to the main screen and saves
 * the login. The phone checks and the login button's enabling rules are covered. Wrong codes and
 * barred accounts get the server's message and stay put. One-click login without a SIM falls back,
 * and registering a shop opens merchant entry. requestCode and logIn are the shared steps: ask for
 * a code, read it from the stub server, then tick the agreement box and submit.
 */
package com.mj.merchant.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mj.merchant.AppTestBase;
import com.mj.merchant.R;
import com.mj.merchant.bean.LoginInfo;
import com.mj.merchant.data.SPData;
import com.mj.merchant.ui.activity.LoginActivity;
import com.mj.merchant.ui.activity.MainActivity;
import com.mj.merchant.ui.activity.MerchantEnterActivity;

import org.junit.Test;

import backend.StubServer;
import host.Host;

/** LoginActivity: SMS code login and its checks, one-click login, registering a shop. */
public class LoginActivityTest extends AppTestBase {

    @Test
    public void smsLoginTakesApprovedMerchantToMain() {
        LoginActivity login = host.start(LoginActivity.class);
        String code = requestCode(login, MERCHANT_PHONE);
        TextView requestCode = login.findViewById(R.id.tvRequestCode);
        // The cooldown disables the request button and replaces its text with a countdown.
        waitFor("the 60 s cooldown", () -> !requestCode.isEnabled() && requestCode.getText().toString().endsWith("秒后重新获取"));
        // The service also reports the time left before a new code may be requested.
        assertTrue(host.service.checkVerificationCodeTime() > 0);

        logIn(login, code);
        waitFor("the next screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(follow(login) instanceof MainActivity);
        LoginInfo saved = SPData.getLoginInfo();
        assertEquals(MERCHANT_PHONE, saved.getPhone());
        assertNotNull(saved.getToken());
        assertTrue(saved.isPassTheAudit());
    }

    @Test
    public void phoneChecksAndLoginButton() {
        LoginActivity login = host.start(LoginActivity.class);
        // The three cases are an empty phone, a 10-digit phone and an 11-digit phone with a bad
        // prefix. The voice-code button runs the phone check, so each case shows its own toast.
        String[][] cases = {{"", "请输入手机号"}, {"1380000000", "手机号长度不正确"}, {"12800000001", "手机号不正确"}};
        for (String[] c : cases) {
            Host.type(login, R.id.etPhone, c[0]);
            Host.click(login, R.id.tvVoiceCode);
            waitForToast(c[1]);
        }
        TextView button = login.findViewById(R.id.btnLogin);
        CheckBox box = login.findViewById(R.id.cbProtocol);
        // The button needs an 11-digit phone, a 4-digit code and a ticked box. Each assert below
        // changes one of these and expects the button to follow.
        Host.type(login, R.id.etPhone, "1380000000");
        Host.type(login, R.id.etCode, "1234");
        box.setChecked(true);
        assertFalse("10 digits", button.isEnabled());
        Host.type(login, R.id.etPhone, MERCHANT_PHONE);
        assertTrue(button.isEnabled());
        Host.type(login, R.id.etCode, "123");
        assertFalse("3-digit code", button.isEnabled());
        Host.type(login, R.id.etCode, "1234");
        box.setChecked(false);
        assertFalse("box not ticked", button.isEnabled());
    }

    /** Asks for the SMS code of {@code phone} on the screen and returns the code the SMS brought. */
    private String requestCode(LoginActivity login, String phone) {
        Host.type(login, R.id.etPhone, phone);
        // Keeping the earlier key lets the wait tell this request's answer from a key left over
        // from before.
        String before = host.service.getVerificationKey();
        Host.click(login, R.id.tvRequestCode);
        // the app keeps the request's key once the answer reaches the main thread (the SMS went out before)
        waitFor("the request key", () -> host.service.getVerificationKey() != null && !host.service.getVerificationKey().equals(before));
        return host.server.lastSmsCode(phone);
    }

    private static void logIn(LoginActivity login, String code) {
        Host.type(login, R.id.etCode, code);
        ((CheckBox) login.findViewById(R.id.cbProtocol)).setChecked(true);
        assertTrue("login button enabled", login.findViewById(R.id.btnLogin).isEnabled());
        Host.click(login, R.id.btnLogin);
    }

    @Test
    public void wrongCodeShowsServersMessage() {
        LoginActivity login = host.start(LoginActivity.class);
        String code = requestCode(login, MERCHANT_PHONE);
        // Adding 1 modulo 10000 always gives a different code that is still four digits, so the
        // button stays enabled. For example, 0042 becomes 0043 and 9999 becomes 0000.
        logIn(login, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        waitForToast("验证码错误");
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertNull(SPData.getLoginInfo());
    }

    @Test
    public void accountsThatMayNotEnterGetTheServersMessage() {
        // Each pair holds an account type the server refuses and the message it sends back.
        String[][] cases = {{StubServer.UNREGISTERED_PHONE, "该手机号未注册，请先注册"}, {StubServer.DELIVERY_PHONE, "配送员账号无权登录商家端"}};
        for (String[] c : cases) {
            // A fresh login screen for each case keeps the previous case's code and cooldown out
            // of the next one.
            LoginActivity login = host.start(LoginActivity.class);
            logIn(login, requestCode(login, c[0]));
            waitForToast(c[1]);
            assertNull(shadowOf(login).peekNextStartedActivity());
        }
    }

    @Test
    public void oneClickLoginWithoutSimFallsBack() {
        LoginActivity login = host.start(LoginActivity.class);
        Host.click(login, R.id.btnPhoneNumberLogin);
        // The test environment has no SIM card, so one-click login shows a toast and stays on the
        // login screen.
        waitForToast("未检测到SIM卡");
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void registerShopOpensMerchantEntry() {
        LoginActivity login = host.start(LoginActivity.class);
        Host.type(login, R.id.etPhone, StubServer.UNREGISTERED_PHONE);
        Host.click(login, R.id.rlRight);
        // Peeked before follow consumes it, so the same intent can be passed to receiveResult
        // below.
        Intent registerIntent = shadowOf(login).peekNextStartedActivity();
        Activity register = follow(login);
        assertEquals(LoginActivity.TYPE_REGISTER, register.getIntent().getIntExtra(LoginActivity.TYPE, -1));
        assertEquals(StubServer.UNREGISTERED_PHONE, ((TextView) register.findViewById(R.id.etPhone)).getText().toString());

        assertTrue(host.login(register, StubServer.UNREGISTERED_PHONE, null));
        Activity entry = follow(register);
        assertTrue(entry instanceof MerchantEnterActivity);
        assertEquals(MerchantEnterActivity.TYPE_NEW_USER, entry.getIntent().getIntExtra(MerchantEnterActivity.TYPE, -1));
        // The merchant record is matched as a substring of the serialized list.
        assertTrue(host.server.data().getJSONArray("merchants").toJSONString().contains("\"phone\":\"" + StubServer.UNREGISTERED_PHONE + "\""));
        assertTrue(SPData.getLoginInfo().isNewMerchant());
        // the register screen answers RESULT_OK and the login screen under it closes
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // The login screen closes only once it receives the register screen's OK result.
        shadowOf(login).receiveResult(registerIntent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }
}
