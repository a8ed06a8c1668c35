/*
 * Supplies a value of type V on demand through one no-argument call.
 */
package com.umeng.core.pro;

public interface ValueProvider<V> {
    V get();
}
