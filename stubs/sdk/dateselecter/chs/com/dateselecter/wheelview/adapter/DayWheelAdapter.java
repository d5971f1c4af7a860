// Stand-in for the dateselecter wheel-view library: the days of the set year and month; index i is day i+1.
package dateselecter.chs.com.dateselecter.wheelview.adapter;

import android.content.Context;

import java.util.Calendar;

public class DayWheelAdapter extends AbstractWheelTextAdapter {
    private int days;

    public DayWheelAdapter(Context context) {
        super(context);
        Calendar now = Calendar.getInstance();
        setYearAndMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH));
    }

    /** @param month zero-based, as Calendar.MONTH */
    public void setYearAndMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public int getItemsCount() {
        return days;
    }

    @Override
    public CharSequence getItemText(int index) {
        return index >= 0 && index < days ? (index + 1) + "日" : null;
    }

    /** Wheel index of a day of the month (1-based). */
    public int getIndex(int day) {
        return Math.max(0, Math.min(days - 1, day - 1));
    }
}
