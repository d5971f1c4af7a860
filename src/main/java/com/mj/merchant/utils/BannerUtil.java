/*
 * Opens a banner's target according to its jump type. Type 0 treats the url as a class name and
 * starts that activity, 1 shows the url inside WebActivity, and 2 hands it to any app that can
 * view it. Other jump types do nothing, and every failure inside a branch is caught and only
 * printed.
 */
package com.mj.merchant.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.BannerBean;
import com.mj.merchant.ui.activity.WebActivity;

public class BannerUtil {
    public static void openBannerUrl(BaseActivity baseActivity, BannerBean item) {
        if (item.getJumpType()==0) {
            try {
                // The url must be a fully qualified activity class name; an unknown name throws
                // ClassNotFoundException, which the catch below absorbs.
                Class clazz = Class.forName(item.getUrl());
                baseActivity.startActivity(new Intent(baseActivity,clazz));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (item.getJumpType()==1) {
            try {
                // An empty or null url skips the launch.
                if (!TextUtils.isEmpty(item.getUrl())) {
                    Intent data = new Intent(baseActivity, WebActivity.class);
                    data.putExtra("url", item.getUrl());
                    baseActivity.startActivity(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (item.getJumpType()==2) {
            try {
                Intent data = new Intent();
                data.setAction(Intent.ACTION_VIEW);
                data.setData(Uri.parse(item.getUrl()));
                // If no installed app handles the Uri, the ActivityNotFoundException is caught
                // below.
                baseActivity.startActivity(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
