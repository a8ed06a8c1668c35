/*
 * Wraps a keyed source with an optional RxJava scheduler; the one-argument form passes a null
 * scheduler.
 */
package com.umeng.core.pro;

import rx.Scheduler;

public class ScheduledSource<T, K> extends ScheduledBase {
    public ScheduledSource(KeyedSource<T, K> delegate) {
        this(delegate, null);
    }

    public ScheduledSource(KeyedSource<T, K> delegate, Scheduler scheduler) {
        super(scheduler);
    }
}
