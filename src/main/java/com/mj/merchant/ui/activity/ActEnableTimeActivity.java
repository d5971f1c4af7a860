/*
 * Lets the user choose the weekdays on which something takes effect. The current choice arrives as
 * a "days" extra, and the result goes back as a comma-separated "resultTime" extra with RESULT_OK,
 * or as RESULT_CANCELED on back. Days are coded 1 to 7 starting from Sunday, so Sunday is 1 and
 * Saturday is 7. An eighth "whole week" toggle is kept in step with the seven day boxes.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.view.CheckButton;

/**
 * 生效时间
 */
public class ActEnableTimeActivity extends BaseActivity {

    @BindView(R.id.cbMonday)
    CheckButton cbMonday;
    @BindView(R.id.cbTuesday)
    CheckButton cbTuesday;
    @BindView(R.id.cbWednesday)
    CheckButton cbWednesday;
    @BindView(R.id.cbThursday)
    CheckButton cbThursday;
    @BindView(R.id.cbFriday)
    CheckButton cbFriday;
    @BindView(R.id.cbSaturday)
    CheckButton cbSaturday;
    @BindView(R.id.cbSunday)
    CheckButton cbSunday;
    @BindView(R.id.cbDayOfTheWeek)
    CheckButton cbDayOfTheWeek;

    private CheckButton[] mWeekDays;
    private String mDefCheckedDays;

    public static final String DAYS = "days";
    public static final String RESULT_TIME = "resultTime";

    @Override
    public int onShowRightView() {
        return 0;
    }

    @Override
    public String getTitleCenterText() {
        return getString(R.string.act_take_effect_time);
    }

    @Override
    public String getTitleRightText() {
        return getString(R.string.ok);
    }

    /**
     * Confirming returns the selection built by getEnableDayValues and closes the screen.
     */
    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        String enableDayValues = getEnableDayValues();

        Intent intent = new Intent();
        intent.putExtra(RESULT_TIME, enableDayValues);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mDefCheckedDays = extras.getString(DAYS, null);
        }

        getTextViewOnTitleRight().setTextColor(ContextCompat.getColor(this, R.color.blue_theme));

        // The order is important. Array index i stands for day code i+1, starting with Sunday, and
        // the whole-week toggle must stay last because the code treats the last slot specially.
        mWeekDays = new CheckButton[]{cbSunday, cbMonday, cbTuesday, cbWednesday, cbThursday, cbFriday, cbSaturday, cbDayOfTheWeek};
        for (CheckButton day : mWeekDays) {
            day.setOnClickListener(mOnClickListener);
        }

        for (int i = 0; i < mWeekDays.length; i++) {
            mWeekDays[i].setOnClickListener(mOnClickListener);
            // By the time i reaches the last slot, all seven day boxes are already set, so the
            // whole-week toggle reflects the preset days.
            if (i == mWeekDays.length - 1) {
                mWeekDays[i].setChecked(isAllDayChecked());
            }else {
                // The check uses substring matching, which works because codes are single digits.
                // For example, "1,3" checks Sunday and Tuesday.
                mWeekDays[i].setChecked(mDefCheckedDays != null && mDefCheckedDays.contains(String.valueOf(i + 1)));
            }
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A rapid repeat click on the same view is ignored.
            if (MultiClickPrecautionUtils.isFastDoubleClick(v.getId())){
                return;
            }
            // Tapping whole-week copies its new state to all seven days. Tapping any single day
            // recomputes whole-week, so it is on only when all seven days are checked.
            if (v.getId() == R.id.cbDayOfTheWeek) {
                setWeekDayChecked(cbDayOfTheWeek.isChecked());
            } else {
                cbDayOfTheWeek.setChecked(isAllDayChecked());
            }
        }
    };

    private boolean isAllDayChecked(){
        return cbMonday.isChecked() && cbTuesday.isChecked() && cbWednesday.isChecked() && cbThursday.isChecked() && cbFriday.isChecked() && cbSaturday.isChecked() && cbSunday.isChecked();
    }

    private void setWeekDayChecked(boolean checked) {
        cbMonday.setChecked(checked);
        cbTuesday.setChecked(checked);
        cbWednesday.setChecked(checked);
        cbThursday.setChecked(checked);
        cbFriday.setChecked(checked);
        cbSaturday.setChecked(checked);
        cbSunday.setChecked(checked);
    }

    /**
     * When whole-week is checked, all seven codes are returned. Otherwise the checked days are
     * joined in Sunday-first order, so Sunday plus Tuesday gives "1,3", and no checked days give
     * an empty string.
     */
    private String getEnableDayValues() {
        String str = "";
        if (mWeekDays[mWeekDays.length - 1].isChecked()) {
            return "1,2,3,4,5,6,7";
        }
        for (int i = 0; i < mWeekDays.length - 1; i++) {
            if (mWeekDays[i].isChecked()) {
                if (!str.isEmpty()) str += ",";
                str += (i + 1);
            }
        }
        return str;
    }

    /**
     * Turns a code string into a short label. Null or empty input returns null. Each digit becomes
     * its day character and any other character, such as a comma, becomes "、", so "1,3" yields
     * "周日、二".
     */
    public static String getShowWeekDayOfValue(String dayOfValue) {
        if (TextUtils.isEmpty(dayOfValue)) {
            return null;
        }
        String week = "周";
        // A length of 13 matches the full "1,2,3,4,5,6,7" list, which is seven digits and six
        // commas, and that list is shown as the whole week.
        if (dayOfValue.length() == 13) {
            return "整周";
        }
        for (int i = 0; i < dayOfValue.length(); i++) {
            char c = dayOfValue.charAt(i);
            switch (c) {
                case '1':
                    week += "日";
                    break;
                case '2':
                    week += "一";
                    break;
                case '3':
                    week += "二";
                    break;
                case '4':
                    week += "三";
                    break;
                case '5':
                    week += "四";
                    break;
                case '6':
                    week += "五";
                    break;
                case '7':
                    week += "六";
                    break;
                default:
                    week += "、";
                    break;
            }
        }
        return week;
    }



    @Override
    protected int getLayoutResID() {
        return R.layout.activity_act_enable_time;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }
}
