package com.umeng.core.pro;

import io.reactivex.Observer;

/**
 * A source that pushes values to each observer passed to subscribe.
 */
public interface ObservableSource<T> {
    /**
     * 订阅
     *
     * @param observer 订阅的观察者
     */
    void subscribe(Observer<? super T> observer);
}
