package com.umeng.core.pro;

public interface Continuation<T> {


    CoroutineContext getContext();

    /**
     * Delivers the outcome of the suspended step, typed as a plain Object.
     */
    void resumeWith(Object result);
}
