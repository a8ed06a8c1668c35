/*
 * Maps each upstream item to an inner ObservableSource, keeps up to maxConcurrency of them
 * subscribed at once, and emits their values downstream strictly in the order the items arrived.
 * FlatMapMainObserver queues upstream items; drain pulls them, subscribes an InnerObserver per
 * item and appends it to a FIFO deque, then forwards values only from the head inner (current)
 * while later inners buffer in their own queues until the head finishes. All callbacks funnel into
 * drain, which the AtomicInteger counter serializes, and errorMode picks when collected errors end
 * the stream.
 */
package com.umeng.core.pro;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicInteger;

public final class ObservableFlatMap<T, R> extends AbstractObservableWithUpstream<T, R> {

    public final Function2<? super T, ? extends ObservableSource<? extends R>> mapper;

    public final TriggerMode errorMode;

    public final int maxConcurrency;

    public final int prefetch;

    public ObservableFlatMap(ObservableSource<T> source,
                             Function2<? super T, ? extends ObservableSource<? extends R>> mapper,
                             TriggerMode delayErrors,
                             int maxConcurrency, int prefetch) {
        super(source);
        this.mapper = mapper;
        this.errorMode = delayErrors;
        this.maxConcurrency = maxConcurrency;
        this.prefetch = prefetch;
    }

    @Override
    public void subscribeActual(Observer2<? super R> observer) {
        source.subscribe(new FlatMapMainObserver<T, R>(observer, mapper, maxConcurrency, prefetch, errorMode));
    }

    /**
     * The AtomicInteger value is the work-in-progress count: the caller that raises it from 0 runs
     * the drain loop, other callers only bump it so the running loop goes round again.
     */
    public static final class FlatMapMainObserver<T, R> extends AtomicInteger implements Observer2<T>, RequestHandle, LoadListener2<R> {

        public static final long serialVersionUID = 8080567949447303262L;

        public final Observer2<? super R> downstream;

        public final Function2<? super T, ? extends ObservableSource<? extends R>> mapper;

        public final TriggerMode errorMode;

        public final CompositeErrorHolder errors;

        public final int maxConcurrency;

        public final int prefetch;

        public volatile boolean cancelled;

        public RequestHandle upstream;

        /**
         * 0 for a plain queue, 1 or 2 for a fused upstream whose own queue is polled; in fused
         * modes onNext does not offer items.
         */
        public int sourceMode;

        public volatile boolean done;

        public SimpleQueue<T> queue;

        /**
         * Number of inners subscribed and not yet finished, current included; drain starts new
         * ones only while it is below maxConcurrency.
         */
        public int index;

        /**
         * Inner whose values are being forwarded now; null between inners.
         */
        public InnerObserver<R> current;

        public final ArrayDeque<InnerObserver<R>> subscribers;

        public FlatMapMainObserver(Observer2<? super R> actual,
                                   Function2<? super T, ? extends ObservableSource<? extends R>> mapper,
                                   int maxConcurrency,
                                   int prefetch,
                                   TriggerMode errorMode) {
            this.downstream = actual;
            this.mapper = mapper;
            this.maxConcurrency = maxConcurrency;
            this.prefetch = prefetch;
            this.errorMode = errorMode;
            this.errors = new CompositeErrorHolder();
            this.subscribers = new ArrayDeque<>();
        }

        @Override
        public void onSubscribe(RequestHandle d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                if (d instanceof QueueDisposable) {
                    @SuppressWarnings("unchecked")
                    QueueDisposable<T> qd = (QueueDisposable<T>) d;

                    // Asks for fusion with mode 3 and acts on the granted mode: 1 and 2 adopt the
                    // upstream as the queue, anything else falls through to a private
                    // SpscLinkedArrayQueue sized by prefetch.
                    int m = qd.requestFusion(3);

                    // mode 1: the fused source is already complete
                    if (m == 1) {
                        this.sourceMode = m;
                        this.queue = qd;
                        // A completed fused source sends no further signals, so done is set and
                        // drain runs at once to consume it.
                        this.done = true;

                        downstream.onSubscribe(this);

                        drain();
                        return;
                    }
                    // mode 2: the upstream fills the fused queue itself
                    if (m == 2) {
                        this.sourceMode = m;
                        this.queue = qd;

                        downstream.onSubscribe(this);

                        return;
                    }
                }

                this.queue = new SpscLinkedArrayQueue<T>(prefetch);

                downstream.onSubscribe(this);

            }
        }

        @Override
        public void onNext(T t) {
            // Fused upstreams hold their own items, so only mode 0 offers here; in every mode the
            // call then triggers drain.
            if (this.sourceMode == 0) {
                this.queue.offer(t);
            }
            drain();
        }

        @Override
        public void onError(Throwable t) {
            // Errors reach downstream through drain; if the holder refuses one, it goes to
            // RxErrorReporter instead.
            if (this.errors.addThrowable(t)) {
                this.done = true;
                drain();
            } else {
                RxErrorReporter.reportError(t);
            }
        }

        @Override
        public void onComplete() {
            this.done = true;
            drain();
        }

