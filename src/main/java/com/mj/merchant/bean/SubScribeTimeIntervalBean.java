/*
 * Lists time intervals in minutes, each shown as a formatted duration.
 */
package com.mj.merchant.bean;

import androidx.annotation.IntRange;

import com.mj.merchant.utils.DateUtil;

public class SubScribeTimeIntervalBean {
    //时间间隔(分钟)
    private int interval;

    public static SubScribeTimeIntervalBean[] getSubScribeTimeIntervalBeans() {
        SubScribeTimeIntervalBean[] intervalBeans = new SubScribeTimeIntervalBean[16];
        for (int i = 0; i < intervalBeans.length; i++) {
            // i runs 0 to 15, so (i + 3) * 10 yields 30, 40, up to 180: sixteen choices in a fresh
            // array on each call.
            intervalBeans[i] = new SubScribeTimeIntervalBean((i + 3) * 10);
        }
        return intervalBeans;
    }

    public SubScribeTimeIntervalBean(@IntRange(from = 30, to = 180) int interval) {
        this.interval = interval;
    }

    public int getInterval() {
        return interval;
    }

    @Override
    public String toString() {
        // Converts minutes to seconds for DateUtil.fromatTimeBySecond, e.g. 90 becomes 5400.
        return DateUtil.fromatTimeBySecond(interval * 60);
    }
}
