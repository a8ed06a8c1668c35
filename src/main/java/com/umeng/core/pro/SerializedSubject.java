/*
 * Wraps a subject so that its onSubscribe, onNext, onError and onComplete calls reach the wrapped
 * subject one at a time, even when they come from several threads. The thread that finds emitting
 * false becomes the emitter and delivers its signal directly. Callers that arrive meanwhile append
 * their signal to a queue and return. drainLoop then replays the queued signals through test until
 * the queue is empty. Subscribers are handed straight to the wrapped subject.
 */
package com.umeng.core.pro;

public final class SerializedSubject<T> extends BaseResultWrapper<T> implements LinkedArrayList.NonThrowingPredicate<Object> {
    public final BaseResultWrapper<T> downstream;

    /**
     * Set once by onError or onComplete. It is volatile so the unlocked fast-path checks see it,
     * and it is checked again under the lock.
     */
    public volatile boolean done;
	public boolean emitting;
    public LinkedArrayList<Object> queue;

	public SerializedSubject(BaseResultWrapper<T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        downstream.subscribe(observer);
    }

    @Override
    public void onSubscribe(RequestHandle rpcRequest) {
        // True means the handle must be disposed, because the subject has already terminated.
        boolean b = true;
        if (!done) {
            synchronized (this) {
                if (!done) {
                    if (emitting) {
                        LinkedArrayList<Object> rpcCommand = queue;
                        if (rpcCommand == null) {
                            queue = rpcCommand = new LinkedArrayList<Object>(4);
                        }
                        rpcCommand.add(NotificationLite.disposable(rpcRequest));
                        return;
                    }
                    emitting = true;
                    b = false;
                }
            }
        }

        if (b) {
            rpcRequest.dispose();
        } else {
        	downstream.onSubscribe(rpcRequest);
            // Delivers anything that other threads queued while this call was passing the handle
            // on.
            drainLoop();
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                LinkedArrayList<Object> a = queue;
                if (a == null) {
                    a = new LinkedArrayList<Object>(4);
                    queue = a;
                }
                NotificationLite.next(t);
                a.add(t);
                return;
            }
            emitting = true;
        }

        downstream.onNext(t);

        drainLoop();
    }

    @Override
    public void onError(Throwable e) {
        boolean b = false;
        if (done) {
        	ErrorHandler2.report(e);
            return;
        }
        synchronized (this) {
            if (done) {
                b = true;
            } else {
                done = true;
                if (emitting) {
                    LinkedArrayList<Object> a = queue;
                    if (a == null) {
                        a = new LinkedArrayList<Object>(4);
                        queue = a;
                    }
                    a.setFirst(NotificationLite.error(e));
                    return;
                }
                emitting = true;
            }
        }
        if (b) {
        	ErrorHandler2.report(e);
            return;
        }

        // A terminal signal delivered directly is not followed by a drain, so emitting stays true;
        // any later caller sees done and returns.
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;

            if (emitting) {
                LinkedArrayList<Object> a = queue;
                if (a == null) {
                    a = new LinkedArrayList<Object>(4);
                    queue = a;
                }
                a.add(NotificationLite.complete());
                return;
            }
            emitting = true;
        }

        downstream.onComplete();
    }

    public void drainLoop() {
        for (;;) {
            LinkedArrayList<Object> rpcCommand;
            synchronized (this) {
                rpcCommand = queue;
                // Emitting is cleared under the same lock that producers use, so no signal can be
                // queued after this last check and then left undelivered.
                if (rpcCommand == null) {
                    emitting = false;
                    return;
                }
                // The batch is detached under the lock and replayed outside it, so producers are
                // not blocked while downstream code runs.
                queue = null;
            }

            rpcCommand.forEachWhile(this);
        }
    }

    @Override
    public boolean test(Object o) {
        // forEachWhile calls this for each queued entry; NotificationLite decides which downstream
        // call each entry becomes.
        return NotificationLite.acceptWithSubscription(o, downstream);
    }
}
