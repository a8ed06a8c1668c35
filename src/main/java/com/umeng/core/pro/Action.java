/*
 * A one-method callback that hands one value of type T to its receiver.
 */
package com.umeng.core.pro;

/**
 * Callback of a permission request, given the permissions concerned.
 */
public interface Action<T> {
    void onAction(T data);
}
