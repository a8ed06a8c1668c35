/*
 * Callback that receives the new value of an observed DataCenter slot.
 */
package com.umeng.core.pro;

public interface DataObserver<T> {
    void onChanged(T value);
}
