/*
 * Shows a grid of image paths, with an optional trailing add cell, and drives an upload cycle for
 * one image at a time. startUpload appends a path and marks the last cell as uploading with a
 * local preview. setUploadProgress then updates that cell, and setUploadComplete or setUploadError
 * finishes or removes it. setAuditFailed and setEdit replace the whole list. The adapter derives
 * cell count and types from mImagePaths, mMaxSize, mMultiEnable and mPreviewOnly, so every
 * mutation is followed by a notify call. Taps on image cells delete an image or pick the cover,
 * and taps on the add cell go to OnActionListener.
 */
package com.mj.merchant.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.mj.merchant.R;
import com.mj.merchant.utils.MultiClickPrecautionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadImageRecycler extends RecyclerView {

    /**
     * Static, so it is shared by every instance. While one widget uploads, startUpload on any
     * other returns early, and their add cells report onUploadingNow.
     */
    private static boolean isUploading;
    public final int COVER_MODE_NONE = 0;
    public final int COVER_MODE_ENABLE = 1;
    private int mMaxSize;
    private int mSpanCount;
    private int mCoverMode;
    /**
     * -1 means no cover has been chosen; getCoverImage then falls back to the first image.
     */
    private int mCoverIndex;
    private boolean mPreviewOnly;
    private boolean mMultiEnable;
    private boolean mMultiDragEnable;
    /**
     * The first hint is replaced by the styled hint attribute when present; the second is shown on
     * the single placeholder cell of an empty preview.
     */
    private String mHintText = "上传图片";
    private String mHintTextForPreviewEmpty = "暂无图片";
    private int mSingleWidth;
    private int mSingleHeight;
    /**
     * A one-shot flag so that onLayout resizes the widget only once in single mode.
     */
    private boolean resetWidthAndHeight;

    //正在上传中
    private String mUploadFileLocalPath;
    /**
     * Drawn only on the cell of the image being uploaded, and reset to 0 when the upload ends.
     */
    private int mCurrentProgress;

    //已添加的图片
    private final List<String> mImagePaths = new ArrayList<>();
    private Adapter mAdapter = new Adapter();

    private OnActionListener mOnActionListener;
    /**
     * When true, every image cell that is not uploading shows the mask and mErrorMsg.
     */
    private boolean isAuditFiled;
    private String mErrorMsg;

    public UploadImageRecycler(@NonNull Context context) {
        this(context, null);
    }

    public UploadImageRecycler(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadImageRecycler(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts at -1 even when cover mode is on in the attributes; it becomes 0 after the first
        // completed upload or when the user taps a cell.
        mCoverIndex = -1;
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UploadImageRecycler);
        // The attributes are read by styleable index. Defaults: at most 3 images, 3 columns, and
        // 100dp for each side of a single cell.
        mMaxSize = ta.getInt(2, 3);
        mPreviewOnly = ta.getBoolean(4, false);
        mMultiEnable = ta.getBoolean(3, false);
        mMultiDragEnable = ta.getBoolean(1, false);
        mSpanCount = ta.getInt(7, 3);
        mCoverMode = ta.getInt(0, COVER_MODE_NONE);
        // Gives null if the attribute is absent, in which case the default hint text set in the
        // field is kept.
        String hintText = ta.getString(8);
        if (hintText != null) {
            mHintText = hintText;
        }
        // For example, at density 2.0 the default is 200px.
        mSingleWidth = ta.getDimensionPixelSize(6, dp2px(context, 100));
        mSingleHeight = ta.getDimensionPixelSize(5, dp2px(context, 100));
        ta.recycle();
        // Single mode forces one image whatever maximum the attributes give.
        if (!mMultiEnable) {
            mMaxSize = 1;
            mMultiDragEnable = false;//单张模式下 无需拖拽
        }

        // These go to super because this class's own overrides throw.
        super.setAdapter(mAdapter);
        super.setLayoutManager(new GridLayoutManager(context, mMultiEnable ? mSpanCount : 1));

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // In single mode, the widget is sized to the cell plus padding after the first layout. For
        // example, 300px cells with 8px padding on each side give 316px. setLayoutParams asks for
        // another layout pass, and the flag stops that pass from resizing again.
        if (!mMultiEnable && !resetWidthAndHeight) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = mSingleWidth + getPaddingLeft() + getPaddingRight();
            params.height = mSingleHeight + getPaddingTop() + getPaddingBottom();
            setLayoutParams(params);
            resetWidthAndHeight = true;
        }
    }

    public void setOnActionListener(OnActionListener listener) {
        mOnActionListener = listener;
    }

    /**
     * A full refresh is needed because preview mode changes the cell count, the cell types and the
     * visibility of the delete button.
     */
    public void setPreviewOnly(boolean previewOnly) {
        if (mPreviewOnly != previewOnly) {
            mPreviewOnly = previewOnly;
            mAdapter.notifyDataSetChanged();
        }
    }

    public boolean isPreviewOnly() {
        return mPreviewOnly;
    }


    /**
     * The GridLayoutManager cast holds because the constructor installs one and setLayoutManager
     * is blocked. A full refresh follows because the count and types depend on the mode.
     */
    public void setMaxSize(@IntRange(from = 1) int maxSize) {
        mMaxSize = maxSize;
        // The max size decides the mode: 1 means single mode with one cell, anything else multi
        // with the attribute's span count.
        mMultiEnable = mMaxSize != 1;
        ((GridLayoutManager) getLayoutManager()).setSpanCount(mMultiEnable ? mSpanCount : 1);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Enabling picks the first image as cover, and any other value clears the choice to -1. The
     * cover flag only shows when isCoverEnable also holds, that is, in editable multi mode.
     */
    public void setCoverMode(@IntRange(from = 0, to = 1) int coverMode) {
        mCoverMode = coverMode;

        if (isCoverEnable()) {
            mCoverIndex = 0;
        } else {
            mCoverIndex = -1;
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setDragEnable(boolean dragEnable) {
        mMultiDragEnable = dragEnable;
    }


    @Override
    public final void setLayoutManager(@Nullable LayoutManager layout) {
        // Blocked so that the adapter and the grid stay the ones the constructor set, which the
        // casts and the binding logic depend on.
        throw new RuntimeException("not support this");
    }

    @Override
    public final void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        throw new RuntimeException("not support this");
    }

    public int getMaxSize() {
        return mMaxSize;
    }

    public int getCurrentSize() {
        return mImagePaths.size();
    }

    public boolean isUploading() {
        return isUploading;
    }

    /**
     * Returns the widget's own list, so changes made through it reach the widget without any
     * adapter notification.
     */
    public List<String> getImagePaths() {
        return mImagePaths;
    }

    @Nullable
    public String getLastImagePath() {
        if (!mImagePaths.isEmpty()) {
            return mImagePaths.get(mImagePaths.size() - 1);
        }
        return null;
    }

    /**
     * An index outside the list, including -1, falls back to the first image. For example, with 3
     * images and an index of 5, the first image is returned.
     */
    @Nullable
    public String getCoverImage() {
        if (mImagePaths == null || mImagePaths.isEmpty()) {
            return null;
        }
        if (mCoverIndex < 0 || mCoverIndex >= mImagePaths.size()) {
            return mImagePaths.get(0);//默认封面
        } else {
            return mImagePaths.get(mCoverIndex);
        }
    }

    /**
     * 开始新的上传操作，
     *
     * @param localFile     本地文件
     * @param networkImgUrl 网络图片
     */
    public void startUpload(File localFile, String networkImgUrl) {
        // Ignored while any instance is uploading or in preview mode. localFile must not be null,
        // because its path is read right away.
        if (isUploading || mPreviewOnly) {
            return;
        }
        isUploading = true;
        isAuditFiled = false;
        // The old size is the position of the new image cell, which is where the add cell stood.
        int lastPosition = mImagePaths.size();

        mUploadFileLocalPath = localFile.getAbsolutePath();
        // The network path is stored at once, while the cell shows the local file until
        // setUploadComplete.
        mImagePaths.add(networkImgUrl);
        // With a maximum of 3 and two images, the cells are image, image, add. The third image
        // makes the size equal the maximum, so the add cell at 2 is removed and an image is
        // inserted at 2, and the count stays 3. With one image, the count goes from 2 to 3 and the
        // add cell slides to 2.
        if (mImagePaths.size() == mMaxSize) {// 已经达到添加上限 移除添加按钮
            mAdapter.notifyItemRemoved(mImagePaths.size() - 1);
        }
        mAdapter.notifyItemInserted(lastPosition);
    }


    /**
     * 设置进度
     *
     * @param progress 进度
     */
    public void setUploadProgress(int progress) {
        // The progress value goes straight to the ring on the last cell, which always holds the
        // image being uploaded.
        if (!isUploading || mPreviewOnly) {
            return;
        }

        mCurrentProgress = progress;
        int lastPos = mImagePaths.size() - 1;
        mAdapter.notifyItemChanged(lastPos);
    }


    public void setUploadComplete() {
        if (!isUploading || mPreviewOnly) {
            return;
        }

        isUploading = false;
        isAuditFiled = false;
        mCurrentProgress = 0;
        mUploadFileLocalPath = null;
        // The first image becomes the cover only when cover mode applies and nothing has been
        // chosen yet.
        if (isCoverEnable() && mCoverIndex < 0) {//有封面但没选过 默认第一个为封面
            mCoverIndex = 0;
        }
        int lastPos = mImagePaths.size() - 1;
        // Rebinding hides the mask and ring and loads the network path in place of the local file.
        mAdapter.notifyItemChanged(lastPos);
    }

    public void setUploadError() {
        if (!isUploading || mPreviewOnly) {
            return;
        }

        isUploading = false;
        isAuditFiled = false;
        mCurrentProgress = 0;
        mUploadFileLocalPath = null;

        // Removes the last path. When the list was full, the add cell takes its place, so that
        // position changes rather than being removed.
        int pos = mImagePaths.size() - 1;
        // This must be computed before the removal. With a maximum of 3 and three images, removing
        // index 2 leaves image, image, add, so still 3 cells, and position 2 only changes. With
        // two images, the count drops from 3 to 2 and position 1 is removed.
        boolean wasFull = mImagePaths.size() == mMaxSize;
        mImagePaths.remove(pos);
        if (wasFull) {
            mAdapter.notifyItemChanged(pos);
        } else {
            mAdapter.notifyItemRemoved(pos);
        }
    }


    /**
     * A null list is ignored. Upload fields are reset only on the instance that holds a local
     * path, so another instance's upload flag stays set. mCoverIndex is kept, and an index past
     * the new list makes getCoverImage fall back to the first image.
     */
    public void setAuditFailed(List<String> allImgs, String errorMsg) {
        if (allImgs == null) {
            return;
        }

        if (mUploadFileLocalPath != null) {
            isUploading = false;
            mUploadFileLocalPath = null;
            mCurrentProgress = 0;
        }
        // Stays on until startUpload, setUploadComplete, setUploadError or setEdit clears it.
        isAuditFiled = true;
        mErrorMsg = errorMsg;
        mImagePaths.clear();
        // The items are copied into the widget's own list, so later changes to allImgs do not
        // reach it.
        mImagePaths.addAll(allImgs);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 支持再编辑
     */
    public void setEdit(List<String> allImgs) {
        if (allImgs == null) {
            return;
        }

        if (mUploadFileLocalPath != null) {
            isUploading = false;
            mUploadFileLocalPath = null;
            mCurrentProgress = 0;
        }
        isAuditFiled = false;
        mImagePaths.clear();
        if (!allImgs.isEmpty()) {
            mImagePaths.addAll(allImgs);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only the old cover cell and the new one are rebound. itemPosition is not range-checked, and
     * the image taps pass their own layout position.
     */
    public void selectCover(int itemPosition) {
        if (mCoverIndex != itemPosition) {
            int last = mCoverIndex;
            mCoverIndex = itemPosition;
            if (last >= 0) {
                mAdapter.notifyItemChanged(last);
            }
            mAdapter.notifyItemChanged(itemPosition);
        }
    }

    /**
     * Keeps the cover on the same image where it can. For example, with [a,b,c] and cover 2,
     * deleting 0 moves the cover to 1, which is still c. Deleting 2 clamps it to 1. Deleting the
     * only image leaves -1.
     */
    private void deleteItem(int pos) {
        mImagePaths.remove(pos);
        if (isCoverEnable()) {
            if (pos < mCoverIndex) {
                mCoverIndex--;
            }
            if (mCoverIndex >= mImagePaths.size()) {//封面超出范围时改为最后一张
                mCoverIndex = mImagePaths.size() - 1;
            }
        }
        // A full refresh, because the add cell may come back once the list is below the maximum.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Maps positions to image cells and one add cell, which comes at the end in multi mode and
     * alone when there are no images.
     */
    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        static final int TYPE_IMAGE = 0;
        static final int TYPE_ADD = 1;

        /**
         * With a maximum of 3 and two images there are 3 cells, and position 2 is the add cell.
         * With three images, all cells are images.
         */
        @Override
        public int getItemViewType(int position) {
            int imgCount = mImagePaths.size();
            if (mPreviewOnly) {
                // An empty preview shows one add cell with the empty-preview hint, and taps on it
                // are ignored.
                return imgCount == 0 ? TYPE_ADD : TYPE_IMAGE;
            } else {
                if (mMultiEnable) {
                    if (imgCount == 0) {
                        return TYPE_ADD;
                    } else if (imgCount == mMaxSize) {
                        return TYPE_IMAGE;
                    } else {
                        if (position == getItemCount() - 1) {
                            return TYPE_ADD;
                        } else {
                            return TYPE_IMAGE;
                        }
                    }
                } else {
                    // Single mode has one cell at position 0: add when there are no images,
                    // otherwise the image.
                    return imgCount == 0 ? TYPE_ADD : TYPE_IMAGE;
                }
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == TYPE_ADD) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_upload_img_rec_add, parent, false);
                holder = new AddViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_upload_rec_img, parent, false);
                holder = new ImgViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The type is recomputed from the current state, not taken from the holder, so it
            // relies on every mutation having notified the adapter.
            if (getItemViewType(position) == TYPE_ADD) {
                AddViewHolder addHolder = (AddViewHolder) holder;
                if (mPreviewOnly) {
                    addHolder.tvHint.setText(mHintTextForPreviewEmpty);
                } else {
                    addHolder.tvHint.setText(mHintText);
                }
                // In single mode the add cell uses the configured size instead of the grid cell
                // width.
                if (!mMultiEnable) {
                    ViewGroup.LayoutParams params = addHolder.itemView.getLayoutParams();
                    params.width = mSingleWidth;
                    params.height = mSingleHeight;
                    addHolder.itemView.setLayoutParams(params);
                }
            } else {
                ImgViewHolder imgViewHolder = (ImgViewHolder) holder;
                // Only the last image cell of the instance that is uploading shows the upload state.
                if (isUploading && mUploadFileLocalPath != null && position == mImagePaths.size() - 1) {
                    // The uploading cell shows the local file, with no delete button, plus the
                    // mask and the current progress.
                    Glide.with(imgViewHolder.ivContent).load(new File(mUploadFileLocalPath))
                            .placeholder(R.mipmap.logo)
                            .into(imgViewHolder.ivContent);
                    imgViewHolder.ivDelete.setVisibility(GONE);
                    imgViewHolder.ivMaskLayer.setVisibility(VISIBLE);
                    imgViewHolder.rpbProgressView.setVisibility(VISIBLE);
                    imgViewHolder.rpbProgressView.setProgress(mCurrentProgress);
                } else {
                    if (mPreviewOnly) {
                        imgViewHolder.ivDelete.setVisibility(GONE);
                    } else {
                        imgViewHolder.ivDelete.setVisibility(VISIBLE);
                    }
                    Glide.with(imgViewHolder.ivContent).load(mImagePaths.get(position))
                            .placeholder(R.mipmap.logo)
                            .into(imgViewHolder.ivContent);
                    imgViewHolder.rpbProgressView.setVisibility(GONE);
                    // The audit error is shown on every image cell that is not uploading, not only
                    // on the failed one.
                    if (isAuditFiled) {
                        imgViewHolder.ivMaskLayer.setVisibility(VISIBLE);
                        imgViewHolder.tvErrorView.setVisibility(VISIBLE);
                        imgViewHolder.tvErrorView.setText(mErrorMsg);
                    } else {
                        imgViewHolder.ivMaskLayer.setVisibility(GONE);
                        imgViewHolder.tvErrorView.setVisibility(GONE);
                    }
                }

                // The cover flag shows on at most one cell, the one matching mCoverIndex, and only
                // when cover mode applies.
                if (isCoverEnable()) {//封面
                    if (position == mCoverIndex) {
                        imgViewHolder.tvCoverFlag.setVisibility(VISIBLE);
                    } else {
                        imgViewHolder.tvCoverFlag.setVisibility(GONE);
                    }
                } else {
                    imgViewHolder.tvCoverFlag.setVisibility(GONE);
                }
            }
        }

        /**
         * Multi mode with a maximum of 3 gives 0 images → 1 cell, 2 → 3 cells and 3 → 3 cells.
         * Preview gives 1 cell when empty, otherwise one per image.
         */
        @Override
        public int getItemCount() {
            int imgCount = mImagePaths.size();
            if (mPreviewOnly) {
                return imgCount == 0 ? 1 : mImagePaths.size();
            } else {
                if (mMultiEnable) {
                    if (imgCount == 0) {
                        return 1;
                    } else {
                        return imgCount == mMaxSize ? imgCount : imgCount + 1;
                    }
                } else {
                    // Single mode always has one cell, so only the image at index 0 is ever shown.
                    return 1;
                }
            }
        }
    }

    /**
     * A tap on the delete button removes this image. A tap elsewhere on the cell picks it as cover
     * when cover mode applies, and does nothing otherwise.
     */
    private class ImgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivDelete;
        NiceImageView ivContent;
        NiceImageView ivMaskLayer;
        RoundProgressBar rpbProgressView;
        TextView tvErrorView;
        TextView tvCoverFlag;

        public ImgViewHolder(@NonNull View itemView) {
            super(itemView);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            ivContent = itemView.findViewById(R.id.ivContent);
            ivMaskLayer = itemView.findViewById(R.id.ivMaskLayer);
            rpbProgressView = itemView.findViewById(R.id.rpbProgressView);
            tvErrorView = itemView.findViewById(R.id.tvErrorView);
            tvCoverFlag = itemView.findViewById(R.id.tvCoverFlag);

            ivDelete.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The fast-click guard is keyed by view id, so the delete button and the cell body are
            // throttled separately.
            if (MultiClickPrecautionUtils.isFastDoubleClick(v.getId())) {
                return;
            }

            if (v.getId() == R.id.ivDelete) {
                // The delete button is hidden while this cell uploads and in preview, so the
                // deletion only comes from visible, editable cells.
                deleteItem(getLayoutPosition());
            } else {
                if (isCoverEnable()) {
                    selectCover(getLayoutPosition());
                }
            }
        }
    }

    /**
     * The add cell's only action is forwarding taps to the listener, and only when not in preview.
     */
    private class AddViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvHint;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHint = itemView.findViewById(R.id.tvHint);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (MultiClickPrecautionUtils.isFastDoubleClick(v.getId())) {
                return;
            }

            if (!mPreviewOnly) {
                if (mOnActionListener != null) {
                    // isUploading is static, so an upload in any instance makes this report
                    // onUploadingNow instead of asking for a new image.
                    if (isUploading) {
                        mOnActionListener.onUploadingNow(UploadImageRecycler.this);
                    } else {
                        mOnActionListener.onSelectImageSource(UploadImageRecycler.this);
                    }
                }
            }
        }
    }


    /**
     * Callbacks from the add cell. Each passes the widget, so one listener can serve several
     * instances.
     */
    public interface OnActionListener {
        void onUploadingNow(UploadImageRecycler widget);

        void onSelectImageSource(UploadImageRecycler widget);
    }

    /**
     * Cover selection applies only in editable multi mode with cover mode 1.
     */
    private boolean isCoverEnable() {
        return !mPreviewOnly && mMultiEnable && mCoverMode == COVER_MODE_ENABLE;
    }

    /**
     * Rounds to the nearest pixel: 100dp at density 2.625 gives 262.5 + 0.5, so 263. If reading
     * the density throws, the value is returned unscaled.
     */
    public static int dp2px(Context context, float dp) {
        final float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dp;
        }
        return (int) (dp * scale + 0.5f);
    }

    /**
     * The inverse, also rounded: 263px at density 2.625 gives 100.19 + 0.5, so 100. If reading the
     * density throws, the input is returned unscaled.
     */
    public static int px2dp(Context context, float px) {
        final float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) px;
        }
        return (int) (px / scale + 0.5f);
    }

}
