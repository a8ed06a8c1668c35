package com.umeng.core.pro;

/**
 * Subclass of this base class should make sure only one thread is calling one of the
 * drain methods at a time.
 *
 * @param <T> the upstream value type
 * @param <U> the type of the queue items
 * @param <V> the type of the items to drain to the downstream
 */
public abstract class QueueDrainSubscriber<T, U, V> extends LocationBuffer implements Observer3<T>, QueueDrain<U, V> {
    /**
     * The downstream subscriber.
     */
    public final Observer3<? super V> downstream;
    /**
     * The queue holding onto values not ready to be emitted.
     */
    public final SimpleQueue<U> queue;

    /**
     * Write error before setting done. The volatile write of done makes error visible to any
     * reader that sees done as true.
     */
    public volatile boolean cancelled;

    public volatile boolean done;

    public Throwable error;


    public QueueDrainSubscriber(Observer3<? super V> actual, SimpleQueue<U> queue) {
        this.downstream = actual;
        this.queue = queue;
    }

    @Override
    public final boolean isDone() {
        return done;
    }

    @Override
    public final Throwable getError() {
        return error;
    }

    @Override
    public final boolean isCancelled() {
        return cancelled;
    }

    /**
     * The default does nothing. Subclasses override it to deliver a value; otherwise values passed
     * here are dropped.
     */
    @Override
    public void accept(Observer3<? super V> observer, U v) {
    }

    @Override
    public final int leave(int n) {
        // Returns the counter after adding n. A result of 0 means no other call arrived while this
        // one was emitting.
        return wip.addAndGet(n);
    }

    /**
     * Makes sure the fast-path emits in order.
     *
     * @param v          the value to emit or queue up
     * @param delayError if true, errors are emitted after regular values have been emitted
     */
    public final void tryEmit(U v, boolean delayError, RequestHandle disposable) {
        Observer3<? super V> observer = downstream;
        SimpleQueue<U> q = queue;

        // Reading wip first skips the compare-and-set when another thread is already emitting.
        // Winning the compare-and-set allows direct emission without the queue.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {

            accept(observer, v);

            // A nonzero result means values were queued in the meantime, so this thread must drain
            // them.
            if (leave(-1) == 0) {
                return;
            }
        } else {
            q.offer(v);
            // Only the caller that raises wip from 0 drains. Others just leave their value in the
            // queue.
            if (!enter()) {
                return;
            }
        }

        QueueDrainHelper.drainLoop(q, observer, delayError, disposable, this);
    }

    /**
     * Makes sure the fast-path emits in order.
     *
     * @param v          the value to emit or queue up
     * @param delayError if true, errors are emitted after regular values have been emitted
     */
    public final void tryEmitIfEmpty(U v, boolean delayError, RequestHandle disposable) {
        Observer3<? super V> observer = downstream;
        SimpleQueue<U> q = queue;

        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            // Items already queued go first. v joins them to keep the order, and this thread
            // drains while it holds wip.
            if (q.isEmpty()) {
                accept(observer, v);

                if (leave(-1) == 0) {
                    return;
                }
            } else {
                q.offer(v);
            }
        } else {
            q.offer(v);
            if (!enter()) {
                return;
            }
        }

        QueueDrainHelper.drainLoop(q, observer, delayError, disposable, this);
    }

    /**
     * Acquires access for emitting directly if this method returns true.
     *
     * @return true if the caller can emit directly
     */
    public final boolean tryAcquire() {
        return wip.get() == 0 && wip.compareAndSet(0, 1);
    }

    /**
     * Enters the emitting
     *
     * @return true if the caller should drain the queue
     */
    public final boolean enter() {
        return wip.getAndIncrement() == 0;
    }
}
