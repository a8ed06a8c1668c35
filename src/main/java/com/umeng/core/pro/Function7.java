/*
 * Function of seven arguments returning R, whose apply may throw any checked Exception.
 */
package com.umeng.core.pro;

public interface Function7<T1, T2, T3, T4, T5, T6, T7, R> {

    R apply(T1 value1, T2 value2, T3 value3, T4 value4, T5 value5, T6 value6, T7 value7) throws Exception;
}
