/*
 * Emits one Boolean that says whether any upstream item passes the predicate. AnyObserver sits
 * between the source and the downstream observer. On the first matching item it disposes upstream,
 * then emits true and completes. If upstream completes with no match, it emits false and
 * completes. A non-fatal predicate exception disposes upstream and becomes the error, and the done
 * flag lets only one terminal outcome reach downstream.
 */
package com.umeng.core.pro;

/**
 * any算子
 */
public final class ObservableAny<T> extends AbstractObservable<T, Boolean> {

    public final ThrowingPredicate<? super T> predicate;

    public ObservableAny(Source<T> source, ThrowingPredicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer3<? super Boolean> observer) {
        this.source.subscribe(new AnyObserver<>(observer, predicate));
    }


    public static final class AnyObserver<T> implements Observer3<T>, RequestHandle {
        public final Observer3<? super Boolean> observer;
        public final ThrowingPredicate<? super T> predicate;

        public RequestHandle d;

        /**
         * Set once a result or error has gone downstream; after that, items are dropped,
         * completions are ignored and further errors go to ErrorHandler2.report.
         */
        public boolean done;

        public AnyObserver(Observer3<? super Boolean> observer, ThrowingPredicate<? super T> predicate) {
            this.observer = observer;
            this.predicate = predicate;
        }

        @Override
        public void dispose() {
            d.dispose();
        }

        @Override
        public boolean isDisposed() {
            return d.isDisposed();
        }

        @Override
        public void onSubscribe(RequestHandle d) {
            if (DisposableHelper.validate(this.d, d)) {
                this.d = d;

                // Downstream gets this wrapper as its handle, so its dispose() reaches the
                // upstream handle stored just above.
                observer.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            boolean b;
            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // Upstream is disposed before the error is forwarded so it stops sending items;
                // onError then sets done.
                d.dispose();
                onError(e);
                return;
            }
            if (b) {
                // done is set before disposing and emitting, so a later onComplete from upstream
                // cannot also emit false.
                done = true;
                d.dispose();
                observer.onNext(true);
                observer.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                ErrorHandler2.report(e);
                return;
            }
            done = true;
            observer.onError(e);
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                observer.onNext(false);
                observer.onComplete();
            }
        }
    }

}
