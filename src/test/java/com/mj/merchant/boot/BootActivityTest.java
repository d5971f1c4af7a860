/*
 * Checks where BootActivity sends the user on launch: the guide for a new install, login when the
 * stored login has expired, and main, the audit result or merchant entry according to the
 * merchant's state on the server, plus the splash on return from the background. Cases that need
 * an account log in first and then relaunch through launch(), which waits out the boot screen's
 * queries and delayed jump before following to the next screen.
 */
package com.mj.merchant.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.mj.merchant.AppTestBase;
import com.mj.merchant.R;
import com.mj.merchant.bean.LoginInfo;
import com.mj.merchant.data.SPData;
import com.mj.merchant.manager.VersionManager;
import com.mj.merchant.money.Views;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.ui.activity.AuditResultActivity;
import com.mj.merchant.ui.activity.BootActivity;
import com.mj.merchant.ui.activity.GuideActivity;
import com.mj.merchant.ui.activity.LoginActivity;
import com.mj.merchant.ui.activity.MainActivity;
import com.mj.merchant.ui.activity.MerchantEnterActivity;
import com.mj.merchant.ui.activity.SplashActivity;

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
            // An accepted agreement is what marks a returning user; a new install leaves it unset.
            VersionManager.getInstance(app).setAgreement(true);
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms the manifest's launcher entry is BootActivity, so the test starts the screen
        // Android would.
        assertEquals(BootActivity.class.getName(), launcher.getComponent().getClassName());
        BootActivity boot = host.start(BootActivity.class, launcher);
        // Only a returning user with a token has queries to wait for.
        if (returningUser && RetrofitApiHelper.getInstance().hasToken()) {
            // the jump comes 2 s after start; the audit query of a merchant with an entry answers before it
            waitFor("the service", () -> boot.getService() != null);
            if (!boot.getService().isPassTheAudit() && !boot.getService().isNewMerchant()) {
                // Reads the private field the audit answer fills, so the jump cannot run before
                // it.
                waitFor("the audit query", () -> ReflectionHelpers.getField(boot, "mMerchantEnterInfo") != null);
            }
        }
        // Moves the clock past the 2 s delay so the jump fires.
        Host.idleFor(2000);
        return follow(boot);
    }

    /** A new install shows the guide's pages; its 跳过 records the agreement and opens login. */
    @Test
    public void newInstallShowsTheGuideWhoseSkipLeadsToLogin() {
        Activity guide = launch(false);
        assertTrue(guide instanceof GuideActivity);
        ViewPager pages = guide.findViewById(R.id.viewPager);
        String[] titles = guide.getResources().getStringArray(R.array.guide_titles);
        assertEquals(titles.length, pages.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            // Each page is selected and laid out before its title is looked for among the pager's
            // views.
            pages.setCurrentItem(i);
            Host.idle();
            assertNotNull(titles[i], Views.find(pages, titles[i]));
        }
        Host.click(guide, R.id.btnSkip);
        assertTrue(follow(guide) instanceof LoginActivity);
        // Skip also stored the agreement, so the next launch counts as a returning user's.
        assertTrue(VersionManager.getInstance(guide).isAgreement());
    }

    /** Back from the background the splash shows once and closes to the same screen; back from the dialer it does not. */
    @Test
    public void comingBackFromTheBackgroundShowsTheSplash() {
        FragmentActivity main = (FragmentActivity) login(MERCHANT_PHONE);
        Host.click(main, R.id.rlMenuMine);
        Host.click(main, R.id.tvCustomerServicePhone);
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());
        host.leaveAndReturn(main);
        // Returning from the dialer starts no splash.
        assertNull(shadowOf(main).getNextStartedActivity());

        // A second leave and return, with no dial before it, does show it.
        host.leaveAndReturn(main);
        Activity splash = follow(main);
        assertTrue(splash instanceof SplashActivity);
        Host.click(splash, R.id.scdv);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity()); // it closes to the screen beneath
    }

    @Test
    public void approvedMerchantGoesToMain() {
        // Logging in first stores a token, so the relaunch takes the logged-in path.
        assertTrue(login(MERCHANT_PHONE) instanceof MainActivity);
        assertTrue(launch(true) instanceof MainActivity);
    }

    @Test
    public void expiredLoginToastsAndGoesToLogin() {
        login(MERCHANT_PHONE);
        LoginInfo info = SPData.getLoginInfo();
        // Puts creation 1000 ms further back than the expiry span, so the login ran out a second
        // ago whatever the span is.
        info.setCreateTime(System.currentTimeMillis() - info.getExpireTime() - 1000);
        // Hands the aged info to the API helper so the relaunch sees it.
        RetrofitApiHelper.getInstance().setLoginInfo(info);
        assertTrue(launch(true) instanceof LoginActivity);
        assertEquals("您的登录信息已过期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void entryUnderReviewGoesToAuditResult() {
        assertTrue(login(StubServer.REVIEWING_PHONE) instanceof AuditResultActivity);
        Activity next = launch(true);
        assertTrue(next instanceof AuditResultActivity);
        // The -1 default makes a missing extra fail the comparison.
        assertEquals(AuditResultActivity.TYPE_WAIT, next.getIntent().getIntExtra(AuditResultActivity.AUDIT_RESULT_TYPE, -1));
    }

    @Test
    public void newAndRejectedMerchantsGoToMerchantEntry() {
        // LoginActivity in register mode, for a phone the server has no merchant for.
        LoginActivity register = host.start(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra(LoginActivity.TYPE, LoginActivity.TYPE_REGISTER));
        assertTrue(host.login(register, StubServer.UNREGISTERED_PHONE, null));
        follow(register);
        Activity next = launch(true);
        assertTrue(next instanceof MerchantEnterActivity);
        assertEquals(MerchantEnterActivity.TYPE_NEW_USER, next.getIntent().getIntExtra(MerchantEnterActivity.TYPE, -1));

        // The server now rejects the reviewing merchant's entry, with a reason given for the
        // waterSiteName field.
        host.server.rejectEntry(StubServer.REVIEWING_PHONE, Collections.singletonMap("waterSiteName", "店铺名称不符"));
        assertTrue(login(StubServer.REVIEWING_PHONE) instanceof MerchantEnterActivity);
        next = launch(true);
        assertTrue(next instanceof MerchantEnterActivity);
        // A rejected entry reopens the form for modification, not as a new user.
        assertEquals(MerchantEnterActivity.TYPE_MODIFICATION, next.getIntent().getIntExtra(MerchantEnterActivity.TYPE, -1));
    }
}
