package com.mj.merchant.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.mj.merchant.AppTestBase;
import com.mj.merchant.bean.LoginInfo;
import com.mj.merchant.data.SPData;
import com.mj.merchant.manager.VersionManager;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.ui.activity.AuditResultActivity;
import com.mj.merchant.ui.activity.BootActivity;
import com.mj.merchant.ui.activity.LoginActivity;
import com.mj.merchant.ui.activity.MainActivity;
import com.mj.merchant.ui.activity.MerchantEnterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import backend.StubServer;
import host.Host;

/** BootActivity's routing, launched from the launcher intent as Android launches the app. */
public class BootActivityTest extends AppTestBase {

    /** Launches the app; a returning user has accepted the agreement and runs the same version. */
    private Activity launch(boolean returningUser) {
        Application app = RuntimeEnvironment.getApplication();
        if (returningUser) {
            VersionManager.getInstance(app).setAgreement(true);
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(BootActivity.class.getName(), launcher.getComponent().getClassName());
        BootActivity boot = host.start(BootActivity.class, launcher);
        if (returningUser && RetrofitApiHelper.getInstance().hasToken()) {
            // the jump comes 2 s after start; the audit query of a merchant with an entry answers before it
            waitFor("the service", () -> boot.getService() != null);
            if (!boot.getService().isPassTheAudit() && !boot.getService().isNewMerchant()) {
                waitFor("the audit query", () -> ReflectionHelpers.getField(boot, "mMerchantEnterInfo") != null);
            }
        }
        Host.idleFor(2000);
        return follow(boot);
    }

    @Test
    public void newInstallGoesToLogin() {
        assertTrue(launch(false) instanceof LoginActivity);
    }

    @Test
    public void approvedMerchantGoesToMain() {
        assertTrue(login(MERCHANT_PHONE) instanceof MainActivity);
        assertTrue(launch(true) instanceof MainActivity);
    }

    @Test
    public void expiredLoginToastsAndGoesToLogin() {
        login(MERCHANT_PHONE);
        LoginInfo info = SPData.getLoginInfo();
        info.setCreateTime(System.currentTimeMillis() - info.getExpireTime() - 1000);
        RetrofitApiHelper.getInstance().setLoginInfo(info);
        assertTrue(launch(true) instanceof LoginActivity);
        assertEquals("您的登录信息已过期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void entryUnderReviewGoesToAuditResult() {
        assertTrue(login(StubServer.REVIEWING_PHONE) instanceof AuditResultActivity);
        Activity next = launch(true);
        assertTrue(next instanceof AuditResultActivity);
        assertEquals(AuditResultActivity.TYPE_WAIT, next.getIntent().getIntExtra(AuditResultActivity.AUDIT_RESULT_TYPE, -1));
    }

    @Test
    public void newAndRejectedMerchantsGoToMerchantEntry() {
        LoginActivity register = host.start(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra(LoginActivity.TYPE, LoginActivity.TYPE_REGISTER));
        assertTrue(host.login(register, StubServer.UNREGISTERED_PHONE, null));
        follow(register);
        Activity next = launch(true);
        assertTrue(next instanceof MerchantEnterActivity);
        assertEquals(MerchantEnterActivity.TYPE_NEW_USER, next.getIntent().getIntExtra(MerchantEnterActivity.TYPE, -1));

        host.server.rejectEntry(StubServer.REVIEWING_PHONE, Collections.singletonMap("waterSiteName", "店铺名称不符"));
        assertTrue(login(StubServer.REVIEWING_PHONE) instanceof MerchantEnterActivity);
        next = launch(true);
        assertTrue(next instanceof MerchantEnterActivity);
        assertEquals(MerchantEnterActivity.TYPE_MODIFICATION, next.getIntent().getIntExtra(MerchantEnterActivity.TYPE, -1));
    }
}
