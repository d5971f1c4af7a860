/*
 * Base screen for picking or shooting an image and uploading it through OSSManager, reporting back
 * to subclasses by a type code they choose. openImageSourceDialog stores that code and the flags,
 * then asks for storage permission. Once granted, the source sheet lets the user pick from the
 * gallery, which resolves a file path, or shoot a photo after camera permission; the photo is
 * cropped and its crop decoded as a check. uploadImageFile runs the upload on a background thread.
 * mOnUploadListener reposts each upload event to the UI thread as onUploadFile, onUploadProgress,
 * onUploadSuccess or onUploadFailure, always with mType.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.mj.merchant.MyLooper;
import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.dialog.BaseMjDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.dialog.sheet.ImageSourceDialog;
import com.mj.merchant.dialog.sheet.MJSheetFactory;
import com.mj.merchant.manager.MyActivityManager;
import com.mj.merchant.oss.OSSManager;
import com.mj.merchant.utils.FileUtil;
import com.mj.merchant.utils.UploadImageUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 页面描述：上传图片
 */
public abstract class UploadImageActivity extends BaseActivity {

    /**
     * 请求裁减的代码
     */
    private static final int SETUP_FOR_TAILOR = 103;
    /**
     * 请求拍摄照片代码
     */
    private static final int TAKE_PHOTO = 102;
    /**
     * 从相册中选取图片
     */
    private static final int RESULT_LOAD_IMAGE = 104;
    // 读写权限申请码
    private static final int REQUEST_STORAGE_PERMISSION_CODE = 100;
    //相机权限
    private static final int REQUEST_CAMERA_PERMISSION_CODE = 101;

    /**
     * Crop output set when the camera result starts cropping and read back when the
     * SETUP_FOR_TAILOR result arrives.
     */
    private Uri mCropFileUri;
    /**
     * Checked for null on the TAKE_PHOTO result; a null file ends the flow without cropping.
     */
    private File mCameraFile; //照相产生的文件

    /**保存本地图片路径*/
    protected String mPicturePath;

    /**保存远程服务器完整路径*/
    private String mRemoteServerFullPath;

    /**
     * true:用来上传企业资质
     */
    private boolean mIsCertificate;

    /**
     * While true, openImageSourceDialog refuses to start; every cancel, deny or failure path here
     * sets it back to false.
     */
    private boolean mUploading;

    private ImageSourceDialog.OnActionListener mImageSourceActionListener = new ImageSourceDialog.OnActionListener() {
        @Override
        public void onCancel() {
            // Cancelling the sheet resets the type code to -1.
            mType = -1;
        }

        @Override
        public void onPhotography() {
            requestCameraPermission();
        }

        @Override
        public void onAlbum() {
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            MyActivityManager.getManager().toReferenceSystemInterface();
            // The picked image comes back in onActivityResult under RESULT_LOAD_IMAGE.
            startActivityForResult(i, RESULT_LOAD_IMAGE);
        }

        @Override
        public void onVideo() {

        }
    };

    /**
     * @param mIsCertificate true:用来上传企业资质
     * @param type           类型由子类自定义
     * @param showDialog     是否显示对话框
     * @return boolean
     */
    protected boolean openImageSourceDialog(int type, boolean mIsCertificate, boolean showDialog) {
        // Returns false without touching any state. True only means the permission step started,
        // not that an upload happened.
        if (mUploading) {
            return false;
        }
        mType = type;
        mShowLoadDialog = showDialog;
        this.mIsCertificate = mIsCertificate;
        // The sheet is not shown here. EasyPermissions calls showImageSelector through its
        // @AfterPermissionGranted code once storage access is held, including when it was already
        // granted.
        requestStorePermission();
        return true;
    }

    @AfterPermissionGranted(REQUEST_STORAGE_PERMISSION_CODE)
    void showImageSelector() {
        MJSheetFactory.imageSourceDialog(this).setOnActionListener(mImageSourceActionListener).show();
    }

    /**
     * 权限申请
     */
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

