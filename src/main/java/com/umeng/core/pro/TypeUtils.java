/*
 * Reflection helpers: getRawClass strips generic parameters from a Type, and isSimpleType
 * recognises primitives, their wrappers, String and Void.
 */
package com.umeng.core.pro;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeUtils {
    public static Class<?> getRawClass(Type type) {
        // Unwraps nested ParameterizedTypes until a Class remains, e.g. List<String> gives
        // List.class; a wildcard, type variable or generic array type throws
        // IllegalArgumentException.
        while( !(type instanceof Class)) {
            if ( !(type instanceof ParameterizedType)) {
                throw new IllegalArgumentException("TODO");
            }

            ParameterizedType parameterized = (ParameterizedType)type;
            type = parameterized.getRawType();
        }

        return (Class)type;
    }

    public static boolean isSimpleType(Class<?> c) {
        // isPrimitive is also true for void.class, so both void and Void count; other classes such
        // as BigDecimal or Object give false.
        if (c.isPrimitive()) {
            return true;
        }
        if (c.equals(String.class)) {
            return true;
        }
        if (c.equals(Integer.class)) {
            return true;
        }
        if (c.equals(Long.class)) {
            return true;
        }
        if (c.equals(Double.class)) {
            return true;
        }
        if (c.equals(Float.class)) {
            return true;
        }
        if (c.equals(Boolean.class)) {
            return true;
        }
        if (c.equals(Short.class)) {
            return true;
        }
        if (c.equals(Character.class)) {
            return true;
        }
        if (c.equals(Byte.class)) {
            return true;
        }
        if (c.equals(Void.class)) {
            return true;
        }
        return false;
    }
}
