/*
 * Shows one image, given by URL, in a zoomable PhotoView loaded through Glide, with the same
 * placeholder drawable while loading and on failure. When the activity is recreated the URL comes
 * from the saved state; otherwise it comes from the launching intent's extras under IMAGE_URL. The
 * URL is written back on save, so recreation keeps the same image.
 */
package com.mj.merchant.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;

/**
 * 功能：图片预览
 */
public class PicturePreviewActivity extends BaseActivity {


    @BindView(R.id.pvPhotoView)
    PhotoView pvPhotoView;

    //key
    public static final String IMAGE_URL = "imageUrl";

    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);


        // On first creation the intent extras take the place of the saved bundle, so one lookup
        // under IMAGE_URL serves both cases.
        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }
        if (savedInstanceState != null) {
            mUrl = savedInstanceState.getString(IMAGE_URL);
        }
        // A null URL only shows a toast; the screen stays open with an empty view.
        if (mUrl != null) {
            Glide.with(getBaseActivity())
                    .load(mUrl)
                    .placeholder(R.drawable.pic_unload)
                    .error(R.drawable.pic_unload)
                    .into(pvPhotoView);
        } else {
            //如果图片文件不存在，或图片url错误
            showToast("图片文件不存在或图片地址错误");
        }

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // mUrl may be null here. After recreation the bundle is non-null, getString returns null,
        // and onCreate takes the toast branch again.
        outState.putString(IMAGE_URL,mUrl);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_picture_preview;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public String getTitleCenterText() {
        return "图片查看";
    }
}
