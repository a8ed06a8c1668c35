/*
 * Disposable that holds a non-null resource in an AtomicReference. Disposal atomically swaps in
 * null, so releaseValue runs at most once even when dispose races. A null reference marks the
 * object as disposed.
 */
package com.umeng.core.pro;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;

public abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {
    public static final long serialVersionUID = 6537757548749041217L;

    public ReferenceDisposable(T value) {
        super(ObjectHelper.requireNonNull(value, "value is null"));
    }

    public abstract void releaseValue(T value);

    @Override // io.reactivex.disposables.Disposable
    public final void dispose() {
        // The plain read skips the write when the object is already disposed; getAndSet then
        // decides which caller performs the release.
        if (get() != null) {
            T andSet = getAndSet(null);
            if (andSet != null) {
                releaseValue(andSet);
            }
        }
    }

    @Override // io.reactivex.disposables.Disposable
    public final boolean isDisposed() {
        return get() == null;
    }
}
