/*
 * Drives the keep-alive permission guide with the device manufacturer set, checking in turn the
 * battery-optimisation request the screen fires when it starts, the step rows and their asset
 * pictures, the auto-start settings screen behind one button, and the toast another button gives
 * once the power manager reports the app exempt. Each started intent is read from the activity's
 * shadow queue right after the action that fires it, so the order of steps matters.
 */
package com.mj.merchant.mine;

import static com.mj.merchant.money.Views.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;

import com.mj.merchant.AppTestBase;
import com.mj.merchant.R;
import com.mj.merchant.ui.activity.KeepAlivePermissionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import java.io.InputStream;
import java.util.Arrays;

import host.Host;

public class KeepAliveTest extends AppTestBase {

    /** On a Huawei phone: the battery-optimisation request, the auto-start steps with their pictures, the settings screen, the whitelisted message. */
    @Test
    public void keepAliveGuideOnHuawei() throws Exception {
        // Set before the activity starts, so the guide already sees this manufacturer when it is
        // created.
        ShadowBuild.setManufacturer("HUAWEI");
        Activity guide = host.start(KeepAlivePermissionActivity.class);
        // getNextStartedActivity removes the intent from the queue, so the later read after the
        // click sees only what that click started.
        Intent battery = shadowOf(guide).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        assertEquals("package:" + guide.getPackageName(), battery.getDataString());

        assertEquals(Arrays.asList("1. 应用启动管理", "2. 关闭17送水商家端开关", "3. 打开允许自启动\n打开允许后台运行", "4. 确定"),
                rowTexts(guide.findViewById(android.R.id.content), R.id.recyclerView, R.id.tvContent));
        // Each of the four steps has a picture numbered 1 to 4 under the manufacturer's asset
        // folder; open throws on a missing file, which fails the test before assertNotNull.
        for (int i = 1; i <= 4; i++) {
            try (InputStream picture = guide.getAssets().open("self_start_imgs/hw/" + i + ".png")) {
                assertNotNull(picture);
            }
        }

        Host.click(guide, R.id.btnBackgroundRunning);
        Intent autoStart = shadowOf(guide).getNextStartedActivity();
        assertEquals("com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity", autoStart.getComponent().getClassName());

        // The power manager shadow reports the package as exempt before the click, so the
        // whitelist button takes its already-whitelisted branch.
        shadowOf((PowerManager) guide.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(guide.getPackageName(), true);
        Host.click(guide, R.id.btnWhiteList);
        waitForToast("APP已在白名单中");
    }
}
