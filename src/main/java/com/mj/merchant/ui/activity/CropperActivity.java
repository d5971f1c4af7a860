/*
 * Shows an image file in a crop view. When the title bar's right button is pressed, it crops the
 * image asynchronously, writes the cropped bitmap to a target path and returns a result to the
 * caller. Callers must set the static fields IMAGE_FILE and TARGET_FILE_PATH before starting the
 * activity. If either is missing, or the image cannot be decoded, the activity shows a toast and
 * finishes. The crop view calls back into onCropImageComplete, which passes the result to
 * handleCropResult to save the bitmap, set the result and close the activity.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.utils.FileUtil;
import com.orhanobut.logger.Logger;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * 图片裁剪
 */
public class CropperActivity extends BaseActivity implements CropImageView.OnSetImageUriCompleteListener,
        CropImageView.OnCropImageCompleteListener {
  /**
   * These static fields are shared by every instance and are not cleared here, so values from an
   * earlier launch stay in effect.
   */
  public static File IMAGE_FILE;
  public static String TARGET_FILE_PATH;//保存地址
  @BindView(R.id.cropImageView)
  CropImageView mCropImageView;
  public static CropDemoPreset CROP_PRESET = CropDemoPreset.CUSTOM;

  @Override
  protected int getLayoutResID() {
    return R.layout.activity_cropper;
  }

  @Override
  protected boolean hasTitleBar() {
    return true;
  }

  @Override
  public String getTitleCenterText() {
    return "裁剪图片";
  }

  @Override
  public String getTitleRightText() {
    return "完成";
  }

  @Override
  public void onTitleRightClick() {
    super.onTitleRightClick();
    // This only starts the crop; the result arrives later in onCropImageComplete.
    mCropImageView.getCroppedImageAsync();
  }

  @Override
  public int onShowRightView() {
    return 0;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    unbinder = ButterKnife.bind(this);
    mCropImageView.setOnSetImageUriCompleteListener(this);
    mCropImageView.setOnCropImageCompleteListener(this);
    updateCurrentCropViewOptions();
    // The save path is checked before the image is loaded, so an empty path ends the activity
    // without decoding anything.
    if(TextUtils.isEmpty(TARGET_FILE_PATH)){
      showToast("设置图片保存地址");
      finish();
      return;
    }
    if(null != IMAGE_FILE && IMAGE_FILE.exists()){
      Bitmap bitmap=null;
     try {
        // decodeFile returns null when the file cannot be decoded, which is caught by the null
        // check below along with any exception.
        bitmap=BitmapFactory.decodeFile(IMAGE_FILE.getAbsolutePath());
      }catch (Exception e){
        e.printStackTrace();
      }
      if(null == bitmap){
        showToast("获取图片错误或图片不存在");
        finish();
        return;
      }
      mCropImageView.setImageBitmap(bitmap);
    }else {
      showToast("请设置图片地址");
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    // Removing the listeners stops the crop view from calling back into an activity that is being
    // destroyed.
    if (mCropImageView != null) {
      mCropImageView.setOnSetImageUriCompleteListener(null);
      mCropImageView.setOnCropImageCompleteListener(null);
    }
    super.onDestroy();
  }

  /**
   * Read the current options of the crop view into a new options structure.
   */
  public void updateCurrentCropViewOptions() {
    CropImageViewOptions options = new CropImageViewOptions();
    options.scaleType = mCropImageView.getScaleType();
    options.cropShape = mCropImageView.getCropShape();
    options.guidelines = mCropImageView.getGuidelines();
    options.aspectRatio = mCropImageView.getAspectRatio();
    options.fixAspectRatio = mCropImageView.isFixAspectRatio();
    options.showCropOverlay = mCropImageView.isShowCropOverlay();
    options.showProgressBar = mCropImageView.isShowProgressBar();
    options.autoZoomEnabled = mCropImageView.isAutoZoomEnabled();
    options.maxZoomLevel = mCropImageView.getMaxZoom();
    options.flipHorizontally = mCropImageView.isFlippedHorizontally();
    options.flipVertically = mCropImageView.isFlippedVertically();
  }

  /**
   * Set options of {@link com.theartofdev.edmodo.cropper.CropImageView} from the given options
   * structure.
   *
   * @see CropImageViewOptions
   */
  public void setCropImageViewOptions(CropImageViewOptions options) {
    mCropImageView.setScaleType(options.scaleType);
    mCropImageView.setCropShape(options.cropShape);
    mCropImageView.setGuidelines(options.guidelines);
    // The pair is read as (x, y); the default (1, 1) gives a square crop frame.
    mCropImageView.setAspectRatio(options.aspectRatio.first, options.aspectRatio.second);
    mCropImageView.setFixedAspectRatio(options.fixAspectRatio);
    mCropImageView.setMultiTouchEnabled(options.multitouch);
    mCropImageView.setShowCropOverlay(options.showCropOverlay);
    mCropImageView.setShowProgressBar(options.showProgressBar);
    mCropImageView.setAutoZoomEnabled(options.autoZoomEnabled);
    mCropImageView.setMaxZoom(options.maxZoomLevel);
    mCropImageView.setFlippedHorizontally(options.flipHorizontally);
    mCropImageView.setFlippedVertically(options.flipVertically);
  }

  @Override
  public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
    handleCropResult(result);
  }

  @Override
  public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
    if (error == null) {
      Logger.d("图片加载成功");
    } else {
      Logger.e(error, "图片加载成功(Failed to load image by URI)", error);
    }
  }

  /**
   * Result with cropped image data or error if failed.
   */
  private void handleCropResult(CropImageView.CropResult result) {
    if (result.getError() == null) {
      Intent intent = new Intent();
      // The sample size is put into the result intent in both branches, under the RESULT_SIZE key.
      intent.putExtra(RESULT_SIZE, result.getSampleSize());
      boolean success;
      // In this branch success stays false, so the caller receives RESULT_CANCELED along with the
      // URI extra.
      if (result.getUri() != null) {
        intent.putExtra("URI", result.getUri());
        success = false;
      } else {
        // For an oval crop shape, the rectangular bitmap from the crop is passed through
        // toOvalBitmap before saving.
        Bitmap bitmap = mCropImageView.getCropShape() == CropImageView.CropShape.OVAL
                ? CropImage.toOvalBitmap(result.getBitmap())
                : result.getBitmap();
        File file = new File(TARGET_FILE_PATH);
        if (file.exists()) file.delete();
        try {
          // The result depends on the boolean that saveShootPhoto returns; a
          // FileNotFoundException, for example from a missing parent directory, ends up as
          // RESULT_CANCELED.
          success = FileUtil.saveShootPhoto(bitmap, new FileOutputStream(file));
        } catch (FileNotFoundException e) {
          e.printStackTrace();
          success = false;
        }
      }
      // The result is set and the activity is closed here; on a crop error no result is set at
      // all.
      setResult(success ? RESULT_OK : RESULT_CANCELED, intent);
      finish();
    } else {
      // On a crop error the activity stays open and only logs the error, so the user can press the
      // button again.
      Logger.e(result.getError(), "裁剪图片失败", result.getError());
    }
  }

  public enum CropDemoPreset {
    RECT, CIRCULAR, CUSTOMIZED_OVERLAY, MIN_MAX_OVERRIDE, SCALE_CENTER_INSIDE, CUSTOM,
  }

  /**
   * @see com.theartofdev.edmodo.cropper.CropImageView
   */
  public final class CropImageViewOptions {

    public CropImageView.ScaleType scaleType = CropImageView.ScaleType.CENTER_INSIDE;

    public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;

    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;

    /**
     * Fields without an initializer default to false or 0.
     */
    public Pair<Integer, Integer> aspectRatio = new Pair<>(1, 1);

    public boolean fixAspectRatio;

    public boolean multitouch;

    public boolean showCropOverlay;

    public boolean showProgressBar;

    public boolean autoZoomEnabled;

    public int maxZoomLevel;

    public boolean flipHorizontally;

    public boolean flipVertically;
  }

  /**
   * This is the intent extra key the caller reads to get the crop's sample size.
   */
  public static final String RESULT_SIZE = "size";
}
