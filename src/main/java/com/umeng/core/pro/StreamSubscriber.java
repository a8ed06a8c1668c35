package com.umeng.core.pro;

public interface StreamSubscriber<T> {

    /**
     * Receives the next element.
     *
     * @param t the element
     */
    void onNext(T t);

    /**
     * Receives an error signal.
     *
     * @param t the error
     */
    void onError(Throwable t);

    /**
     * Signals that the sequence has completed.
     */
    void onComplete();

    /**
     * Receives the Subscription that links this subscriber to its source.
     */
    void onSubscribe(Subscription subscription);
}
