/*
 * Base class for the three steps of a merchant-entry flow hosted by MerchantEnterActivity. It
 * binds each step's data once the activity's service and entry info are both present, and gives
 * subclasses a shared image-upload pipeline. A subclass calls uploadPrepare with an image type and
 * a target layout, which marks an upload as running and asks for storage permission. Once storage
 * is granted, showImageSelector opens the ID-card camera or an image-source sheet, and
 * onActivityResult turns the album, camera-plus-crop or ID-camera result into mPicturePath and
 * calls uploadImageFile. OSSManager callbacks then write the remote path into the entry info by
 * image type and update the layout on the UI thread; mUploading, mImageType and mUploadImageLayout
 * hold the state of that single upload.
 */
package com.mj.merchant.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.Glide;
import com.gamerole.orcameralib.CameraActivity;
import com.mj.merchant.MyLooper;
import com.mj.merchant.R;
import com.mj.merchant.base.BaseFragment;
import com.mj.merchant.bean.MerchantEnterInfo;
import com.mj.merchant.bean.bus.MerchantResultMsg;
import com.mj.merchant.dialog.sheet.ImageSourceDialog;
import com.mj.merchant.dialog.sheet.MJSheetFactory;
import com.mj.merchant.manager.MyActivityManager;
import com.mj.merchant.oss.OSSManager;
import com.mj.merchant.ui.activity.MerchantEnterActivity;
import com.mj.merchant.ui.activity.QRScanActivity;
import com.mj.merchant.utils.DateUtil;
import com.mj.merchant.utils.FileUtil;
import com.mj.merchant.utils.ImageFileUtil;
import com.mj.merchant.utils.StringUtils;
import com.mj.merchant.utils.UploadImageUtil;
import com.mj.merchant.view.UploadImageLayout;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Subclasses override bingData to fill their views and call uploadPrepare to upload images; index
 * is the step position read from the arguments the factory sets.
 */
public abstract class MerchantEnterFragment extends BaseFragment {

    /**
     * Argument key under which the factory stores each step's position; onCreate reads it back.
     */
    private static final String INDEX = "index";

    public static class MerchantEnterFragmentFactory {
        /**
         * Returns the steps in pager order: store info at 0, qualification at 1, shopkeeper at 2.
         * Each is a new instance whose index travels in its arguments Bundle, so a fragment
         * re-created by the framework still knows its position.
         */
        public static List<MerchantEnterFragment> getMerchantEnterFragments() {
            List<MerchantEnterFragment> fragments = new ArrayList<>(3);
            fragments.add(getStoreInfoFragment());
            fragments.add(getQualificationFragment());
            fragments.add(getShopkeeperFragment());
            return fragments;
        }

        private static MerchantEnterFragment getStoreInfoFragment() {
            MerchantEnterFragment fragment = new StoreInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(INDEX, 0);
            fragment.setArguments(bundle);
            return fragment;
        }

        private static MerchantEnterFragment getQualificationFragment() {
            MerchantEnterFragment fragment = new QualificationFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(INDEX, 1);
            fragment.setArguments(bundle);
            return fragment;
        }

