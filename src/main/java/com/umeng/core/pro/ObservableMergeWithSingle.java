/*
 * Forwards every item of one observable plus the success value of a single source to one
 * downstream observer, from at most one thread at a time. The AtomicInteger value of
 * MergeWithSingleObserver acts as a work-in-progress counter. A caller that moves it from zero
 * emits directly, and any other caller queues its item or stores the single value, then bumps the
 * counter so drainLoop delivers it. Errors from either side go into a CompositeErrorHolder and
 * cancel the other side.
 */
package com.umeng.core.pro;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Emits the items of the source together with the success value of another single source,
 * completing only after both have finished.
 */
public final class ObservableMergeWithSingle<T> extends AbstractObservable<T, T> {

    public final SingleSource<? extends T> otherSource;

    public ObservableMergeWithSingle(Observable<T> source, SingleSource<? extends T> other) {
        super(source);
        this.otherSource = other;
    }

    @Override
    public void subscribeActual(Observer3<? super T> observer) {
        // Downstream receives the handle before either source is subscribed, so it can dispose
        // before any event arrives.
        MergeWithSingleObserver<T> parent = new MergeWithSingleObserver<T>(observer);
        observer.onSubscribe(parent);
        source.subscribe(parent);
        otherSource.subscribe(parent.otherObserver);
    }

    /**
     * A counter of zero means no thread is emitting. Whoever raises it from zero owns downstream
     * calls until drainLoop brings it back to zero.
     */
    public static final class MergeWithSingleObserver<T> extends AtomicInteger implements Observer3<T>, RequestHandle {
        public static final long serialVersionUID = -4592979584110982903L;

        public final Observer3<? super T> downstream;

        public final AtomicReference<RequestHandle> upstream;

        public final OtherSingleObserver<T> otherObserver;

        public final CompositeErrorHolder errors;

        /**
         * Created lazily, only when an item arrives while another thread is emitting.
         */
        public volatile SimpleQueue<T> queue;

        public volatile boolean done;
        /**
         * Holds the single value when it could not be emitted at once; it is read only when state
         * says so.
         */
        public T item;

        public volatile boolean disposed;

        // 1: the other value is waiting in item, 2: the other value was emitted
        public volatile int state;

        /**
         * state starts at 0, meaning no single value has arrived yet. Completion requires
         * NO_OTHER, so it waits for that success.
         */
        static final int NO_OTHER = 2;
        static final int HAS_REQUEST_HAS_ITEM = 1;

        public MergeWithSingleObserver(Observer3<? super T> observer) {
            this.downstream = observer;
            this.upstream = new AtomicReference<>();
            this.otherObserver = new OtherSingleObserver<T>(this);
            this.errors = new CompositeErrorHolder();
        }

        public SimpleQueue<T> getOrCreateQueue() {
            SimpleQueue<T> current = queue;
            if (current == null) {
                current = new SpscLinkedArrayQueue<T>(Observable.bufferSize());
                queue = current;
            }
            return current;
        }

        public void drain() {
            // Only the caller that finds zero runs the loop. Later callers only increment, which
            // makes the running loop pass again.
            if (getAndIncrement() != 0) {
                return;
            }
            drainLoop();
        }

        public void drainLoop() {
            Observer3<? super T> downstream = this.downstream;
            // missed is the count this pass accounts for. Example: the counter is 3 after two
            // concurrent signals; addAndGet(-1) gives 2, the loop repeats, and addAndGet(-2) gives
            // 0 and exits.
            int missed = 1;
            for (;;) {

                if (disposed) {
                    item = null;
                    queue = null;
                    return;
                }

                Throwable ex = errors.get();
                if (ex != null) {
                    item = null;
                    queue = null;
                    downstream.onError(errors.terminate());
                    return;
                }

                int s = state;
                // A pending single value is emitted before any queued item of the same pass.
                if (s == HAS_REQUEST_HAS_ITEM) {
                    T v = item;
                    item = null;
                    state = NO_OTHER;
                    downstream.onNext(v);
                    s = NO_OTHER;
                }

                boolean d = done;
                SimpleQueue<T> q = queue;
                // One queued item per pass; the loop repeats until the queue is empty.
                T v = q != null ? q.poll() : null;
                boolean empty = v == null;

                // Completes only when the main source is done, the queue is drained and the single
                // value has been delivered.
                if (d && empty && s == NO_OTHER) {
                    queue = null;
                    downstream.onComplete();
                    return;
                }

                if (empty) {
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                } else {
                    downstream.onNext(v);
                }
            }
        }

        public void onOtherSuccess(T value) {
            // The fast path emits directly, then drainLoop runs with the counter still held to
            // flush items queued meanwhile and to check for completion.
            if (compareAndSet(0, 1)) {
                downstream.onNext(value);
                state = NO_OTHER;
            } else {
                // Item and state are written before the counter is bumped, so whichever thread
                // drains sees them.
                item = value;
                state = HAS_REQUEST_HAS_ITEM;
                if (getAndIncrement() != 0) {
                    return;
                }
            }
            drainLoop();
        }

        public void onErrorOther(Throwable ex) {
            if (errors.addThrowable(ex)) {
                // An error from the single source cancels the main source.
                DisposableHelper.dispose(upstream);
                drain();
            } else {
                // Errors that the holder does not accept go to the global reporter rather than
                // downstream.
                ErrorHandler2.report(ex);
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            DisposableHelper.dispose(upstream);
            DisposableHelper.dispose(otherObserver);
            // If a drain is running, that loop sees disposed and clears the fields itself. The
            // counter is never lowered here, so later drain calls return at once.
            if (getAndIncrement() == 0) {
                queue = null;
                item = null;
            }
        }

        @Override
        public boolean isDisposed() {
            // Only the main subscription is checked.
            return DisposableHelper.isDisposed(upstream.get());
        }

        @Override
        public void onSubscribe(RequestHandle d) {
            DisposableHelper.setOnce(this.upstream, d);
        }

        @Override
        public void onNext(T t) {
            // Fast path. A result of zero from decrementAndGet means nothing arrived during
            // onNext; otherwise the loop handles what did.
            if (compareAndSet(0, 1)) {
                downstream.onNext(t);
                if (decrementAndGet() == 0) {
                    return;
                }
            } else {
                // The item is offered before the counter is bumped, so the current drainer is sure
                // to see it.
                SimpleQueue<T> q = getOrCreateQueue();
                q.offer(t);
                if (getAndIncrement() != 0) {
                    return;
                }
            }
            drainLoop();
        }

        @Override
        public void onError(Throwable t) {
            if (errors.addThrowable(t)) {
                // A main-source error cancels the single source.
                DisposableHelper.dispose(otherObserver);
                drain();
            } else {
                ErrorHandler2.report(t);
            }
        }

        @Override
        public void onComplete() {
            // done is set before drain so the loop can observe it.
            done = true;
            drain();
        }

        /**
         * Stores the single's handle as its own reference value, so disposing this object cancels
         * that subscription.
         */
        public static final class OtherSingleObserver<T> extends AtomicReference<RequestHandle> implements SingleObserver<T> {
            public static final long serialVersionUID = -2935427570954647017L;

            public final MergeWithSingleObserver<T> parent;

            public OtherSingleObserver(MergeWithSingleObserver<T> parent) {
                this.parent = parent;
            }

            @Override
            public void onSubscribe(RequestHandle d) {
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void onSuccess(T value) {
                parent.onOtherSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                parent.onErrorOther(e);
            }
        }
    }
}
