/*
 * Lets the user pick a date with two cyclic wheels, one for month and one for day, plus previous
 * and next arrows that step the year, all writing into one shared Calendar. The caller chains
 * setDate, useEndTimeOfDay and setOnActionListener before the view is created. onViewCreated then
 * fills in today if no date was set, selects the month, rebuilds the day list for that year and
 * month, and only then selects the day. Every wheel turn or arrow click updates mCalendar, keeping
 * the day within the new month's length, and refreshes the day wheel through yearOrMonthChanged.
 * OK formats mCalendar for the listener and dismisses.
 */
package com.mj.merchant.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.utils.DateUtil;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.orhanobut.logger.Logger;

import dateselecter.chs.com.dateselecter.wheelview.OnWheelChangedListener;
import dateselecter.chs.com.dateselecter.wheelview.WheelView;
import dateselecter.chs.com.dateselecter.wheelview.adapter.DayWheelAdapter;
import dateselecter.chs.com.dateselecter.wheelview.adapter.MonthWheelAdapter;

import java.util.Calendar;
import java.util.Date;

public class DaySelectorDialog extends BaseMjDialog {

    /**
     * May stay null; OK then only dismisses.
     */
    private OnDaySelectorActionListener mOnDaySelectorActionListener;

    @BindView(R.id.tvNegative)
    TextView tvNegative;
    @BindView(R.id.vLine)
    View vLine;
    @BindView(R.id.tvPositive)
    TextView tvPositive;
    @BindView(R.id.llAction)
    LinearLayout llAction;
    @BindView(R.id.ivPrevious)
    ImageView ivPrevious;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.wlMonth)
    WheelView wlMonth;
    @BindView(R.id.wlDay)
    WheelView wlDay;

    private MonthWheelAdapter mMonthWheelAdapter;
    private DayWheelAdapter mDayWheelAdapter;
    /**
     * Single source of the selected date. It is null until setDate parses a string or
     * onViewCreated supplies today.
     */
    private Calendar mCalendar;
    /**
     * Set to the initial year plus 3. The next arrow tests before incrementing, so from 2024
     * (bound 2027) the label can reach 2027.
     */
    private int MAX_YEAR;
    /**
     * Read only in onViewCreated, and only when no date was set. A parsed date keeps its own time,
     * so this flag has no effect after a successful setDate.
     */
    private boolean mUseEndTimeOfDay;
    /**
     * Lower bound for the previous arrow: from 2021 the label can go back to 2020 but no further.
     */
    private static final int MJ_17_START_YEAR = 2020;

    /**
     * Shared by both wheels and told apart by view id; any wheel other than the month wheel is
     * treated as the day wheel.
     */
    private OnWheelChangedListener mOnWheelChangedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            if (wheel.getId() == R.id.wlMonth) {
                int day = mCalendar.get(Calendar.DATE);
                // Setting the day to 1 first stops a long day rolling into the next month, since
                // Calendar is lenient. For example, Jan 31 with month set to February would become
                // early March; this way it becomes Feb 1, and the next line raises it to Feb 28
                // (29 in a leap year).
                mCalendar.set(Calendar.DATE, 1);
                mCalendar.set(Calendar.MONTH, newValue);
                mCalendar.set(Calendar.DATE, Math.min(day, mCalendar.getActualMaximum(Calendar.DATE)));
                // The day list has to be rebuilt because the new month can have a different number
                // of days.
                yearOrMonthChanged(mCalendar.get(Calendar.YEAR), newValue);
                Logger.d("设置年月：%d-%d", mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH));
            } else {
                // Wheel indices start at 0 and days of month at 1, so index 0 means day 1 and
                // index 30 means day 31.
                mCalendar.set(Calendar.DATE, newValue + 1);
                Logger.d("设置日期：%d-%d-%d", mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DATE));
            }
        }
    };

    DaySelectorDialog(BaseActivity activity) {
        super(activity);
    }

    public DaySelectorDialog setOnActionListener(OnDaySelectorActionListener onDaySelectorActionListener) {
        mOnDaySelectorActionListener = onDaySelectorActionListener;
        return this;
    }

    /**
     * Takes effect only if called before the view is created.
     */
    public DaySelectorDialog useEndTimeOfDay(boolean use) {
        mUseEndTimeOfDay = use;
        return this;
    }

    /**
     * 设置已选中的日期，如果不进行设置或者传null，则默认为当前日期
     *
     * @param date 日期字符串
     */
    public DaySelectorDialog setDate(String date) {
        Date d = null;
        if (date != null) {
            d = DateUtil.parseToDate(date);
        }
        // A null or unparseable string leaves mCalendar unchanged, so today is used later only if
        // it is still null.
        if (d != null) {
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(d);
            MAX_YEAR = mCalendar.get(Calendar.YEAR) + 3;
        }
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wlMonth.setCurrentItemLineEnable(false);
        wlDay.setCurrentItemLineEnable(false);
        wlMonth.setCyclic(true);
        wlDay.setCyclic(true);
        mMonthWheelAdapter = new MonthWheelAdapter(mContext);
        mMonthWheelAdapter.setCurrentTextColor(ContextCompat.getColor(mContext, R.color.blue_theme));
        mMonthWheelAdapter.setTextColor(ContextCompat.getColor(mContext, R.color.country_code_divide_line));
        mMonthWheelAdapter.setTextSize(24);
        mDayWheelAdapter = new DayWheelAdapter(mContext);
        mDayWheelAdapter.setCurrentTextColor(ContextCompat.getColor(mContext, R.color.blue_theme));
        mDayWheelAdapter.setTextColor(ContextCompat.getColor(mContext, R.color.country_code_divide_line));
        mDayWheelAdapter.setTextSize(24);
        wlMonth.addChangingListener(mOnWheelChangedListener);
        wlDay.addChangingListener(mOnWheelChangedListener);
        wlMonth.setViewAdapter(mMonthWheelAdapter);
        wlDay.setViewAdapter(mDayWheelAdapter);
        // Shows the year of the set date, or the current year when none was set.
        tvYear.setText((mCalendar == null ? Calendar.getInstance() : mCalendar).get(Calendar.YEAR) + "");
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(new Date());
            if (mUseEndTimeOfDay) {
                mCalendar.set(Calendar.HOUR_OF_DAY, 23);
                mCalendar.set(Calendar.MINUTE, 59);
                mCalendar.set(Calendar.SECOND, 59);
            } else {
                mCalendar.set(Calendar.HOUR_OF_DAY, 0);
                mCalendar.set(Calendar.MINUTE, 0);
                mCalendar.set(Calendar.SECOND, 0);
            }
            MAX_YEAR = mCalendar.get(Calendar.YEAR) + 3;
        }
        Logger.d("初始日期：%d-%d-%d", mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DATE));
        // The month is selected and the day adapter sized for that month before the day is
        // selected, so the day index always falls within the list.
        wlMonth.setCurrentItem(mMonthWheelAdapter.getIndex(mCalendar.get(Calendar.MONTH)));
        //按当前年月刷新日期列表
        yearOrMonthChanged(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH));
        wlDay.setCurrentItem(mDayWheelAdapter.getIndex(mCalendar.get(Calendar.DATE)));
    }

    @OnClick({R.id.ivNext, R.id.tvPositive, R.id.tvNegative, R.id.ivPrevious})
    public void onViewClicked(View view) {
        // A quick second click on the same view is ignored.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivNext:
                int year = mCalendar.get(Calendar.YEAR);
                // The year can only rise while it is below the bound: from a start of 2024 (bound
                // 2027) the clicks give 2025, 2026 and 2027, then stop.
                if (year < MAX_YEAR) {
                    tvYear.setText(String.valueOf(++year));
                    int dayOfNext = mCalendar.get(Calendar.DATE);
                    // Same day-clamping as the month wheel: Feb 29, 2024 becomes Feb 28, 2025.
                    mCalendar.set(Calendar.DATE, 1);
                    mCalendar.set(Calendar.YEAR, year);
                    mCalendar.set(Calendar.DATE, Math.min(dayOfNext, mCalendar.getActualMaximum(Calendar.DATE)));
                    yearOrMonthChanged(year, mCalendar.get(Calendar.MONTH));
                }
                break;
            case R.id.ivPrevious:
                year = mCalendar.get(Calendar.YEAR);
                if (year > MJ_17_START_YEAR) {
                    tvYear.setText(String.valueOf(--year));
                    int dayOfPrevious = mCalendar.get(Calendar.DATE);
                    mCalendar.set(Calendar.DATE, 1);
                    mCalendar.set(Calendar.YEAR, year);
                    mCalendar.set(Calendar.DATE, Math.min(dayOfPrevious, mCalendar.getActualMaximum(Calendar.DATE)));
                    yearOrMonthChanged(year, mCalendar.get(Calendar.MONTH));
                }
                break;
            case R.id.tvNegative:
                dismiss();
                break;
            case R.id.tvPositive:
                if (mOnDaySelectorActionListener != null) {
                    // Hour, minute and second come from whatever mCalendar holds: the parsed time,
                    // or 00:00:00 or 23:59:59 from the defaults.
                    String dateStr = DateUtil.format_4y_MM_dd_HH_mm_ss(mCalendar.getTime());
                    mOnDaySelectorActionListener.onDaySelected(dateStr);
                }
                // Dismisses whether or not a listener is set.
                dismiss();
                break;
        }
    }

    /**
     * Resizes the day adapter for the given year and month, then keeps the day wheel on a valid
     * index. If the old index is past the end, it picks the last day: index 30 (day 31) moving to
     * April, which has 30 items, becomes index 29.
     */
    private void yearOrMonthChanged(int year, int month) {
        mDayWheelAdapter.setYearAndMonth(year, month);
        // The adapter is updated even when the day wheel is not bound.
        if (wlDay == null) {
            return;
        }
        int currentItem = wlDay.getCurrentItem();
        if (currentItem >= mDayWheelAdapter.getItemsCount()) {
            // Both branches invalidate so the wheel redraws with the new day labels.
            wlDay.invalidateWheel(true);
            wlDay.setCurrentItem(mDayWheelAdapter.getItemsCount() - 1);
        } else {
            wlDay.invalidateWheel(true);
            wlDay.setCurrentItem(currentItem);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_day_selector_layout;
    }

    @Override
    protected boolean isWidthWithRatio() {
        return true;
    }

    /**
     * Used together with isWidthWithRatio returning true.
     */
    @Override
    protected float widthRatio() {
        return 0.7f;
    }

    /**
     * Called only when OK is clicked and a listener is set.
     */
    public interface OnDaySelectorActionListener {
        /**
         * 当选择日期后点击OK会回调到此方法
         *
         * @param date 返回的日期字符串格式是：yyyy-MM-dd HH:mm:ss
         */
        void onDaySelected(String date);
    }
}
