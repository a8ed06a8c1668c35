package com.umeng.core.pro;

import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Utility methods for request accounting with capped additions and bounded subtraction.
 */
public final class BackpressureHelper {

    /**
     * Adds n to the AtomicLong or caps it at Long.MAX_VALUE
     * and returns the original value before the request
     * @param requested the atomic long keeping track of requests
     * @param n the value to add, must be positive (not verified)
     * @return the original value before the add
     */
    public static long add(AtomicLong requested, long n) {
        // Compare-and-set loop that retries until no other thread changed the value between the
        // read and the write.
        for (;;) {
            long r = requested.get();
            // Long.MAX_VALUE means unbounded, so the value stays fixed and further additions are
            // ignored.
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = addCap(r, n);
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }

    /**
     * Adds two long values and caps the result at Long.MAX_VALUE.
     * @param a the first value
     * @param b the second value
     * @return the sum capped at Long.MAX_VALUE
     */
    public static long addCap(long a, long b) {
        long u = a + b;
        // For positive inputs a negative sum means signed overflow. For example, MAX_VALUE plus 1
        // wraps negative, so the result is pinned at MAX_VALUE.
        if (u < 0) {
            return Long.MAX_VALUE;
        }
        return u;
    }

    /**
     * Concurrent subtraction bound to 0, mostly used to decrement a request tracker by
     * the amount produced by the actual source.
     * @param requested the atomic long keeping track of requests
     * @param n decrement amount
     * @return value after subtraction or zero
     */
    public static long produced(AtomicLong requested, long n) {
        long r;
        long u;
        do {
            r = requested.get();
            // An unbounded request count is never decremented.
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            u = r - n;
            // Producing more than was requested is reported, not thrown, and the counter is
            // clamped at zero.
            if (u < 0) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + u));
                u = 0;
            }
        } while (!requested.compareAndSet(r, u));
        return u;
    }
}
