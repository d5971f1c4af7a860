/*
 * Checks the manual update check and the launch bookkeeping of VersionManager. The first test
 * clicks the version label on the login screen and the upgrade row on the mine tab, each time
 * expecting the no-update toast. The second clears the version preferences and simulates fresh
 * processes by nulling the singleton through reflection, then marks each launch and asks what kind
 * of launch it was.
 */
package com.mj.merchant.mine;

import static com.mj.merchant.money.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mj.merchant.AppTestBase;
import com.mj.merchant.R;
import com.mj.merchant.data.SPUtil;
import com.mj.merchant.manager.VersionManager;
import com.mj.merchant.money.Views;
import com.mj.merchant.ui.activity.LoginActivity;
import com.mj.merchant.ui.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import host.Host;

public class VersionTest extends AppTestBase {

    /** The version label on the login screen and the mine tab's row start the manual check of the update stand-in. */
    @Test
    public void versionLabelAndMineRowCheckForUpdates() {
        LoginActivity login = host.start(LoginActivity.class);
        Host.click(login, R.id.tvVersion);
        waitForToast("已是最新版本");

        // Cleared so the next waitForToast cannot be satisfied by the toast the login screen
        // already showed.
        ShadowToast.reset();
        FragmentActivity main = (FragmentActivity) login(MERCHANT_PHONE);
        Host.click(main, R.id.rlMenuMine);
        View mine = Views.fragment(main, MineFragment.class).getView();
        assertEquals("V1.0.22", text(mine, R.id.tvVersion));
        Host.click(main, R.id.rlCheckUpgrade);
        waitForToast("已是最新版本");
    }

    /** VersionManager as each start of the app (a new process) marks it: first install, again, after an update. */
    private static VersionManager newProcess() throws Exception {
        // Nulling the private static field makes getInstance build a new manager that reads the
        // stored state as a fresh process would.
        Field instance = VersionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        VersionManager manager = VersionManager.getInstance(RuntimeEnvironment.getApplication());
        manager.markOpenApp();
        return manager;
    }

    @Test
    public void versionManagerTellsFirstInstallAgainAndUpdate() throws Exception {
        // Cleared first, so the first launch finds no stored version at all.
        SPUtil.getSharedPreferences("version").edit().clear().commit();
        assertTrue(newProcess().isFirstInstallOpen());
        VersionManager again = newProcess();
        assertFalse(again.isFirstOpenContainUpdate());

        // Storing 21 as the last installed code makes the next launch count as an update, and
        // getLastVersionCode then reports 21.
        SPUtil.put("version", "lastInstallVersionCode", 21);
        VersionManager updated = newProcess();
        assertTrue(updated.isUpdateOpen());
        assertEquals(21, updated.getLastVersionCode());
        // One more launch with nothing changed is no longer the first launch after the update.
        assertFalse(newProcess().isFirstOpenContainUpdate());
    }
}
