/*
 * Reduces a whole upstream sequence to a single container. Each subscription asks the supplier for
 * a fresh container, and CollectSubscriber feeds every item into it through the collector. On
 * completion the filled container goes downstream as one onNext followed by onComplete. The done
 * flag keeps items and duplicate terminal signals out after an error or completion.
 */
package com.umeng.core.pro;

import java.util.concurrent.Callable;

public final class ObservableCollect<T, U> extends AbstractObservable<T, U> {

    public final Callable<? extends U> supplier;

    public final BiConsumer<? super U, ? super T> collector;

    public ObservableCollect(ObservableSource<T> source,
                             Callable<? extends U> supplier, BiConsumer<? super U, ? super T> collector) {
        super(source);
        this.supplier = supplier;
        this.collector = collector;
    }

    @Override
    public void subscribeActual(Observer3<? super U> observer) {
        U u;
        // If the supplier throws or returns null, the observer gets the error and the source is
        // never subscribed.
        try {
            u = supplier.call();
            ObjectHelper.requireNonNull(u, "The initialSupplier returned a null value");
        } catch (Throwable e) {
            EmptyDisposable.error(e, observer);
            return;
        }

        source.subscribe(new CollectSubscriber<T, U>(observer, u, collector));
    }

    public static final class CollectSubscriber<T, U> implements Observer3<T>, RequestHandle {

        public final Observer3<? super U> downstream;

        public final BiConsumer<? super U, ? super T> collector;

        public final U value;

        public RequestHandle upstream;

        public boolean done;

        public CollectSubscriber(Observer3<? super U> actual, U value, BiConsumer<? super U, ? super T> collector) {
            this.downstream = actual;
            this.collector = collector;
            this.value = value;
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(RequestHandle d) {
            // Accepts only the first handle, so a second onSubscribe does not replace the
            // upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // Items that arrive after a terminal signal are dropped.
            if (done) {
                return;
            }
            try {
                collector.accept(value, t);
            } catch (Throwable e) {
                // A failing collector stops the upstream before the error goes downstream, so no
                // more items are folded in.
                upstream.dispose();
                onError(e);
            }
        }

        @Override
        public void onError(Throwable t) {
            // A second error can't reach the downstream, which has already terminated, so it goes
            // to the global handler instead.
            if (done) {
                ErrorHandler2.reportUndeliverable(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            // The container is the only item the downstream sees. An empty source still yields the
            // supplier's initial value.
            downstream.onNext(value);
            downstream.onComplete();
        }
    }
}
