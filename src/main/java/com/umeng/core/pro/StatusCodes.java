/*
 * Classifies the integer statuses 4, 5 and 6 as errors; every other value is not.
 */
package com.umeng.core.pro;

public final class StatusCodes {
    public static boolean isErrorStatus(int status) {
        return status == 4 || status == 5 || status == 6;
    }
}
