/*
 * Function of nine typed arguments returning R that may throw Exception.
 */
package com.umeng.core.pro;

public interface NineArgFunction<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> {
    R apply(T1 t1, T2 t2, T3 t3, T4 t5, T5 t6, T6 t7, T7 t8, T8 t9, T9 t10) throws Exception;
}
