/*
 * Lists the replies under a comment: each row shows who replied, the creation time and the reply
 * text. setReplyAppraises swaps in a whole list, and addReplyAppraises appends one reply, creating
 * the list on first use; both redraw every row. A null list gives zero rows.
 */
package com.mj.merchant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.bean.CommentBean;

import java.util.ArrayList;
import java.util.List;

public class ReplyAppraisesAdapter extends RecyclerView.Adapter<ReplyAppraisesAdapter.ViewHolder> {

    /**
     * Shared with whoever passed it to setReplyAppraises, so addReplyAppraises also grows that
     * caller's list.
     */
    private List<CommentBean.ReplyAppraises> mList;

    public void setReplyAppraises(List<CommentBean.ReplyAppraises> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void addReplyAppraises(CommentBean.ReplyAppraises replyAppraises) {
        // Lets an add work before any list was set; a later setReplyAppraises replaces this list.
        if (mList == null) mList = new ArrayList<>();
        mList.add(replyAppraises);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reply_appraises, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CommentBean.ReplyAppraises replyAppraises = mList.get(position);
        // The label is "商家回复" (merchant reply) when isMerchantReply() is true and "顾客回复" (customer
        // reply) otherwise.
        if (replyAppraises.isMerchantReply()) {
            holder.tvType.setText("商家回复");
        } else {
            holder.tvType.setText("顾客回复");
        }
        holder.tvTime.setText(replyAppraises.getCreateTime());
        holder.tvContent.setText(replyAppraises.getContent());
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvType) TextView tvType;
        @BindView(R.id.tvTime) TextView tvTime;
        @BindView(R.id.tvContent) TextView tvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
