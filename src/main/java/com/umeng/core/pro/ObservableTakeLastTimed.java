/*
 * Buffers upstream items with their scheduler timestamps and, once the source terminates, emits
 * only those still inside the time window, keeping at most the most recent count items. onNext
 * appends a timestamp/value pair and trims the head of the queue. onComplete and onError both run
 * drain, which emits the surviving items and then the terminal event. The observer itself is an
 * AtomicBoolean, a flag drain and dispose share so that only one of them claims the queue.
 */
package com.umeng.core.pro;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 截取最近一段时间的数据
 */
public final class ObservableTakeLastTimed<T> extends AbstractObservable<T, T> {

    public ObservableTakeLastTimed(ObservableSource<T> source, long count, long time, TimeUnit unit, Scheduler2 scheduler, int bufferSize, boolean delayError) {
        super(source);
        this.count = count;
        this.time = time;
        this.unit = unit;
        this.scheduler = scheduler;
        this.bufferSize = bufferSize;
        this.delayError = delayError;
    }

    /**
     * Long.MAX_VALUE turns off the count limit; otherwise at most this many items are kept.
     */
    public final long count;
    public final long time;
    public final TimeUnit unit;
    public final Scheduler2 scheduler;
    public final int bufferSize;
    public final boolean delayError;

    @Override
    public void subscribeActual(Observer3<? super T> observer) {
        source.subscribe(new TakeLastTimedObserver<>(observer, count, time, unit, scheduler, bufferSize, delayError));
    }

    public static final class TakeLastTimedObserver<T> extends AtomicBoolean implements Observer3<T>, RequestHandle {

        public TakeLastTimedObserver(
                Observer3<? super T> actual, long count, long time, TimeUnit unit, Scheduler2 scheduler, int bufferSize, boolean delayError) {
            this.downstream = actual;
            this.count = count;
            this.time = time;
            this.unit = unit;
            this.scheduler = scheduler;
            this.queue = new SpscLinkedArrayQueue<>(bufferSize);
            this.delayError = delayError;
        }

        public static final long serialVersionUID = -5677354903406201275L;
        public final Observer3<? super T> downstream;
        public final long count;
        public final long time;
        public final TimeUnit unit;
        public final Scheduler2 scheduler;
        public final SpscLinkedArrayQueue<Object> queue;
        public final boolean delayError;

        public RequestHandle upstream;

        public volatile boolean disposed;

        public Throwable error;

        @Override
        public void onSubscribe(RequestHandle d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T value) {
            final SpscLinkedArrayQueue<Object> q = queue;

            long now = scheduler.now(unit);
            long time = this.time;
            long c = count;
            boolean unbounded = c == Long.MAX_VALUE;

            // the queue holds timestamp/value pairs
            q.offer(now, value);

            while (!q.isEmpty()) {
                long ts = (Long) q.peek();
                // q.size() counts slots, two per pair, hence the shift. Example with time 5 and
                // count 2: pairs at 1, 3 and 8 with now 8 give a cutoff of 3, so 1 and 3 go. Pairs
                // at 6, 7 and 8 fill 6 slots, 6 >> 1 = 3 > 2, so 6 is dropped.
                if (ts <= now - time || (!unbounded && (q.size() >> 1) > c)) {
                    // Two polls remove a timestamp and its value together, keeping the pairs
                    // aligned for drain.
                    q.poll();
                    q.poll();
                } else {
                    break;
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            error = t;
            drain();
        }

        @Override
        public void onComplete() {
            drain();
        }

        @Override
        public void dispose() {
            if (!disposed) {
                disposed = true;
                upstream.dispose();
                // Clears the queue only if drain has not claimed the flag; a running drain sees
                // disposed and clears the queue itself.
                if (compareAndSet(false, true)) {
                    queue.clear();
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        public void drain() {
            // Only the first terminal call proceeds; a later call, or one after dispose, returns
            // at once.
            if (!compareAndSet(false, true)) {
                return;
            }

            Observer3<? super T> a = downstream;
            SpscLinkedArrayQueue<Object> q = queue;
            boolean delayError = this.delayError;

            for (; ; ) {

                if (disposed) {
                    q.clear();
                    return;
                }

                // Without delayError, a stored error wins over buffered items: the queue is
                // dropped and onError is sent at once. With delayError the items go out first and
                // the error last.
                if (!delayError) {
                    Throwable ex = error;
                    if (ex != null) {
                        q.clear();
                        a.onError(ex);
                        return;
                    }
                }

                Object ts = q.poll();
                if (ts == null) {
                    Throwable ex = error;
                    if (ex != null) {
                        a.onError(ex);
                    } else {
                        a.onComplete();
                    }
                    return;
                }

                Object o = q.poll();
                // The time is checked again because the window moves between the last onNext and
                // draining. The test is strict, so an item exactly time old still passes here.
                if ((Long) ts < scheduler.now(unit) - time) {
                    continue;
                }
                a.onNext((T) o);

            }

        }

    }

}
