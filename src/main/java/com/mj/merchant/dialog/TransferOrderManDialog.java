/*
 * Shows a dialog listing employees in a RecyclerView, one row per entry of mList with name, phone
 * and working status. Callers build it with the chained setters, and onViewCreated then attaches
 * the adapter, which reads mList on every count and bind. A row tap goes through a repeated-tap
 * guard, reports the dialog and that employee to the listener, and then dismisses. The negative
 * button only dismisses.
 */
package com.mj.merchant.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.EmployeeBean;
import com.mj.merchant.utils.MultiClickPrecautionUtils;

import java.util.List;

/**
 * Lists the employees an order can be handed to. Tapping one reports it (with this dialog, whose
 * extra tag carries the order) and closes the dialog; cancel only closes.
 */
public class TransferOrderManDialog extends BaseMjDialog {

    /**
     * Null means an empty list, because getItemCount returns 0 for it. The adapter keeps no copy:
     * each bind reads this field as it is at that moment.
     */
    private List<EmployeeBean> mList;
    private OnTransferOrderManActionListener mOnTransferOrderManActionListener;

    /**
     * Package-private, so only classes in com.mj.merchant.dialog can create the dialog.
     */
    TransferOrderManDialog(BaseActivity activity) {
        super(activity);
    }

    /**
     * Returns this so the setters can be chained while the dialog is built.
     */
    public TransferOrderManDialog setList(List<EmployeeBean> list) {
        mList = list;
        return this;
    }

    public TransferOrderManDialog setOnTransferOrderManActionListener(OnTransferOrderManActionListener listener) {
        mOnTransferOrderManActionListener = listener;
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(new ManAdapter());
        // Cancel closes without calling the listener, so the caller learns of no selection.
        view.findViewById(R.id.tvNegative).setOnClickListener(v -> dismiss());
    }

    private void onManClicked(View view, EmployeeBean man) {
        // The guard is keyed on the tapped view's id. A tap that MultiClickPrecautionUtils judges
        // too quick after the last one is dropped before the listener can run, so one employee is
        // not reported twice.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        // The listener runs before dismiss, while the extra tag is still in place.
        if (mOnTransferOrderManActionListener != null) {
            mOnTransferOrderManActionListener.onManSelected(this, man);
        }
        // Runs whether or not a listener is set, so a tap always closes the dialog.
        dismiss();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_transfer_order_man_layout;
    }

    @Override
    protected boolean isWidthWithRatio() {
        return true;
    }

    private class ManAdapter extends RecyclerView.Adapter<ManAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_order_man, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The position is below getItemCount, which is 0 when mList is null, so mList is
            // non-null whenever this runs.
            EmployeeBean man = mList.get(position);
            holder.tvName.setText(man.getRealName());
            holder.tvPhone.setText(man.getPhone());
            holder.tvState.setText(man.getWorkingStatusStr());
            // The lambda captures this position's employee, and rebinding a recycled holder
            // replaces the listener. A reused row therefore never reports the employee it showed
            // before.
            holder.itemView.setOnClickListener(v -> onManClicked(v, man));
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        /**
         * Looks up the three text views once per inflated row, so binds do not call findViewById
         * again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView tvName;
            final TextView tvPhone;
            final TextView tvState;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tvName);
                tvPhone = itemView.findViewById(R.id.tvPhone);
                tvState = itemView.findViewById(R.id.tvState);
            }
        }
    }

    public interface OnTransferOrderManActionListener {
        void onManSelected(BaseMjDialog dialog, EmployeeBean man);
    }
}
