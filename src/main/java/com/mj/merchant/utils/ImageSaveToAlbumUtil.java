/*
 * Writes a bitmap as a JPEG into the shared Pictures collection. On Android 10 and later it
 * inserts a MediaStore row; before that it writes a file directly and requests a media scan. Both
 * paths report failure as false instead of throwing.
 */
package com.mj.merchant.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.mj.merchant.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 保存图片到系统相册（Pictures目录），可在后台线程调用。
 */
public class ImageSaveToAlbumUtil {

    /**
     * @return 是否保存成功
     */
    public static boolean saveBitmap(BaseActivity activity, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return false;
        }
        // From Android 10 the system decides where the file lives; RELATIVE_PATH only asks for the
        // Pictures collection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = activity.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // insert returns null when no row can be created, and nothing is written then.
            if (uri == null) {
                return false;
            }
            try (OutputStream os = resolver.openOutputStream(uri)) {
                // openOutputStream may return null, which counts as failure. try-with-resources
                // closes the stream after compress.
                return os != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        // Before Android 10 the file goes straight into the public Pictures folder, and an
        // existing file with the same name is overwritten.
        File dir = FileUtil.mkdirs(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        File file = new File(dir, fileName);
        try {
            // saveShootPhoto closes the stream. A FileNotFoundException from opening the file is
            // caught below as an IOException.
            if (!FileUtil.saveShootPhoto(bitmap, new FileOutputStream(file))) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // 通知媒体库，相册里才能看到
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return true;
    }
}
