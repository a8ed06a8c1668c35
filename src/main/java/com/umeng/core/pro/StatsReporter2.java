/*
 * Lazily created, process-wide reporter that binds one fixed tracking key to StatsClient before
 * each event it reports.
 */
package com.umeng.core.pro;

import android.content.Context;

public class StatsReporter2 {
    public static StatsReporter2 instance;
    public final Context appContext;
    public final String trackingKey;

    public StatsReporter2(Context context) {
        this.appContext = context.getApplicationContext();
        this.trackingKey = StringUtils.trimKey(BinaryUtils.decode("RYW1hcF9kZXZpY2VfYWRpdQ"));
    }

    public static StatsReporter2 getInstance(Context context) {
        if (instance == null) {
            synchronized (StatsReporter2.class) {
                if (instance == null) {
                    // Only the first caller's context is used; contexts passed in later calls are
                    // ignored.
                    instance = new StatsReporter2(context);
                }
            }
        }
        return instance;
    }

    public void track(String type) {
        // The key is bound again on every call, just before the report.
        StatsClient.getInstance(this.appContext).bindKey(this.trackingKey);
        StatsClient.getInstance(this.appContext).report(type);
    }
}
