/*
 * Lists comment templates for picking inside a dialog: each row shows only the template text, and
 * a tap anywhere on the row passes its position and bean to OnActionClickListener. It shares the
 * edit-mode base with the full template list but never reads edit mode. The list passed to setData
 * is kept by reference, and a null list shows no rows.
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
import com.mj.merchant.bean.CommentTemplateBean;
import com.mj.merchant.utils.MultiClickPrecautionUtils;

import java.util.List;

public class DialogCommentTemplateAdapter extends EditableRecyclerAdapter<DialogCommentTemplateAdapter.ViewHolder> {

  private List<CommentTemplateBean> mCommentTemplateBeans;
  private OnActionClickListener mOnActionClickListener;

  public void setData(List<CommentTemplateBean> mCommentTemplateBeans) {
    this.mCommentTemplateBeans = mCommentTemplateBeans;
    notifyDataSetChanged();
  }

  public void setOnClickListener(OnActionClickListener mOnActionClickListener) {
    this.mOnActionClickListener = mOnActionClickListener;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_item_comment_template, parent, false);
    return new ViewHolder(view);

  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    CommentTemplateBean bean = mCommentTemplateBeans.get(position);
    // The unfold control is hidden at every bind, so rows here never show it.
    holder.tvUnfold.setVisibility(View.GONE);
    holder.tvTemplate.setText(bean.getContent());

  }

  @Override
  public int getItemCount() {
    return mCommentTemplateBeans == null ? 0 : mCommentTemplateBeans.size();
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.tvTemplate)
    TextView tvTemplate;
    @BindView(R.id.tvUnfold)
    TextView tvUnfold;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // The whole row is the click target, unlike the full template list, where only the edit
      // button is.
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // Rapid repeat taps on the row's view id are ignored.
      if (MultiClickPrecautionUtils.isFastDoubleClick(v.getId())) {
        return;
      }
      if (mOnActionClickListener != null) {
        int layoutPosition = getLayoutPosition();
        // A row without a layout position, for example one being removed, is ignored rather than
        // indexed with -1.
        if (layoutPosition == RecyclerView.NO_POSITION) {
          return;
        }
        mOnActionClickListener.onClicked(layoutPosition, mCommentTemplateBeans.get(layoutPosition));
      }
    }
  }

  public interface OnActionClickListener {
    void onClicked(int position, CommentTemplateBean bean);
  }


}
