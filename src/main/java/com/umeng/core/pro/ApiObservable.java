/*
 * Wraps an RxJava Observable so request code can chain steps through a small fixed set of methods.
 * Each operator builds a new wrapper around the transformed source and leaves the old one
 * unchanged. Nothing runs until one of the subscribe-style methods is called. All of those methods
 * end in the two-consumer subscribe, which switches delivery to the main thread and turns the
 * resulting Disposable into a RequestHandle.
 */
package com.umeng.core.pro;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;

/**
 * The stream every request returns (RxJava 2 underneath). subscribe delivers on the main thread
 * and returns a RequestHandle.
 */
public class ApiObservable<T> {

    /** A map step that returns the new value. */
    public interface Mapper<T, R> extends ResultConsumer<T> {
        R apply(T t) throws Exception;

        /**
         * Lets a Mapper stand wherever a ResultConsumer is expected. Used that way, apply still
         * runs but its return value is dropped, so only the Mapper overload of map keeps the
         * result.
         */
        @Override
        default void accept(T t) throws Exception {
            apply(t);
        }
    }

    private final Observable<T> source;

    public ApiObservable(Observable<T> source) {
        this.source = source;
    }

    public Observable<T> toObservable() {
        return source;
    }

    public static <T> ApiObservable<T> just(T value) {
        return new ApiObservable<>(Observable.just(value));
    }

    public static <T> ApiObservable<T> of(T value) {
        return just(value);
    }

    /** Emits the list as one item. */
    public static <T> ApiObservable<List<T>> fromList(List<T> list) {
        return just(list);
    }

    /**
     * Emits 0, 1, 2 and so on, once per period, starting one period after subscription, and never
     * completes on its own. It stops only when disposed or when take is applied.
     */
    public static ApiObservable<Long> interval(long period, TimeUnit unit) {
        return new ApiObservable<>(Observable.interval(period, unit));
    }

    /** An empty or failed response gives value instead. */
    public ApiObservable<T> defaultValue(T value) {
        // defaultIfEmpty covers a stream that completes with no items, and onErrorReturnItem
        // covers a failure. An error after some items still appends value: a source that emits A
        // and then fails yields A, then value, then completes, and the error consumer is never
        // called.
        return new ApiObservable<>(source.defaultIfEmpty(value).onErrorReturnItem(value));
    }

    public <R> ApiObservable<R> map(Mapper<? super T, ? extends R> mapper) {
        // RxJava's map fails the stream with a NullPointerException if apply returns null, so a
        // mapper must return a value for every item.
        return new ApiObservable<>(source.map(mapper::apply));
    }

    /** Runs the step on each value and passes the value on. */
    public ApiObservable<T> map(ResultConsumer<? super T> step) {
        // Any exception thrown by step fails the stream and reaches the error consumer. Otherwise
        // the item passes through unchanged.
        return new ApiObservable<>(source.map(t -> {
            step.accept(t);
            return t;
        }));
    }

    public <R> ApiObservable<R> flatMap(Function<? super T, ApiObservable<R>> mapper) {
        // Each inner wrapper is unwrapped to its Observable and merged, so inner results can
        // interleave when several are in flight. One failing inner stream fails the whole chain.
        return new ApiObservable<>(source.flatMap(t -> mapper.apply(t).source));
    }

    public ApiObservable<T> doOnNext(Consumer<? super T> action) {
        return new ApiObservable<>(source.doOnNext(action));
    }

    public ApiObservable<T> take(long count) {
        // A count of 0 completes at once with no items. RxJava rejects a negative count with
        // IllegalArgumentException.
        return new ApiObservable<>(source.take(count));
    }

    public ApiObservable<T> observeOn(Scheduler scheduler) {
        return new ApiObservable<>(source.observeOn(scheduler));
    }

    public ApiObservable<T> subscribeOn(Scheduler scheduler) {
        return new ApiObservable<>(source.subscribeOn(scheduler));
    }

    public <R> ApiObservable<R> compose(ObservableTransformer<? super T, ? extends R> transformer) {
        return new ApiObservable<>(source.compose(transformer));
    }

    public RequestHandle subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        // The main-thread observeOn is always added last, so callbacks run on the main thread
        // whatever scheduler earlier steps used. Every call subscribes afresh, so the upstream
        // work runs again for each subscriber.
        return RequestHandle.of(source.observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError));
    }

    public RequestHandle subscribe(Consumer<? super T> onNext) {
        // Failures go to an ApiCallback built with an empty string, so a caller that passes only
        // onNext still has an error consumer in place.
        return subscribe(onNext, new ApiCallback(""));
    }

    public RequestHandle subscribe() {
        return subscribe(Functions.emptyConsumer());
    }

    /**
     * request, execute and subscribeRequest only forward to subscribe and add no behaviour of
     * their own.
     */
    public RequestHandle request(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError);
    }

    public RequestHandle execute(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError);
    }

    public RequestHandle subscribeRequest(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError);
    }
}
