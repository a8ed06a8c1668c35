/*
 * A Condition that passes once a set number of milliseconds have gone by since the last consumed
 * event. The time is kept in preferences, so it survives restarts.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.text.TextUtils;

public final class IntervalCondition extends Condition {
    public Context context;
    public String key;
    public int intervalMillis;
    public long lastTimestamp;

    public IntervalCondition(Context context, int interval, String key, Condition nextCondition) {
        super(nextCondition);
        this.intervalMillis = interval;
        this.key = key;
        this.context = context;
    }

    @Override
    public final boolean isExpired() {
        // Zero means not loaded yet, and with nothing stored it stays 0, so the check passes.
        // Example: with an interval of 60000 and a last time of 1000, the check is true from 61000
        // on.
        if (lastTimestamp == 0) {
            String prefValue = CacheKeys.getPref(context, key);
            lastTimestamp = TextUtils.isEmpty(prefValue) ? 0 : Long.parseLong(prefValue);
        }
        return System.currentTimeMillis() - lastTimestamp >= intervalMillis;
    }

    @Override
    public final void recordCompletion(boolean eventConsumed) {
        super.recordCompletion(eventConsumed);
        // Only a consumed event restarts the interval.
        if (eventConsumed) {
            lastTimestamp = System.currentTimeMillis();
            CacheKeys.putPref(context, key, String.valueOf(lastTimestamp));
        }
    }
}
