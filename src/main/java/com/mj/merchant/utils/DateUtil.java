/*
 * Formats and parses dates with four shared SimpleDateFormat patterns picked by the TYPE_
 * constants, and builds Date bounds for a day or a month with Calendar in the default time zone.
 * getDateFormat and getSimpleDateFormat map the same type codes to the same formatters, and any
 * unmatched code falls back to the compact yyyyMMddHHmmss pattern. fromatTimeBySecond renders a
 * count of seconds as a short duration string.
 */
package com.mj.merchant.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    /**
     * These four instances are created once and reused by every method here and by callers of
     * getSimpleDateFormat.
     */
    private static SimpleDateFormat sdf_yMdHms__ = new SimpleDateFormat("yyyyMMddHHmmss");
    private static SimpleDateFormat sdf_yMdHms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat sdf_y_M_d = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat sdf_Hms = new SimpleDateFormat("HH:mm:ss");


    public static final int TYPE_YYYYMMDDHHMMSS = 0;
    public static final int TYPE_YYYY_MM_DD_HH_MM_SS = 1;
    public static final int TYPE_YYYY_MM_DD = 2;
    public static final int TYPE_HH_MM_SS = 3;


    public static String getDateFormat(Date date, int type) {
        String dateFormat = null;
        // Type 0 and any code other than 1 to 3 take the final branch, so type 7 gives the
        // 14-digit compact form.
        if (type == TYPE_YYYY_MM_DD) {
            dateFormat = sdf_y_M_d.format(date);
        } else if (type == TYPE_HH_MM_SS) {
            dateFormat = sdf_Hms.format(date);
        } else if (type == TYPE_YYYY_MM_DD_HH_MM_SS) {
            dateFormat = sdf_yMdHms.format(date);
        } else {
            dateFormat = sdf_yMdHms__.format(date);
        }
        return dateFormat;
    }

    public static String getDateFormat(int type) {
        return getDateFormat(new Date(), type);
    }

    /**
     * Takes epoch milliseconds and always uses the dash form with time.
     */
    public static String getDateFormat(long time) {
        return getDateFormat(new Date(time), TYPE_YYYY_MM_DD_HH_MM_SS);
    }

    /**
     * Gives the current time in the compact form, the same as getDateFormat(TYPE_YYYYMMDDHHMMSS).
     */
    public static String getDateFromat() {
        return getDateFormat(new Date(), 0);
    }

    /**
     * Returns the shared instance itself, so a change a caller makes to it, such as a new time
     * zone, also affects every other method in this class.
     */
    public static SimpleDateFormat getSimpleDateFormat(int type) {
        SimpleDateFormat dateFormat = null;
        if (type == TYPE_YYYY_MM_DD) {
            dateFormat = sdf_y_M_d;
        } else if (type == TYPE_HH_MM_SS) {
            dateFormat = sdf_Hms;
        } else if (type == TYPE_YYYY_MM_DD_HH_MM_SS) {
            dateFormat = sdf_yMdHms;
        } else {
            dateFormat = sdf_yMdHms__;
        }

        return dateFormat;
    }


    /**
     * 将时间转化成 天 时分 秒
     *
     * @param second
     * @return
     */

    public static String fromatTimeBySecond(int second) {

        StringBuffer stringBuffer = new StringBuffer();

        // Ranges are checked from the smallest up, so each branch knows that the larger units are
        // zero.
        if (second < 60) {
            stringBuffer.append(second);
            stringBuffer.append("秒");
        } else if (second < 60 * 60) {
            // For example, 125 gives 2分5秒 and 120 gives 2分, since zero seconds are left out.
            int min = second / 60;
            int s = second % 60;
            stringBuffer.append(min);
            stringBuffer.append("分");
            if (s != 0) {
                stringBuffer.append(s);
                stringBuffer.append("秒");
            }
        } else if (second < 24 * 60 * 60) {
            int hour = second / (60 * 60);
            int min = (second % (60 * 60)) / 60;
            int s = (second % (60 * 60)) % 60;
            stringBuffer.append(hour);
            stringBuffer.append("小时");
            // With zero minutes the seconds still get 0分 in front, so 3605 gives 1小时0分5秒 while
            // 3600 gives just 1小时; 3725 gives 1小时2分5秒.
            if (min == 0) {
                if (s != 0) {
                    stringBuffer.append(min);
                    stringBuffer.append("分");
                    stringBuffer.append(s);
                    stringBuffer.append("秒");
                }
            } else {
                stringBuffer.append(min);
                stringBuffer.append("分");
                if (s != 0) {
                    stringBuffer.append(s);
                    stringBuffer.append("秒");
                }
            }
        } else {
            // From 86400 seconds up, only this fixed text is returned.
            stringBuffer.append("大于一天");
        }


        return stringBuffer.toString();
    }

    /**
     * 返回两个时间差
     *
     * @param timeMillis
     * @return seconds
     */
    public static long secondsAreThereFromOver(long timeMillis) {
        Date data = new Date();
        // Positive for a future time and negative for a past one; integer division truncates
        // toward zero, so 1500 ms ahead gives 1 and 1500 ms behind gives -1.
        return (timeMillis - data.getTime()) / 1000;
    }


    /**
     * 获取同步时间
     */
    public static Date getSyncDate() {
        // Takes the lock on DateUtil.class; no other method in this class uses that lock.
        synchronized (DateUtil.class) {
            return new Date();
        }
    }


    /**
     * 获取一个月的开始日期
     *
     * @param year  2015
     * @param month 9
     * @return
     */
    public static Date getMonthBeginTime(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // month goes straight into Calendar.MONTH, which counts from 0, so 9 selects the tenth
        // month; the calendar is lenient, so 12 rolls over to the first month of year + 1.
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date beginTime = cal.getTime();
        return beginTime;
    }


    /**
     * 获取一个月的结束日期
     *
     * @param year  2015
     * @param month 9
     * @return
     */
    public static Date getMonthEndTime(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, month);
        // The last day is taken from the calendar after YEAR and MONTH are set, and the clock is
        // then pushed to 23:59:59.999.
        int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, lastDay);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        Date endTime = cal.getTime();
        return endTime;
    }

    public static String getToDayFormatStartTime() {
        return format_4y_MM_dd_HH_mm_ss(getDayStartTime(new Date()));
    }

    /**
     * Expects the yyyy-MM-dd HH:mm:ss form; on a ParseException it returns null, so callers must
     * check for null.
     */
    public static Date parseToDate(String date) {
        try {
            return sdf_yMdHms.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 标准时间 /2015-10-03 23:59:59/ sdf_yMdHms
    public static String format_4y_MM_dd_HH_mm_ss(Date date) {
        return sdf_yMdHms.format(date);
    }

    /**
     * 返回当天开始时间00:00:00
     *
     * @param date
     * @return
     */
    public static Date getDayStartTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Hour, minute, second and millisecond are zeroed on the calendar's own copy of the time, so the Date
        // passed in is left unchanged.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date startDate = calendar.getTime();
        return startDate;
    }
}
