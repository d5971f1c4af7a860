/*
 * Shows a list of comment entries. Each row has an avatar, a name, three category scores, a star
 * rating, text, optional images and a time. Taps on the order-detail, reply and complain labels go
 * to a single OnCommentActionListener. Rows are inflated and bound through the
 * onCreateUnNotMoreViewHolder and onBindUnNotMoreViewHolder hooks of NotMoreAdapter, whose mData
 * list supplies the items by position. The inner ViewHolder binds its views with ButterKnife and
 * registers itself as the click handler. At tap time it reads the current layout position, looks
 * up the item and dispatches by view id to the listener, which may be absent.
 */
package com.mj.merchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mj.merchant.R;
import com.mj.merchant.bean.CommentBean;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.view.NiceImageView;
import com.mj.merchant.view.StarScoreView;
import com.mj.merchant.view.UploadImageRecycler;

import java.text.DecimalFormat;

public class CommentAdapter extends NotMoreAdapter<CommentBean> {
    /**
     * Scores are shown with exactly one decimal place, for example 4.5.
     */
    private final DecimalFormat mDecimalFormat = new DecimalFormat("0.0");

    /**
     * Optional. Each tap case checks it for null, so taps do nothing until a listener is set.
     */
    private OnCommentActionListener mOnCommentActionListener;

    public void setOnCommentActionListener(OnCommentActionListener onCommentActionListener) {
        mOnCommentActionListener = onCommentActionListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateUnNotMoreViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView can add the row itself while still
        // using the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindUnNotMoreViewHolder(@NonNull BaseViewHolder viewHolder, int i) {
        // onCreateUnNotMoreViewHolder creates only this ViewHolder type, so the cast matches every
        // holder it produced.
        ViewHolder holder = (ViewHolder) viewHolder;
        CommentBean commentBean = mData.get(i);

        // Taken from a bound view so that string resources can be formatted without keeping a
        // Context field.
        Context context = holder.nivAvatar.getContext();

        // Anonymous entries always show the local default avatar and never load the remote one.
        // Otherwise Glide loads getUserOperationAvatar into the view, with the same default image
        // as placeholder while it loads.
        if (commentBean.isAnonymousSate()) {
            holder.nivAvatar.setImageResource(R.mipmap.icon_def_avatar_dark);
        } else {
            Glide.with(holder.nivAvatar)
                    .load(commentBean.getUserOperationAvatar())
                    .placeholder(R.mipmap.icon_def_avatar_dark)
                    .into(holder.nivAvatar);
        }

        holder.tvUserName.setText(commentBean.getUserOperationName());

        // Raw scores are divided by 1000f before formatting, so the fraction is kept and 4500 is
        // shown as 4.5.
        holder.tvServiceScore.setText(context.getString(R.string.service_score, mDecimalFormat.format(commentBean.getPackScore() / 1000f)));
        holder.tvServiceScore.setText(context.getString(R.string.service_score, mDecimalFormat.format(commentBean.getPackScore() / 1000f)));
        holder.tvVelocityScore.setText(context.getString(R.string.velocity_score, mDecimalFormat.format(commentBean.getSpeedScore() / 1000f)));
        holder.tvWaterQualityScore.setText(context.getString(R.string.water_quality_score, mDecimalFormat.format(commentBean.getWaterQualityScore() / 1000f)));
        // The star view gets the score divided by 1000 in integer arithmetic, for example 5000
        // becomes 5 and 4500 becomes 4.
        holder.ssvTotalAvgScore.setScore(commentBean.getTotalAvgScore() / 1000);
        holder.tvCommentContent.setText(commentBean.getContent());


        // 展示评论图片
        holder.uirImages.setVisibility(TextUtils.isEmpty(commentBean.getImages()) ? View.GONE : View.VISIBLE);
        // Visibility is decided from the raw getImages string, while the content comes from
        // getImageList. An empty string hides the grid, but the list is still handed to setEdit.
        holder.uirImages.setEdit(commentBean.getImageList());

        holder.tvCommentTime.setText(commentBean.getCreateTime());
        // Reset to a fixed text on every bind, so a recycled row never keeps a different label.
        holder.tvReply.setText("回复");
    }

    public interface OnCommentActionListener {
        void onComplain(CommentBean commentBean);

        void onReply(CommentBean commentBean);

        void onOrderDetail(CommentBean commentBean);
    }

    /**
     * Non-static inner class so click handling can read the adapter's mData and listener directly.
     */
    class ViewHolder extends BaseViewHolder implements View.OnClickListener {
        @BindView(R.id.ssvTotalAvgScore)
        StarScoreView ssvTotalAvgScore;
        @BindView(R.id.nivAvatar)
        NiceImageView nivAvatar;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvCommentComplain)
        TextView tvCommentComplain;
        @BindView(R.id.tvWaterQualityScore)
        TextView tvWaterQualityScore;
        @BindView(R.id.tvVelocityScore)
        TextView tvVelocityScore;
        @BindView(R.id.tvServiceScore)
        TextView tvServiceScore;
        @BindView(R.id.tvCommentContent)
        TextView tvCommentContent;
        @BindView(R.id.uirImages)
        UploadImageRecycler uirImages;
        @BindView(R.id.tvOrderDetail)
        TextView tvOrderDetail;
        @BindView(R.id.tvReply)
        TextView tvReply;
        @BindView(R.id.tvCommentTime)
        TextView tvCommentTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must come before the listener registrations below, since the fields are null
            // until ButterKnife fills them.
            ButterKnife.bind(this, itemView);

            tvOrderDetail.setOnClickListener(this);//订单详情
            tvReply.setOnClickListener(this);//回复
            tvCommentContent.setOnClickListener(this);
            tvCommentComplain.setOnClickListener(this);//投诉
        }

        @Override
        public void onClick(View view) {
            // When isFastDoubleClick reports true for this view id, the tap is dropped before any
            // position or item lookup.
            if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
                return;
            }

            // Layout position is read at click time because holders are recycled. A position of -1
            // during layout means there is no row to act on, so the tap is ignored.
            int position = getLayoutPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Taken from the adapter's list as it is when tapped, not captured at bind time.
            CommentBean commentBean = CommentAdapter.this.mData.get(position);

            // Only three ids are dispatched; a tap on any other view that has this listener falls
            // through the switch with no action.
            switch (view.getId()) {
                case R.id.tvOrderDetail:
                    if (mOnCommentActionListener != null) {
                        mOnCommentActionListener.onOrderDetail(commentBean);
                    }
                    break;

                case R.id.tvReply:
                    if (mOnCommentActionListener != null) {
                        mOnCommentActionListener.onReply(commentBean);
                    }
                    break;

                case R.id.tvCommentComplain:
                    if (mOnCommentActionListener != null) {
                        mOnCommentActionListener.onComplain(commentBean);
                    }
                    break;
            }
        }
    }
}
