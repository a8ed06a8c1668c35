/*
 * Thin static wrappers over android.util.Log. d and debug both write at debug level, log writes
 * info, error writes error, and logError writes an exception's stack trace under the AppLogger
 * tag.
 */
package com.umeng.core.pro;

import android.util.Log;

/**
 * Tagged logging through android.util.Log.
 */
public class AppLogger {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logError(Exception e) {
        Log.e("AppLogger", Log.getStackTraceString(e));
    }
}
