/*
 * Adapts an ObservableSource into an RxJava Observable. Each subscriber is passed straight to the
 * source, with no added operators or thread switching.
 */
package com.umeng.core.pro;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class SourceObservable<T> extends Observable<T> {

    public final ObservableSource<T> source;

    public SourceObservable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
