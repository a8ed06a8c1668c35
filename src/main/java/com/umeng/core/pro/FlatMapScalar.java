/*
 * Handles flat-mapping when the source holds a single value: the mapper turns that value into a
 * Publisher, and if that Publisher is also Callable its value is read directly and given to the
 * subscriber in a ScalarSubscription instead of a normal subscribe. FlatMapSource does this for a
 * fixed value and is built through scalarFlatMap. subscribeScalarFlatMap does it for any
 * Publisher, acting only when the Publisher is Callable. In both paths a null value from call
 * completes the subscriber, failures are reported through Observers.error, and a mapped Publisher
 * that is not Callable is subscribed to directly.
 */
package com.umeng.core.pro;

import java.util.concurrent.Callable;

public final class FlatMapScalar {

    /**
     * Observable over one fixed value; each subscription runs the mapper on that value again.
     */
    public static final class FlatMapSource<T, R> extends ApiObservable<R> {
        public final Function2<? super T, ? extends Publisher<? extends R>> mapper;
        public final T value;

        public FlatMapSource(T value, Function2<? super T, ? extends Publisher<? extends R>> mapper) {
            this.value = value;
            this.mapper = mapper;
        }

        @Override // com.umeng.core.pro.ApiObservable
        public void subscribeActual(StreamSubscriber<? super R> streamSubscriber) {
            Publisher publisher;
            try {
                // A mapper failure, including a null result, goes to the subscriber as an error
                // and ends this subscription.
                Object mapped = this.mapper.apply(this.value);
                ObjectHelper.requireNonNull(mapped, "The mapper returned a null Publisher");
                publisher = (Publisher) mapped;
            } catch (Throwable e) {
                Observers.error(e, streamSubscriber);
                return;
            }
            // A Callable publisher is treated as holding at most one value, read synchronously on
            // this thread.
            if (!(publisher instanceof Callable)) {
                publisher.subscribe(streamSubscriber);
                return;
            }
            Object scalar;
            try {
                scalar = ((Callable) publisher).call();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                Observers.error(e, streamSubscriber);
                return;
            }
            // Null from call means no item: the subscriber completes without receiving anything.
            if (scalar == null) {
                Observers.complete(streamSubscriber);
                return;
            }
            streamSubscriber.onSubscribe(new ScalarSubscription(streamSubscriber, scalar));
        }
    }

    /**
     * Wraps the value and mapper in FlatMapSource and passes it through ErrorHandler2.onAssembly
     * before returning it.
     */
    public static <T, U> ApiObservable<U> scalarFlatMap(T value, Function2<? super T, ? extends Publisher<? extends U>> mapper) {
        return ErrorHandler2.onAssembly(new FlatMapSource<>(value, mapper));
    }

    /**
     * Returns true when the publisher was Callable and this method has handled the subscriber,
     * whatever the outcome; false means the caller must subscribe in the usual way.
     */
    public static <T, R> boolean subscribeScalarFlatMap(Publisher<T> publisher, StreamSubscriber<? super R> streamSubscriber, Function2<? super T, ? extends Publisher<? extends R>> mapper) {
        if (publisher instanceof Callable) {
            Object value;
            try {
                value = ((Callable) publisher).call();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                Observers.error(e, streamSubscriber);
                return true;
            }
            if (value == null) {
                Observers.complete(streamSubscriber);
                return true;
            }
            Publisher mappedPublisher;
            try {
                // Unchecked cast: the value from call is taken to be of the publisher's element
                // type T.
                Object mapped = mapper.apply((T) value);
                ObjectHelper.requireNonNull(mapped, "The mapper returned a null Publisher");
                mappedPublisher = (Publisher) mapped;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                Observers.error(e, streamSubscriber);
                return true;
            }
            // Same scalar shortcut as FlatMapSource, applied to the mapped publisher.
            if (mappedPublisher instanceof Callable) {
                Object mappedValue;
                try {
                    mappedValue = ((Callable) mappedPublisher).call();
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    Observers.error(e, streamSubscriber);
                    return true;
                }
                if (mappedValue == null) {
                    Observers.complete(streamSubscriber);
                    return true;
                }
                streamSubscriber.onSubscribe(new ScalarSubscription(streamSubscriber, mappedValue));
            } else {
                mappedPublisher.subscribe(streamSubscriber);
            }
            return true;
        }
        return false;
    }
}
