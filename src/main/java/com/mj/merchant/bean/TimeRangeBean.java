/*
 * Holds a start and end time of day as hour and minute ints, formats them as HH:mm, checks that
 * the end comes after the start, and parses them back from HH:mm strings.
 */
package com.mj.merchant.bean;

import android.text.TextUtils;

import androidx.annotation.IntRange;

import java.util.Locale;

public class TimeRangeBean {
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    /**
     * Pads to two digits, e.g. 8 becomes "08", so 8:05 prints as "08:05".
     */
    private final String format = "%02d";

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(@IntRange(from = 0, to = 23) int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(@IntRange(from = 0, to = 59) int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(@IntRange(from = 0, to = 23) int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(@IntRange(from = 0, to = 59) int endMinute) {
        this.endMinute = endMinute;
    }

    public String getStartTime() {
        return String.format(Locale.CHINA, format, startHour) + ":" + String.format(Locale.CHINA, format, startMinute);
    }

    public String getEndTime() {
        return String.format(Locale.CHINA, format, endHour) + ":" + String.format(Locale.CHINA, format, endMinute);
    }

    @Override
    public String toString() {
        // E.g. start 8:00 and end 20:00 gives "08:00~20:00".
        return getStartTime() + "~" + getEndTime();
    }

    /**
     * 时间比较, endTime - startTime > 0 return true, else return false;
     */
    public boolean compareStartAndEndTime() {
        // Compares hours first, then minutes only when hours match: 09:30 to 09:45 is true, 09:30
        // to 09:30 is false, and a range crossing midnight such as 22:00 to 06:00 is false.
        if (startHour > endHour) return false;
        else if (startHour == endHour) {
            return startMinute < endMinute;
        } else {
            return true;
        }
    }

    /**
     * 解析时间段
     *
     * @param startTime 格式HH:mm
     * @param endTime   格式HH:mm
     */
    public static TimeRangeBean parseTimeRangeBean(String startTime, String endTime) {
        TimeRangeBean timeRangeBean = new TimeRangeBean();
        // Null or empty input leaves that side at 00:00.
        if (!TextUtils.isEmpty(startTime)) {
            String[] startTimeArray = startTime.split(":");
            // "8" sets hour 8 and keeps minute 0; parts after the second are ignored.
            if (startTimeArray.length >= 1) {
                // Non-numeric text throws NumberFormatException; IntRange on the setters is not
                // checked at runtime, so "25:70" is stored as is.
                timeRangeBean.setStartHour(Integer.parseInt(startTimeArray[0]));
            }
            if (startTimeArray.length >= 2) {
                timeRangeBean.setStartMinute(Integer.parseInt(startTimeArray[1]));
            }
        }
        if (!TextUtils.isEmpty(endTime)) {
            String[] endTimeArray = endTime.split(":");
            if (endTimeArray.length >= 1) {
                timeRangeBean.setEndHour(Integer.parseInt(endTimeArray[0]));
            }
            if (endTimeArray.length >= 2) {
                timeRangeBean.setEndMinute(Integer.parseInt(endTimeArray[1]));
            }
        }
        return timeRangeBean;
    }
}