        @Override
        public void dispose() {
            if (cancelled) {
                return;
            }

            // Setting cancelled first lets a drain already running see it and clean up;
            // drainCancel clears only when no drain holds the counter.
            cancelled = true;
            upstream.dispose();

            drainCancel();
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        public void disposeAll() {
            InnerObserver<R> inner = current;
            if (inner != null) {
                inner.dispose();
            }

            for (; ; ) {
                InnerObserver<R> latest = subscribers.poll();
                if (latest == null) {
                    break;
                }

                latest.dispose();
            }
        }

        public void drainCancel() {
            // Shares the work counter with drain, so queue clearing and inner disposal never run
            // concurrently with draining.
            if (getAndIncrement() != 0) {
                return;
            }

            do {
                queue.clear();

                disposeAll();
            } while (decrementAndGet() != 0);
        }

        @Override
        public void onStart(InnerObserver<R> inner) {
            inner.innerDone();

            drain();
        }

        @Override
        public void onSuccess(InnerObserver<R> inner, R value) {
            inner.queue().offer(value);

            drain();
        }

        @Override
        public void onFailure(InnerObserver<R> inner, Throwable error) {
            // With IMMEDIATE the upstream is disposed right away; in every mode the failed inner
            // is marked done so drain moves past it, and the error surfaces when errorMode allows.
            if (this.errors.addThrowable(error)) {
                if (errorMode == TriggerMode.IMMEDIATE) {
                    upstream.dispose();
                }
                inner.innerDone();
                drain();
            } else {
                RxErrorReporter.reportError(error);
            }
        }

        @Override
        public void drain() {

            if (getAndIncrement() != 0) {
                return;
            }

            // missed holds how many signals this pass has accounted for; addAndGet(-missed) at the
            // bottom exits only when no new signal arrived meanwhile.
            int missed = 1;
            SimpleQueue<T> q = queue;
            ArrayDeque<InnerObserver<R>> innerObservers = this.subscribers;
            Observer2<? super R> a = downstream;
            TriggerMode errorMode = this.errorMode;

            OUTER:
            for (; ; ) {

                int m = index;
                int maxConcurrency = this.maxConcurrency;

                // Example with maxConcurrency 2 and items A, B, C: A and B are mapped and
                // subscribed, C stays in q until A's inner finishes and index drops back to 1.
                while (m != maxConcurrency) {
                    if (cancelled) {
                        queue.clear();
                        disposeAll();
                        return;
                    }

                    if (errorMode == TriggerMode.IMMEDIATE) {
                        Throwable ex = errors.get();
                        if (ex != null) {
                            queue.clear();
                            disposeAll();
                            a.onError(errors.terminate());
                            return;
                        }
                    }

                    ObservableSource<? extends R> source;

                    try {
                        T t = q.poll();

                        if (t == null) {
                            break;
                        }

                        // A mapper exception or null source ends everything: upstream and inners
                        // are disposed and the error, joined with any collected ones, goes
                        // downstream.
                        source = mapper.apply(t);
                        Objects.require(source, "The mapper returned a null ObservableSource");
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        upstream.dispose();
                        queue.clear();
                        disposeAll();
                        errors.addThrowable(ex);
                        downstream.onError(errors.terminate());
                        return;
                    }

                    InnerObserver<R> inner = new InnerObserver<R>(this, prefetch);

                    // Offering before subscribing keeps the deque in arrival order even if the
                    // source emits synchronously during subscribe.
                    innerObservers.offer(inner);

                    source.subscribe(inner);

                    ++m;
                }

                index = m;

                if (cancelled) {
                    queue.clear();
                    disposeAll();
                    return;
                }

                if (errorMode == TriggerMode.IMMEDIATE) {
                    Throwable ex = errors.get();
                    if (ex != null) {
                        queue.clear();
                        disposeAll();
                        a.onError(errors.terminate());
                        return;
                    }
                }

                InnerObserver<R> inner = current;
                if (inner == null) {

                    // BOUNDARY errors are checked only here, between inners, so the current
                    // inner's values are fully delivered first.
                    if (errorMode == TriggerMode.BOUNDARY) {
                        Throwable ex = errors.get();
                        if (ex != null) {
                            queue.clear();
                            disposeAll();
                            a.onError(errors.terminate());
                            return;
                        }
                    }

                    boolean d = done;
                    inner = innerObservers.poll();

                    boolean empty = inner == null;

                    // Completion needs both the upstream done and no inner left; errors held back
                    // by the other modes are reported only at this point.
                    if (d && empty) {
                        Throwable ex = errors.get();
                        if (ex != null) {
                            queue.clear();
                            disposeAll();
                            a.onError(errors.terminate());
                        } else {
                            a.onComplete();
                        }
                        return;
                    }

                    if (!empty) {
                        current = inner;
                    }
                }

                if (inner != null) {
                    SimpleQueue<R> iq = inner.queue();

                    for (; ; ) {
                        if (cancelled) {
                            queue.clear();
                            disposeAll();
                            return;
                        }

                        // innerDone is read before polling so a value offered just before
                        // completion is not skipped.
                        boolean innerDone = inner.isDone();

                        if (errorMode == TriggerMode.IMMEDIATE) {
                            Throwable ex = errors.get();
                            if (ex != null) {
                                queue.clear();
                                disposeAll();
                                a.onError(errors.terminate());
                                return;
                            }
                        }

                        R v;

                        try {
                            v = iq.poll();
                        } catch (Throwable ex) {
                            Exceptions.throwIfFatal(ex);
                            errors.addThrowable(ex);
                            current = null;
                            --index;
                            continue OUTER;
                        }

                        boolean empty = v == null;

                        // Done and drained: free its slot by decrementing index and restart OUTER,
                        // which may subscribe the next queued item.
                        if (innerDone && empty) {
                            current = null;
                            --index;
                            continue OUTER;
                        }

                        // Nothing buffered yet but the inner is still active, so wait for its next
                        // signal.
                        if (empty) {
                            break;
                        }

                        a.onNext(v);
                    }
                }

                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }

        }
    }
}
