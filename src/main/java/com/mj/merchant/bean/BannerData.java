package com.mj.merchant.bean;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;

import java.io.File;

/**
 * Describes one banner image whose source is a drawable resource, a local file or a URL, and
 * renders it into an ImageView.
 */
public class BannerData {

    private String url;
    private int resId;
    private File file;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public BannerData(String bannerUrl) {
        url = bannerUrl;
    }

    public BannerData(@DrawableRes int resId) {
        this.resId = resId;
    }

    public BannerData(File file) {
        this.file = file;
    }

    public static void into(@NonNull BannerData bannerData, ImageView view) {
        // Sources are tried in a fixed order: a nonzero resId wins, then a non-null file, then a
        // non-empty url, and Glide loads the last two. If the setters fill several sources, only
        // the first in this order is shown. With resId 0 and both file and url null, nothing is
        // drawn and an error is logged.
        if (bannerData.resId != 0) {
            view.setImageResource(bannerData.resId);
        } else if (bannerData.file != null) {
            Glide.with(view).load(bannerData.file).into(view);
        } else if (!TextUtils.isEmpty(bannerData.url)) {
            Glide.with(view).load(bannerData.url).into(view);
        } else {
            Logger.e("BannerData 没有数据可以显示");
        }
    }
}