    @AfterPermissionGranted(REQUEST_CAMERA_PERMISSION_CODE)
    private void openCamera() {
        // The returned file is where the camera writes. It is kept so the TAKE_PHOTO result can
        // hand it to cropping.
        mCameraFile = UploadImageUtil.openCamera(this, TAKE_PHOTO);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Either denial opens a dialog that can lead the user to the app's system settings, with a
        // message that matches the denied permission.
        mUploading = false;
        // 拒绝了权限申请弹框的弹框时候，就会走到这
        if (requestCode == REQUEST_STORAGE_PERMISSION_CODE) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(R.string.hint)
                    .setRationale(R.string.request_external_storage_permission)
                    .setPositiveButton(R.string.ok)
                    .setNegativeButton(R.string.cancel)
                    .build()
                    .show();
        } else if (requestCode == REQUEST_CAMERA_PERMISSION_CODE) {
            new AppSettingsDialog.Builder(this)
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
        if (requestCode == RESULT_LOAD_IMAGE) {
            if (resultCode == RESULT_OK && data != null) {
                Uri imageUri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // The local path is read from the DATA column of the first row the gallery URI
                // resolves to.
                Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                mPicturePath = null;
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        mPicturePath = cursor.getString(columnIndex);
                    }
                    cursor.close();
                }
                Log.d("PickPicture", String.valueOf(mPicturePath));
                // Paths that FileUtil does not accept as pictures are rejected with a toast and
                // never uploaded.
                if (mPicturePath != null && FileUtil.isPicFile(mPicturePath)) {
                    uploadImageFile();
                } else {
                    mUploading = false;
                    showToast("请选择图片文件");
                }
            } else {
                mUploading = false;
            }
        } else if (requestCode == TAKE_PHOTO) {
//            拍照
            if (resultCode == RESULT_OK && mCameraFile != null) {
                // A camera photo is not uploaded directly. It goes to cropping, whose result
                // returns under SETUP_FOR_TAILOR.
                mCropFileUri = UploadImageUtil.customTailor(this, FileUtil.getFileUri(mCameraFile.getAbsolutePath()), SETUP_FOR_TAILOR);
            } else {
                mUploading = false;
            }
        } else if (requestCode == SETUP_FOR_TAILOR) {
//            裁减图片
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = null;
                InputStream in = null;
                try {
                    // The decoded bitmap only proves the crop output is readable. A null result,
                    // from an exception or from undecodable data, aborts with a toast.
                    in = getContentResolver().openInputStream(mCropFileUri);
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (bitmap == null) {
                    mUploading = false;
                    showToast(R.string.get_image_failed);
                    return;
                }
                // The upload reads the file path resolved from the crop URI, not the bitmap.
                mPicturePath = FileUtil.getFilePathByUri(mCropFileUri);
                uploadImageFile();
            } else {
                mUploading = false;
            }
        }
    }


    /**
     * Opaque code set by the subclass through openImageSourceDialog and passed back unchanged to
     * every upload hook.
     */
    private int mType;

    private BaseMjDialog mLoadingDialog;
    private boolean mShowLoadDialog;

    private void showUpLoadDialog() {
        mLoadingDialog = MJDialogFactory.loadingDialog(this)
                .tip(R.string.uploading);
        // The dialog cannot be dismissed by the user, so it stays until onUploadSuccess or
        // onUploadFailure closes it.
        mLoadingDialog.cancelable(false);
        mLoadingDialog.setCloseOnTouchOutside(false);
        mLoadingDialog.show();
    }

    private void dismissUpLoadDialog() {
        // Clearing the reference makes a repeat call do nothing.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    private void uploadImageFile() {
        // mPicturePath must already hold the gallery path or the crop path set in
        // onActivityResult.
        final File file = new File(mPicturePath);
        mUploading = true;
        if (mShowLoadDialog) {
            showUpLoadDialog();
        }
        MyLooper.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                // The returned full path is stored here and again by onSuccess; onFailure clears it.
                mRemoteServerFullPath = OSSManager.getInstance().uploadImage(mIsCertificate, file, mOnUploadListener);
                Logger.d("上传图片，完整路径: %s", mRemoteServerFullPath);
            }
        });
    }

    private OSSManager.OnUploadListener mOnUploadListener = new OSSManager.OnUploadListener() {

        @Override
        protected void onStart(File file, String remoteServerPath) {
            super.onStart(file, remoteServerPath);
            // Every listener event is reposted with runOnUiThread, so subclass hooks always run on
            // the main thread.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    onUploadFile(mType, file, remoteServerPath);
                }
            });
        }

        @Override
        protected void onProgress(int percentage) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    onUploadProgress(mType, percentage);
                }
            });
        }

        @Override
        protected void onSuccess(PutObjectRequest request) {
            // Taken from the listener, since uploadImage may not have returned the path yet.
            mRemoteServerFullPath = getFilePathForCloud();
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mUploading = false;
                    onUploadSuccess(mType, mRemoteServerFullPath);
                }
            });
        }

        @Override
        protected void onFailure(Exception e) {
            // Cleared before posting so no path from a failed upload stays in the field.
            mRemoteServerFullPath = null;
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mUploading = false;
                    onUploadFailure(mType);
                }
            });
        }
    };

    /**
     * Subclasses must call super, or the loading dialog opened for this upload is never dismissed.
     */
    @CallSuper
    protected void onUploadSuccess(int type, String imgUrl) {
        if (mShowLoadDialog) {
            dismissUpLoadDialog();
        }
    }

    @CallSuper
    protected void onUploadFailure(int type) {
        if (mShowLoadDialog) {
            dismissUpLoadDialog();
        }
    }

    /**
     * Hook with the local file and its remote path at upload start; does nothing by default.
     */
    protected void onUploadFile(int type, File file, String path) {
    }

    /**
     * Hook for upload progress as a percentage; does nothing by default.
     */
    protected void onUploadProgress(int type, int percentage) {

    }
}
