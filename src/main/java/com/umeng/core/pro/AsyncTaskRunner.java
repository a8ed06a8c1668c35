/*
 * Runs callables one at a time on a shared single-thread executor and hands each result to a
 * callback on the Android main thread through a shared main-looper Handler. A callable that throws
 * produces a null result, and a callback that throws is printed and ignored. resetExecutor swaps
 * in a fresh executor for all later execute calls.
 */
package com.umeng.core.pro;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncTaskRunner {
    public static ExecutorService executor;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface TaskCallback<T> {
        void onResult(T t);
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static void resetExecutor() {
        // shutdownNow discards queued tasks, so their callbacks never run, and interrupts the one
        // that is running.
        executor.shutdownNow();
        executor = Executors.newSingleThreadExecutor();
    }

    public static <T> void execute(final Callable<T> callable, final TaskCallback<T> callback) {
        executor.submit(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                Object obj;
                try {
                    obj = callable.call();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed callable reaches the callback as null, so callers cannot tell a
                    // failure from a genuine null result.
                    obj = null;
                }
                final Object result = obj;
                // The result is posted rather than delivered directly, so onResult always runs on
                // the main thread and never on the worker.
                AsyncTaskRunner.getMainHandler().post(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        TaskCallback taskCallback = callback;
                        // A null callback makes the task fire-and-forget; the callable still runs.
                        if (taskCallback != null) {
                            try {
                                taskCallback.onResult(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    static {
        executor = Executors.newSingleThreadExecutor();
    }
}
