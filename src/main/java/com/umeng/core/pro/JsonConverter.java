/*
 * Declares a converter: canConvert tests a class, convert maps a value to a Type.
 */
package com.umeng.core.pro;

import java.lang.reflect.Type;

public interface JsonConverter {
    abstract boolean canConvert(Class<?> c);

    abstract Object convert(Object value, Type type);
}
