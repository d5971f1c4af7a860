/*
 * Shows a bottom sheet with a title and a wheel of caller-supplied items, then reports the choice.
 * setTitle, setTypes and the listener must be set before the view is created, because
 * onViewCreated reads them into the title text and the wheel adapter. Confirm passes the item at
 * the wheel's current index to the listener. Cancel, back press or an outside touch each report
 * onCancel. Either button then dismisses the sheet.
 */
package com.mj.merchant.dialog.sheet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.utils.MultiClickPrecautionUtils;

import dateselecter.chs.com.dateselecter.wheelview.WheelView;
import dateselecter.chs.com.dateselecter.wheelview.adapter.ArrayWheelAdapter;

public class SelectCustomTypeDialog extends BaseMjBottomSheetDialog {
    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_custom_type_selector;
    }

    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.wlType)
    WheelView wlType;
    /**
     * The field is a raw type, so onConfirm receives mItems elements without a check against T.
     * Callers keep the two matching.
     */
    private OnCustomTypeActionListener mOnActionListener;

    private String mTitle;

    /**
     * Indexed by wheel position on confirm, so the wheel and this array must hold the same items
     * in the same order.
     */
    private Object[] mItems;

    /**
     * Package-private; outside code builds the dialog through MJSheetFactory.
     */
    SelectCustomTypeDialog(BaseActivity activity) {
        super(activity);
    }

    public SelectCustomTypeDialog() {
    }

    private ArrayWheelAdapter mArrayWheelAdapter;

    @Override
    protected boolean isTransparentBackground() {
        return true;
    }

    public SelectCustomTypeDialog setOnCustomTypeActionListener(OnCustomTypeActionListener mOnActionListener) {
        this.mOnActionListener = mOnActionListener;
        return this;
    }

    public SelectCustomTypeDialog setTitle(String title){
        this.mTitle = title;
        return this;
    }

    public SelectCustomTypeDialog setTypes(Object[] items){
        this.mItems = items;
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Routes back-press and outside-touch cancellation to onCancel below.
        getDialog().setOnCancelListener(this);

        tvTitle.setText(mTitle);

        // The wheel shows mItems as given. The colors set next separate the centered item from the
        // others.
        mArrayWheelAdapter = new ArrayWheelAdapter(mContext,mItems);
        mArrayWheelAdapter.setCurrentTextColor(ContextCompat.getColor(mContext,R.color.text_subject));
        mArrayWheelAdapter.setTextColor(ContextCompat.getColor(mContext,R.color.country_code_divide_line));
        mArrayWheelAdapter.setTextSize(15);
        wlType.setLineWidth(5);
        wlType.setLineColor(ContextCompat.getColor(mContext,R.color.def_line));
        wlType.setCurrentItemLineEnable(true);
        wlType.setViewAdapter(mArrayWheelAdapter);
    }

    /**
     * Reached through the cancel listener registered in onViewCreated, so cancelling by back press
     * or an outside touch also reaches the listener's onCancel.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mOnActionListener != null){
            mOnActionListener.onCancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mOnActionListener = null;
    }

    @OnClick({R.id.tvCancel, R.id.tvConfirm})
    public void onViewClicked(View view) {
        // When the utility reports a fast repeat for this id, the click is ignored entirely,
        // including the dismiss.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())){
            return;
        }
        switch (view.getId()) {
            // Cancel notifies the listener's onCancel() and then dismisses the sheet.
            case R.id.tvCancel:
                if (mOnActionListener != null){
                    mOnActionListener.onCancel();
                }
                break;
            case R.id.tvConfirm:
                // Example: with items {"A", "B", "C"} and the wheel resting on the second row,
                // index is 1 and onConfirm receives "B".
                int index = wlType.getCurrentItem();
                if (mOnActionListener != null){
                    mOnActionListener.onConfirm(this,mItems[index]);
                }
                break;
        }
        // Runs after either button, even when no listener is set.
        dismiss();
    }

    /**
     * onConfirm also receives the dialog so the caller can tell which sheet answered.
     */
    public interface OnCustomTypeActionListener<T>{
        void onCancel();
        void onConfirm(BaseMjBottomSheetDialog dialog,T t);
    }
}
