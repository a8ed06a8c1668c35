/*
 * Operator that passes the source's values and completion straight through, but turns an upstream
 * error into one final value from the fallback followed by completion. subscribeActual wraps the
 * downstream in OnErrorReturnObserver. That wrapper also serves as the downstream's handle,
 * forwarding dispose and isDisposed to the upstream handle saved in onSubscribe.
 */
package com.umeng.core.pro;

import io.reactivex.exceptions.CompositeException;

/**
 * Returns an Observable instance that when encounters an error from the upstream,
 * it emits the value returned by passing the throwable to a function instead of
 * signalling the error via onError.
 *
 * @param <T> the value type
 */
public final class OnErrorReturnObservable<T> extends AbstractObservable<T, T> {
    public final Function2<? super Throwable, ? extends T> fallback;

    public OnErrorReturnObservable(ObservableSource<T> source,
                                   Function2<? super Throwable, ? extends T> fallback) {
        super(source);
        this.fallback = fallback;
    }

    @Override
    public void subscribeActual(Observer3<? super T> observer) {
        source.subscribe(new OnErrorReturnObserver<T>(observer, fallback));
    }

    public static final class OnErrorReturnObserver<T> implements Observer3<T>, RequestHandle {
        public final Observer3<? super T> downstream;

        public final Function2<? super Throwable, ? extends T> fallback;

        public RequestHandle upstream;

        public OnErrorReturnObserver(Observer3<? super T> actual,
                              Function2<? super Throwable, ? extends T> fallback) {
            this.downstream = actual;
            this.fallback = fallback;
        }

        @Override
        public void onSubscribe(RequestHandle d) {
            // The handle is stored, and this wrapper passed downstream, only when validate accepts
            // it.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            T v;
            // If the fallback throws, the downstream receives a CompositeException holding the
            // original error and the new one, after Exceptions.throwIfFatal has seen the new one.
            try {
                v = fallback.apply(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                downstream.onError(new CompositeException(t, e));
                return;
            }

            // A null fallback result is not emitted; it becomes a NullPointerException whose cause
            // is the original error.
            if (v == null) {
                NullPointerException e = new NullPointerException("The supplied value is null");
                e.initCause(t);
                downstream.onError(e);
                return;
            }

            downstream.onNext(v);
            downstream.onComplete();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            // dispose and isDisposed need onSubscribe to have run first, since upstream is only
            // set there.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
