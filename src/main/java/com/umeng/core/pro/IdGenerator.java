/*
 * Builds string ids from an optional prefix and name, adding a process-wide counter so that
 * repeated names stay distinct.
 */
package com.umeng.core.pro;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {
    public static AtomicInteger idCount = new AtomicInteger(0);

    public static String generateId(String prefix, String name) {
        StringBuilder sb = new StringBuilder(16);
        if (prefix != null) {
            sb.append(prefix);
            sb.append('.');
        }
        if (name != null) {
            sb.append(name);
            // On the first call, "a" and "b" give "a.b1"; the mask keeps the number non-negative
            // after wraparound, and a null name never advances the counter.
            sb.append(idCount.incrementAndGet() & Integer.MAX_VALUE);
        }
        return sb.toString();
    }
}
