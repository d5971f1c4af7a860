/*
 * Shows four number pickers for the start hour and minute and the end hour and minute, seeded from
 * an optional TimeRangeBean. onViewCreated sets up and keeps the pickers. The OK handler reads
 * their values into a new TimeRangeBean and hands it to the listener, and either button then
 * closes the dialog.
 */
package com.mj.merchant.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.TimeRangeBean;
import com.mj.merchant.utils.MultiClickPrecautionUtils;

import java.util.Locale;

/**
 * Picks a time range of a day: start and end hour and minute. OK reports the picked range (the
 * caller decides whether it is valid); cancel only closes.
 */
public class TimeRangeDialog extends BaseMjDialog {

    /**
     * Optional; without it, OK still closes the dialog but reports nothing.
     */
    private OnActionListener mOnActionListener;
    /**
     * Initial values of the pickers; null starts them all at 00.
     */
    private TimeRangeBean mTimeRangeBean;

    /**
     * Assigned in onViewCreated and read on OK, so they are only valid once the view exists.
     */
    private NumberPicker npStartHour;
    private NumberPicker npStartMinute;
    private NumberPicker npEndHour;
    private NumberPicker npEndMinute;

    /**
     * Package-private, so only code in this package can create the dialog.
     */
    TimeRangeDialog(BaseActivity activity) {
        super(activity);
    }

    public TimeRangeDialog setOnActionListener(OnActionListener onActionListener) {
        mOnActionListener = onActionListener;
        return this;
    }

    /**
     * Takes effect only if called before onViewCreated runs, since the pickers are seeded there;
     * like the listener setter it returns this for chaining.
     */
    public TimeRangeDialog setTimeRangeBean(TimeRangeBean timeRangeBean) {
        mTimeRangeBean = timeRangeBean;
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TimeRangeBean initial = mTimeRangeBean != null ? mTimeRangeBean : new TimeRangeBean();
        npStartHour = initPicker(view, R.id.npStartHour, 23, initial.getStartHour());
        npStartMinute = initPicker(view, R.id.npStartMinute, 59, initial.getStartMinute());
        npEndHour = initPicker(view, R.id.npEndHour, 23, initial.getEndHour());
        npEndMinute = initPicker(view, R.id.npEndMinute, 59, initial.getEndMinute());
        view.findViewById(R.id.tvNegative).setOnClickListener(this::onViewClicked);
        view.findViewById(R.id.tvPositive).setOnClickListener(this::onViewClicked);
    }

    private NumberPicker initPicker(View root, int id, int max, int value) {
        NumberPicker picker = root.findViewById(id);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        // Two-digit display: 5 shows as 05.
        picker.setFormatter(v -> String.format(Locale.CHINA, "%02d", v));
        // Blocks focus to the picker's inner text field, so values change only by scrolling and no
        // keyboard opens.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Clamps the seed into 0..max: 75 for a minute picker becomes 59, and -3 becomes 0.
        picker.setValue(Math.max(0, Math.min(value, max)));
        return picker;
    }

    private void onViewClicked(View view) {
        // Drops a second tap that comes too soon on the same button, so one range is not reported
        // twice.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.tvPositive && mOnActionListener != null) {
            TimeRangeBean timeRangeBean = new TimeRangeBean();
            timeRangeBean.setStartHour(npStartHour.getValue());
            timeRangeBean.setStartMinute(npStartMinute.getValue());
            timeRangeBean.setEndHour(npEndHour.getValue());
            timeRangeBean.setEndMinute(npEndMinute.getValue());
            mOnActionListener.onTimeRangeSelected(timeRangeBean);
        }
        // Runs for cancel and for OK alike, with or without a listener.
        dismiss();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_time_range_layout;
    }

    @Override
    protected boolean isWidthWithRatio() {
        return true;
    }

    @Override
    protected float widthRatio() {
        return 0.8f;
    }

    public interface OnActionListener {
        void onTimeRangeSelected(TimeRangeBean timeRangeBean);
    }
}
