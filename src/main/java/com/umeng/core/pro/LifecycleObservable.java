/*
 * Each subscriber is wrapped in a LifecycleTrackingObserver built with the onSubscribe and
 * onDispose callbacks fixed at construction, and is then subscribed straight to the upstream
 * source.
 */
package com.umeng.core.pro;

/**
 * Calls callbacks upon lifecycle events.
 *
 * @param <T> the value type
 */
public final class LifecycleObservable<T> extends AbstractObservableWithUpstream<T, T> {

    public final DisposeAction onDispose;

    public final ResultConsumer<? super DisposableHandle> onSubscribe;

    public LifecycleObservable(ObservableSource2<T> source,
                            ResultConsumer<? super DisposableHandle> onSubscribe, DisposeAction onDispose) {
        super(source);
        this.onSubscribe = onSubscribe;
        this.onDispose = onDispose;
    }

    @Override
    public void subscribeActual(Observer2<? super T> t) {
        source.subscribe(new LifecycleTrackingObserver<T>(t, onSubscribe, onDispose));
    }

}
