/*
 * Keeps a per-day counter in prefs under storageKey as "yyyyMMdd|count". isWithinLimit compares
 * today's count to maxCount, recordCount adds to it, and getLimit picks a limit and takes the
 * largest across the chained next condition. When AppInfo2.getMode returns 1, the count is ignored
 * and never recorded.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.text.TextUtils;

public final class OfflineStore extends Condition {

    /**
     * Both constructors overwrite these defaults through init.
     */
    public String storageKey = "iKey"; //默认存储的key
    public int defaultLimit = 0; //兜底的次数限制
    public boolean enabled;
    public int recordLimit;
    public int maxCount;
    public Context context;

    public OfflineStore(Context context, boolean enabled, int recordLimit, int maxCount, String storageKey) {
        init(context, enabled, recordLimit, maxCount, storageKey, 0);
    }

    public OfflineStore(Context context, boolean enabled, int recordLimit, int maxCount, String storageKey, int defaultLimit) {
        init(context, enabled, recordLimit, maxCount, storageKey, defaultLimit);
    }

    @Override
    public final boolean isWithinLimit() {
        // Mode 1 always passes, and recordCount skips storing in the same mode.
        if (AppInfo2.getMode(context) == 1) {
            return true;
        }
        if (!enabled) {
            return false;
        }
        String pref = CacheKeys.getPref(context, storageKey);
        if (TextUtils.isEmpty(pref)) {
            return true;
        }
        String[] split = pref.split("\\|");
        // A stored value with no '|' is deleted and treated as no record.
        if (split == null || split.length < 2) {
            CacheKeys.removePref(context, storageKey);
            return true;
        }
        String date = split[0];
        String today = Codec.formatTime(System.currentTimeMillis(), "yyyyMMdd");
        // A stored day that is not today counts as a fresh day. The old value stays until
        // recordCount overwrites it.
        if (!today.equals(date)) {
            return true;
        }
        int count = Integer.parseInt(split[1]);
        // With maxCount 3, a count of 2 passes and a count of 3 fails. A non-numeric count makes
        // parseInt throw.
        return count < maxCount;
    }

    @Override
    public final void recordCount(int earnedPoints) {
        if (AppInfo2.getMode(context) == 1) {
            return;
        }
        // The stored count is added only when it is from today; otherwise earnedPoints becomes the
        // new count. For example, "today|2" plus 1 is stored as "today|3".
        int count = earnedPoints;
        String today = Codec.formatTime(System.currentTimeMillis(), "yyyyMMdd");
        String pref = CacheKeys.getPref(context, storageKey);
        if (!TextUtils.isEmpty(pref)) {
            String[] split = pref.split("\\|");
            if (split == null || split.length < 2) {
                CacheKeys.removePref(context, storageKey);
            } else {
                String date = split[0];
                if (today.equals(date)) {
                    int beforeCount = Integer.parseInt(split[1]);
                    count = beforeCount + earnedPoints;
                }
            }
        }
        CacheKeys.putPref(context, storageKey, today + "|" + count);
    }

    @Override
    public final int getLimit() {
        // For example, with recordLimit 0 and defaultLimit 5 the result is 5; with defaultLimit 0
        // as well it stays at Integer.MAX_VALUE.
        int maxCount = Integer.MAX_VALUE;
        if (AppInfo2.getMode(context) == 1 || recordLimit <= 0) {
            if (defaultLimit > 0 && defaultLimit < Integer.MAX_VALUE) {
                maxCount = defaultLimit;
            }
        } else {
            maxCount = recordLimit;
        }
        if (next != null) {
            // Taking the max means the most generous limit in the chain wins.
            maxCount = Math.max(maxCount, next.getLimit());
        }
        return maxCount;
    }

    public final void init(Context context, boolean enabled, int recordLimit, int maxCount, String storageKey, int defaultLimit) {
        this.context = context;
        this.enabled = enabled;
        this.recordLimit = recordLimit;
        this.maxCount = maxCount;
        this.storageKey = storageKey;
        this.defaultLimit = defaultLimit;
    }

}
