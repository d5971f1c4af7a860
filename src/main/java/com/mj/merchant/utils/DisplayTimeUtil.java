/*
 * Turns a timestamp into a short Chinese label relative to now. Today gets the time of day,
 * yesterday gets 昨天, other days earlier in the same week get a weekday name, and any other day
 * gets a month-and-day or a full date. getDisplayTime and getDisplayTimeFromRecentlySession share
 * the same decision tree: the first adds HH:mm to every label, while the second shows a time only
 * for today. Both compare calendar fields of now and of the given time in the default time zone,
 * and the private helpers build a new SimpleDateFormat on each call.
 */
package com.mj.merchant.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期格式化输出
 *
 */
public class DisplayTimeUtil {

    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, because Calendar counts Sunday as 1 through Saturday as
     * 7; Wednesday, which is 4, maps to 星期三.
     */
    private static String[] dayNames = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static boolean amAndPmEnable = false;

    public static String getDisplayTime(Date date) {
        return getDisplayTime(date.getTime());
    }

    public static String getDisplayTimeFromRecentlySession(Date date) {
        return getDisplayTimeFromRecentlySession(date.getTime());
    }

    public static String getDisplayTimeFromRecentlySession(long when) {
        Calendar cal = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(when);
        StringBuilder amPmText = new StringBuilder();
        int hour = then.get(Calendar.HOUR_OF_DAY);
        if (amAndPmEnable) {
            if (hour >= 0 && hour < 6) {
                amPmText.append("凌晨");
            } else if (hour >= 6 && hour < 12) {
                amPmText.append("早上");
            } else if (hour == 12) {
                amPmText.append("中午");
            } else if (hour > 12 && hour < 18) {
                amPmText.append("下午");
            } else if (hour >= 18) {
                amPmText.append("晚上");
            }
        }
        String timeFormat;
        String yearFormat;
        if (amAndPmEnable) {
            timeFormat = "M月d日" + " " + amPmText;
            yearFormat = "yyyy年M月d日" + " " + amPmText;
        } else {
            timeFormat = "M月d日";
            yearFormat = "yyyy年M月d日";
        }
        // Only calendar fields are compared, not elapsed time, so a time late on the last day of
        // the previous year, seen just after midnight, still gets the full yyyy年M月d日 form.
        boolean sameYear = (cal.get(Calendar.YEAR) == then.get(Calendar.YEAR));

        //小于一年
        String result;
        if (sameYear) {
            //小于一个月
            if (cal.get(Calendar.MONTH) == then.get(Calendar.MONTH)) {
                // This is the difference in day of month within the same month; a later day in the
                // same month gives a negative value and falls to the default branch.
                int dayDiff = cal.get(Calendar.DAY_OF_MONTH) - then.get(Calendar.DAY_OF_MONTH);
                switch (dayDiff) {
                    case 0:
                        result = getHourAndMin(when);
                        break;
                    case 1:
                        // This variant returns only the word and a trailing space, with no time.
                        result = "昨天 ";
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // A weekday name is used only when both days share WEEK_OF_MONTH and the
                        // earlier day is not Sunday (DAY_OF_WEEK 1); otherwise the label falls
                        // back to M月d日.
                        if (then.get(Calendar.WEEK_OF_MONTH) == cal.get(Calendar.WEEK_OF_MONTH)) {
                            if (then.get(Calendar.DAY_OF_WEEK) != 1) {
                                result = dayNames[then.get(Calendar.DAY_OF_WEEK) - 1];
                            } else {
                                result = getTime(when, timeFormat);
                            }
                        } else {
                            result = getTime(when, timeFormat);
                        }
                        break;
                    default:
                        result = getTime(when, timeFormat);
                        break;
                }
            } else { //大于一个月
                // Earlier months of the same year show the month and day without the year.
                result = getTime(when, timeFormat);
            }
        } else {
            result = getYearTime(when, yearFormat);
        }
        return result;
    }

    public static String getDisplayTime(long when) {
        Calendar cal = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(when);
        StringBuilder amPmText = new StringBuilder();
        int hour = then.get(Calendar.HOUR_OF_DAY);
        if (amAndPmEnable) {
            if (hour >= 0 && hour < 6) {
                amPmText.append("凌晨");
            } else if (hour >= 6 && hour < 12) {
                amPmText.append("早上");
            } else if (hour == 12) {
                amPmText.append("中午");
            } else if (hour > 12 && hour < 18) {
                amPmText.append("下午");
            } else if (hour >= 18) {
                amPmText.append("晚上");
            }
        }
        String sb;
        if (amAndPmEnable) {
            sb = "M月d日" + " " + amPmText + "HH:mm";
        } else {
            sb = "M月d日 HH:mm";
        }
        StringBuilder yearFormat;
        if (amAndPmEnable) {
            yearFormat = new StringBuilder("yyyy年M月d日" + " " + amPmText + "HH:mm");
        } else {
            yearFormat = new StringBuilder("yyyy年M月d日 HH:mm");
        }
        boolean sameYear = (cal.get(Calendar.YEAR) == then.get(Calendar.YEAR));

        //小于一年
        String result;
        if (sameYear) {
            //小于一个月
            if (cal.get(Calendar.MONTH) == then.get(Calendar.MONTH)) {
                // For example, if now falls on a Friday and when is the Wednesday two days earlier
                // in the same week, dayDiff is 2, the weeks match, and the result is 星期三 followed
                // directly by the time, as in 星期三14:05.
                int dayDiff = cal.get(Calendar.DAY_OF_MONTH) - then.get(Calendar.DAY_OF_MONTH);
                switch (dayDiff) {
                    case 0:
                        result = getHourAndMin(when);
                        break;
                    case 1:
                        // Unlike getDisplayTimeFromRecentlySession, the time follows after the
                        // space, as in 昨天 09:30.
                        result = "昨天 " + getHourAndMin(when);
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        if (then.get(Calendar.WEEK_OF_MONTH) == cal.get(Calendar.WEEK_OF_MONTH)) {
                            if (then.get(Calendar.DAY_OF_WEEK) != 1) {
                                result = dayNames[then.get(Calendar.DAY_OF_WEEK) - 1] + getHourAndMin(when);
                            } else {
                                result = getTime(when, sb);
                            }
                        } else {
                            result = getTime(when, sb);
                        }
                        break;
                    default:
                        result = getTime(when, sb);
                        break;
                }
            } else { //大于一个月
                result = getTime(when, sb);
            }
        } else {
            // A time from another year gets the full pattern with year and time, yyyy年M月d日 HH:mm.
            result = getYearTime(when, yearFormat.toString());
        }
        return result;
    }

    /**
     * Each helper makes a new SimpleDateFormat on every call, in the default locale and zone;
     * getTime and getYearTime differ only in name.
     */
    private static String getHourAndMin(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new Date(time));
    }

    private static String getTime(long time, String timeFormat) {
        SimpleDateFormat format = new SimpleDateFormat(timeFormat);
        return format.format(new Date(time));
    }

    private static String getYearTime(long time, String timeFormat) {
        SimpleDateFormat format = new SimpleDateFormat(timeFormat);
        return format.format(new Date(time));
    }
}
