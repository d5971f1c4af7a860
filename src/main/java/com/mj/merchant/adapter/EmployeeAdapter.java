/*
 * Lists employees with avatar, name and phone, and behaves differently in the two modes of the
 * base adapter. Outside edit mode each row shows a working-status switch, and taps on the row or
 * the switch go to OnActionListener. In edit mode a checkbox replaces the switch, and tapping the
 * row or the checkbox adds or removes that employee bean in mSelectedBeans. getSelectedIds then
 * turns the current selection into a set of operation ids.
 */
package com.mj.merchant.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.kyleduo.switchbutton.SwitchButton;
import com.mj.merchant.R;
import com.mj.merchant.bean.EmployeeBean;
import com.mj.merchant.view.NiceImageView;

import java.util.HashSet;
import java.util.Set;

public class EmployeeAdapter extends NotMoreAdapter<EmployeeBean> {

  private OnActionListener mOnActionListener;

  public void setOnActionListener(OnActionListener mOnActionListener) {
    this.mOnActionListener = mOnActionListener;
  }

  /**
   * Builds a new set on each call; it is empty outside edit mode because the selection set is null
   * then, and selected beans sharing an id collapse into one entry.
   */
  public Set<String> getSelectedIds() {
    Set<String> hashSet = new HashSet<>();
    if (mSelectedBeans != null) {
      for (Object mSelectedBean : mSelectedBeans) {
        hashSet.add(((EmployeeBean) mSelectedBean).getBusinessOperationId());
      }
    }
    return hashSet;
  }

  @Override
  public BaseViewHolder onCreateUnNotMoreViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee, parent, false);
    return new ViewHolder(view);
  }

  /**
   * 判断bean是否被选中
   */
  private boolean isSelected(EmployeeBean bean) {
    if (mSelectedBeans != null) {
      return mSelectedBeans.contains(bean);
    }
    return false;
  }

  @Override
  public void onBindUnNotMoreViewHolder(@NonNull BaseViewHolder holder, int position) {
    ViewHolder vh = (ViewHolder) holder;
    EmployeeBean bean = mData.get(position);

    // 选择与否的控件
    vh.cbSelect.setVisibility(isEditMode() ? View.VISIBLE : View.GONE);
    // The checked state is restored only in edit mode; outside it the box is hidden, so any
    // earlier state does not show.
    if (isEditMode()) {
      vh.cbSelect.setChecked(isSelected(bean));
    }
    // A fresh listener is set at every bind so it holds this row's bean; the box's checked state
    // after the click decides whether the bean is added or removed.
    vh.cbSelect.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (vh.cbSelect.isChecked()) {
          mSelectedBeans.add(bean);
        } else {
          mSelectedBeans.remove(bean);
        }
      }
    });
    vh.sbState.setVisibility(isEditMode() ? View.GONE : View.VISIBLE);
    if (!isEditMode()) {
      // A working status of 1 turns the switch on; any other value turns it off.
      vh.sbState.setChecked(bean.getWorkingStatus() == 1);
    }
    vh.tvName.setText(bean.getRealName());
    vh.tvLinkPhone.setText(bean.getPhone());
    // With no photo URL, any pending load is cleared and the default avatar is shown.
    if (!TextUtils.isEmpty(bean.getImgLifePhoto())) {
      Glide.with(vh.ivAvatar).load(bean.getImgLifePhoto()).placeholder(R.mipmap.icon_def_avatar_light).into(vh.ivAvatar);
    } else {
      Glide.with(vh.ivAvatar).clear(vh.ivAvatar);
      vh.ivAvatar.setImageResource(R.mipmap.icon_def_avatar_light);
    }
  }

  class ViewHolder extends BaseViewHolder implements View.OnClickListener {
    @BindView(R.id.cbSelect)
    CheckBox cbSelect;
    @BindView(R.id.sbState)
    SwitchButton sbState;
    @BindView(R.id.ivAvatar)
    NiceImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLinkPhone)
    TextView tvLinkPhone;
    @BindView(R.id.llClickLayout)
    LinearLayout llClickLayout;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(this);
      sbState.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      int layoutPosition = getLayoutPosition();
      if (layoutPosition == RecyclerView.NO_POSITION) {
        return;
      }
      // The bean is fetched before branching, so the switch path and the row path both act on the
      // record at the layout position.
      EmployeeBean bean = mData.get(layoutPosition);
      switch (v.getId()) {
        case R.id.sbState:
          if (mOnActionListener != null) {
            mOnActionListener.onStateChange(layoutPosition, sbState.isChecked(), bean);
          }
          break;
        default:
          // In edit mode a row tap toggles the bean in the selection and then sets the checkbox to
          // match; outside edit mode the tap is reported through onChecked.
          if (isEditMode()) {
            if (isSelected(bean)) {
              mSelectedBeans.remove(bean);
            } else {
              mSelectedBeans.add(bean);
            }
            cbSelect.setChecked(isSelected(bean));
          } else if (mOnActionListener != null) {
            mOnActionListener.onChecked(layoutPosition, bean);
          }
          break;
      }
    }
  }

  public interface OnActionListener {
    void onChecked(int position, EmployeeBean bean);

    void onStateChange(int position, boolean open, EmployeeBean bean);
  }
}
