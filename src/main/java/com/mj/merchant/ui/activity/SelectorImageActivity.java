/*
 * Base for screens that let the user take or pick an image or video, optionally crop it, and
 * receive its file path. A subclass calls openImageSourceDialog with its own request code, an
 * allowed-type mask and a crop flag. That first asks for storage permission; once it is granted,
 * EasyPermissions runs showImageSelector, which shows the source sheet. Choosing the camera asks
 * for camera permission and then captures into mCameraFile, while album and video choices start a
 * system pick. onActivityResult turns each reply into a path, goes through the crop step when
 * mTailor is set, and filter finally hands the result to one of the two abstract callbacks.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.Nullable;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.dialog.sheet.ImageSourceDialog;
import com.mj.merchant.dialog.sheet.MJSheetFactory;
import com.mj.merchant.manager.MyActivityManager;
import com.mj.merchant.utils.FileUtil;
import com.mj.merchant.utils.UploadImageUtil;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 图片选择（相机图库裁剪）
 */
public abstract class SelectorImageActivity extends BaseActivity {

    /**
     * Private codes for permission requests and started activities; onActivityResult and
     * onPermissionsDenied branch on them, so they must stay distinct.
     */
    private static final int REQUEST_STORAGE_PERMISSION_CODE = 100;
    private static final int REQUEST_CAMERA_PERMISSION_CODE = 101;
    private static final int TAKE_PHOTO = 102;
    private static final int SETUP_FOR_TAILOR = 103;
    private static final int RESULT_LOAD_IMAGE = 104;

    /**
     * Type values are bit flags: IMAGE is 1 and VIDEO is 2, so 3 allows both. ALL is 0, and filter
     * treats it as accepting anything.
     */
    public static final int FILE_TYPE_ALL = 0;
    public static final int FILE_TYPE_IMAGE = 1;
    public static final int FILE_TYPE_VIDEO = 1 << 1;

    /**
     * The subclass's own code, passed back unchanged to the callbacks; it is set to -1 when the
     * sheet is cancelled.
     */
    private int mRequestCode;
    private int mFileType;
    private boolean mTailor;
    /**
     * The file the camera writes to; it is read when the TAKE_PHOTO result returns.
     */
    private File mCameraFile;

    /**
     * The crop step's output; it is decoded when the SETUP_FOR_TAILOR result returns.
     */
    private Uri mCropFileUri;
    protected String mPicturePath;

    /**
     * The settings are stored before the permission request because the selector and result
     * handlers read them later, asynchronously. The method always returns true.
     */
    protected boolean openImageSourceDialog(int requestCode, int fileType, boolean tailor) {
        this.mRequestCode = requestCode;
        this.mFileType = fileType;
        this.mTailor = tailor;
        requestStorePermission();
        return true;
    }

    private void requestStorePermission() {
        EasyPermissions.requestPermissions(
                new PermissionRequest.Builder(this, REQUEST_STORAGE_PERMISSION_CODE, UploadImageUtil.STORAGE_PERMISSIONS)
                        .setRationale(R.string.request_external_storage_permission)
                        .setPositiveButtonText(R.string.to_authorization)
                        .setNegativeButtonText(R.string.cancel)
                        .build());
    }

    private void requestCameraPermission() {
        EasyPermissions.requestPermissions(
                new PermissionRequest.Builder(this, REQUEST_CAMERA_PERMISSION_CODE, UploadImageUtil.CAMERA_PERMISSIONS)
                        .setRationale(R.string.request_camera_permission)
                        .setPositiveButtonText(R.string.to_authorization)
                        .setNegativeButtonText(R.string.cancel)
                        .build());
    }

    /**
     * EasyPermissions calls this once camera permission is granted, or straight away if it is
     * already held, so requestCameraPermission ends here.
     */
    @AfterPermissionGranted(REQUEST_CAMERA_PERMISSION_CODE)
    private void openCamera() {
        mCameraFile = UploadImageUtil.openCamera(this, TAKE_PHOTO);
    }

    @AfterPermissionGranted(REQUEST_STORAGE_PERMISSION_CODE)
    void showImageSelector() {
        ImageSourceDialog dialog = MJSheetFactory.imageSourceDialog(this)
                .setOnActionListener(mImageSourceActionListener);
        // The video option appears only when the VIDEO bit is set: mask 3 gives 3&2 == 2 and shows
        // it, while masks 1 and ALL (0) hide it.
        dialog.hasVideo((mFileType & FILE_TYPE_VIDEO) == FILE_TYPE_VIDEO);
        dialog.show();
    }

