/*
 * Keeps one process-wide crash reporter in a static slot and declares abstract reporting hooks.
 * logError forwards to the installed reporter at level 1 and does nothing while the slot is null.
 */
package com.umeng.core.pro;

import android.content.Context;

public abstract class CrashReporter {

    public static CrashReporter instance;
    public boolean enabled = true;
    public Thread.UncaughtExceptionHandler uncaughtHandler;

    public abstract void init();

    public abstract void initWith(Context context, MapEngine engine, boolean reportNow);

    public abstract void handleError(Throwable th, int level, String tag, String message);

    public abstract void reportCustom(MapEngine engine, String data, String level);

    public static void logError(Throwable th, String tagName, String message) {
        CrashReporter reporter = instance;
        if (reporter != null) {
            reporter.handleError(th, 1, tagName, message);
        }
    }
}
