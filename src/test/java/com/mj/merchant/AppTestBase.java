package com.mj.merchant;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import host.Host;

/** The app's screens against the backend stand-in, with the host's part played by {@link Host}. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String MERCHANT_PHONE = "13800000001";

    protected Host host;

    @Before
    public void startHost() {
        // the app keeps its API helper in a static; each test starts logged out, as a new install
        RetrofitApiHelper.getInstance().setLoginInfo(null);
        host = new Host(0);
    }

    @After
    public void stopHost() {
        host.stop();
    }

    protected static void waitFor(String what, BooleanSupplier condition) {
        assertTrue("timed out waiting for " + what, Host.waitFor(condition));
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected Activity follow(Activity from) {
        Activity next = host.follow(from);
        assertNotNull("no screen started by " + from.getClass().getSimpleName(), next);
        return next;
    }

    /** Logs in as {@code phone} on LoginActivity and returns the screen that follows. */
    protected Activity login(String phone) {
        LoginActivity login = host.start(LoginActivity.class);
        assertTrue("login did not move on", host.login(login, phone, null));
        return follow(login);
    }
}
