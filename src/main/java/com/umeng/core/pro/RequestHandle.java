/*
 * of() turns any Disposable into a handle that forwards both calls to it, so holders can cancel a
 * request or ask whether it was already disposed.
 */
package com.umeng.core.pro;

import io.reactivex.disposables.Disposable;

/**
 * Handle of a running request, returned by ApiObservable.subscribe; dispose() cancels it.
 */
public interface RequestHandle extends Disposable {

    static RequestHandle of(Disposable disposable) {
        return new RequestHandle() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}
