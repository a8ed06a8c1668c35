/*
 * Drops items from the source until a second source emits or completes, then forwards every later
 * source item. Both subscriptions share a two-slot ResourceArbiter, with slot 0 for the source and
 * slot 1 for the other, so disposing the arbiter cancels both. The child observer is wrapped in a
 * SerializedObserver because either source may deliver an error. The other source is subscribed
 * before the main one, so its signal can open the gate before the first source item arrives.
 */
package com.umeng.core.pro;

public final class ObservableSkipUntil<T, U> extends AbstractObservable<T, T> {
    public final ObservableSource<U> other;

    public ObservableSkipUntil(ObservableSource<T> source, ObservableSource<U> other) {
        super(source);
        this.other = other;
    }

    @Override
    public void subscribeActual(Observer2<? super T> childObserver) {

    	SerializedObserver<T> serial = new SerializedObserver<T>(childObserver);
        ResourceArbiter resourceArbiter = new ResourceArbiter(2);
        serial.onSubscribe(resourceArbiter);

        final SkipUntilObserver<T> actionObserver = new SkipUntilObserver<T>(serial, resourceArbiter);

        other.subscribe(new OtherObserver(resourceArbiter, actionObserver, serial));

        source.subscribe(actionObserver);
    }

    public final class OtherObserver implements Observer2<U> {
        public final ResourceArbiter arbiter;
        public final SkipUntilObserver<T> parent;
        public final SerializedObserver<T> downstream;
        public RequestHandle otherDisposable;

        public OtherObserver(ResourceArbiter arbiter, SkipUntilObserver<T> parent, SerializedObserver<T> downstream) {
            this.arbiter = arbiter;
            this.parent = parent;
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(RequestHandle actionDisposable) {
            if (DisposableHelper.setOnce(otherDisposable, actionDisposable)) {
                this.otherDisposable = actionDisposable;
                arbiter.setResource(1, actionDisposable);
            }
        }

        @Override
        public void onNext(U t) {
            // After the other source emits, it is no longer needed, so only its own subscription
            // is disposed; the main source keeps running.
            otherDisposable.dispose();
            parent.otherFired = true;
        }

        @Override
        public void onError(Throwable t) {
            arbiter.dispose();
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            // Completion without any item also opens the gate. An error, by contrast, ends the
            // whole stream.
            parent.otherFired = true;
        }
    }

    public static final class SkipUntilObserver<T> implements Observer2<T> {
        public boolean gateOpen;
        public final Observer2<? super T> downstream;
        public final ResourceArbiter arbiter;
        public RequestHandle upstreamDisposable;
        /**
         * Volatile because the other source sets it, possibly on another thread, while this
         * observer's onNext reads it.
         */
        public volatile boolean otherFired;

        public SkipUntilObserver(Observer2<? super T> downstream, ResourceArbiter arbiter) {
            this.downstream = downstream;
            this.arbiter = arbiter;
        }

        @Override
        public void onSubscribe(RequestHandle d) {
            if (DisposableHelper.setOnce(upstreamDisposable, d)) {
                this.upstreamDisposable = d;
                arbiter.setResource(0, d);
            }
        }

        @Override
        public void onNext(T t) {
            // Once the flag has been seen, gateOpen keeps later items flowing without reading the
            // volatile again. Items that arrive before that point are discarded, not buffered.
            if (gateOpen) {
                downstream.onNext(t);
            } else if (otherFired) {
                gateOpen = true;
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            arbiter.dispose();
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            arbiter.dispose();
            downstream.onComplete();
        }
    }
}
