/*
 * OS-compat plugin that supplies self-start setup steps for HUAWEI devices. Each step is an asset
 * image with a caption, appended to the caller's list in the order the user should follow. For any
 * other OS it returns false and leaves the list unchanged. defImpl does nothing.
 */
package com.mj.merchant.oscompat;

import android.app.Activity;

import com.mj.merchant.bean.PermissionDesc;
import com.mj.osutil.OS;
import com.mj.osutil.OSCompatPlugin;

import java.util.List;

public class SelfStartPermissionResousePlugin implements OSCompatPlugin {

    private Activity mActivity;

    public SelfStartPermissionResousePlugin(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public boolean compatImpl(OS os, String isSys, Object data) {
        // Unchecked cast: data must be a mutable List of PermissionDesc. Otherwise the cast or the
        // later add calls fail at runtime.
        List<PermissionDesc> list = (List<PermissionDesc>) data;
        switch (os) {
            case HUAWEI:
                huawei(list);
                return true;
        }
        return false;
    }

    @Override
    public void defImpl() {

    }

    private void huawei(List<PermissionDesc> list) {
        list.add(new PermissionDesc("file:///android_asset/self_start_imgs/hw/1.png", "应用启动管理"));
        list.add(new PermissionDesc("file:///android_asset/self_start_imgs/hw/2.png", "关闭17送水商家端开关"));
        list.add(new PermissionDesc("file:///android_asset/self_start_imgs/hw/3.png", "打开允许自启动\n打开允许后台运行"));
        list.add(new PermissionDesc("file:///android_asset/self_start_imgs/hw/4.png", "确定"));
    }

}
