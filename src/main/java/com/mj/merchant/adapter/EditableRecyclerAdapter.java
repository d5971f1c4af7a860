/*
 * Base adapter holding an edit-mode flag and a selection set that exists only while edit mode is
 * on. switchEditMode flips the flag, creates or drops the set, tells the registered listener, then
 * refreshes every row. Subclasses read editMode in their bind code and fill mSelectedBeans
 * themselves.
 */
package com.mj.merchant.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

public abstract class EditableRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

  // 编辑模式
  protected boolean editMode;
  // 选中的数据
  protected Set<Object> mSelectedBeans = null;

  // 编辑模式切换监听
  private OnAdapterModeChangeListener mOnAdapterModeChangeListener;

  public boolean isEditMode() {
    return editMode;
  }

  public void switchEditMode() {
    editMode = !editMode;
    if (editMode) {
      // 如果打开，则new一个新的选中集合
      mSelectedBeans = new HashSet<>();
    } else {
      // 如果关闭，则为null
      mSelectedBeans = null;
    }
    // 通知监听
    if (mOnAdapterModeChangeListener != null) {
      mOnAdapterModeChangeListener.onModeChanged(editMode);
    }
    // Rebinding every row lets subclasses show or hide their edit-mode controls for the new mode.
    notifyDataSetChanged();
  }

  public void setOnAdapterModeChangeListener(OnAdapterModeChangeListener mOnAdapterModeChangeListener) {
    this.mOnAdapterModeChangeListener = mOnAdapterModeChangeListener;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  public interface OnAdapterModeChangeListener {
    void onModeChanged(boolean mode);
  }
}
