/*
 * Receives one value of type T, with no result and no checked exceptions.
 */
package com.umeng.core.pro;

public interface Callback3<T> {
    void accept(T t);
}
