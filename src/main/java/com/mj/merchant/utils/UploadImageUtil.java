/*
 * Starts the system camera and crop screens, and lists the permission groups requested for
 * storage, camera, recording and location. Both launchers choose the output file before starting.
 * The caller must keep the returned value to find the image when the result for that requestCode
 * arrives.
 */
package com.mj.merchant.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.mj.merchant.manager.MyActivityManager;

import java.io.File;

/**
 * 选图上传：拍照、裁剪，以及所需的权限。
 */
public class UploadImageUtil {

    /**
     * Read and write are grouped so both storage permissions are requested together.
     */
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    public static final String[] RECORD_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};

    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * 打开系统相机拍照，结果以requestCode回到activity。
     *
     * @return 照片将写入的文件
     */
    public static File openCamera(Activity activity, int requestCode) {
        // The photo is named by the millisecond value of DateUtil.getSyncDate(), in the folder
        // from getSystemCameraDir.
        File file = new File(ImageFileUtil.getSystemCameraDir(), DateUtil.getSyncDate().getTime() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // getFileUri gives a content Uri on Android 7.0 and later. The read and write grants above
        // let the camera app write into it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getFileUri(file.getAbsolutePath()));
        MyActivityManager.getManager().toReferenceSystemInterface();
        activity.startActivityForResult(intent, requestCode);
        return file;
    }

    /**
     * 调用系统裁剪，结果以requestCode回到activity。
     *
     * @return 裁剪结果将写入的文件Uri；uri为null时不裁剪，返回null
     */
    public static Uri customTailor(Activity activity, Uri uri, int requestCode) {
        if (uri == null) {
            return null;
        }
        File file = new File(ImageFileUtil.getImageCompressDir(), StringUtils.randomString(32) + ".jpg");
        // Any leftover file with the same random 32-character name is removed before the crop
        // writes there.
        if (file.exists()) {
            file.delete();
        }
        // A file Uri is used for the crop output here rather than one from getFileUri.
        Uri cropFileUri = Uri.fromFile(file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        // These extras are read by whichever app handles the crop action, which decides how far it
        // honours them.
        intent.putExtra("crop", "true");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropFileUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        activity.startActivityForResult(intent, requestCode);
        return cropFileUri;
    }
}
