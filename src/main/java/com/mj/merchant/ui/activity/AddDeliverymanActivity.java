/*
 * Shows a form for adding a deliveryman or editing one, with the mode taken from the TYPE value,
 * and sends it to the server together with an SMS verification code. Image picking is a chain. A
 * click stores the image type and target, and a permission request leads to a source sheet or an
 * ID-card camera. onActivityResult then turns the result into a local path in mPicturePath, and
 * uploadImageFile hands that file to OSSManager on a background thread. mOnUploadListener brings
 * the cloud path back on the UI thread, into mAvatarPath or the ID-card layout, while mUploading
 * and mImageType carry state between these steps. The title's right button validates everything in
 * checkInfo and then calls the add or update endpoint.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gamerole.orcameralib.CameraActivity;
import com.mj.merchant.MyLooper;
import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.EmployeeBean;
import com.mj.merchant.bean.VerificationCodeInfo;
import com.mj.merchant.dialog.LoadingDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.dialog.sheet.ImageSourceDialog;
import com.mj.merchant.dialog.sheet.MJSheetFactory;
import com.mj.merchant.manager.MyActivityManager;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.net.api.RetrofitService;
import com.mj.merchant.oss.OSSManager;
import com.mj.merchant.utils.FileUtil;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.utils.StringUtils;
import com.mj.merchant.utils.SystemUtil;
import com.mj.merchant.utils.UploadImageUtil;
import com.mj.merchant.view.NiceImageView;
import com.mj.merchant.view.UploadImageLayout;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 添加或编辑配送员
 */
