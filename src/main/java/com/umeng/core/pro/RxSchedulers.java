/*
 * Thin wrappers over RxJava schedulers; ioToMain and its alias apply bundle both into one
 * transformer for compose.
 */
package com.umeng.core.pro;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers requests run on: io for work, the main thread for results.
 */
public final class RxSchedulers {
    private RxSchedulers() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler mainThread() {
        return main();
    }

    /** Subscribes on io and delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> ioToMain() {
        // Work such as a network call runs on the io pool, while onNext and onError reach
        // subscribers on the main thread, so results can touch views.
        return upstream -> upstream.subscribeOn(io()).observeOn(main());
    }

    public static <T> ObservableTransformer<T, T> apply() {
        return ioToMain();
    }
}
