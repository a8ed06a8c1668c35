/*
 * Kotlin coroutine continuation base that keeps its coroutine context and caches the continuation
 * produced by that context's interceptor. intercepted() asks the interceptor once and reuses the
 * answer. releaseIntercepted() hands the wrapper back to the interceptor and then parks the
 * CompletedContinuation sentinel in the slot, so it belongs after the last use of intercepted().
 */
package com.umeng.core.pro;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.CompletedContinuation;

public abstract class ContinuationImpl extends BaseContinuationImpl {

    public final CoroutineContext _context;
    public transient Continuation<Object> intercepted;

    /**
     * Takes the context from completion; with a null completion the context stays null and a later
     * getContext() throws.
     */
    public ContinuationImpl(Continuation<Object> completion) {
        super(completion);
        CoroutineContext coroutineContext = completion != null ? completion.getContext() : null;
        this._context = coroutineContext;
    }

    public ContinuationImpl(Continuation<Object> completion, CoroutineContext coroutineContext) {
        super(completion);
        this._context = coroutineContext;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = this._context;
        // Only reached with a null context, so checkNotNull throws here rather than returning
        // null.
        if (coroutineContext == null) {
            Intrinsics.checkNotNull(coroutineContext);
        }
        return coroutineContext;
    }

    /**
     * Caches the interceptor's wrapper on first call; with no interceptor, or a null wrapper, the
     * continuation caches and returns itself.
     */
    public final Continuation<Object> intercepted() {
        Continuation result = this.intercepted;
        if (this.intercepted == null) {
            ContinuationInterceptor interceptor = this.getContext().get(ContinuationInterceptor.Key);
            if (interceptor != null) {
                Continuation interceptedContinuation = interceptor.interceptContinuation(this);
                if (interceptedContinuation != null) {
                    result = interceptedContinuation;
                    this.intercepted = interceptedContinuation;
                    return result;
                }
            }

            result = this;
            this.intercepted = this;
        }

        return result;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> intercepted = this.intercepted;
        // Nothing to release when no call to intercepted() happened or when the continuation was
        // its own wrapper.
        if (intercepted != null && intercepted != this) {
            CoroutineContext.Element polled = this.getContext().get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(polled);
            ((ContinuationInterceptor) polled).releaseInterceptedContinuation(intercepted);
        }

        // After release, intercepted() finds a non-null slot and returns this sentinel instead of
        // wrapping again.
        this.intercepted = CompletedContinuation.INSTANCE;
    }
}
