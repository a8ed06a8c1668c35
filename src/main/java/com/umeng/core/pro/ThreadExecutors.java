/*
 * Offers two shared executors. mainExecutor posts each Runnable to the main looper's queue, so it
 * runs later on the UI thread. directExecutor runs each Runnable at once on the calling thread.
 */
package com.umeng.core.pro;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class ThreadExecutors {

    public static final Executor mainExecutor = new Executor() {
        // Bound to the main Looper, so posts from any thread run on the UI thread.
        public final Handler handler = new Handler(Looper.getMainLooper());
        @Override
        public void execute(@NonNull Runnable command) {
            handler.post(command);
        }
    };

    public static final Executor directExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            command.run();
        }
    };

    public static Executor getDirectExecutor() {
        return directExecutor;
    }

    public static Executor getMainExecutor(){
        return mainExecutor;
    }
}
