// Stand-in for the dateselecter wheel-view library: the twelve months; index i is month i+1 (Calendar.MONTH i).
package dateselecter.chs.com.dateselecter.wheelview.adapter;

import android.content.Context;

public class MonthWheelAdapter extends AbstractWheelTextAdapter {

    public MonthWheelAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemsCount() {
        return 12;
    }

    @Override
    public CharSequence getItemText(int index) {
        return index >= 0 && index < 12 ? (index + 1) + "月" : null;
    }

    /** Wheel index of a zero-based month (Calendar.MONTH). */
    public int getIndex(int month) {
        return Math.max(0, Math.min(11, month));
    }
}
