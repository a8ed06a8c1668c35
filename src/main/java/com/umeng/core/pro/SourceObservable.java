package com.umeng.core.pro;

public final class SourceObservable<T> extends Observable<T> {

    public final ObservableSource<T> source;

    public SourceObservable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer3<? super T> observer) {
        source.subscribe(observer);
    }
}