        private static MerchantEnterFragment getShopkeeperFragment() {
            MerchantEnterFragment fragment = new ShopkeeperFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(INDEX, 2);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    //-----------------------action code--------------------------------------------
    private static final int RESULT_LOAD_IMAGE = 10;
    /**
     * Request codes handled in onActivityResult: TAKE_PHOTO leads to cropping and SETUP_FOR_TAILOR
     * carries the crop result. The ID-card camera uses the literal codes 55 and 66 instead.
     */
    private static final int TAKE_PHOTO = 102;

    private static final int SETUP_FOR_TAILOR = 103;
    //--------------------permission code--------------------------------------
    private static final int REQUEST_STORAGE_PERMISSION_CODE = 100;
    private static final int REQUEST_CAMERA_PERMISSION_CODE = 101;
    private static final String[] STORAGE_PERMISSIONS = UploadImageUtil.STORAGE_PERMISSIONS;
    private static final String[] CAMERA_PERMISSIONS = UploadImageUtil.CAMERA_PERMISSIONS;

    //-------------------camera type---------------------------------------------------------
    protected static final int CAMERA_TYPE_PHOTOGRAPHY = 0;
    /**
     * mCameraType holds one of these values, and openCamera uses it to choose between system
     * capture followed by a crop and the QR scan activity.
     */
    protected static final int CAMERA_TYPE_SCAN = 1;

    /**
     * Request code for QRScanActivity; onActivityResult in this class has no branch for it.
     */
    protected final int ACT_CODE_SCAN_QR_CODE = 2;

    protected int index;

    /**
     * Image types: uploadPrepare stores one in mImageType, setPathToInfo maps it to an entry
     * field, and showImageSelector sends 6 and 7 to the ID-card camera. Type 2 also uploads with
     * the OSS flag and records its bucket and object key.
     */
    static final int TYPE_DOOR_HEAD_IMAGE = 0;

    static final int TYPE_STORE_GOOD_IMAGE = 1;

    static final int TYPE_BUSINESS_LICENSE_IMAGE = 2;

    static final int TYPE_REPORT_COVER_IMAGE = 3;

    static final int TYPE_STAMP_PAGE_IMAGE = 4;

    static final int TYPE_TARGETED_VALUE_IMAGE = 5;

    static final int TYPE_ID_CARD_FRONT_IMAGE = 6;

    static final int TYPE_ID_CARD_BACKGROUND_IMAGE = 7;

    static final int TYPE_IN_HAND_ID_CARD_IMAGE = 8;

    /**
     * Keeps bingData to a single run per view; onDestroyView clears it.
     */
    private boolean mDataBingCalled = false;

    protected int mCameraType;

    /**
     * Local file handed to uploadImageFile; it is set from the album query, from the crop output,
     * or from mFilePath after the ID-card camera.
     */
    protected String mPicturePath;

    /**
     * Entry field that the current upload fills. resetUploadInfo sets it back to 0 when an upload
     * ends.
     */
    private int mImageType;

    private UploadImageLayout mUploadImageLayout;

    /**
     * Output path passed to the ID-card camera; it becomes mPicturePath when request 55 or 66
     * returns RESULT_OK.
     */
    String mFilePath = null;

    /**
     * 上传图片完整路径
     */
    private String mRemoteServerFullPath;

    //---------------------listener-------------------------------
    private OSSManager.OnUploadListener mOnUploadListener = new OSSManager.OnUploadListener() {

        // These callbacks touch views only through runOnUiThread, so the upload may report from
        // any thread.
        @Override
        protected void onProgress(int currentSize) {
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mUploadImageLayout.setProgress(currentSize);
                }
            });
        }

