/*
 * Runs a piece of work on an executor and resubmits itself after each run, while dispose can
 * cancel the futures it tracks. Two atomic slots hold those futures; once a slot holds
 * CANCELLED_TASK, any future set into it later is cancelled at once instead of stored. call
 * records its running thread, so a cancel issued from that thread does not interrupt it. An error
 * from the work stops the resubmitting and goes to RxJavaPlugins.onError.
 */
package com.umeng.core.pro;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

public final class ResubmitTask implements Callable<Void>, RequestHandle {
    // Sentinel stored in a slot once the task has been disposed
    public static final FutureTask<Void> CANCELLED_TASK = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);
    public final ExecutorService executor;
    public final AtomicReference<Future<?>> firstFuture;
    public final AtomicReference<Future<?>> secondFuture;
    public Thread runner;
    public final Runnable work;

    public ResubmitTask(Runnable work2, ExecutorService executor2) {
        this.work = work2;
        this.firstFuture = new AtomicReference<>();
        this.secondFuture = new AtomicReference<>();
        this.executor = executor2;
    }

    public void setFirstFuture(Future<?> future) {
        while (true) {
            Future<?> current = this.firstFuture.get();
            if (current == CANCELLED_TASK) {
                // A disposed slot cancels the incoming future, interrupting it unless the caller
                // is the thread running this task.
                future.cancel(this.runner != Thread.currentThread());
                return;
            } else if (this.firstFuture.compareAndSet(current, future)) {
                return;
            }
        }
    }

    public void setSecondFuture(Future<?> future) {
        while (true) {
            Future<?> current = this.secondFuture.get();
            if (current == CANCELLED_TASK) {
                future.cancel(this.runner != Thread.currentThread());
                return;
            } else if (this.secondFuture.compareAndSet(current, future)) {
                return;
            }
        }
    }

    @Override
    public Void call() throws Exception {
        this.runner = Thread.currentThread();
        try {
            this.work.run();
            // Submitting only after work returns means each run starts after the previous one
            // finished; the new future goes into the second slot so that dispose can cancel it.
            this.setSecondFuture(this.executor.submit(this));
            this.runner = null;
            return null;
        } catch (Throwable t) {
            this.runner = null;
            RxJavaPlugins.onError(t);
            return null;
        }
    }

    @Override
    public void dispose() {
        // getAndSet marks the slot disposed and returns its old content in one step, so a
        // concurrent setter either sees the marker or has its future cancelled here.
        Future<?> currentFuture = this.firstFuture.getAndSet(CANCELLED_TASK);
        boolean interruptRunningTask = true;
        if (currentFuture != null && currentFuture != CANCELLED_TASK) {
            currentFuture.cancel(this.runner != Thread.currentThread());
        }
        Future<?> current = this.secondFuture.getAndSet(CANCELLED_TASK);
        if (current != null && current != CANCELLED_TASK) {
            // A task disposing itself from inside call does not interrupt its own thread.
            if (this.runner == Thread.currentThread()) {
                interruptRunningTask = false;
            }
            current.cancel(interruptRunningTask);
        }
    }

    @Override
    public boolean isDisposed() {
        // Only the first slot is checked; dispose marks both.
        return this.firstFuture.get() == CANCELLED_TASK;
    }
}
