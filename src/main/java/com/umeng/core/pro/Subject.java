/*
 * Wraps one PublishSubject shared by onNext and throttleWithTimeout; create() is a factory for it.
 */
package com.umeng.core.pro;

import java.util.concurrent.TimeUnit;

import io.reactivex.subjects.PublishSubject;

/**
 * A stream that screens push values into (RxJava's PublishSubject): subscribers see only values
 * pushed after they subscribed. throttleWithTimeout passes on a value only once no newer one has
 * come for the given time, so a burst of taps or drags ends in one request.
 */
public class Subject<T> {
    public final PublishSubject<T> subject = PublishSubject.create();

    public static <T> Subject<T> create() {
        return new Subject<>();
    }

    public void onNext(T value) {
        subject.onNext(value);
    }

    /**
     * Each call builds a new throttled stream. With 300 ms, values at 0, 100 and 200 ms yield only
     * the last one, at 500 ms.
     */
    public ApiObservable<T> throttleWithTimeout(long timeout, TimeUnit unit) {
        return new ApiObservable<>(subject.throttleWithTimeout(timeout, unit));
    }
}
