/*
 * Declares a single method, create, which yields a Holder typed by T.
 */
package com.umeng.core.pro;

/**
 * 生成泛型的工厂类
 */
public interface GenericFactory<T> {
    Holder<T> create();
}
