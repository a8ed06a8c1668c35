/*
 * Predicate whose test may throw a checked Exception.
 */
package com.umeng.core.pro;

public interface ThrowingPredicate<T> {
    /**
     * Returns whether the input matches a condition, or not.
     */
    boolean test(T obj) throws Exception;
}
