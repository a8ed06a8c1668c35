/*
 * Callback contract that exposes a coroutine context and takes a result through resumeWith.
 */
package com.umeng.core.pro;

import kotlin.coroutines.CoroutineContext;

public interface Continuation<T> {


    CoroutineContext getContext();

    void resumeWith(Object result);
}
