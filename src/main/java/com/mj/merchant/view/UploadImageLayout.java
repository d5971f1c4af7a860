/*
 * Shows one image slot in one of several visual states: empty (flag and hint), uploading (local
 * file under a mask with a progress ring), complete, audit failed (remote image under a mask with
 * an error text) and edit (remote image). The constructor inflates the child layout, binds the six
 * child fields, puts the slot in the empty state and then reads the hint text from the styled
 * attributes. Callers move between states by calling the public setters in any order; each setter
 * sets the visibility of every child it touches. mCloudPath keeps the last path passed to
 * complete, audit failed or edit.
 */
package com.mj.merchant.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mj.merchant.R;

import java.io.File;

public class UploadImageLayout extends RelativeLayout {

    @BindView(R.id.ivFlagView)
    ImageView mFlagView;
    @BindView(R.id.tvHintView)
    TextView  mHintView;
    @BindView(R.id.ivContentView)
    ImageView mContentView;
    @BindView(R.id.ivObscurationLayerView)
    ImageView mObscurationLayerView;
    @BindView(R.id.rpbProgressView)
    RoundProgressBar mProgressView;
    @BindView(R.id.tvErrorView)
    TextView  mErrorView;
    /**
     * Stays null until a path-taking state method runs; setUploadError and setUploadingState leave
     * the previous value in place, so getCloudPath can still return an earlier image.
     */
    private String mCloudPath;

    public UploadImageLayout(Context context) {
        this(context, null);
    }

    public UploadImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public UploadImageLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.view_upload_amage_layout, this);
        // Binding has to come after inflation because the views are looked up among the inflated
        // children, and init right after needs the bound fields to be non-null.
        ButterKnife.bind(this, UploadImageLayout.this);
        init();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UploadImageLayout);
        String hint = ta.getString(0);
        mHintView.setText(hint);
        ta.recycle();
    }

    public ImageView getContentView() {
        return mContentView;
    }

    /**
     * The empty state: only the flag and hint show. setUploadError reuses it, so a failed upload
     * looks the same as a fresh slot.
     */
    private void init() {
        mFlagView.setVisibility(VISIBLE);
        mHintView.setVisibility(VISIBLE);
        mContentView.setVisibility(GONE);
        mObscurationLayerView.setVisibility(GONE);
        mProgressView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
    }

    public void setUploadingState(File localFile) {
        mFlagView.setVisibility(GONE);
        mHintView.setVisibility(GONE);
        mContentView.setVisibility(VISIBLE);
        mObscurationLayerView.setVisibility(VISIBLE);
        mProgressView.setVisibility(VISIBLE);
        // The maximum is reset to 100 on every new upload, so setProgress expects a value on a 0
        // to 100 scale; for example, 50 is half of it.
        mProgressView.setMax(100);
        mProgressView.setProgress(0);
        mErrorView.setVisibility(GONE);

        // The error view is hidden, so a failed audit message does not stay visible during a new
        // upload.
        Glide.with(this).load(localFile).into(mContentView);
    }

    /**
     * Only changes the ring's value; the ring is visible only after setUploadingState and before
     * the next state change.
     */
    public void setProgress(int progress) {
        mProgressView.setProgress(progress);
    }

    /**
     * Loads no image: the preview that setUploadingState drew from the local file stays on screen,
     * and only the mask and ring are hidden.
     */
    public void setUploadComplete(String cloudPath) {
        mCloudPath = cloudPath;

        mFlagView.setVisibility(GONE);
        mHintView.setVisibility(GONE);
        mContentView.setVisibility(VISIBLE);
        mObscurationLayerView.setVisibility(GONE);
        mProgressView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
    }


    /**
     * The content view is hidden but keeps its last image, and mCloudPath is not cleared.
     */
    public void setUploadError() {
        init();
    }

    public void setAuditFailed(String cloudPath, String errorReason) {
        mCloudPath = cloudPath;
        mFlagView.setVisibility(GONE);
        mHintView.setVisibility(GONE);
        mProgressView.setVisibility(GONE);

        mContentView.setVisibility(VISIBLE);
        mObscurationLayerView.setVisibility(VISIBLE);
        mErrorView.setVisibility(VISIBLE);

        mErrorView.setText(errorReason);
        // Unlike the uploading state, this loads the cloud path, so the image shown is the stored
        // one and not a local file.
        Glide.with(this).load(cloudPath).into(mContentView);
    }

    public void setEdit(String cloudPath) {
        mCloudPath = cloudPath;
        mFlagView.setVisibility(GONE);
        mHintView.setVisibility(GONE);

        mContentView.setVisibility(VISIBLE);
        mObscurationLayerView.setVisibility(GONE);
        mProgressView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);

        Glide.with(this).load(cloudPath).into(mContentView);
    }

    public String getCloudPath() {
        return mCloudPath;
    }


}
