/*
 * Callback that delivers a typed result together with its context and status.
 */
package com.umeng.core.pro;

import android.content.Context;

/**
 * 回调
 */
public interface ResultCallback2<T> {
    void deliverResult(Context context, T t, StatusBean statusBean);
}
