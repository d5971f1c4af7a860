/*
 * Returns the app-specific folders for camera photos and for compressed or cropped images,
 * creating each through FileUtil.mkdirs.
 */
package com.mj.merchant.utils;

import android.content.Context;
import android.os.Environment;

import com.mj.merchant.App;

import java.io.File;

/**
 * 图片文件目录，都在应用自己的目录下，不需要存储权限。
 */
public class ImageFileUtil {

    /**
     * 调用系统相机拍照时照片的存放目录
     */
    public static File getSystemCameraDir() {
        Context context = App.getInstance();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        // With no external files folder, "DCIM" under internal storage is used.
        return FileUtil.mkdirs(dir != null ? dir : new File(context.getFilesDir(), Environment.DIRECTORY_DCIM));
    }

    /**
     * 压缩、裁剪后的图片存放目录
     */
    public static File getImageCompressDir() {
        return FileUtil.mkdirs(new File(FileUtil.getCacheRoot(App.getInstance()), "compress"));
    }
}
