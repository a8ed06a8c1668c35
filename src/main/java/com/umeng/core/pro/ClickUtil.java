/*
 * Global, synchronized debounce for view clicks. It is timed with the elapsed-realtime clock, so
 * changes to the wall clock do not affect it.
 */
package com.umeng.core.pro;

import android.os.SystemClock;

/**
 * Fast-click guard: a click on the same view id within MIN_INTERVAL ms of the last accepted
 * click is reported as fast. A click on another view is always accepted and becomes the new
 * reference.
 */
public class ClickUtil {
    public static final long MIN_INTERVAL = 1000L;
    public static long lastClickTime;
    public static int lastViewId = -1;

    public static synchronized boolean isFastClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        // Example: clicks on one id at 2000, 2500 and 3100 ms. The second is fast (500 < 1000) and
        // is not recorded, so the third is compared with 2000 and is accepted (1100 ≥ 1000).
        if (viewId == lastViewId && lastClickTime > 0 && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        lastViewId = viewId;
        return false;
    }
}
