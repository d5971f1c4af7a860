/*
 * Shows comment templates in a RecyclerView, each row with its text, an edit button and a sort
 * handle whose visibility follows the inherited edit mode. Callers pass the list to setData and
 * receive edit-button taps through OnActionClickListener. After a reorder, callers call
 * setSortChanged so isSortChanged reports it, and getCommentTemplateSortList turns the current
 * list order into id and index pairs. The list is held by reference, so later changes to the
 * caller's list show up at the next bind.
 */
package com.mj.merchant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.bean.CommentTemplateBean;
import com.mj.merchant.bean.CommentTemplateSort;
import com.mj.merchant.utils.MultiClickPrecautionUtils;

import java.util.LinkedList;
import java.util.List;

public class CommentTemplateAdapter extends EditableRecyclerAdapter<CommentTemplateAdapter.ViewHolder> {

  /**
   * Held by reference; null means the adapter shows no rows.
   */
  private List<CommentTemplateBean> mCommentTemplateBeans;
  private OnActionClickListener mOnActionClickListener;

  // 排序是否变化
  private boolean mSortChanged = false;

  public void setData(List<CommentTemplateBean> mCommentTemplateBeans) {
    this.mCommentTemplateBeans = mCommentTemplateBeans;
    notifyDataSetChanged();
  }

  public void setOnClickListener(OnActionClickListener mOnActionClickListener) {
    this.mOnActionClickListener = mOnActionClickListener;
  }

  public List<CommentTemplateBean> getCommentTemplateList() {
    return mCommentTemplateBeans;
  }

  public boolean isSortChanged() {
    return mSortChanged;
  }

  public void setSortChanged() {
    mSortChanged = true;
  }

  /**
   * The list index becomes the sort value, so a list [A, B] yields (A's id, 0) and (B's id, 1); a
   * null or empty list yields an empty result.
   */
  public List<CommentTemplateSort> getCommentTemplateSortList() {
    List<CommentTemplateSort> str = new LinkedList<>();
    if (mCommentTemplateBeans != null) {
      for (int i = 0; i < mCommentTemplateBeans.size(); i++) {
        CommentTemplateBean bean = mCommentTemplateBeans.get(i);
        str.add(new CommentTemplateSort(bean.getTemplateAppraisesOperationId(), i));
      }
    }
    return str;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_template, parent, false);
    return new ViewHolder(view);

  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    CommentTemplateBean bean = mCommentTemplateBeans.get(position);
    // In edit mode the sort handle appears and the edit button turns INVISIBLE, keeping its space;
    // outside edit mode the handle is GONE.
    holder.ivSort.setVisibility(isEditMode() ? View.VISIBLE : View.GONE);
    holder.tvEdit.setVisibility(isEditMode() ? View.INVISIBLE : View.VISIBLE);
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
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.ivSort)
    ImageView ivSort;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      tvEdit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // A repeated tap on the same view id that arrives too quickly is dropped before any lookup.
      if (MultiClickPrecautionUtils.isFastDoubleClick(v.getId())) {
        return;
      }
      if (mOnActionClickListener != null) {
        int layoutPosition = getLayoutPosition();
        // NO_POSITION appears while a row is being removed or re-laid out; indexing the list with
        // it would fail.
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
