/*
 * Both conversions use the same fixed offset of 2082844800 seconds, in opposite directions.
 */
package com.umeng.core.pro;

import java.util.Date;

/**
 * Converts between a Date and seconds counted from 1904-01-01 UTC.
 */
public class TimeConverter {

    /**
     * Integer division truncates the milliseconds toward zero. A Date 1500 ms after 1970 gives 1 +
     * 2082844800 = 2082844801.
     */
    public static long toMacTimestamp(Date time) {
        return time.getTime() / 1000 + 2082844800;
    }

    /**
     * The reverse conversion cannot restore dropped fractions: 2082844801 gives a Date of 1000 ms,
     * not 1500.
     */
    public static Date fromMacTimestamp(long timestamp) {
        return new Date((timestamp - 2082844800) * 1000);
    }
}
