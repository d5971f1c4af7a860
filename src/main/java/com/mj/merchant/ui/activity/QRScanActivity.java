/*
 * Reads a QR code either live from the camera or from an image picked in the gallery, and returns
 * it to the caller through setResult. When chooseQrcodeOnly is set in the extras, the camera never
 * starts and the picker opens at once; otherwise camera preview and recognition run from onStart
 * to onStop. A decoded text ends the screen with RESULT_OK and the text under RESULT. Failures end
 * it with RESULT_ERROR and an ERROR_CODE, while back or leaving ends it with RESULT_CANCELED.
 * isToChoosePhoto stops onStop from tearing down while the picker is open.
 */
package com.mj.merchant.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.manager.MyActivityManager;
import com.orhanobut.logger.Logger;

/**
 * 1.注意事项
 * <p>
 * 我们只需要处理成功、失败两种回调情况
 * <p>
 * Activity 的 onStart() 时调用开始预览
 * Activity 的 onStop() 时调用关闭预览
 * <p>
 * 2.处理扫描图片中的二维码
 * 使用 MediaStore.Images.Media.EXTERNAL_CONTENT_URI 选取图片
 * 最后调用 mZXingView.decodeQRCode(picturePath);
 */
public class QRScanActivity extends BaseActivity implements QRCodeView.Delegate {

    /**
     * Intent extra keys: RESULT carries the decoded text, CHOOSE_QRCODE_ONLY is read from the
     * launching extras, and ERROR_CODE carries one of the ERR_CODE values.
     */
    public static String RESULT = "result";
    public static String CHOOSE_QRCODE_ONLY = "chooseQrcodeOnly";
    public static String ERROR_CODE = "errorCode";

    public static int ERR_CODE_UNKNOWN = 1;//扫描目标不是二维码，此错误有可能出现
    public static int ERR_CODE_NOT_FIND_FILE = 2;//未找到文件
    public static int ERR_CODE_PERMISSION = 3;//获取不到相机权限或无法打开相机

    /**
     * Result code for failures, passed to setResult together with an ERR_CODE value in the extras.
     */
    public static int RESULT_ERROR = 3;


    @BindView(R.id.xvScan)
    ZXingView mZXingView;

