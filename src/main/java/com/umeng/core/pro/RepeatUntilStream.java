/*
 * Repeats a source until a stop condition holds: each completion asks StopCondition.shouldStop,
 * completing downstream on true and subscribing to the source again on false, while values and
 * errors pass straight through. One SerialSubscription given to downstream stands for every
 * successive subscription, and an atomic counter keeps completions that happen synchronously from
 * nesting calls.
 */
package com.umeng.core.pro;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Re-subscribes to the source each time it completes, until the
 * stop condition returns true.
 */
public final class RepeatUntilStream<T> extends UpstreamEventStream<T, T> {

    public final StopCondition stopCondition;

    public RepeatUntilStream(EventStream<T> onCompleteResume, StopCondition stopCondition) {
        super(onCompleteResume);
        this.stopCondition = stopCondition;
    }

    @Override public void subscribeActual(StreamObserver<? super T> s) {
        // Handed to downstream before the first subscription; onSubscribe then swaps each new
        // source subscription into it.
        final SerialSubscription parent = new SerialSubscription();
        s.onSubscribe(parent);

        new RepeatUntilObserver<T>(s, stopCondition, parent, source).resubscribe();
    }

    public static final class RepeatUntilObserver<T> extends AtomicInteger implements StreamObserver<T> {

        public static final long serialVersionUID = -7098360935104053232L;



        public final StreamObserver<? super T> downstream;

        public final SerialSubscription parentDisposable;

        public final StopCondition stopPredicate;

        public final EventStreamSource<? extends T> source;

        public RepeatUntilObserver(StreamObserver<? super T> downstream, StopCondition stopPredicate,
                SerialSubscription parentDisposable, EventStreamSource<? extends T> source) {
            this.downstream = downstream;
            this.parentDisposable = parentDisposable;
            this.source = source;
            this.stopPredicate = stopPredicate;
        }

        @Override public void onSubscribe(Subscription d) {
            parentDisposable.replace(d);
        }

        @Override public void onNext(T value) {
            downstream.onNext(value);
        }

        @Override public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override public void onComplete() {
            boolean b;

            try {
                // A throwing predicate ends the stream with that error, after throwIfFatal has had
                // the chance to rethrow it instead.
                b = stopPredicate.shouldStop();
            } catch (Throwable e) {
                ErrorUtils.throwIfFatal(e);
                downstream.onError(e);
                return;
            }

            if (b) {
                downstream.onComplete();
            } else {
                resubscribe();
            }
        }

        // Only the first caller loops; later calls just add to the count of pending subscriptions.
        public void resubscribe() {
            // Trace: if the source completes inside subscribe, the nested call finds the count at
            // 1, raises it to 2 and returns; back here addAndGet(-1) leaves 1, so the loop
            // subscribes again instead of recursing. Once a round does not complete inside
            // subscribe, the count falls to 0 and the loop exits, and a later completion becomes
            // the new looping caller.
            if (getAndIncrement() == 0) {
                int missed = 1;
                for (;;) {

                    source.subscribe(this);

                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                }
            }
        }
    }
}
