/*
 * Emits 0, 1, 2 and so on to a subscriber, first after initialDelay and then once every period in
 * the given unit. subscribeActual creates a TimerEmitter and hands it to the observer before any
 * scheduling, so the observer can dispose it before the first tick. For a WorkerScheduler, the
 * emitter runs periodically on a worker created from that scheduler. For other schedulers it is
 * scheduled through schedulePeriodicallyDirect. In both cases the resulting handle is stored in
 * the emitter, so dispose passes through RequestHandles on that resource.
 */
package com.umeng.core.pro;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class TimerObservable extends BaseObservable<Long> {
    public final Scheduler2 scheduler;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;

    public TimerObservable(long initialDelay, long period, TimeUnit unit, Scheduler2 scheduler) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer3<? super Long> observer) {
        TimerEmitter emitter = new TimerEmitter(observer);
        observer.onSubscribe(emitter);
        Scheduler2 sched = this.scheduler;
        if (sched instanceof WorkerScheduler) {
            Scheduler2.Worker worker = sched.createWorker();
            emitter.setResource(worker);
            worker.schedulePeriodically(emitter, this.initialDelay, this.period, this.unit);
        } else {
            RequestHandle d = sched.schedulePeriodicallyDirect(emitter, this.initialDelay, this.period, this.unit);
            emitter.setResource(d);
        }

    }

    /**
     * The emitter's own atomic value holds the scheduled task's handle, or the DISPOSED marker
     * once disposed.
     */
    public static final class TimerEmitter extends AtomicReference<RequestHandle> implements RequestHandle, Runnable {
        public static final long serialVersionUID = 346773832286157679L;
        public final Observer3<? super Long> downstream;
        /**
         * Only run touches this counter, and it is post-incremented, so the first emitted value is
         * 0.
         */
        public long count;

        public TimerEmitter(Observer3<? super Long> actual) {
            this.downstream = actual;
        }

        public void setResource(RequestHandle d) {
            RequestHandles.setHandle(this, d);
        }

        @Override
        public void dispose() {
            RequestHandles.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return this.get() == RequestHandles.DISPOSED;
        }

        @Override
        public void run() {
            // Ticks that arrive after disposal emit nothing. The emitter only ever calls onNext,
            // never onComplete or onError.
            if (!this.isDisposed()) {
                this.downstream.onNext(this.count++);
            }

        }
    }
}
