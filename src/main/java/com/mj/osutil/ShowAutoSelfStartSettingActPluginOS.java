/*
 * Opens the auto-start settings screen of the detected vendor system by trying its known
 * components in turn. When none opens, compatImpl reports false, and the launcher then calls
 * defImpl, which shows this app's system details page.
 */
package com.mj.osutil;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开本厂商系统的自启动管理界面；tag 为发起的 Activity。
 * 没有对应界面（或打不开）时打开本应用的系统应用详情页。
 */
public class ShowAutoSelfStartSettingActPluginOS implements OSCompatPlugin {

    /**
     * Set by compatImpl and read by defImpl, so defImpl depends on compatImpl having run first,
     * which doCompat's order provides.
     */
    private Activity mActivity;

    @Override
    public boolean compatImpl(OS os, String romVersion, Object data) {
        // The tag must be an Activity: it starts each screen and supplies the package manager.
        mActivity = (Activity) data;
        for (ComponentName component : getAutoStartComponents(os)) {
            Intent intent = new Intent().setComponent(component);
            // Components this device does not have are skipped without starting them.
            if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
                continue;
            }
            try {
                mActivity.startActivity(intent);
                return true;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // Reached when every candidate was skipped or failed, and for OTHER, whose list is empty.
        return false;
    }

    @Override
    public void defImpl() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", mActivity.getPackageName(), null));
        mActivity.startActivity(intent);
    }

    /**
     * 各厂商自启动管理界面，按系统版本由新到旧依次尝试
     */
    private static ComponentName[] getAutoStartComponents(OS os) {
        // Candidates are returned in the order compatImpl tries them.
        switch (os) {
            case HUAWEI:
                return new ComponentName[]{
                        new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
                        new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")};
            case XIAOMI:
                return new ComponentName[]{
                        new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")};
            case OPPO:
                return new ComponentName[]{
                        new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"),
                        new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity")};
            case VIVO:
                return new ComponentName[]{
                        new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
                        new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity")};
            case MEIZU:
                return new ComponentName[]{
                        new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity")};
            case SAMSUNG:
                return new ComponentName[]{
                        new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity")};
            default:
                return new ComponentName[0];
        }
    }
}
