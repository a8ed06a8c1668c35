package com.umeng.core.pro;

import io.reactivex.functions.Consumer;

/**
 * Success callback of a request: receives the result the request emits.
 */
public interface ResultConsumer<T> extends Consumer<T> {
}
