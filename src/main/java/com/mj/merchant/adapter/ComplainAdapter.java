/*
 * Renders complaint records from the inherited mData list into rows showing date, order number,
 * content and a coloured status label. Taps on the view-detail area are reported with position and
 * record through OnActionListener. Creating and binding rows go through the
 * onCreateUnNotMoreViewHolder and onBindUnNotMoreViewHolder hooks declared by NotMoreAdapter, not
 * the RecyclerView methods directly.
 */
package com.mj.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.bean.CommentComplainBean;
import com.mj.merchant.utils.MultiClickPrecautionUtils;

public class ComplainAdapter extends NotMoreAdapter<CommentComplainBean> {

  private OnActionListener mOnActionListener;

  public void setOnActionListener(OnActionListener mOnActionListener) {
    this.mOnActionListener = mOnActionListener;
  }


  @Override
  public BaseViewHolder onCreateUnNotMoreViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_complain, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindUnNotMoreViewHolder(@NonNull BaseViewHolder holder, int position) {
    // Positions at or past the end of mData have no record and are left unbound.
    if (position >= mData.size()) {
      return;
    }
    ViewHolder viewHolder = (ViewHolder) holder;

    CommentComplainBean bean = mData.get(position);

    Context context = viewHolder.tvState.getContext();
    // Each of the five handled status codes picks a label and colour; any other code leaves the
    // state view as inflated.
    switch (bean.getStatus()) {
      case 0:
        viewHolder.tvState.setText(R.string.auditing);
        viewHolder.tvState.setTextColor(ContextCompat.getColor(context, R.color.text_content));
        break;
      case 10:
        viewHolder.tvState.setText("已取消");
        viewHolder.tvState.setTextColor(ContextCompat.getColor(context, R.color.text_content));
        break;
      case 20:
        viewHolder.tvState.setText(R.string.turn_down);
        viewHolder.tvState.setTextColor(ContextCompat.getColor(context, R.color.orange_theme));
        break;
      case 99:
        viewHolder.tvState.setText("已通过");
        viewHolder.tvState.setTextColor(ContextCompat.getColor(context, R.color.blue_theme));
        break;
      case 98:
        viewHolder.tvState.setText("已过期");
        viewHolder.tvState.setTextColor(ContextCompat.getColor(context, R.color.orange_theme));
        break;
    }
    viewHolder.tvOrderId.setText(bean.getOrderNumber());
    viewHolder.tvContent.setText(bean.getContent());
    String createTime = bean.getCreateTime();
    // Only the text before the first space is shown, so "abc def" becomes "abc"; a null time
    // leaves the view empty, and an empty string stays empty because split yields one empty
    // element.
    String s = null;
    if (createTime != null) {
      String[] split = createTime.split(" ");
      if (split.length > 0) {
        s = split[0];
      }
    }
    viewHolder.tvTime.setText(s);
  }

  class ViewHolder extends BaseViewHolder implements View.OnClickListener {
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvViewDetail)
    TextView tvViewDetail;
    @BindView(R.id.rlViewDetail)
    RelativeLayout rlViewDetail;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      rlViewDetail.setOnClickListener(this);
      // RecyclerView will not put these holders into its pool for reuse at other positions.
      setIsRecyclable(false);
    }

    @Override
    public void onClick(View v) {
      // A repeated tap on the same view id that comes too quickly is ignored.
      if (MultiClickPrecautionUtils.isFastDoubleClick(v.getId())) {
        return;
      }
      if (mOnActionListener != null) {
        int layoutPosition = getLayoutPosition();
        // A holder without a layout position, such as one being removed, reports nothing rather
        // than indexing mData with -1.
        if (layoutPosition == RecyclerView.NO_POSITION) {
          return;
        }
        mOnActionListener.onDetail(layoutPosition, mData.get(layoutPosition));
      }
    }
  }

  public interface OnActionListener {
    void onDetail(int position, CommentComplainBean bean);
  }
}
