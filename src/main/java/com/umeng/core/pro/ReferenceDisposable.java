package com.umeng.core.pro;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {
    public static final long serialVersionUID = 6537757548749041217L;

    public ReferenceDisposable(T value) {
        // Null is rejected because a null value marks the disposed state.
        super(ObjectHelper.requireNonNull(value, "value is null"));
    }

    public abstract void releaseValue(T value);

    @Override // com.umeng.core.pro.Disposable
    public final void dispose() {
        // Skips the atomic write when already disposed.
        if (get() != null) {
            // getAndSet lets only one concurrent dispose() see the value, so releaseValue runs at
            // most once.
            T andSet = getAndSet(null);
            if (andSet != null) {
                releaseValue(andSet);
            }
        }
    }

    @Override // com.umeng.core.pro.Disposable
    public final boolean isDisposed() {
        return get() == null;
    }
}
