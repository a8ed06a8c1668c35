/*
 * Static helpers in two groups: the int overloads format seconds as mm:ss, and the long and String
 * ones convert between millis and date text with a fresh SimpleDateFormat on each call.
 */
package com.umeng.core.pro;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Durations in whole seconds shown as minutes and seconds ("mm:ss", e.g. 65 gives "01:05"), and
 * date text in a given pattern.
 */
public class TimeFormatUtils {
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    public static String format(int seconds) {
        // Minutes do not roll into hours: 3725 gives 62 and 5, so 62:05.
        return String.format(Locale.CHINESE, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatDuration(int seconds) {
        return format(seconds);
    }

    public static String formatSeconds(int seconds) {
        return format(seconds);
    }

    public static String formatTime(int seconds) {
        return format(seconds);
    }

    public static String format(long millis, String pattern) {
        // A new formatter per call because SimpleDateFormat keeps mutable state, so one instance
        // cannot serve concurrent callers.
        return new SimpleDateFormat(pattern, Locale.CHINESE).format(new Date(millis));
    }

    public static String now(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    /**
     * Text that does not match the pattern gives 0.
     */
    public static long toMillis(String time, String pattern) {
        try {
            // A null time throws NullPointerException from parse, and both exceptions return 0.
            return new SimpleDateFormat(pattern, Locale.CHINESE).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }

    /**
     * Parses with DATE_TIME_PATTERN: year-month-day, then hours:minutes.
     */
    public static long toMillis(String time) {
        return toMillis(time, DATE_TIME_PATTERN);
    }
}
