/*
 * Turns epoch-second timestamps into display text. format picks a relative age by trying days,
 * then hours, then minutes. The two date methods scale seconds to milliseconds and pass a pattern
 * to TimeFormatUtils. toSeconds rounds milliseconds to seconds and never returns zero.
 */
package com.umeng.core.pro;

import android.text.format.DateUtils;

import java.util.Locale;

/**
 * Publish times of list items, given in epoch seconds, as the time elapsed since then in the
 * largest whole unit: "3天前", "5小时前" or "12分钟前". Anything under a minute, and a time in
 * the future, shows as "1分钟前".
 */
public class TimeFormatter {

    public static String format(long createTime) {
        // createTime is in seconds, so it is scaled by 1000 before subtracting. A future time
        // gives a negative elapsed value, which integer division turns into zero or less in every
        // unit.
        long elapsed = System.currentTimeMillis() - createTime * 1000L;
        long days = elapsed / DateUtils.DAY_IN_MILLIS;
        if (days > 0) {
            return String.format(Locale.CHINESE, "%d天前", days);
        }
        long hours = elapsed / DateUtils.HOUR_IN_MILLIS;
        if (hours > 0) {
            return String.format(Locale.CHINESE, "%d小时前", hours);
        }
        long minutes = elapsed / DateUtils.MINUTE_IN_MILLIS;
        // Example: an elapsed 90 s gives 1 minute. An elapsed 30 s, or any negative value, gives 0
        // or less and is shown as 1.
        return String.format(Locale.CHINESE, "%d分钟前", minutes <= 0 ? 1 : minutes);
    }

    /**
     * The publish day, e.g. "2023-11-14".
     */
    public static String formatCreateDate(long createTime) {
        return TimeFormatUtils.format(createTime * 1000L, "yyyy-MM-dd");
    }

    /**
     * The day of a meeting, e.g. "11月14日"; callers append the time slot name.
     */
    public static String formatMeetDate(long meetDate) {
        return TimeFormatUtils.format(meetDate * 1000L, "MM月dd日");
    }

    /**
     * Milliseconds to whole seconds, rounded half up; a clip under half a second counts as 1.
     * Negative values stay negative.
     */
    public static long toSeconds(long millis) {
        // Example: 400 ms rounds to 0 and is returned as 1, 1500 ms rounds to 2, and -2600 rounds
        // to -3.
        long seconds = Math.round(millis / 1000.0);
        return seconds == 0 ? 1 : seconds;
    }
}
