/*
 * Changes the bound phone from account security, then logs in with the new number. The security
 * screen shows the current phone masked. The change screen takes a new number and a voice code,
 * then reports success in a dialog. The saved login is cleared before that dialog is dismissed,
 * and its confirm leads to the login screen. Logging in with the new number reaches the main
 * screen and saves that number.
 */
package com.mj.merchant.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mj.merchant.AppTestBase;
import com.mj.merchant.R;
import com.mj.merchant.data.SPData;
import com.mj.merchant.ui.activity.AccountSecurityActivity;
import com.mj.merchant.ui.activity.ChangeBindPhoneActivity;
import com.mj.merchant.ui.activity.LoginActivity;
import com.mj.merchant.ui.activity.MainActivity;

import org.junit.Test;

import host.Host;

/** Account and security → change the bound phone → log in again with the new phone. */
public class ChangeBindPhoneTest extends AppTestBase {
    private static final String NEW_PHONE = "13900000008";

    @Test
    public void changeBoundPhoneThenLogInWithIt() {
        login(MERCHANT_PHONE);
        AccountSecurityActivity security = host.start(AccountSecurityActivity.class);
        // The middle four digits are masked.
        assertEquals("138****0001", ((TextView) security.findViewById(R.id.tvBindPhone)).getText().toString());
        Host.click(security, R.id.rlAccount);
        Activity change = follow(security);
        assertTrue(change instanceof ChangeBindPhoneActivity);

        Host.type(change, R.id.etPhone, NEW_PHONE);
        // the SMS button still counts down from the login's code, so the user asks for a voice code
        Host.click(change, R.id.tvVoiceCode);
        // A non-null key shows the code request was answered. The code is then read from the stub
        // server's last message to the new phone.
        waitFor("the request key", () -> host.service.getVerificationKey() != null);
        Host.type(change, R.id.etCode, host.server.lastSmsCode(NEW_PHONE));
        // The change button becomes enabled only once the phone and code are filled in.
        assertTrue(change.findViewById(R.id.btnChangeBindPhone).isEnabled());
        Host.click(change, R.id.btnChangeBindPhone);
        String success = "换绑手机号成功，请用新手机号重新登录";
        waitFor("the success dialog", () -> AuditResultActivityTest.alert((FragmentActivity) change, success) != null);
        View dialog = AuditResultActivityTest.alert((FragmentActivity) change, success);
        // Checked before the confirm tap: the logout happens when the dialog appears.
        assertNull("logged out", SPData.getLoginInfo());
        dialog.findViewById(R.id.tvPositive).performClick();
        Host.idle();
        assertTrue(follow(change) instanceof LoginActivity);

        assertTrue(login(NEW_PHONE) instanceof MainActivity);
        assertEquals(NEW_PHONE, SPData.getLoginInfo().getPhone());
    }
}
