/*
 * Lets the user pick a year and a month. A cyclic wheel chooses the month, and two arrow images
 * step the year between MJ_17_START_YEAR and MAX_YEAR; every edit lands in one shared Calendar.
 * setDate must be called before the view is built, because onViewCreated reads mCalendar to
 * position the wheel and the year label, and falls back to today when no parsable date was given.
 * The positive button reports the Calendar's year and zero-based month to the listener and
 * dismisses, while the negative button only dismisses. Each year or month change keeps the day of
 * month valid for the new month.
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
import dateselecter.chs.com.dateselecter.wheelview.adapter.MonthWheelAdapter;

import java.util.Calendar;
import java.util.Date;

public class MonthSelectorDialog extends BaseMjDialog {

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

    private static final int MJ_17_START_YEAR = 2020;
    /**
     * Holds the selection for the whole dialog: the wheel listener and both year arrows change it
     * in place, and the positive button reads YEAR and MONTH from it. It stays null until setDate
     * parses a date or onViewCreated supplies today.
     */
    private Calendar mCalendar;
    private OnMonthSelectorActionListener mOnMonthSelectorActionListener;
    private MonthWheelAdapter mMonthWheelAdapter;
    /**
     * Upper bound for the year arrows, set to the initial year plus 3; because ivNext checks with
     * <, the year can reach MAX_YEAR (2024 start gives 2027).
     */
    private int MAX_YEAR;


    MonthSelectorDialog(BaseActivity context) {
        super(context);
    }

    public MonthSelectorDialog setOnActionListener(OnMonthSelectorActionListener listener) {
        mOnMonthSelectorActionListener = listener;
        return this;
    }

    /**
     * A null or unparsable string leaves mCalendar untouched, so onViewCreated later falls back to
     * today. A parsed date also resets MAX_YEAR to its year plus 3, and its time of day is kept as
     * parsed rather than zeroed.
     */
    public MonthSelectorDialog setDate(String date) {
        Date d = date != null ? DateUtil.parseToDate(date) : null;

        if (d != null) {
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(d);
            MAX_YEAR = mCalendar.get(Calendar.YEAR) + 3;
        }

        return this;
    }

    @Override
    protected float widthRatio() {
        return 0.7F;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_month_selector_layout;
    }

    @Override
    protected boolean isWidthWithRatio() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wlMonth.setCurrentItemLineEnable(false);
        // Cyclic, so scrolling past the last month wraps to the first without touching the year.
        wlMonth.setCyclic(true);

        mMonthWheelAdapter = new MonthWheelAdapter(mContext);
        mMonthWheelAdapter.setCurrentTextColor(ContextCompat.getColor(mContext, R.color.blue_theme));
        mMonthWheelAdapter.setTextColor(ContextCompat.getColor(mContext, R.color.country_code_divide_line));
        mMonthWheelAdapter.setTextSize(24);

        // From here on, each wheel move writes straight into mCalendar through
        // mOnWheelChangedListener.
        wlMonth.addChangingListener(mOnWheelChangedListener);
        wlMonth.setViewAdapter(mMonthWheelAdapter);

        // Fallback when setDate was not called or could not parse: today at midnight, with
        // MAX_YEAR three years ahead.
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(new Date());
            mCalendar.set(Calendar.HOUR_OF_DAY, 0);
            mCalendar.set(Calendar.MINUTE, 0);
            mCalendar.set(Calendar.SECOND, 0);
            MAX_YEAR = mCalendar.get(Calendar.YEAR) + 3;
        }

        Logger.d("初始日期：%d-%d-%d", mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DAY_OF_MONTH));

        // The adapter's getIndex maps the zero-based Calendar month to a wheel position. The wheel
        // holds months only, so the year goes to tvYear separately.
        wlMonth.setCurrentItem(mMonthWheelAdapter.getIndex(mCalendar.get(Calendar.MONTH)));
        tvYear.setText(mCalendar.get(Calendar.YEAR) + "");
    }

    @OnClick({R.id.ivPrevious, R.id.ivNext, R.id.tvNegative, R.id.tvPositive})
    public void onViewClicked(View view) {
        // Rapid repeated taps on the same view id are ignored, so a burst of taps on an arrow
        // moves the year only once.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) return;

        switch (view.getId()) {
            case R.id.ivPrevious:
                int previousYear = mCalendar.get(Calendar.YEAR);

                // Lower bound: from 2021 one tap gives 2020, and further taps do nothing.
                if (previousYear > MJ_17_START_YEAR) {
                    previousYear--;
                    tvYear.setText(String.valueOf(previousYear));
                    int dayOfPrevious = mCalendar.get(Calendar.DAY_OF_MONTH);
                    // Example: with 29 Feb 2024 selected, the day 29 is saved and the day is set
                    // to 1 so that setting YEAR gives 1 Feb 2023 instead of rolling 29 Feb 2023
                    // into March; the clamp then gives min(29, 28) = 28 Feb 2023.
                    mCalendar.set(Calendar.DAY_OF_MONTH, 1);
                    mCalendar.set(Calendar.YEAR, previousYear);
                    mCalendar.set(Calendar.DAY_OF_MONTH, Math.min(dayOfPrevious, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }

                break;
            case R.id.ivNext:
                int nextYear = mCalendar.get(Calendar.YEAR);

                if (nextYear < MAX_YEAR) {
                    tvYear.setText(String.valueOf(++nextYear));
                    // Uses the same save, reset to day 1, then clamp sequence as the previous-year
                    // branch, so 29 Feb 2024 becomes 28 Feb 2025.
                    int dayOfNext = mCalendar.get(Calendar.DAY_OF_MONTH);
                    mCalendar.set(Calendar.DAY_OF_MONTH, 1);
                    mCalendar.set(Calendar.YEAR, nextYear);
                    mCalendar.set(Calendar.DAY_OF_MONTH, Math.min(dayOfNext, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }

                break;
            case R.id.tvNegative:
                dismiss();
                break;
            case R.id.tvPositive:
                // The month is zero-based as stored in Calendar, so March arrives as 2. The dialog
                // dismisses even when no listener is set.
                if (mOnMonthSelectorActionListener != null)
                    mOnMonthSelectorActionListener.onMonthSelected(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH));

                dismiss();
                break;
        }
    }

    /**
     * Treats newValue as the zero-based Calendar month and moves mCalendar to it while keeping the
     * year.
     */
    private OnWheelChangedListener mOnWheelChangedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            if (wheel.getId() == R.id.wlMonth) {
                int day = mCalendar.get(Calendar.DAY_OF_MONTH);
                // Example: 31 Jan 2023 moved to February becomes 1 Feb before the month changes,
                // so it does not overflow into March, and then min(31, 28) gives 28 Feb 2023.
                mCalendar.set(Calendar.DAY_OF_MONTH, 1);
                mCalendar.set(Calendar.MONTH, newValue);
                mCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                Logger.d("设置年月：%d-%d", mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH));
            } else {
                mCalendar.set(Calendar.DAY_OF_MONTH, newValue + 1);
                Logger.d("设置日期：%d-%d-%d", mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
            }
        }
    };

    /**
     * Receives the confirmed year and the zero-based month.
     */
    public interface OnMonthSelectorActionListener {
        void onMonthSelected(int year, int month);
    }
}
