/*
 * Calls methods and reads public static fields through reflection, looking classes up by name
 * where needed. invokeMethodSafely and invokeMethodForInt go through invokeMethod, which derives
 * parameter types from the runtime classes of the arguments, while invokeStaticMethod takes
 * explicit parameter types.
 */
package com.umeng.core.pro;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectUtils {

    /**
     * Finds only methods declared on the object's runtime class, and returns null on any failure,
     * including a missing method or a null object.
     */
    public static Object invokeMethodSafely(Object object, String methodName, Object... args) {
        Object result = null;
        try {
            result = invokeMethod(object, object.getClass(), methodName, args);
        } catch (Throwable e) {
        }
        return result;
    }

    public static int invokeMethodForInt(Object object, String methodName, Object... args) throws Exception {
        // A null result, which invokeMethodSafely returns on failure, makes the unboxing cast
        // throw NullPointerException.
        return (Integer) ReflectUtils.invokeMethodSafely(object, methodName, args);
    }

    public static Object invokeStaticMethod(Class<?> clazz, String methodName, Object[] args, Class<?>[] parameterTypes)
            throws Exception {
        Method m = clazz.getDeclaredMethod(methodName, parameterTypes);
        // setAccessible lets private static methods be invoked, and the null receiver is ignored
        // for statics.
        if (!m.isAccessible())
            m.setAccessible(true);
        return m.invoke(null, args);
    }

    public static Object invokeStaticMethodByName(String className, String methodName, Object[] args, Class<?>[] parameterTypes)
            throws Exception {
        Class<?> clazz = Class.forName(className);
        return invokeStaticMethod(clazz, methodName, args, parameterTypes);
    }

    public static Object invokeMethod(Object object, Class<?> clazz, String methodName, Object... args)
            throws Exception {

        Class<?>[] parameterTypes = new Class[args.length];
        for (int i = 0, count = args.length; i < count; i++) {
            // A null argument throws NullPointerException here. Only Integer, Boolean and Double
            // map to primitives, so a Long argument matches only a Long parameter, and an Integer
            // argument never matches a method taking Integer.
            parameterTypes[i] = args[i].getClass();
            if (parameterTypes[i] == Integer.class) {
                // Java 规定 Integer.TYPE.equals(Integer.class) 返回 false
                parameterTypes[i] = Integer.TYPE;
            }
            if (parameterTypes[i] == Boolean.class) {
                parameterTypes[i] = Boolean.TYPE;
            }
            if (parameterTypes[i] == Double.class) {
                parameterTypes[i] = Double.TYPE;
            }
        }

        Method m = clazz.getDeclaredMethod(methodName, parameterTypes);
        if (!m.isAccessible()) {
            m.setAccessible(true);
        }
        Object obj = null;
        try {
            obj = m.invoke(object, args);
        } catch (Throwable e) {
            // Any failure of the call yields null; only exceptions thrown inside the invoked
            // method are logged, with their cause and the method name.
            try {
                if (e instanceof InvocationTargetException) {
                    Throwable cause = ((InvocationTargetException)e).getTargetException();
                    ErrorLogger.log(cause,"Reflect","invokeMethod " + methodName);
                }
            } catch (Throwable ex) {
            }
        }
        return obj;
    }

    public static Object getStaticField(String className, String fieldName) throws Exception {
        Class<?> clazz = Class.forName(className);
        Field field = clazz.getField(fieldName);
        field.setAccessible(true);
        // getField finds only public fields, inherited ones included, and for a static field the
        // argument to get is ignored.
        return field.get(clazz);
    }

    public static int getStaticIntField(String className, String fieldName) throws Exception {
        return (Integer) ReflectUtils.getStaticField(className, fieldName);
    }

}
