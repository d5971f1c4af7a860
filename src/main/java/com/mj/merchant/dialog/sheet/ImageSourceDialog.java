/*
 * Bottom sheet that offers photo, album and, when enabled, video as sources, reporting each choice
 * through OnActionListener before the sheet closes. hasVideo must be set before the view is
 * created, because onViewCreated reads it once to hide the video button and its companion view. A
 * cancel by back press or outside tap is reported separately through onCancel.
 */
package com.mj.merchant.dialog.sheet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.utils.MultiClickPrecautionUtils;

public class ImageSourceDialog extends BaseMjBottomSheetDialog {
    @BindView(R.id.btnOpPhotography)
    Button btnPhotography;
    @BindView(R.id.btnOpAlbum)
    Button btnAlbum;
    @BindView(R.id.btnVideo)
    Button btnVideo;
    @BindView(R.id.vVideo)
    View vVideo;
    private OnActionListener mOnActionListener;
    /**
     * False unless hasVideo(true) is called, so the video option is hidden by default.
     */
    private boolean mHasVideo;

    ImageSourceDialog(BaseActivity activity) {
        super(activity);
    }

    public ImageSourceDialog() {
    }

    public ImageSourceDialog setOnActionListener(OnActionListener listener) {
        mOnActionListener = listener;
        return this;
    }

    public ImageSourceDialog hasVideo(boolean hasVideo){
        mHasVideo = hasVideo;
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes the fragment the cancel listener, so that cancellation reaches onCancel below.
        getDialog().setOnCancelListener(this);
        if(!mHasVideo){
            btnVideo.setVisibility(View.GONE);
            vVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Only cancellation arrives here; the dismiss after a button tap does not count as a
        // cancel, so onCancel is not reported for a chosen source.
        if (mOnActionListener != null) {
            mOnActionListener.onCancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mOnActionListener = null;
    }

    @OnClick({R.id.btnOpPhotography, R.id.btnOpAlbum, R.id.btnVideo})
    public void onViewClicked(View view) {
        // Repeated taps on the same button within the guard's window return early without
        // dismissing the sheet.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnOpPhotography:
                if (mOnActionListener != null) {
                    mOnActionListener.onPhotography();
                }

                break;
            case R.id.btnOpAlbum:
                if (mOnActionListener != null) {
                    mOnActionListener.onAlbum();
                }
                break;
            case R.id.btnVideo:
                if (mOnActionListener != null) {
                    mOnActionListener.onVideo();
                }
                break;
            default:
                break;
        }
        // Reached for every tap that passes the guard, so the sheet closes even when no listener
        // is set.
        dismiss();
    }

    public interface OnActionListener {
        void onPhotography();

        void onAlbum();

        void onVideo();

        void onCancel();

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_image_selector;
    }

}
