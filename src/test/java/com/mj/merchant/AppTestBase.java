package com.mj.merchant;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mj.merchant.manager.MyActivityManager;
import com.mj.merchant.manager.VersionManager;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.oss.OSSManager;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.ui.activity.LoginActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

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
        // and with a bus of its own: services and screens other tests left behind get no events
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // and an OSS client made for this test's backend
        ReflectionHelpers.setStaticField(OSSManager.class, "mManager", null);
        // Robolectric's clock starts again for each test; the double-click guard must too
        ReflectionHelpers.setStaticField(MultiClickPrecautionUtils.class, "lastClickTime", -500L);
        host = new Host(0);
    }

    @After
    public void stopHost() {
        host.stop();
        // the next test is a new process of the app: App marks its open and tracks its screens afresh
        ReflectionHelpers.setStaticField(VersionManager.class, "instance", null);
        ReflectionHelpers.setStaticField(MyActivityManager.class, "manager", null);
    }

    protected static void waitFor(String what, BooleanSupplier condition) {
        assertTrue("timed out waiting for " + what, Host.waitFor(condition));
    }

    /** Waits until the toast has been shown since the last toast waited for (a later toast may follow it). */
    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> ShadowToast.showedToast(text));
        ShadowToast.reset();
    }

    /** Waits until the layout's last refresh has closed (its header moves on the looper's clock) and every answer is in. */
    public static void waitForRefreshEnd(SmartRefreshLayout layout) {
        waitFor("the refresh to close", () -> {
            Host.idleFor(100);
            return layout.getState() == RefreshState.None && Host.answered();
        });
    }

    /** Pulls the layout down once its last refresh has closed (it ignores a pull till then), and waits for this one to close. */
    public static void pullDown(SmartRefreshLayout layout) {
        waitForRefreshEnd(layout);
        assertTrue("the list would not refresh", layout.autoRefresh());
        waitForRefreshEnd(layout);
    }

    /** Scrolls the list to item {@code position}, as a finger would, and returns the item once it is laid out. */
    protected static View scrolledTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor("item " + position, () -> {
            Host.idleFor(100);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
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