    private ImageSourceDialog.OnActionListener mImageSourceActionListener = new ImageSourceDialog.OnActionListener() {
        @Override
        public void onCancel() {
            mRequestCode = -1;
        }

        @Override
        public void onPhotography() {
            requestCameraPermission();
        }

        @Override
        public void onAlbum() {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            MyActivityManager.getManager().toReferenceSystemInterface();
            SelectorImageActivity.this.startActivityForResult(intent, RESULT_LOAD_IMAGE);
        }

        @Override
        public void onVideo() {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            MyActivityManager.getManager().toReferenceSystemInterface();
            // Video picks reuse RESULT_LOAD_IMAGE, so they return through the same
            // onActivityResult branch as album picks.
            SelectorImageActivity.this.startActivityForResult(intent, RESULT_LOAD_IMAGE);
        }
    };

    /**
     * Each denied permission gets an app-settings dialog with its own rationale; other request
     * codes are ignored.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_STORAGE_PERMISSION_CODE) {
            new AppSettingsDialog.Builder(SelectorImageActivity.this)
                    .setTitle(R.string.hint)
                    .setRationale(R.string.request_external_storage_permission)
                    .setPositiveButton(R.string.ok)
                    .setNegativeButton(R.string.cancel)
                    .build()
                    .show();
        } else if (requestCode == REQUEST_CAMERA_PERMISSION_CODE) {
            new AppSettingsDialog.Builder(SelectorImageActivity.this)
                    .setTitle(R.string.hint)
                    .setRationale(R.string.request_camera_permission)
                    .setPositiveButton(R.string.ok)
                    .setNegativeButton(R.string.cancel)
                    .build()
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A gallery reply is a content URI. It is resolved to a file path by reading the DATA
        // column of the first row of a query.
        if (requestCode == RESULT_LOAD_IMAGE) {
            if (resultCode == RESULT_OK && data != null) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                String picturePath = null;
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (columnIndex >= 0) {
                            picturePath = cursor.getString(columnIndex);
                        }
                    }
                    cursor.close();
                }
                if (picturePath == null) {
                    showToast(R.string.get_image_failed);
                    return;
                }
                Log.d("PickPicture", picturePath);
                // With cropping on, the path becomes a file URI for the cropper, and the result
                // comes back later under SETUP_FOR_TAILOR. Without cropping, the path goes
                // straight to filter.
                if (mTailor) {
                    mCropFileUri = UploadImageUtil.customTailor(this, FileUtil.getFileUri(picturePath), SETUP_FOR_TAILOR);
                } else {
                    mPicturePath = picturePath;
                    filter();
                }
            }

        } else if (requestCode == TAKE_PHOTO) {
            // If the capture file was never created, nothing is reported.
            if (resultCode == RESULT_OK && mCameraFile != null) {
                String picturePath = mCameraFile.getAbsolutePath();
                Uri uri = FileUtil.getFileUri(picturePath);
                if (mTailor) {
                    mCropFileUri = UploadImageUtil.customTailor(this, uri, SETUP_FOR_TAILOR);
                } else {
                    mPicturePath = picturePath;
                    filter();
                }
            }
        } else if (requestCode == SETUP_FOR_TAILOR) {
            // The cropped image is decoded only to check that it can be read. The bitmap is not
            // used further, and a failure shows a toast and reports nothing.
            if (resultCode == RESULT_OK) {
                Bitmap bm = null;
                try (InputStream in = getContentResolver().openInputStream(mCropFileUri)) {
                    bm = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (bm == null) {
                    showToast(R.string.get_image_failed);
                    return;
                }

                mPicturePath = FileUtil.getFilePathByUri(mCropFileUri);
                filter();
            }
        }
    }

    protected abstract void onSelectedFile(int requestCode, String picturePath, boolean isVideo);

    protected abstract void onSelectedFileMismatching(int requestCode);

    /**
     * Type checks go by the path through FileUtil. For example, mask IMAGE (1) with a picked video
     * matches neither type branch and reaches onSelectedFileMismatching. Mask ALL always reports,
     * with isVideo taken from the path.
     */
    private void filter() {
        if (mFileType == FILE_TYPE_ALL) {
            onSelectedFile(mRequestCode, mPicturePath, FileUtil.isVideoFile(mPicturePath));
        } else if (FileUtil.isPicFile(mPicturePath) && (mFileType & FILE_TYPE_IMAGE) == FILE_TYPE_IMAGE) { //请求图片，且选择到的是图片
            onSelectedFile(mRequestCode, mPicturePath, false);
        } else if (FileUtil.isVideoFile(mPicturePath) && (mFileType & FILE_TYPE_VIDEO) == FILE_TYPE_VIDEO) { //请求视频，且选择到的是视频
            onSelectedFile(mRequestCode, mPicturePath, true);
        } else { //请求图片/视频，且选择到的非图片/视频
            onSelectedFileMismatching(mRequestCode);
        }
    }
}