    /**
     * Request code matched in onActivityResult for the gallery pick.
     */
    private final int CHOOSE_PHOTO = 162;
    private Uri imageUri;
    private boolean isToChoosePhoto = false;
    private boolean mChooseQrcodeOnly = false;
    /**
     * Set on a successful finish so that onStop skips its cancel path.
     */
    private boolean isSucceedResult = false;//是否是成功的结果

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the mode flag is saved; on recreation it is read back from this bundle instead of
        // the intent.
        outState.putBoolean(CHOOSE_QRCODE_ONLY, mChooseQrcodeOnly);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }
        // The mode falls back to camera scanning when there are no extras or the key is absent.
        mChooseQrcodeOnly = savedInstanceState != null
                && savedInstanceState.containsKey(CHOOSE_QRCODE_ONLY)
                && savedInstanceState.getBoolean(CHOOSE_QRCODE_ONLY);
        mZXingView.setDelegate(this);
        if (!mChooseQrcodeOnly) {
            //只选择二维码时，不需要申请摄像头
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                finishOnResultFailed(RESULT_ERROR, ERR_CODE_PERMISSION);
            }

        } else {
            // Gallery-only mode opens the picker directly from onCreate.
            chooseQrcode();//不需要申请权限
        }


    }

    private void finishOnResultSucceed(String result) {
        isSucceedResult = true;
        Intent intent = new Intent();
        intent.putExtra(RESULT, result);
        // The result is set before finish so the caller receives it.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void finishOnResultFailed(int resultCode, int errorCode) {
        Intent intent = new Intent();
        intent.putExtra(ERROR_CODE, errorCode);
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_CANCELED with error code 0.
        finishOnResultFailed(RESULT_CANCELED, 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // In camera mode the camera starts on every onStart, including the return from the gallery
        // picker.
        if (!mChooseQrcodeOnly) {
            // 打开后置摄像头开始预览，但是并未开始识别
            mZXingView.startCamera();
            // 显示扫描框，并开始识别
            mZXingView.startSpotAndShowRect();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!mChooseQrcodeOnly) {
            // 关闭摄像头预览，并且隐藏扫描框
            if (!isToChoosePhoto) {//跳转到选择相册时也处于Stop状态
                mZXingView.stopSpot();
                mZXingView.stopCamera();
                // Any other stop, such as moving to the background, ends the scan as cancelled
                // unless a success was already reported.
                if (!isSucceedResult) {
                    finishOnResultFailed(RESULT_CANCELED, 0);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mZXingView != null) {
            // Releases the scan view's resources before the base class tears down.
            mZXingView.onDestroy(); // 销毁二维码扫描控件
        }
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A fixed 200 ms vibration confirms a successful scan.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // A null or empty decode counts as a target that is not a QR code (ERR_CODE_UNKNOWN). This
        // callback also receives the result of decodeQRCode on a picked file.
        if (!TextUtils.isEmpty(result)) {
            vibrate();
            finishOnResultSucceed(result);
        } else {
            finishOnResultFailed(RESULT_ERROR, ERR_CODE_UNKNOWN);
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        Logger.d("onCameraAmbientBrightnessChanged:%s", isDark);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A failure to open the camera is reported with the same code as a missing permission.
        finishOnResultFailed(RESULT_ERROR, ERR_CODE_PERMISSION);
    }

    @Override
    public void onTitleLeftClick() {
        super.onTitleLeftClick();
        // Unlike back, this finishes without calling setResult, so no ERROR_CODE extra is attached
        // unless a result was set earlier.
        finish();
    }

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        // The right title button opens the gallery picker.
        chooseQrcode();
    }

    private void chooseQrcode() {
        // Set before the picker launches so the onStop it causes skips the teardown and the
        // cancel.
        isToChoosePhoto = true;
        //选择图片
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        MyActivityManager.getManager().toReferenceSystemInterface();
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    /**
     * File path of the picked image, reset to null on each pick.
     */
    protected String mPicturePath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In camera mode, recognition restarts after any returned result, because the camera was
        // left on while the picker was open.
        if (!mChooseQrcodeOnly) {
            // 显示扫描框，并开始识别
            mZXingView.startSpotAndShowRect();
        }

        if (requestCode == CHOOSE_PHOTO) {
            // Cleared for any result of this request, so later stops behave normally again.
            isToChoosePhoto = false;
            //获取图片
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    // The picked content Uri is resolved to a file path through the DATA column,
                    // because decodeQRCode takes a path.
                    String[] imgs = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, imgs, null, null, null);
                    mPicturePath = null;
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            mPicturePath = cursor.getString(cursor
                                    .getColumnIndex(imgs[0]));
                        }
                        cursor.close();
                    }
                    Log.d("PickPicture", String.valueOf(mPicturePath));
                    // If no path is found, for example when the provider has no DATA value, the
                    // screen ends with ERR_CODE_UNKNOWN. Otherwise the decode result arrives later
                    // through onScanQRCodeSuccess.
                    if (mPicturePath != null && !mPicturePath.isEmpty()) {
                        mZXingView.decodeQRCode(mPicturePath);
                    } else {
                        finishOnResultFailed(RESULT_ERROR, ERR_CODE_UNKNOWN);
                    }
                }
            }
        }
    }

    /**
     * Resolves a picked image Uri to a file path, returning null for any Uri it does not handle. A
     * media-provider document becomes a MediaStore _ID query, a downloads document becomes a query
     * on the public downloads Uri, a plain content Uri is queried directly, and a file Uri gives
     * its own path. Example: document id "image:42" splits to "42" and selects _ID=42.
     */
    private String getImagePath(Intent data) {
        if (data == null) return null;
        //获取图片路径
        String imagePath = null;
        Uri uri = data.getData();
        if (uri == null) return null;
        if (DocumentsContract.isDocumentUri(this,uri)) {
            //如果是document类型的uri,则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                //解析出数字格式的id
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Long.valueOf throws if the document id is not numeric.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = getImagePath(contentUri, null);

            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //如果是content类型的uri,则使用普通方式处理
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            //如果是file类型的uri,直接获取图片路径即可
            imagePath = uri.getPath();
        }
        return imagePath;
    }

    /**
     * Resolves the picked image and decodes it from a Bitmap, instead of going through the scan
     * view.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleImageOnKitkat(Intent data) {
        displayImage(getImagePath(data));
    }


    /**
     * Returns the DATA column of the first matching row, or null when the query gives no cursor or
     * no rows.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        //通过Uri和selection来获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    private void displayImage(String imagePath) {
        // A null path ends the screen with ERR_CODE_NOT_FIND_FILE.
        if (imagePath != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            decode(bitmap, "123456");
        } else {
            finishOnResultFailed(RESULT_ERROR, ERR_CODE_NOT_FIND_FILE);
        }
    }

    private void decode(final Bitmap bitmap, String path) {
        // Decoding runs on the calling thread. Both outcomes are posted with runOnUiThread, so the
        // finish calls run on the main thread either way.
        final String result = QRCodeDecoder.syncDecodeQRCode(bitmap);
        if (result == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finishOnResultFailed(RESULT_ERROR, ERR_CODE_UNKNOWN);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finishOnResultSucceed(result);
                }
            });
        }
    }

    @Override
    public String getTitleCenterText() {
        return "扫描邀请码";
    }


    @Override
    public String getTitleRightText() {
        return "从相册选择";
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_qrscan;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public int onShowRightView() {
        return View.VISIBLE;
    }

}
