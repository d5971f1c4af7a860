/*
 * Classifies the current launch as a fresh install, the first launch after an update or a repeat
 * launch, by comparing the version code stored in the "version" preferences with the running
 * app's, then stores the current version. markOpenApp does this once per process-wide instance;
 * until it runs, the mode reads as a repeat launch. A separate stored flag records whether the
 * user accepted the agreement, and setting it also resets the mode to a repeat launch.
 */
package com.mj.merchant.manager;

import android.content.Context;

import com.mj.merchant.data.SPUtil;
import com.mj.merchant.utils.AppUtil;

/**
 * 版本管理
 */
public class VersionManager {

    /**
     * 新安装打开应用
     */
    public static final int MODE_NEW_INSTALL = 1;
    /**
     * 发现更新且是第一次打开应用
     */
    public static final int MODE_UPDATE = 2;
    /**
     * 非首次打开
     */
    public static final int MODE_AGAIN = 3;

    /**
     * 安装版本sp数据键名
     */
    private static final String SP_KEY_LAST_INSTALL_VERSION_NAME = "lastInstallVersionName";
    /**
     * 安装版本号
     */
    private static final String SP_KEY_LAST_INSTALL_VERSION_CODE = "lastInstallVersionCode";
    /**
     * 是否是debug版本
     */
    private static final String SP_KEY_LAST_INSTALL_VERSION_IS_DEBUG = "lastInstallVersionIsDebug";
    private static final String SP_DATA_SPACE_NAME = "version";
    private static final String SP_KEY_AGREEMENT = "agreement";
    /**
     * Created with the application context, so the instance never holds on to the caller's
     * context.
     */
    private static VersionManager instance;
    private boolean isOpenMarked = false;
    private int launchMode = MODE_AGAIN;
    private Context mContext;
    private String lastVersionName;
    private int lastVersionCode;

    private VersionManager(Context mContext) {
        this.mContext = mContext;
    }

    public static VersionManager getInstance(Context context) {
        if (instance == null) {
            instance = new VersionManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 标记开启了应用
     * 判断是否首次安装应用打开、应用更新后首次打开、应用再度打开
     */
    public synchronized void markOpenApp() {
        // Later calls return at once, so the mode reflects the first call only and the version is
        // stored once per instance.
        if (isOpenMarked) {
            return;
        }

        isOpenMarked = true;
        //读取上次安装的版本号
        lastVersionName = SPUtil.get(SP_DATA_SPACE_NAME, SP_KEY_LAST_INSTALL_VERSION_NAME, "");
        lastVersionCode = SPUtil.get(SP_DATA_SPACE_NAME, SP_KEY_LAST_INSTALL_VERSION_CODE, 0);

        String thisVersionName = AppUtil.getVersionName(mContext);
        int thisVersionCode = AppUtil.getVersionCode(mContext);

        // 0 is the default when nothing is stored. For example, stored 5 and running 6 gives
        // MODE_UPDATE; stored 6 and running 6 gives MODE_AGAIN; stored 7 and running 6 also gives
        // MODE_AGAIN.
        if (lastVersionCode == 0) {
            launchMode = MODE_NEW_INSTALL;
        } else {
            if (lastVersionCode < thisVersionCode) {
                launchMode = MODE_UPDATE;
            } else {
                launchMode = MODE_AGAIN;
            }
        }
        // Saved immediately, so the next process finds this version and reports a repeat launch.
        saveThisVersionInfo(thisVersionName, thisVersionCode);
    }

    private void saveThisVersionInfo(String thisVersionName, int thisVersionCode) {
        //保存本次版本信息
        SPUtil.put(SP_DATA_SPACE_NAME, SP_KEY_LAST_INSTALL_VERSION_NAME, thisVersionName);
        SPUtil.put(SP_DATA_SPACE_NAME, SP_KEY_LAST_INSTALL_VERSION_CODE, thisVersionCode);
        // The debug flag is always written as false.
        SPUtil.put(SP_DATA_SPACE_NAME, SP_KEY_LAST_INSTALL_VERSION_IS_DEBUG, false);
    }

    public boolean isAgreement() {
        return SPUtil.get(SP_DATA_SPACE_NAME, SP_KEY_AGREEMENT, false);
    }

    /**
     * Any change to the agreement, true or false, ends first-open handling for the rest of this
     * process.
     */
    public void setAgreement(boolean agree) {
        launchMode = MODE_AGAIN;
        SPUtil.put(SP_DATA_SPACE_NAME, SP_KEY_AGREEMENT, agree);
    }

    /**
     * Stores a refused agreement and resets the mode. isOpenMarked stays set, so markOpenApp does
     * not run again in this process.
     */
    public void cancelMarkOpenApp() {
        setAgreement(false);
    }

    /**
     * 手动确认更新后将开启模式变更为更新模式
     */
    public void markUpgrade() {
        // Only the in-memory mode changes; nothing is stored.
        launchMode = MODE_UPDATE;
    }

    public boolean isFirstInstallOpen() {
        return launchMode == MODE_NEW_INSTALL;
    }

    public boolean isUpdateOpen() {
        return launchMode == MODE_UPDATE;
    }

    public boolean isFirstOpenContainUpdate() {
        return isFirstInstallOpen() || isUpdateOpen();
    }

    public String getLastVersionName() {
        return lastVersionName;
    }

    /**
     * Changes the in-memory value only; the stored version is untouched.
     */
    public void setLastVersionName(String lastVersionName) {
        this.lastVersionName = lastVersionName;
    }

    public int getLastVersionCode() {
        return lastVersionCode;
    }

    public void setLastVersionCode(int lastVersionCode) {
        this.lastVersionCode = lastVersionCode;
    }
}
