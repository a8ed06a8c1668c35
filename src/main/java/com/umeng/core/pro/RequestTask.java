/*
 * Tracks one running request so it can be stopped through its Future, its cancelable runnable, or
 * both.
 */
package com.umeng.core.pro;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public class RequestTask {

    public volatile AtomicBoolean cancelled = new AtomicBoolean();

    public volatile CancelableRunnable cancelable = null;

    public volatile Future future = null;

    public RequestCallback callback;

    public final RequestConfig config;

    public final String tag;

    public RequestTask(RequestConfig config, RequestCallback callback) {
        this.config = config;
        this.tag = config.tag;
        this.callback = callback;
    }

    public void cancelFuture() {
        // Reads the volatile field once so the null check and the cancel use the same Future.
        Future future = this.future;
        if (future != null) {
            // Passing true allows a running task to be interrupted.
            future.cancel(true);
            // Cleared after cancelling so repeated calls do nothing.
            this.future = null;
        }
    }

    public void cancelDisposable() {
        if (cancelable != null) {
            cancelable.cancel();
            // Cleared after cancelling so repeated calls do nothing.
            cancelable = null;
        }
    }
}