        @Override
        protected void onSuccess(final PutObjectRequest request) {
            // Taken from the listener, since uploadImage may not have returned the path yet.
            mRemoteServerFullPath = getFilePathForCloud();
            // 营业执照照片需记录其 bucket 和 objectKey
            if (mImageType == TYPE_BUSINESS_LICENSE_IMAGE) {
                // Bucket and key are read from the finished request, so they describe where this
                // file was actually stored.
                String bucketName = request.getBucketName();
                String objectKey = request.getObjectKey();
                MerchantEnterInfo merchantEnterInfo = getMerchantEnterActivity().getMerchantEnterInfo();
                merchantEnterInfo.setBusinessLicenseBucketName(bucketName);
                merchantEnterInfo.setBusinessLicenseObjectKey(objectKey);
            }

            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Logger.d("上传图片，onSuccess,path=: %s", request.getUploadFilePath());
                    // On success this writes the path into the entry, shows a toast, marks the
                    // layout complete and clears the upload state.
                    resetUploadInfo(true);
                }
            });
        }

        @Override
        protected void onFailure(Exception exception) {
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Failure marks the layout with an error and clears mUploading, so isUploading
                    // allows a new attempt.
                    resetUploadInfo(false);
                }
            });
        }
    };

    /**
     * Actions from the image-source sheet. The sheet opens only after storage permission is
     * granted, so the album opens directly, while the camera first asks for camera permission.
     */
    private ImageSourceDialog.OnActionListener mOnActionListener = new ImageSourceDialog.OnActionListener() {
        @Override
        public void onCancel() {
            // Dismissing the sheet ends the upload that uploadPrepare started.
            mUploading = false;
        }

        @Override
        public void onPhotography() {
            mCameraType = CAMERA_TYPE_PHOTOGRAPHY;
            requestCameraPermission();
        }

        @Override
        public void onAlbum() {
            // 相册
            Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Called before each launch of a system screen here: album, capture and crop.
            MyActivityManager.getManager().toReferenceSystemInterface();
            startActivityForResult(picture, RESULT_LOAD_IMAGE);
        }

        @Override
        public void onVideo() {

        }
    };

    /**
     * Target file for the system camera; openCamera sets it and the TAKE_PHOTO result reads it.
     */
    private File mCameraFile;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With no INDEX argument the field keeps its default of 0, which is the first step.
            index = arguments.getInt(INDEX, 0);
        }
    }

    @Override
    protected boolean isUseEventBus() {
        // Returns true so this fragment takes part in BaseFragment's event-bus handling;
        // onMerchantInfoEvent relies on it.
        return true;
    }

    @Override
    protected boolean isBindService() {
        // Returns true so BaseFragment's service binding applies; onServiceConnected below is the
        // hook where this class rechecks binding.
        return true;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // The view now exists, so binding can run at once if the service and entry info are
        // already present.
        checkDataBing();
    }

    /**
     * Empty hook that subclasses override to fill their views; checkDataBing calls it.
     */
    protected void bingData() {

    }

    private void checkDataBing() {
        // Binding needs the activity's service. This is reached from view creation, from service
        // connection and from each MerchantResultMsg; the first of them with the service and the
        // entry present triggers bingData, once per view.
        if (!mDataBingCalled && getBaseActivity().getService() != null && getMerchantEnterInfo() != null) {
            mDataBingCalled = true;
            bingData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pager destroys a step's view two pages away; its next view binds again.
        mDataBingCalled = false;
    }

    @Override
    protected void onServiceConnected() {
        // Only the new-user type rechecks binding when the service connects; otherwise binding
        // waits for view creation or a MerchantResultMsg.
        if (getMerchantEnterActivity().isNewUserType()) {
            checkDataBing();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMerchantInfoEvent(MerchantResultMsg msg) {
        checkDataBing();
    }

    //------------------------------getter and setter----------------------------------------------------------
    public MerchantEnterActivity getMerchantEnterActivity() {
        // Casts the host, so this works only inside MerchantEnterActivity; any other host throws
        // ClassCastException here.
        return (MerchantEnterActivity) getBaseActivity();
    }

    public MerchantEnterInfo getMerchantEnterInfo() {
        return getMerchantEnterActivity().getMerchantEnterInfo();
    }

    protected void setCurrentIndex(int currentIndex) {
        getMerchantEnterActivity().setCurrentIndex(currentIndex);
    }

    protected void setContentChanged() {
        getMerchantEnterActivity().setContentChanged();
    }

    /**
     * Crop output location; customTailor sets it and the SETUP_FOR_TAILOR result reads it.
     */
    private Uri mCropFileUri;

    /**
     * Subclasses can call this before starting another upload; while one is running it shows a
     * toast and returns true.
     */
    protected boolean isUploading() {
        if (mUploading) {
            showToast(R.string.uploading);
        }
        return mUploading;
    }

    /**
     * Stores mRemoteServerFullPath in the entry field chosen by mImageType; for example type 7
     * calls setImgBackId. Any other value writes no field, but the content is still marked as
     * changed.
     */
    private void setPathToInfo() {
        MerchantEnterInfo merchantEnterInfo = getMerchantEnterInfo();
        switch (mImageType) {
            case TYPE_DOOR_HEAD_IMAGE:
                merchantEnterInfo.getSiteInfo().setIcon(mRemoteServerFullPath);
                break;
            case TYPE_STORE_GOOD_IMAGE:
                merchantEnterInfo.getSiteInfo().setIndoorPic(mRemoteServerFullPath);
                break;
            case TYPE_BUSINESS_LICENSE_IMAGE:
                merchantEnterInfo.getCertification().setBusinessLicense(mRemoteServerFullPath);

                // The business licence image is also shown by loading it from its remote path.
                Glide.with(this).load(mRemoteServerFullPath).into(mUploadImageLayout.getContentView());
                break;
            case TYPE_REPORT_COVER_IMAGE:
                merchantEnterInfo.setCoverImgPath(mRemoteServerFullPath);
                break;
            case TYPE_STAMP_PAGE_IMAGE:
                merchantEnterInfo.setStampPageImgPath(mRemoteServerFullPath);
                break;
            case TYPE_TARGETED_VALUE_IMAGE:
                merchantEnterInfo.setTargetedValueImgPath(mRemoteServerFullPath);
                break;
            case TYPE_ID_CARD_FRONT_IMAGE:
                merchantEnterInfo.setImgFrontId(mRemoteServerFullPath);
                break;
            case TYPE_ID_CARD_BACKGROUND_IMAGE:
                merchantEnterInfo.setImgBackId(mRemoteServerFullPath);
                break;
            case TYPE_IN_HAND_ID_CARD_IMAGE:
                merchantEnterInfo.setImgHandId(mRemoteServerFullPath);
                break;
        }
        // Tells the activity that the entry changed.
        setContentChanged();
    }

    /**
     * Shared end of an upload on the UI thread: success stores the path and updates the layout,
     * failure shows the error state, and both clear the type and the busy flag.
     */
    private void resetUploadInfo(boolean complete) {
        if (complete) {
            setPathToInfo();
            showToast("上传成功");
            mUploadImageLayout.setUploadComplete(mRemoteServerFullPath);
        } else {
            showToast("上传失败");
            mUploadImageLayout.setUploadError();
        }
        mImageType = 0;
        mUploading = false;
    }

    protected void uploadPrepare(int imageType, @NonNull UploadImageLayout imageLayout) {
        // Type and layout are stored before the permission request because the upload callbacks
        // later read them. If the permission is already held, EasyPermissions runs
        // showImageSelector right away.
        mImageType = imageType;
        mUploadImageLayout = imageLayout;
        mUploading = true;
        requestStorePermission();
    }

    private boolean mUploading;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Album result: a cancelled pick or a missing Intent ends the upload.
        if (requestCode == RESULT_LOAD_IMAGE) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                // Get the Uri of the selected file
                Uri uri = data.getData();
                // Asks the content resolver for the DATA column of the picked URI to get a file
                // path. A null cursor or an empty result leaves mPicturePath null, which leads to
                // the "choose an image" toast.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getActivity().getContentResolver().query(uri,
                        filePathColumn, null, null, null);
                mPicturePath = null;
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        mPicturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                    }
                    cursor.close();
                }
                Log.d("PickPicture", String.valueOf(mPicturePath));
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
            // Camera result: a good capture is sent on to cropping, and only the cropped file gets
            // uploaded.
            if (resultCode == Activity.RESULT_OK && null != mCameraFile) {
                customTailor(FileUtil.getFileUri(mCameraFile.getAbsolutePath()));
            } else {
                mUploading = false;
            }
        } else if (requestCode == SETUP_FOR_TAILOR) {
            // Crop result: the output is decoded first to check that it is a readable image; a
            // null bitmap ends the upload with a toast.
            if (resultCode == Activity.RESULT_OK) {
                Bitmap bitmap = null;
                InputStream inputStream = null;
                try {
                    inputStream = getContext().getContentResolver().openInputStream(mCropFileUri);
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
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
                // Upload uses the crop file's path, not the decoded bitmap.
                mPicturePath = FileUtil.getFilePathByUri(mCropFileUri);
                uploadImageFile();
            } else {
                mUploading = false;
            }
        } else if (requestCode == 55) {
            if (resultCode == Activity.RESULT_OK) {
                mPicturePath = mFilePath;
                uploadImageFile();
            } else {
                mUploading = false;
            }
        }

        else if (requestCode == 66) {
            if (resultCode == Activity.RESULT_OK) {
                mPicturePath = mFilePath;
                uploadImageFile();
            } else {
                mUploading = false;
            }
        }
    }

    private void uploadImageFile() {
        // The layout switches to its uploading state on the calling UI thread before the upload
        // starts on a background thread.
        final File file = new File(mPicturePath);
        Log.e("mUploadImageLayout","111111mUploadImageLayout:"+mUploadImageLayout);
        mUploadImageLayout.setUploadingState(file);
        MyLooper.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                // The OSS flag is true only for the business licence, which matches the bucket and
                // key recorded in onSuccess.
                boolean isOSS = (mImageType == TYPE_BUSINESS_LICENSE_IMAGE);
                // The full path is assigned when uploadImage returns on this background thread, and
                // again by the success callback before setPathToInfo reads it on the UI thread.
                mRemoteServerFullPath = OSSManager.getInstance().uploadImage(isOSS, file, mOnUploadListener);
                Logger.d("上传图片，完整路径: %s", mRemoteServerFullPath);
            }
        });
    }

    @AfterPermissionGranted(REQUEST_CAMERA_PERMISSION_CODE)
    private void openCamera() {
        if (mCameraType == CAMERA_TYPE_PHOTOGRAPHY) {
            File systemCameraDir = ImageFileUtil.getSystemCameraDir();
            mCameraFile = new File(systemCameraDir, DateUtil.getSyncDate().getTime() + ".jpg");
            Intent captureImage = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureImage.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getFileUri(mCameraFile));
            MyActivityManager.getManager().toReferenceSystemInterface();
            startActivityForResult(captureImage, TAKE_PHOTO);
        } else if (mCameraType == CAMERA_TYPE_SCAN) {
            // The scan path launches QRScanActivity with ACT_CODE_SCAN_QR_CODE.
            startActivityForResult(new Intent(getBaseActivity(), QRScanActivity.class), ACT_CODE_SCAN_QR_CODE);
        }
    }

    /**
     * Launches the system crop action on the captured photo. Output goes to a new file with a
     * random 32-character name in the compress directory; a file already at that name is deleted
     * first. A null URI launches nothing.
     */
    private void customTailor(Uri photoUri) {
        if (photoUri != null) {
            Intent intent = new Intent();

            File outputFile = new File(ImageFileUtil.getImageCompressDir(), StringUtils.randomString(32) + ".jpg");
            if (outputFile.exists()) {
                outputFile.delete();
            }

            if (Build.VERSION.SDK_INT >= 24) {
                // On API 24 and above the crop app gets read and write grants on the URIs in this
                // Intent.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

            mCropFileUri = Uri.fromFile(outputFile);

            intent.setAction("com.android.camera.action.CROP");
            intent.setDataAndType(photoUri, "image/*");
            intent.putExtra("crop", "true");

            // 设置裁剪之后的图片路径文件
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropFileUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);

            // 启动裁剪程序
            MyActivityManager.getManager().toReferenceSystemInterface();
            startActivityForResult(intent, SETUP_FOR_TAILOR);
        }
    }

    private void requestStorePermission() {
        // Asks for storage permission and shows a rationale with authorise and cancel buttons;
        // once granted, showImageSelector runs.
        EasyPermissions.requestPermissions(
                new PermissionRequest.Builder(this, REQUEST_STORAGE_PERMISSION_CODE, STORAGE_PERMISSIONS)
                        .setRationale(R.string.request_external_storage_permission)
                        .setPositiveButtonText(R.string.to_authorization)
                        .setNegativeButtonText(R.string.cancel)
                        .build());
    }

    protected void requestCameraPermission() {
        // Same as the storage request but for the camera; once granted, openCamera runs.
        EasyPermissions.requestPermissions(
                new PermissionRequest.Builder(this, REQUEST_CAMERA_PERMISSION_CODE, CAMERA_PERMISSIONS)
                        .setRationale(R.string.request_camera_permission)
                        .setPositiveButtonText(R.string.to_authorization)
                        .setNegativeButtonText(R.string.cancel)
                        .build());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial ends the upload, then a settings dialog is shown with the rationale that
        // matches the refused permission.
        mUploading = false;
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
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @AfterPermissionGranted(REQUEST_STORAGE_PERMISSION_CODE)
    void showImageSelector() {

        if (mImageType == 6) {

            Intent intent = new Intent(getBaseActivity(), CameraActivity.class);

            // A fresh cache path is taken for each ID-card capture, and requests 55 and 66 read it
            // back.
            mFilePath = FileUtil.getImageCacheDir(getContext());

            intent.putExtra("outputFilePath",
                    mFilePath);
            intent.putExtra("contentType",
                    "IDCardFront");
            startActivityForResult(intent, 55);
        }
        else if (mImageType == 7) {

            Intent intent = new Intent(getBaseActivity(), CameraActivity.class);
            mFilePath = FileUtil.getImageCacheDir(getContext());
            intent.putExtra("outputFilePath",
                    mFilePath);
            intent.putExtra("contentType",
                    "IDCardBack");
            startActivityForResult(intent, 66);
        }
        else {
            MJSheetFactory.imageSourceDialog(getBaseActivity())
                    .setOnActionListener(mOnActionListener)
                    .show();
        }
    }
}
