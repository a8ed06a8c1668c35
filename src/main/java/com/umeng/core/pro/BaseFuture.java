/*
 * Abstract base holding one request's shared outcome state: a completion flag, duration, attempt
 * and status counters, collected results and errors, and a one-count latch.
 */
package com.umeng.core.pro;

import io.reactivex.internal.util.VolatileSizeArrayList;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public abstract class BaseFuture<T, U extends BaseFuture<T, U>> implements RequestHandle {
    public boolean completed;
    public long durationMs;
    public int attemptCount;
    public int statusCode;
    public final List<T> results = new VolatileSizeArrayList<>();
    public final List<Throwable> errors = new VolatileSizeArrayList<>();
    public final CountDownLatch readyLatch;

    /**
     * The latch starts at one, so a single countDown releases every thread waiting on it.
     */
    public BaseFuture() {
        CountDownLatch readyLatch2 = new CountDownLatch(1);
        this.readyLatch = readyLatch2;
    }
}
