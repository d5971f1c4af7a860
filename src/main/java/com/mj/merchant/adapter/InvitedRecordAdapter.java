/*
 * Lists invited-record entries from the inherited mData, showing each entry's name, note, content
 * and avatar in a row inflated from item_invited_record. Avatars load through Glide, with a
 * default image as placeholder. Tapping a row adds that row's bean to the inherited mSelectedBeans
 * collection. isSelected looks a bean up in the same collection and treats a null collection as
 * nothing selected.
 */
package com.mj.merchant.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mj.merchant.R;
import com.mj.merchant.bean.InvitedRecordBean;
import com.mj.merchant.view.NiceImageView;

import java.util.List;

public class InvitedRecordAdapter extends NotMoreAdapter<InvitedRecordBean> {


    private List<InvitedRecordBean> invitedRecordBeans;


    @Override
    public BaseViewHolder onCreateUnNotMoreViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invited_record, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Membership uses the collection's contains, so the result depends on how InvitedRecordBean
     * defines equality.
     */
    private boolean isSelected(InvitedRecordBean bean) {
        if (mSelectedBeans != null) return mSelectedBeans.contains(bean);
        return false;
    }

    @Override
    public void onBindUnNotMoreViewHolder(@NonNull BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Reads mData directly at the given position, so the position must lie within mData.
        InvitedRecordBean bean = mData.get(position);
        viewHolder.tvName.setText(bean.getName());
        viewHolder.tvNote.setText(bean.getNote());
        viewHolder.tvContent.setText(bean.getContent());
        // Without an avatar url no load starts, so any pending load is cleared and the default
        // image is shown.
        if (!TextUtils.isEmpty(bean.getAvatar()))
            Glide.with(viewHolder.ivAvatar).load(bean.getAvatar()).placeholder(R.mipmap.icon_def_avatar_light).into(viewHolder.ivAvatar);
        else {
            Glide.with(viewHolder.ivAvatar).clear(viewHolder.ivAvatar);
            viewHolder.ivAvatar.setImageResource(R.mipmap.icon_def_avatar_light);
        }
    }

    class ViewHolder extends BaseViewHolder implements View.OnClickListener {

        @BindView(R.id.ivAvatar)
        NiceImageView ivAvatar;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvNote)
        TextView tvNote;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.llClickLayout)
        LinearLayout llClickLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row takes the tap, not only llClickLayout.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the layout position, which can differ from the data index while an update is
            // still pending. NO_POSITION means the holder is no longer laid out.
            int layoutPosition = getLayoutPosition();
            if (layoutPosition == RecyclerView.NO_POSITION) {
                return;
            }
            InvitedRecordBean bean = mData.get(layoutPosition);
            // Each tap adds the bean again; whether repeats are kept depends on the collection
            // type behind mSelectedBeans.
            mSelectedBeans.add(bean);
        }
    }
}
