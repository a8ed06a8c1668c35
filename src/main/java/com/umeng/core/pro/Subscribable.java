/*
 * Declares a source of T values that RxJava observers can subscribe to.
 */
package com.umeng.core.pro;

import io.reactivex.Observer;

public interface Subscribable<T> {
    void subscribe(Observer<? super T> observer);
}
