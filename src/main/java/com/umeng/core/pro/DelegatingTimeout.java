/*
 * Wraps an okio Timeout and forwards each overridden timeout and deadline call to it, so code
 * holding this wrapper reads and changes the wrapped object's state. Replacing the delegate
 * through setDelegate redirects all later calls without the holder needing a new reference.
 */
package com.umeng.core.pro;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Timeout;

/**
 * {@link Timeout} that delegates all method calls to another {@code Timeout}.
 */
public class DelegatingTimeout extends Timeout {
    /**
     * Read at the moment of each forwarding call and never cached, so a swap takes effect on the
     * next call.
     */
    public Timeout delegate;

    public DelegatingTimeout(Timeout delegate) {
        super();
        IntrinsicsKt.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public boolean hasDeadline() {
        return delegate.hasDeadline();
    }

    /**
     * Like the other forwarded setters, this returns whatever the delegate returns, not this
     * wrapper, so chained calls continue on the delegate.
     */
    @Override
    public Timeout timeout(long timeout, TimeUnit unit) {
        IntrinsicsKt.checkNotNullParameter(unit, "unit");
        return delegate.timeout(timeout, unit);
    }

    @Override
    public long timeoutNanos() {
        return delegate.timeoutNanos();
    }

    @Override
    public long deadlineNanos() {
        return delegate.deadlineNanos();
    }

    @Override
    public Timeout clearDeadline() {
        return delegate.clearDeadline();
    }

    @Override
    public Timeout clearTimeout() {
        return delegate.clearTimeout();
    }

    @Override
    public Timeout deadlineNanoTime(long deadlineNanoTime) {
        return delegate.deadlineNanoTime(deadlineNanoTime);
    }

    @Override
    public void throwIfReached() throws IOException {
        delegate.throwIfReached();
    }

    public final Timeout getDelegate() {
        return this.delegate;
    }

    /**
     * Returns this wrapper, unlike the forwarded setters, so calls can keep chaining on the
     * wrapper.
     */
    public final DelegatingTimeout setDelegate(Timeout delegate) {
        IntrinsicsKt.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
        return this;
    }
    @Override
    public Timeout deadline(long duration, TimeUnit unit)
    {
        IntrinsicsKt.checkNotNullParameter(unit, "unit");
        return this.delegate.deadline(duration, unit);
    }
}
