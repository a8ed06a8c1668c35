package com.umeng.core.pro;

/**
 * Single-argument mapping whose apply may throw any exception.
 */
public interface Function2<T, R> {

    /**
     * Apply some calculation to the input value and return some other value.
     * @param t the input value
     * @return the output value
     * @throws Exception on error
     */
    R apply(T t) throws Exception;
}
