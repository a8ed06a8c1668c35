/*
 * Single-method callback that receives one event's data of type D.
 */
package com.umeng.core.pro;

public interface EventObserver<D> {
    void onEvent(D data);
}
