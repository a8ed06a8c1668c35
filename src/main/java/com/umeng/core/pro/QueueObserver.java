/*
 * Turns each RxJava signal into an entry in a caller-supplied queue so a consumer can drain events
 * elsewhere. The AtomicReference holds the upstream Disposable, set at most once. Values are
 * queued as they are, errors and completion as NotificationLite wrappers, and a successful dispose
 * adds DISPOSE_SENTINEL.
 */
package com.umeng.core.pro;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class QueueObserver<T> extends AtomicReference<Disposable> implements Observer<T>, RequestHandle {

    public final Queue<Object> queue;

    // Marker queued when this observer is disposed.
    public static final Object DISPOSE_SENTINEL = new Object();

    public static final long serialVersionUID = -4875965440900746268L;

    public QueueObserver(Queue<Object> queue) {
        this.queue = queue;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        DisposableHelper.setOnce(this, disposable);
    }

    @Override
    public void onError(Throwable t) {
        queue.offer(NotificationLite.error(t));
    }

    @Override
    public void onNext(T t) {
        NotificationLite.next(t);
        queue.offer(t);
    }

    @Override
    public void onComplete() {
        queue.offer(NotificationLite.complete());
    }

    @Override
    public void dispose() {
        // Only the call that actually performs the disposal gets true, so the sentinel is queued
        // at most once across repeated dispose calls.
        if (DisposableHelper.dispose(this)) {
            queue.offer(DISPOSE_SENTINEL);
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
