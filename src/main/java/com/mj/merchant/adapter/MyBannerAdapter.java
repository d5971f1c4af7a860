/*
 * Shows a list of BannerBean as pages of the youth banner library. Each page is a code-built
 * ImageView that fills its parent and is center-cropped, and Glide loads the bean's getImg()
 * source into it. A tap on a page goes to the holder's onClick, which drops rapid repeats, maps
 * the looped layout position to a data index and passes that index and its bean to the listener
 * set through setOnBannerActionListener.
 */
package com.mj.merchant.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mj.merchant.bean.BannerBean;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MyBannerAdapter extends BannerAdapter<BannerBean, MyBannerAdapter.BannerViewHolder> {

    /**
     * Optional; while it is null, taps are ignored once they pass the repeat check.
     */
    private OnBannerActionListener mOnBannerActionListener;

    public MyBannerAdapter(List<BannerBean> imgs){
        super(imgs);
    }

    public void setOnBannerActionListener(OnBannerActionListener onBannerActionListener) {
        mOnBannerActionListener = onBannerActionListener;
    }

    //创建ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // No layout file is used: this ImageView is the holder's only view and is handed straight
        // to BannerViewHolder.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    //绑定数据
    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
        Glide.with(holder.imageView)
                .load(data.getImg())
                .into(holder.imageView);
        // the library's onCreateViewHolder replaces the listener the holder set on itself
        holder.imageView.setOnClickListener(holder);
    }

    /**
     * Ids are plain adapter positions, so they identify slots, not beans.
     */
    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    /**
     * Non-static so that onClick can read the adapter's listener and mDatas and call
     * getRealPosition.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
            this.imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // When the utility reports a fast repeat for this view's id, the click ends here and
            // the listener never sees it.
            if (MultiClickPrecautionUtils.isFastDoubleClick(v.getId())) return;

            if (mOnBannerActionListener != null) {
                // The layout position counts the loop's extra pages; the real position indexes mDatas.
                int position = getRealPosition(getLayoutPosition());
                mOnBannerActionListener.onClicked(position, mDatas.get(position));
            }
        }
    }

    public interface OnBannerActionListener {
        void onClicked(int position, BannerBean bannerBean);
    }
}
