/*
 * Turns an ObservableSource into a Maybe that succeeds with the last non-null item received. With
 * no item it succeeds with the default value, and with no default it fails with
 * NoSuchElementException. subscribeActual wraps each subscriber in MaybeJustObserver, which keeps
 * only the latest item and decides on completion. Errors pass straight through and drop the kept
 * item.
 */
package com.umeng.core.pro;

import java.util.NoSuchElementException;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * 发出源的最后一个元素；源为空时发出默认值，没有默认值时发出 {@link NoSuchElementException}
 */
public final class MaybeJust<T> extends Maybe<T>  {

    public final ObservableSource<T> source ;

    public final T value ;

    public MaybeJust(ObservableSource<T> source, T value) {
        this.source = source;
        this.value = value ;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(new MaybeJustObserver<>(observer, value ));
    }

    public static final class MaybeJustObserver<T> implements Observer<T>, RequestHandle {

        public final MaybeObserver<? super T> downstream;

        public final T defaultValue;

        public Disposable upstream;
        /**
         * Overwritten by each onNext, so for the source 1, 2, 3 the kept item is 3.
         */
        public T item;

        public MaybeJustObserver(MaybeObserver<? super T> actual, T defaultValue) {
            this.downstream = actual;
            this.defaultValue = defaultValue;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second onSubscribe, leaving the first upstream in place.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T value) {
            item = value;
        }

        @Override
        public void onError(Throwable throwable) {
            // Setting upstream to DISPOSED before signalling makes isDisposed report true once the
            // terminal event has gone out.
            upstream = DisposableHelper.DISPOSED;
            item = null;
            downstream.onError(throwable);
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            T v = item;
            if (v != null) {
                item = null;
                downstream.onSuccess(v);
            } else {
                // Example: an empty source with default 0 gives onSuccess(0); with a null default
                // it gives onError(NoSuchElementException).
                v = defaultValue;
                if (v != null) {
                    downstream.onSuccess(v);
                } else {
                    downstream.onError(new NoSuchElementException());
                }
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream == DisposableHelper.DISPOSED;
        }
    }
}