public class AddDeliverymanActivity extends BaseActivity {
    /**
     * Keys used both for the launching Intent's extras and for the saved instance state, so
     * onCreate reads the same keys from either source.
     */
    public static final String EMPLOYEE_BEAN = "employeeBean";
    public static final String TYPE = "type";
    /**
     * Values for the TYPE entry; isAddType treats any value other than ADD as edit mode.
     */
    public static final int ADD = 0;
    public static final int UPDATE = 1;
    /**
     * Defaults to ADD when neither saved state nor extras hold a TYPE entry.
     */
    private int mType;
    @BindView(R.id.ivAvatar)
    NiceImageView ivAvatar;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.rbBoy)
    RadioButton rbBoy;
    @BindView(R.id.rbGirl)
    RadioButton rbGirl;
    @BindView(R.id.rgSex)
    RadioGroup rgSex;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.sJobState)
    Switch sJobState;
    @BindView(R.id.uilUploadIdCardFront)
    UploadImageLayout uilUploadIdCardFront;
    @BindView(R.id.uilUploadIdCardBackground)
    UploadImageLayout uilUploadIdCardBackground;
    private EmployeeBean mEmployeeBean;
    /**
     * Image kinds kept in mImageType; they decide which view receives upload progress and the
     * result. The value 0, set after an ID-card upload ends, matches none of them.
     */
    static final int TYPE_AVATAR_IMAGE = 5;//头像
    static final int TYPE_ID_CARD_FRONT_IMAGE = 6;//身份证照片(正面)
    static final int TYPE_ID_CARD_BACKGROUND_IMAGE = 7;//身份证照片(背面)
    static final int TYPE_IN_HAND_ID_CARD_IMAGE = 8;//手持身份证照片
    /**
     * Set when an ID-card pick starts and cleared on cancel, denial, failure and finished ID-card
     * upload paths; while true, clicks on the image views only show a toast.
     */
    private boolean mUploading;
    private int mImageType;//上传图片的类型
    /**
     * File returned by UploadImageUtil.openCamera; the TAKE_PHOTO result builds the crop source
     * from it.
     */
    private File mCameraFile;
    /**
     * Output URI of the crop step, read back when the SETUP_FOR_TAILOR result arrives.
     */
    private Uri mCropFileUri;
    /**
     * Output path handed to the ID-card CameraActivity; the 55 and 66 results upload the file at
     * this path.
     */
    String mFilePath;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvRequestCode)
    TextView tvRequestCode;
    /**
     * Sixty-second cooldown for the code button, ticking once a second. With 42500 ms left the
     * label shows 42, because integer division drops the fraction; onFinish re-enables the button
     * and restores the plain label.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvRequestCode.setText("获取验证码" + "(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            tvRequestCode.setEnabled(true);
            tvRequestCode.setText("获取验证码");
        }
    };

    /**
     * The centre title depends on the mode, so mType must already be set when this is asked for.
     */
    @Override
    public String getTitleCenterText() {
        if (isAddType())
            return getString(R.string.add_deliveryman);
        else
            return "修改员工信息";
    }

    /**
     * Shows the right-hand title button with the complete text; its click arrives in
     * onTitleRightClick.
     */
    @Override
    public int onShowRightView() {
        return View.VISIBLE;
    }

    @Override
    public String getTitleRightText() {
        return getString(R.string.complete);
    }

    /**
     * 请求相机权限
     */
    private static final int REQUEST_CAMERA_PERMISSION_CODE = 101;

    /**
     * 请求SD卡读取权限
     */
    private static final int REQUEST_STORAGE_PERMISSION_CODE = 100;

    /**
     * Saved state wins over the Intent extras, so a recreated screen keeps its mode and bean,
     * including a bean rebuilt by checkInfo. Both fields are set before super.onCreate, so any
     * overridden callback run from there, such as the title lookup, already sees them. Edit mode
     * then fills the views, which needs a non-null bean.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState;
        if (bundle == null)
            bundle = getIntent().getExtras();
        if (bundle != null) {
            mType = bundle.getInt(TYPE, ADD);
            mEmployeeBean = bundle.getParcelable(EMPLOYEE_BEAN);
        }
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        getTextViewOnTitleRight().setTextColor(ContextCompat.getColor(this, R.color.blue_theme));
        if (!isAddType()) {
            setValueToViews();
        }
    }

    private boolean isAddType() {
        return mType == ADD;
    }

    /**
     * Stores the mode and the current bean under the same keys that onCreate reads.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(TYPE, mType);
        outState.putParcelable(EMPLOYEE_BEAN, mEmployeeBean);
    }

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        action();
    }

    /**
     * Copies the stored employee into the form: workingStatus 1 turns the switch on, sex 0 selects
     * the boy button and any other value the girl button. The stored avatar URL goes into
     * mAvatarPath, so checkInfo accepts the form without a new avatar upload. The ID-card paths go
     * to the layouts through setEdit.
     */
    private void setValueToViews() {
        etName.setText(mEmployeeBean.getRealName());
        etPhone.setText(mEmployeeBean.getPhone());
        sJobState.setChecked(mEmployeeBean.getWorkingStatus() == 1);
        if (mEmployeeBean.getSex() == 0) {
            rbBoy.setChecked(true);
        } else {
            rbGirl.setChecked(true);
        }
        if (!TextUtils.isEmpty(mEmployeeBean.getImgLifePhoto())) {
            Glide.with(this).load(mEmployeeBean.getImgLifePhoto()).into(ivAvatar);
            mAvatarPath = mEmployeeBean.getImgLifePhoto();
        }
        if (!TextUtils.isEmpty(mEmployeeBean.getImgFrontId())) {
            uilUploadIdCardFront.setEdit(mEmployeeBean.getImgFrontId());
        }
        if (!TextUtils.isEmpty(mEmployeeBean.getImgBackId())) {
            uilUploadIdCardBackground.setEdit(mEmployeeBean.getImgBackId());
        }
    }

    /**
     * Checks in order for empty input, an exact length of 11 and then StringUtils.isPhoneNumber,
     * showing a toast at the first failure. A 10-digit number, for example, stops at the length
     * check.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return false;
        }
        if (phone.length() != 11) {
            showToast("手机号长度不正确");
            return false;
        }

        if (!StringUtils.isPhoneNumber(phone)) {
            showToast("手机号不正确");
            return false;
        }
        return true;
    }

    /**
     * Key from the verification-code response; checkInfo sends it with the typed code. It stays
     * null if no code request has succeeded.
     */
    private String userKey;

    /**
     * Requests an SMS code for the typed phone. The countdown starts, the button is disabled and
     * the code field is enabled before the request is sent. The button stays locked until the
     * countdown ends, whatever the request's outcome.
     */
    @OnClick(R.id.tvRequestCode)
    public void getVerificationCode() {
        String phone = etPhone.getText().toString();
        if (!checkPhone(phone)) {
            return ;
        }
        timer.start();
        tvRequestCode.setEnabled(false);
        etCode.setEnabled(true);

        LoadingDialog dialog = MJDialogFactory.loadingDialog(this).tip(R.string.get_verification_code);
        dialog.show();
        RetrofitService service = RetrofitApiHelper.getInstance().create();
        service.general(RetrofitApiHelper.general(phone, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<VerificationCodeInfo>>() {
                    // The loading dialog is closed in onCompleted or onError, not in onSucceed.
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                        Logger.i("onCompleted");
                    }

                    @Override
                    public void onError(String msg) {
                        dialog.dismiss();
                        showToast(msg);
                    }

                    @Override
                    public void onSucceed(Result<VerificationCodeInfo> result) {
                        // Only a successful result stores userKey; otherwise just a toast is
                        // shown.
                        if (result.isSuccess()) {
                            userKey = result.getData().getUserKey();
                            showToast("获取验证码成功");
                        } else {
                            showToast("获取验证码失败");
                        }
                    }
                });
    }

    /**
     * Validates the form in order and stops at the first failure with a toast: name, non-empty
     * phone, front and back ID-card cloud paths, avatar in add mode, verification code, then
     * avatar again after the edit-mode fallback. Only the phone's presence is checked here, not
     * the format rules of checkPhone. On success it builds a fresh EmployeeBean and replaces
     * mEmployeeBean, which add and update then send.
     */
    public boolean checkInfo() {
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.input_name_hint);
            return false;
        }
        // The checked ID is read here and used later, when the bean is built.
        int checkedId = rgSex.getCheckedRadioButtonId();
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.link_phone_hint);
            return false;
        }
        String uploadIdCardFrontCloudPath = uilUploadIdCardFront.getCloudPath();
        if (TextUtils.isEmpty(uploadIdCardFrontCloudPath)) {
            showToast(R.string.upload_id_card_font_hint);
            return false;
        }
        String uploadIdCardBackgroundCloudPath = uilUploadIdCardBackground.getCloudPath();
        if (TextUtils.isEmpty(uploadIdCardBackgroundCloudPath)) {
            showToast(R.string.upload_id_card_background_hint);
            return false;
        }
        if (isAddType() && TextUtils.isEmpty(mAvatarPath)) {
            showToast(R.string.upload_deliveryman_avatar);
            return false;
        }
        String text = etCode.getText().toString().trim();
        if(TextUtils.isEmpty(text)){
            showToast("请输入验证码");
            return false;
        }
        // In edit mode with no new avatar, the stored photo URL is used; if that is also empty,
        // the next check fails with a toast.
        if (!isAddType() && TextUtils.isEmpty(mAvatarPath)) {
            mAvatarPath = mEmployeeBean.getImgLifePhoto();
        }
        if (mAvatarPath == null || TextUtils.isEmpty(mAvatarPath)) {
            showToast("请上传头像");
            return false;
        }

        EmployeeBean employeeBean = new EmployeeBean();
        employeeBean.setRealName(name);
        // Any checked ID other than rbBoy, including -1 when nothing is checked, gives sex 1.
        if (checkedId == R.id.rbBoy) {
            employeeBean.setSex(0);
        } else {
            employeeBean.setSex(1);
        }
        employeeBean.setPhone(phone);
        employeeBean.setWorkingStatus(sJobState.isChecked() ? 1 : 0);
        employeeBean.setImgFrontId(uploadIdCardFrontCloudPath);
        employeeBean.setImgBackId(uploadIdCardBackgroundCloudPath);
        employeeBean.setImgLifePhoto(mAvatarPath);
        // Copies the business operation id from whichever bean came before: the stored record in
        // edit mode, or a bean built by an earlier call.
        if (mEmployeeBean != null) {
            employeeBean.setBusinessOperationId(mEmployeeBean.getBusinessOperationId());
        }
        // After this replacement, a later onSaveInstanceState stores the form's values, and the
        // next validation copies the id from this bean.
        mEmployeeBean = employeeBean;
        mEmployeeBean.setValidationCode(text);
        mEmployeeBean.setUserKey(userKey);
        return true;
    }

    /**
     * Runs from the title's right button: hides the keyboard, validates, then sends to add or
     * update by mode. Nothing is sent if validation fails.
     */
    private void action() {
        SystemUtil.hideKeyBoard(this);
        if (checkInfo()) {
            if (isAddType()) {
                add();
            } else {
                update();
            }
        }
    }

    /**
     * Posts mEmployeeBean to addDelivery off the main thread, with results delivered on the main
     * thread and the subscription bound to the lifecycle. onSucceed shows a toast, returns
     * RESULT_OK to the caller and closes the screen.
     */
    private void add() {
        LoadingDialog dialog = MJDialogFactory.loadingDialog(this).tip(R.string.adding);
        dialog.show();
        RetrofitService service = RetrofitApiHelper.getInstance().create();
        service.addDelivery(RetrofitApiHelper.addOrUpdateDelivery(mEmployeeBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String msg) {
                        dialog.dismiss();
                        showToast(msg);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast(R.string.add_succeed);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Stops the countdown so later ticks do not write to the button of a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    /**
     * Same flow as add, but against updateDelivery; the bean carries the business operation id
     * copied in checkInfo.
     */
    private void update() {
        LoadingDialog dialog = MJDialogFactory.loadingDialog(this).tip(R.string.modification);
        dialog.show();
        RetrofitService service = RetrofitApiHelper.getInstance().create();
        service.updateDelivery(RetrofitApiHelper.addOrUpdateDelivery(mEmployeeBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String msg) {
                        dialog.dismiss();
                        showToast(msg);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast(R.string.modification_succeed);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * 是否正在上传
     */
    protected boolean isUploading() {
        // The toast is shown as a side effect, so callers only need to return when this is true.
        if (mUploading) {
            showToast(R.string.uploading);
        }
        return mUploading;
    }

    /**
     * Layout that receives progress and the result of the current ID-card upload; only
     * uploadPrepare sets it.
     */
    private UploadImageLayout mUploadImageLayout;

    /**
     * 上传前的准备工作
     *
     * @param imageType 图片类型
     * @param v         上传控件
     */
    protected void uploadPrepare(int imageType, @NonNull UploadImageLayout v) {
        // Type and target are saved before the permission request, because the later steps
        // (showImageSelector, onActivityResult and the upload listener) read them from these
        // fields.
        mImageType = imageType;
        mUploadImageLayout = v;
        mUploading = true;
        requestStorePermission();
    }

    @OnClick({R.id.ivAvatar, R.id.uilUploadIdCardFront, R.id.uilUploadIdCardBackground})
    public void onViewClicked(View view) {
        // Repeated taps on the same view inside the helper's window are dropped.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        SystemUtil.hideKeyBoard(this);
        switch (view.getId()) {
            // The avatar opens the source sheet directly, without the storage-permission step and
            // without setting mUploading.
            case R.id.ivAvatar:
                if (isUploading()) {
                    return;
                }
                mImageType = TYPE_AVATAR_IMAGE;
                MJSheetFactory.imageSourceDialog(this)
                        .setOnActionListener(mOnActionListener)
                        .show();
                break;
            case R.id.uilUploadIdCardFront:
                if (isUploading()) {
                    return;
                }
                uploadPrepare(TYPE_ID_CARD_FRONT_IMAGE, uilUploadIdCardFront);
                break;
            case R.id.uilUploadIdCardBackground:
                if (isUploading()) {
                    return;
                }
                uploadPrepare(TYPE_ID_CARD_BACKGROUND_IMAGE, uilUploadIdCardBackground);
                break;
            default:
                break;
        }
    }

    /**
     * 请求访问设备存储器权限
     */
    private void requestStorePermission() {
        // Once the storage permissions are held, EasyPermissions runs showImageSelector, the
        // method annotated with this request code; a refusal goes to onPermissionsDenied.
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(this,
                REQUEST_STORAGE_PERMISSION_CODE, UploadImageUtil.STORAGE_PERMISSIONS)
                .setRationale(R.string.request_external_storage_permission)
                .setPositiveButtonText(R.string.to_authorization)
                .setNegativeButtonText(R.string.cancel)
                .build());
    }

    /**
     * Request codes for the gallery pick, camera shot and crop. Together with 55 and 66 for the
     * ID-card camera they are all distinct, which lets onActivityResult tell the results apart.
     */
    private static final int RESULT_LOAD_IMAGE = 10;
    private static final int TAKE_PHOTO = 102;
    private static final int SETUP_FOR_TAILOR = 103;

    /**
     * Turns each returned image into a local path in mPicturePath and starts the upload, or clears
     * mUploading so the image views accept a new pick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_LOAD_IMAGE) {
            if (resultCode == RESULT_OK && data != null) {
                Uri selectedImage = data.getData();
                // The gallery URI is resolved to a file path through the media DATA column. The
                // cursor is closed in finally even if reading fails, and a missing column or an
                // empty cursor leaves the path null.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                mPicturePath = null;
                if (cursor != null) {
                    try {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (columnIndex >= 0 && cursor.moveToFirst()) {
                            mPicturePath = cursor.getString(columnIndex);
                        }
                    } finally {
                        cursor.close();
                    }
                }
                Log.d("PickPicture", String.valueOf(mPicturePath));
                // A null path, or one that FileUtil does not accept as a picture, ends with a
                // toast instead of an upload.
                if (!TextUtils.isEmpty(mPicturePath) && FileUtil.isPicFile(mPicturePath)) {
                    uploadImageFile();
                } else {
                    mUploading = false;
                    showToast("请选择图片文件");
                }
            } else {
                mUploading = false;
            }
        } else if (requestCode == TAKE_PHOTO) {
            // A camera shot goes to the crop screen first; the crop output URI is kept for the
            // SETUP_FOR_TAILOR result.
            if (resultCode == RESULT_OK && mCameraFile != null) {
                mCropFileUri = UploadImageUtil.customTailor(this, FileUtil.getFileUri(mCameraFile.getAbsolutePath()), SETUP_FOR_TAILOR);
            } else {
                mUploading = false;
            }
        } else if (requestCode == SETUP_FOR_TAILOR) {
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = null;
                // Decoding the crop output checks that it is a readable image before its path is
                // uploaded; try-with-resources closes the stream.
                try (InputStream in = getContentResolver().openInputStream(mCropFileUri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    mUploading = false;
                    showToast(R.string.get_image_failed);
                    return;
                }
                mPicturePath = FileUtil.getFilePathByUri(mCropFileUri);
                uploadImageFile();
            } else {
                mUploading = false;
            }
        } else if (requestCode == 55 || requestCode == 66) {
            // The ID-card camera wrote its image to mFilePath, which was set when the camera was
            // launched.
            if (resultCode == RESULT_OK) {
                mPicturePath = mFilePath;
                uploadImageFile();
            } else {
                mUploading = false;
            }
        }
    }

    /**
     * Blocking dialog shown only during avatar uploads and dismissed by the listener.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Cloud path of the last upload; both the listener and the background thread's uploadImage
     * return value write it.
     */
    private String mRemoteServerFullPath;
    /**
     * 上传本地文件路径
     */
    protected String mPicturePath;
    /**
     * Each callback moves its view work onto the UI thread with runOnUiThread, since the callbacks
     * are not assumed to arrive on it.
     */
    private OSSManager.OnUploadListener mOnUploadListener = new OSSManager.OnUploadListener() {

        @Override
        protected void onProgress(int progress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Progress is shown only for the ID-card layouts; avatar uploads show just the
                    // loading dialog.
                    if (mImageType == TYPE_ID_CARD_FRONT_IMAGE || mImageType == TYPE_ID_CARD_BACKGROUND_IMAGE) {
                        mUploadImageLayout.setProgress(progress);
                    }
                }
            });
        }

        @Override
        protected void onSuccess(final PutObjectRequest request) {
            // Taken from the listener, since uploadImage may not have returned the path yet.
            mRemoteServerFullPath = getFilePathForCloud();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.d("上传图片，onSuccess,path=: %s", request.getUploadFilePath());
                    // ID-card uploads pass the path to their layout and free mUploading. Avatar
                    // uploads store the path, load it into ivAvatar with Glide and close the
                    // dialog.
                    if (mImageType == TYPE_ID_CARD_FRONT_IMAGE || mImageType == TYPE_ID_CARD_BACKGROUND_IMAGE) {
                        resetUploadInfo(true);
                    } else {
                        // mRemoteServerFullPath holds uploadImage's return value.
                        mAvatarPath = mRemoteServerFullPath;
                        Glide.with(AddDeliverymanActivity.this).load(mAvatarPath).into(ivAvatar);
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                    }
                    showToast(R.string.upload_succeed);
                }
            });
        }

        @Override
        protected void onFailure(Exception e) {
            // A failed avatar upload clears mAvatarPath, so in edit mode
            // checkInfo falls back to the stored photo.
            if (mImageType == TYPE_AVATAR_IMAGE) {
                mAvatarPath = null;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // ID-card failures mark the layout as failed and free mUploading; avatar
                    // failures only close the dialog.
                    if (mImageType == TYPE_ID_CARD_FRONT_IMAGE || mImageType == TYPE_ID_CARD_BACKGROUND_IMAGE) {
                        resetUploadInfo(false);
                    } else if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    showToast(R.string.upload_failed);
                }
            });
        }

    };

    /**
     * 上传图片文件
     */
    private void uploadImageFile() {
        // Prepares the UI for the current image type, then uploads the file on a background
        // thread; the outcome comes back through mOnUploadListener. For an avatar, a
        // non-cancelable dialog is shown and the local file is previewed at once. For an ID card,
        // the target layout shows its uploading state with the file.
        final File file = new File(mPicturePath);
        if (mImageType == TYPE_AVATAR_IMAGE) {
            mLoadingDialog = MJDialogFactory.loadingDialog(this).tip(R.string.uploading);
            mLoadingDialog.cancelable(false);
            mLoadingDialog.setCloseOnTouchOutside(false);
            mLoadingDialog.show();
            setAvatar(file);
        } else if (mImageType == TYPE_ID_CARD_FRONT_IMAGE || mImageType == TYPE_ID_CARD_BACKGROUND_IMAGE) {
            mUploadImageLayout.setUploadingState(file);
        }
        MyLooper.runOnBackgroundThread(new Runnable() {

            @Override
            public void run() {
                mRemoteServerFullPath = OSSManager.getInstance().uploadImage(false, file, mOnUploadListener);
                Logger.d("上传图片，完整路径: %s", mRemoteServerFullPath);
            }
        });
    }

    /**
     * 设置头像（上传）
     */
    private void setAvatar(File file) {
        // Local preview before the upload ends; a file that does not decode leaves the current
        // image in place.
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            ivAvatar.setImageBitmap(bitmap);
        }
    }

    /**
     * 显示头像
     */
    private void setAvatar() {
        // Loads mAvatarPath with Glide, falling back to the default avatar icon if loading fails;
        // nothing happens while the path is null.
        if (mAvatarPath != null) {
            RequestBuilder<Drawable> builder = Glide.with(this).load(mAvatarPath)
                    .error(R.mipmap.icon_def_avatar_light);
            builder.into(ivAvatar);
        }
    }

    /**
     * Avatar to send: the stored photo URL in edit mode or the cloud path of a finished upload. It
     * is cleared when an avatar upload fails.
     */
    private String mAvatarPath;

    /**
     * 重置上传信息
     *
     * @param hasSucceed 是否有上传成功
     */
    private void resetUploadInfo(boolean hasSucceed) {
        // The layout gets either the cloud path or an error state. mImageType then returns to 0,
        // which matches no image type, and mUploading is cleared so the image views accept clicks
        // again.
        if (hasSucceed) {
            mUploadImageLayout.setUploadComplete(mRemoteServerFullPath);
        } else {
            mUploadImageLayout.setUploadError();
        }
        mImageType = 0;
        mUploading = false;
    }

    /**
     * 请求相机权限
     */
    private void requestCameraPermission() {
        // When the permission is granted, EasyPermissions runs openCamera, the method annotated
        // with this code.
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(this,
                REQUEST_CAMERA_PERMISSION_CODE, UploadImageUtil.CAMERA_PERMISSIONS)
                .setRationale(R.string.request_camera_permission)
                .setPositiveButtonText(R.string.to_authorization)
                .setNegativeButtonText(R.string.cancel)
                .build());
    }

    /**
     * 打开相机
     */
    @AfterPermissionGranted(REQUEST_CAMERA_PERMISSION_CODE)
    private void openCamera() {
        // Keeps the returned file so the TAKE_PHOTO result can crop it; a null file makes that
        // result clear mUploading.
        mCameraFile = UploadImageUtil.openCamera(this, TAKE_PHOTO);
    }


    /**
     * 点击图片时显示选择器
     */
    @AfterPermissionGranted(REQUEST_STORAGE_PERMISSION_CODE)
    void showImageSelector() {
        // The avatar goes to the source sheet. Each ID-card side starts CameraActivity with a
        // fresh cache path, stored in mFilePath for the result, plus its own content type and
        // request code: 55 for the front and 66 for the back.
        if (mImageType == TYPE_AVATAR_IMAGE) {
            MJSheetFactory.imageSourceDialog(this)
                    .setOnActionListener(mOnActionListener)
                    .show();
        } else {
            if (mImageType == TYPE_ID_CARD_FRONT_IMAGE) {
                Intent intent = new Intent(getBaseActivity(), CameraActivity.class);
                intent.putExtra("outputFilePath", mFilePath = FileUtil.getImageCacheDir(getBaseContext()));
                intent.putExtra("contentType", "IDCardFront");
                startActivityForResult(intent, 55);
            } else if (mImageType == TYPE_ID_CARD_BACKGROUND_IMAGE) {
                Intent intent = new Intent(getBaseActivity(), CameraActivity.class);
                intent.putExtra("outputFilePath", mFilePath = FileUtil.getImageCacheDir(getBaseContext()));
                intent.putExtra("contentType", "IDCardBack");
                startActivityForResult(intent, 66);
            }
        }
    }


    /**
     * Handles the choice made in the image-source sheet: the camera goes through a permission
     * request and the gallery through ACTION_PICK, and both results reach onActivityResult.
     */
    private ImageSourceDialog.OnActionListener mOnActionListener = new ImageSourceDialog.OnActionListener() {
        @Override
        public void onCancel() {
            // Cancelling the sheet clears the uploading flag; an avatar that was already
            // uploaded is kept.
            mUploading = false;
        }

        @Override
        public void onPhotography() {
            requestCameraPermission();
        }

        @Override
        public void onAlbum() {
            Intent i = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            MyActivityManager.getManager().toReferenceSystemInterface();
            startActivityForResult(i, RESULT_LOAD_IMAGE);
        }

        @Override
        public void onVideo() {
        }
    };

    /**
     * Any denial clears mUploading; then a dialog pointing to the app settings is shown with the
     * rationale of the denied permission.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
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
    protected int getLayoutResID() {
        return R.layout.activity_add_deliveryman;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

}
