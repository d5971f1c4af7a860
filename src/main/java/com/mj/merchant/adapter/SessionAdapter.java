/*
 * Binds each SessionBean, fetched with the inherited getItemObject, to a row, and adds a
 * long-press path next to the inherited tap handling. The long-press listener is read when the
 * press happens, so setOnActionListener may be called after the rows are shown. Every bound field
 * is written on each bind, including the badge's visibility, so a recycled row keeps nothing from
 * its former session.
 */
package com.mj.merchant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.mj.merchant.R;
import com.mj.merchant.hx.bean.SessionBean;
import com.mj.merchant.view.NiceImageView;

/**
 * Chat sessions: avatar, name, last message, time and an unread badge. A tap goes to the
 * inherited OnClickListener, a long press to the OnActionListener.
 */
public class SessionAdapter extends ClickableRecyclerAdapter<SessionBean, SessionAdapter.ViewHolder> {

    private OnActionListener mOnActionListener;

    public void setOnActionListener(OnActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_session, parent, false);
        return new ViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SessionBean bean = getItemObject(position);
        Glide.with(holder.nivAvatar)
                .load(bean.getAvatar())
                .placeholder(R.mipmap.icon_def_avatar_dark)
                .error(R.mipmap.icon_def_avatar_dark)
                .into(holder.nivAvatar);
        // Falls back to the opposite id when the session has no name.
        holder.tvName.setText(bean.getName() != null ? bean.getName() : bean.getOppositeId());
        holder.tvContent.setText(bean.getContent());
        holder.tvTime.setText(bean.getTime());
        int unread = bean.getUnreadCount();
        if (unread > 0) {
            // Counts above 99 are capped: 150 shows "99+", while 7 shows "7".
            holder.tvCount.setText(unread > 99 ? "99+" : String.valueOf(unread));
            holder.tvCount.setVisibility(View.VISIBLE);
        } else {
            holder.tvCount.setVisibility(View.GONE);
        }
    }

    class ViewHolder extends ClickableRecyclerAdapter.ViewHolder implements View.OnLongClickListener {
        final NiceImageView nivAvatar;
        final TextView tvName;
        final TextView tvContent;
        final TextView tvTime;
        final TextView tvCount;

        ViewHolder(ClickableRecyclerAdapter adapter, @NonNull View itemView) {
            super(adapter, itemView);
            nivAvatar = itemView.findViewById(R.id.nivAvatar);
            tvName = itemView.findViewById(R.id.tvName);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvCount = itemView.findViewById(R.id.tvCount);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            // Layout position is the row as currently drawn, which is the one the user pressed.
            int position = getLayoutPosition();
            SessionBean bean = getItemObject(position);
            // Without a listener, or with no bean at that position, the press is left unhandled by
            // returning false.
            if (mOnActionListener == null || bean == null) return false;
            mOnActionListener.onLongClicked(position, bean);
            // Returning true consumes the long press, so lifting the finger does not also fire the
            // tap.
            return true;
        }
    }

    public interface OnActionListener {
        void onLongClicked(int position, SessionBean bean);
    }
}
