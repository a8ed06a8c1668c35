/*
 * Keeps the latest valid TimedSample for each packed id key and records since when each key has
 * held the same revision. rebuildCache replaces the whole map from a list, at most once per 60
 * seconds, and carries firstSeenTime forward for unchanged revisions. trackElapsed updates a
 * single entry and reports how long its revision has gone unchanged.
 */
package com.umeng.core.pro;

import java.util.ArrayList;
import java.util.HashMap;

public final class RecordCache {
    public HashMap<Long, TimedSample> entries = new HashMap<>();
    public long lastUpdateTime = 0;
    
    // Packs the low 16 bits of both ids into one key: a in the high word, b in the low word.
    public static long packKey(int a, int b) {
        // Masking drops bits above 16, so packKey(1, 2) is 0x100000002, and ids that differ only
        // above bit 15 share a key.
        return ((long)(a & 0xFFFF) << 32) | ((long)(b & 0xFFFF));
    }
    
    public final void clear() {
        entries.clear();
        // Zeroing the timestamp lets the next rebuildCache run no matter how recently the last one
        // ran.
        lastUpdateTime = 0;
    }

    public final void rebuildCache(ArrayList<? extends TimedSample> samples) {
        if (samples == null) {
            return;
        }
        long nowTime = Clock.now();
        // Rebuild at most once per minute.
        if (lastUpdateTime > 0 && nowTime - lastUpdateTime < 60000L) {
            return;
        }
        HashMap<Long, TimedSample> curEntries = entries;
        // Unknown types reuse the key of the previous record.
        long key = 0;
        // The first pass stamps each incoming record against the old map. A changed revision
        // restarts at now, and the same revision inherits the old firstSeenTime. Records with no
        // old entry keep whatever firstSeenTime they already had.
        for(int i = 0, size = samples.size(); i < size; ++i) {
            TimedSample record = samples.get(i);
            if (!record.valid) {
                continue;
            }
            if (record.type == 1) {
                key = packKey(record.idHigh, record.idLow);
            } else if (record.type == 2) {
                key = packKey(record.altIdHigh, record.altIdLow);
            } else if (record.type == 3 || record.type == 4) {
                key = packKey(record.idHigh, record.idLow);
            }
            TimedSample old = curEntries.get(key);
            if (old == null) {
                continue;
            }
            if (old.revision != record.revision) {
                record.firstSeenTime = nowTime;
            } else {
                record.firstSeenTime = old.firstSeenTime;
            }
        }
        // The map is cleared only after the first pass has read the old entries. The second pass
        // stores every valid record, so a later record with the same key replaces an earlier one.
        curEntries.clear();
        for(int i = 0, size = samples.size(); i < size; ++i) {
            TimedSample record = samples.get(i);
            if (!record.valid) {
                continue;
            }
            if (record.type == 1) {
                key = packKey(record.idHigh, record.idLow);
            } else if (record.type == 2) {
                key = packKey(record.altIdHigh, record.altIdLow);
            } else if (record.type == 3 || record.type == 4) {
                key = packKey(record.idHigh, record.idLow);
            }
            curEntries.put(key, record);
        }
        lastUpdateTime = nowTime;
    }

    public final long trackElapsed(TimedSample record) {
        long rawDuration = 0;
        if (record == null || !record.valid) {
            return 0;
        }
        HashMap<Long, TimedSample> curEntries = entries;
        long key = 0;
        if (record.type == 1) {
            key = packKey(record.idHigh, record.idLow);
        } else if (record.type == 2) {
            key = packKey(record.altIdHigh, record.altIdLow);
        } else if (record.type == 3 || record.type == 4) {
            key = packKey(record.idHigh, record.idLow);
        }
        // A missing entry or a changed revision restarts the clock and returns 0. The same
        // revision keeps the old start and returns whole seconds since it, so a start of 10000 and
        // a now of 75500 give 65. In each valid case the new record replaces the stored one.
        TimedSample old = curEntries.get(key);
        if (old == null) {
            record.firstSeenTime = Clock.now();
            curEntries.put(key, record);
        } else if (old.revision != record.revision) {
            record.firstSeenTime = Clock.now();
            curEntries.put(key, record);
        } else {
            record.firstSeenTime = old.firstSeenTime;
            curEntries.put(key, record);
            rawDuration = (Clock.now() - old.firstSeenTime)/1000L;
        }
        return rawDuration;
    }
}
