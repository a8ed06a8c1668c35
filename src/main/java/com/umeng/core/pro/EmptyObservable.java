/*
 * Completes each subscriber immediately without emitting anything. call() returns null, and EMPTY
 * is one shared instance.
 */
package com.umeng.core.pro;

public final class EmptyObservable extends ApiObservable<Object> implements Callable2<Object> {

    public static final ApiObservable<Object> EMPTY = new EmptyObservable();

    @Override
    public void subscribeActual(StreamSubscriber<? super Object> observer) {
        Observers.complete(observer);
    }

    @Override
    public Object call() {
        return null;
    }
}
