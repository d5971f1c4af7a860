/*
 * A dialog for picking a start and an end date as two month-and-day wheel pairs under one shared
 * year label. Callers chain setOnActionListener, useEndTimeOfDay and setDate before the view is
 * created, because onViewCreated reads the calendars and the end-of-day flag once. It uses them to
 * default missing dates to today and to place the wheels. Wheel changes write into mCalendar1 or
 * mCalendar2 through each pair's own listener, and the previous and next arrows move both
 * calendars to the same year. yearOrMonthChanged1 and yearOrMonthChanged2 resize the day wheels
 * after any such change, and confirming formats both calendars and hands them to the listener.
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

public class DayMonth2SelectorDialog extends BaseMjDialog {
    /**
     * Lowest year the previous arrow can reach: at 2021 one press shows 2020, and at 2020 a press
     * changes nothing.
     */
    private static final int MJ_17_START_YEAR = 2020;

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
    @BindView(R.id.wlMonth1)
    WheelView wlMonth1;
    @BindView(R.id.wlDay1)
    WheelView wlDay1;
    @BindView(R.id.wlMonth2)
    WheelView wlMonth2;
    @BindView(R.id.wlDay2)
    WheelView wlDay2;

    // 年份限制，3年以内
    private int MAX_YEAR;
    /**
     * Receives both formatted dates on confirm; when it is null, confirming only dismisses.
     */
    private OnDaySelectorActionListener mOnDaySelectorActionListener;
    private MonthWheelAdapter mMonthWheelAdapter1, mMonthWheelAdapter2;
    private DayWheelAdapter mDayWheelAdapter1, mDayWheelAdapter2;
    /**
     * Start and end selections. Their months and days move independently, but the year arrows set
     * both to one year, derived from mCalendar1.
     */
    private Calendar mCalendar1, mCalendar2;
    // if used End Time of day
    private boolean mUseEndTimeOfDay;


    /**
     * Package-private, so only code in com.mj.merchant.dialog can create it.
     */
    DayMonth2SelectorDialog(BaseActivity context) {
        super(context);
    }

    public DayMonth2SelectorDialog setOnActionListener(OnDaySelectorActionListener listener) {
        this.mOnDaySelectorActionListener = listener;
        return this;
    }

    public DayMonth2SelectorDialog useEndTimeOfDay(boolean use) {
        this.mUseEndTimeOfDay = use;
        return this;
    }


    /**
     * Parses each non-null string with DateUtil.parseToDate, and a side whose parse gives null
     * stays unset and is later defaulted to today. MAX_YEAR becomes the parsed year plus three,
     * and when both dates parse the end date's year wins, so start 2021 and end 2022 give 2025.
     * Parsed dates keep their own time of day, since the end-of-day adjustment runs only on
     * defaulted calendars.
     */
    public DayMonth2SelectorDialog setDate(String startDate, String endDate) {
        Date date = null, date2 = null;
        if (startDate != null) {
            date = DateUtil.parseToDate(startDate);
        }
        if (endDate != null) {
            date2 = DateUtil.parseToDate(endDate);
        }
        if (date != null) {
            mCalendar1 = Calendar.getInstance();
            mCalendar1.setTime(date);
            MAX_YEAR = mCalendar1.get(Calendar.YEAR) + 3;
        }

        if (date2 != null) {
            mCalendar2 = Calendar.getInstance();
            mCalendar2.setTime(date2);
            MAX_YEAR = mCalendar2.get(Calendar.YEAR) + 3;
        }

        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_day_month_2_selector_layout;
    }

    @Override
    protected boolean isWidthWithRatio() {
        return true;
    }


    @Override
    protected float widthRatio() {
        return 0.7f;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both pairs are set cyclic with the current-item line turned off, configured identically.
        wlMonth1.setCurrentItemLineEnable(false);
        wlDay1.setCurrentItemLineEnable(false);
        wlMonth1.setCyclic(true);
        wlDay1.setCyclic(true);

        wlMonth2.setCurrentItemLineEnable(false);
        wlDay2.setCurrentItemLineEnable(false);
        wlMonth2.setCyclic(true);
        wlDay2.setCyclic(true);

        // Each wheel gets its own adapter, so the start and end day lists can have different
        // lengths, for example 28 for February and 31 for March.
        mMonthWheelAdapter1 = new MonthWheelAdapter(mContext);
        mMonthWheelAdapter1.setCurrentTextColor(ContextCompat.getColor(mContext, R.color.blue_theme));
        mMonthWheelAdapter1.setTextColor(ContextCompat.getColor(mContext, R.color.country_code_divide_line));
        mMonthWheelAdapter1.setTextSize(24);
        mDayWheelAdapter1 = new DayWheelAdapter(mContext);
        mDayWheelAdapter1.setCurrentTextColor(ContextCompat.getColor(mContext, R.color.blue_theme));
        mDayWheelAdapter1.setTextColor(ContextCompat.getColor(mContext, R.color.country_code_divide_line));
        mDayWheelAdapter1.setTextSize(24);

        mMonthWheelAdapter2 = new MonthWheelAdapter(mContext);
        mMonthWheelAdapter2.setCurrentTextColor(ContextCompat.getColor(mContext, R.color.blue_theme));
        mMonthWheelAdapter2.setTextColor(ContextCompat.getColor(mContext, R.color.country_code_divide_line));
        mMonthWheelAdapter2.setTextSize(24);
        mDayWheelAdapter2 = new DayWheelAdapter(mContext);
        mDayWheelAdapter2.setCurrentTextColor(ContextCompat.getColor(mContext, R.color.blue_theme));
        mDayWheelAdapter2.setTextColor(ContextCompat.getColor(mContext, R.color.country_code_divide_line));
        mDayWheelAdapter2.setTextSize(24);

        // Both wheels of a pair share one listener, which tells month from day by the wheel's view
        // id.
        wlMonth1.addChangingListener(mOnWheelChangedListener1);
        wlDay1.addChangingListener(mOnWheelChangedListener1);

        wlMonth2.addChangingListener(mOnWheelChangedListener2);
        wlDay2.addChangingListener(mOnWheelChangedListener2);

        wlMonth1.setViewAdapter(mMonthWheelAdapter1);
        wlDay1.setViewAdapter(mDayWheelAdapter1);

        wlMonth2.setViewAdapter(mMonthWheelAdapter2);
        wlDay2.setViewAdapter(mDayWheelAdapter2);

        // The label is filled before mCalendar1 is defaulted, so with no start date it falls back
        // to the current year from a fresh Calendar.
        tvYear.setText("" + (mCalendar1 == null ? Calendar.getInstance() : mCalendar1).get(Calendar.YEAR));
        // Only a missing calendar gets today's date and a time of 23:59:59 or 00:00:00, chosen by
        // mUseEndTimeOfDay. MAX_YEAR is also reset from today here, replacing any value setDate
        // derived from an end date.
        if (mCalendar1 == null) {
            mCalendar1 = Calendar.getInstance();
            mCalendar1.setTime(new Date());
            MAX_YEAR = mCalendar1.get(Calendar.YEAR) + 3;

            if (mUseEndTimeOfDay) {
                mCalendar1.set(Calendar.HOUR_OF_DAY, 23);
                mCalendar1.set(Calendar.MINUTE, 59);
                mCalendar1.set(Calendar.SECOND, 59);
            } else {
                mCalendar1.set(Calendar.HOUR_OF_DAY, 0);
                mCalendar1.set(Calendar.MINUTE, 0);
                mCalendar1.set(Calendar.SECOND, 0);
            }
        }

        // The end calendar defaults the same way but leaves MAX_YEAR alone.
        if (mCalendar2 == null) {
            mCalendar2 = Calendar.getInstance();
            mCalendar2.setTime(new Date());
            if (mUseEndTimeOfDay) {
                mCalendar2.set(Calendar.HOUR_OF_DAY, 23);
                mCalendar2.set(Calendar.MINUTE, 59);
                mCalendar2.set(Calendar.SECOND, 59);
            } else {
                mCalendar2.set(Calendar.HOUR_OF_DAY, 0);
                mCalendar2.set(Calendar.MINUTE, 0);
                mCalendar2.set(Calendar.SECOND, 0);
            }
        }

        // The month must be applied before the day. yearOrMonthChanged1 sizes the day wheel for
        // that year and month, so a day such as 31 is not clamped against a shorter default month.
        // The second pair is handled the same way.
        wlMonth1.setCurrentItem(mMonthWheelAdapter1.getIndex(mCalendar1.get(Calendar.MONTH)));
        yearOrMonthChanged1(mCalendar1.get(Calendar.YEAR), mCalendar1.get(Calendar.MONTH));
        wlDay1.setCurrentItem(mDayWheelAdapter1.getIndex(mCalendar1.get(Calendar.DATE)));
        wlMonth2.setCurrentItem(mMonthWheelAdapter2.getIndex(mCalendar2.get(Calendar.MONTH)));
        yearOrMonthChanged2(mCalendar2.get(Calendar.YEAR), mCalendar2.get(Calendar.MONTH));
        wlDay2.setCurrentItem(mDayWheelAdapter2.getIndex(mCalendar2.get(Calendar.DATE)));

    }

    @OnClick({R.id.ivPrevious
            , R.id.ivNext
            , R.id.tvNegative
            , R.id.tvPositive
    })
    public void onViewClicked(View view) {
        // Repeated taps on the same view in quick succession are dropped here, per view id.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.ivPrevious:
                // The year comes from mCalendar1 and is applied to both calendars, each keeping
                // its month and having its day clamped. Both day wheels are then resized for the
                // new year.
                int year = mCalendar1.get(Calendar.YEAR);
                if (year > MJ_17_START_YEAR) {
                    tvYear.setText(String.valueOf(year-1));
                    setKeepingMonth(mCalendar1, Calendar.YEAR, year - 1);
                    setKeepingMonth(mCalendar2, Calendar.YEAR, year - 1);
                    yearOrMonthChanged1(year-1, mCalendar1.get(Calendar.MONTH));
                    yearOrMonthChanged2(year-1, mCalendar2.get(Calendar.MONTH));
                }
                break;
            case R.id.ivNext:
                int year2 = mCalendar1.get(Calendar.YEAR);
                // The year can step up to MAX_YEAR. With MAX_YEAR 2024, pressing at 2024 does
                // nothing.
                if (year2 < MAX_YEAR) {
                    tvYear.setText(String.valueOf(year2 + 1));
                    // The month is kept. If the day does not exist in the new year, for example
                    // 29 February, it is clamped to the last day of that month.
                    setKeepingMonth(mCalendar1, Calendar.YEAR, year2 + 1);
                    setKeepingMonth(mCalendar2, Calendar.YEAR, year2 + 1);
                    yearOrMonthChanged1(year2 + 1, mCalendar1.get(Calendar.MONTH));
                    yearOrMonthChanged2(year2 + 1, mCalendar2.get(Calendar.MONTH));
                }
                break;
            // Cancel dismisses without notifying the listener.
            case R.id.tvNegative:
                dismiss();
                break;
            case R.id.tvPositive:
                if (mOnDaySelectorActionListener != null) {
                    // Both dates are formatted with their time fields. A defaulted date therefore
                    // carries 00:00:00 or 23:59:59, and a parsed date carries its parsed time,
                    // since the wheels never change the time.
                    String formatDate1 = DateUtil.format_4y_MM_dd_HH_mm_ss(mCalendar1.getTime());
                    String formatDate2 = DateUtil.format_4y_MM_dd_HH_mm_ss(mCalendar2.getTime());
                    mOnDaySelectorActionListener.onDaySelected(formatDate1, formatDate2);
                }
                dismiss();
                break;
        }
    }

    /**
     * Points the day adapter at the given year and 0-based month, then reselects the day wheel's
     * current index, clamped to the last item when the new month is shorter. For example, index 30
     * (the 31st) in a 28-item February becomes 27. The null check covers calls after unbind, when
     * wlDay1 has been cleared, and the adapter is still updated before it.
     */
    private void yearOrMonthChanged1(int year, int month) {
        mDayWheelAdapter1.setYearAndMonth(year, month);

        if (wlDay1 == null) return;

        int currentItem = wlDay1.getCurrentItem();
        if (currentItem >= mDayWheelAdapter1.getItemsCount()) {
            wlDay1.invalidateWheel(true);
            wlDay1.setCurrentItem(mDayWheelAdapter1.getItemsCount() - 1);
        } else {
            wlDay1.invalidateWheel(true);
            wlDay1.setCurrentItem(currentItem);
        }
    }

    /**
     * Same as yearOrMonthChanged1, for the end pair.
     */
    private void yearOrMonthChanged2(int year, int month) {
        mDayWheelAdapter2.setYearAndMonth(year, month);

        if (wlDay2 == null) return;

        int currentItem = wlDay2.getCurrentItem();
        if (currentItem >= mDayWheelAdapter2.getItemsCount()) {
            wlDay2.invalidateWheel(true);
            wlDay2.setCurrentItem(mDayWheelAdapter2.getItemsCount() - 1);
        } else {
            wlDay2.invalidateWheel(true);
            wlDay2.setCurrentItem(currentItem);
        }
    }

    /**
     * Changes one field while keeping the day inside the resulting month. The day is parked on 1
     * first because a lenient Calendar would otherwise roll over. Setting month 1 on 31 January
     * 2021 gives 1 February, then the day is restored as min(31, 28) = 28 instead of spilling into
     * March.
     */
    private static void setKeepingMonth(Calendar calendar, int field, int value) {
        int day = calendar.get(Calendar.DATE);
        calendar.set(Calendar.DATE, 1);
        calendar.set(field, value);
        calendar.set(Calendar.DATE, Math.min(day, calendar.getActualMaximum(Calendar.DATE)));
    }

    private OnWheelChangedListener mOnWheelChangedListener1 = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Month wheel values are used directly as Calendar.MONTH, where 0 is January.
            if (wheel.getId() == R.id.wlMonth1) {
                setKeepingMonth(mCalendar1, Calendar.MONTH, newValue);
                yearOrMonthChanged1(mCalendar1.get(Calendar.YEAR), newValue);
                Logger.d("设置年月：%d-%d", mCalendar1.get(Calendar.YEAR), mCalendar1.get(Calendar.MONTH));
            } else {
                // Day wheel values are 0-based, so index 0 sets day 1.
                mCalendar1.set(Calendar.DATE, newValue + 1);
                Logger.d("设置日期：%d-%d-%d", mCalendar1.get(Calendar.YEAR), mCalendar1.get(Calendar.MONTH), mCalendar1.get(Calendar.DATE));
            }
        }
    };
    private OnWheelChangedListener mOnWheelChangedListener2 = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            if (wheel.getId() == R.id.wlMonth2) {
                setKeepingMonth(mCalendar2, Calendar.MONTH, newValue);
                yearOrMonthChanged2(mCalendar2.get(Calendar.YEAR), newValue);
                Logger.d("设置年月：%d-%d", mCalendar2.get(Calendar.YEAR), mCalendar2.get(Calendar.MONTH));
            } else {
                mCalendar2.set(Calendar.DATE, newValue + 1);
                Logger.d("设置日期：%d-%d-%d", mCalendar2.get(Calendar.YEAR), mCalendar2.get(Calendar.MONTH), mCalendar2.get(Calendar.DATE));
            }
        }
    };

    /**
     * Called with the start and end dates as strings produced by
     * DateUtil.format_4y_MM_dd_HH_mm_ss.
     */
    public interface OnDaySelectorActionListener {
        void onDaySelected(String monthStr, String monthStr2);
    }

}
