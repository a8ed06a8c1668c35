/*
 * Both constructors ignore the BaseSubscriber argument; only the second passes its Scheduler up to
 * ScheduledObservable.
 */
package com.umeng.core.pro;

import rx.Scheduler;

public class SchedulerBackedObservable extends ScheduledObservable {

    public SchedulerBackedObservable(BaseSubscriber baseSubscriber) {
    }

    public SchedulerBackedObservable(BaseSubscriber baseSubscriber, Scheduler scheduler) {
        super(scheduler);
    }
}
