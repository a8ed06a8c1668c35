// Stand-in for NetEase NIM UIKit's TimeUtil: the time label of a message or conversation.
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtil {
    /**
     * "今天 / 昨天 / 前天 HH:mm", a weekday in the current week, else "yyyy-MM-dd HH:mm"; abbreviate drops
     * the clock time except for today, which then shows "HH:mm" alone.
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long today = day.getTimeInMillis();
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(milliseconds);
        String date;
        if (milliseconds >= today) {
            if (abbreviate) return time;
            date = "今天";
        } else if (milliseconds >= today - 86400000L) {
            date = "昨天";
        } else if (milliseconds >= today - 2 * 86400000L) {
            date = "前天";
        } else {
            day.set(Calendar.DAY_OF_WEEK, day.getFirstDayOfWeek());
            date = milliseconds >= day.getTimeInMillis()
                    ? new SimpleDateFormat("EEEE", Locale.CHINA).format(milliseconds)
                    : new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(milliseconds);
        }
        return abbreviate ? date : date + " " + time;
    }
}
