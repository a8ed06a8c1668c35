/*
 * Null checks and throw helpers shaped like Kotlin's runtime intrinsics. Most checks throw through
 * one of the throw helpers, and most of those pass the exception through sanitizeException first.
 * That cuts this class's frames from the stack trace, so the trace starts at the calling code.
 */
package com.umeng.core.pro;

import java.util.Arrays;

import kotlin.KotlinNullPointerException;
import kotlin.UninitializedPropertyAccessException;

public class IntrinsicsKt {

    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throwNullPointer();
        }
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-safe equality: two nulls are equal, otherwise equals decides.
        return first == null ? second == null : first.equals(second);
    }

    public static void throwReifiedError() {
        throwUnsupported(
                "This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    public static void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void throwNpe() {
        NullPointerException exception = new KotlinNullPointerException();
        throw sanitizeException(exception);
    }

    public static void throwNpeWithMessage(String msg) {
        NullPointerException exception = new NullPointerException(getParameterNotNullMessage(msg));
        throw sanitizeException(exception);
    }

    public static void throwUninitialized(String propertyName) {
        UninitializedPropertyAccessException exception = new UninitializedPropertyAccessException(propertyName);
        throw sanitizeException(exception);
    }

    public static void throwNullPointer() {
        NullPointerException exception = new NullPointerException();
        throw sanitizeException(exception);
    }

    public static void throwNotInitialized(String propertyName) {
        // Message example: for "name" it reads "lateinit property name has not been initialized".
        throwUninitialized("lateinit property " + propertyName + " has not been initialized");
    }

    public static void throwReifiedOperationMarker(int id, String operationName) {
        // The id and the operation name are ignored; this always throws the reified-call error.
        throwReifiedError();
    }

    public static String concatString(String prefix, Object arg) {
        return prefix + arg;
    }

    public static void throwIllegalArgument(String paramName) {
        IllegalArgumentException exception = new IllegalArgumentException(getParameterNotNullMessage(paramName));
        throw sanitizeException(exception);
    }

    public static String getParameterNotNullMessage(String paramName) {
        StackTraceElement[] stes = Thread.currentThread().getStackTrace();

        // Takes a fixed depth of the current stack as the method whose parameter was null, so the
        // frame named depends on how many helper calls lie between it and this method.
        StackTraceElement element = stes[4];
        return "Parameter specified as non-null is null: method " + element.getClassName() + "." + element.getMethodName()
                + ", parameter " + paramName;
    }

    public static void checkParameterNotNull(Object obj, String paramName) {
        if (obj == null) {
            throwNpeWithMessage(paramName);
        }
    }

    public static void checkNotNullParameter(Object obj, String paramName) {
        if (obj == null) {
            throwNpeWithMessage(paramName);
        }
    }

    public static void checkNotNullWithMessage(Object obj, String message) {
        if (obj == null) {
            // The message is the given text plus " must not be null", e.g. "user must not be
            // null".
            NullPointerException exception = new NullPointerException(message + " must not be null");
            throw sanitizeException(exception);
        }
    }

    public static void checkNotNullArgument(Object obj, String message) {
        if (obj == null) {
            throwIllegalArgument(message);
        }
    }

    public static void checkStateNotNull(Object obj, String message) {
        if (obj == null) {
            IllegalStateException exception = new IllegalStateException(message + " must not be null");
            throw sanitizeException(exception);
        }
    }

    static public int compareInts(int a, int b) {
        // Compares without subtraction, so extreme pairs such as Integer.MIN_VALUE and 1 still
        // give -1.
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    public static <T extends Throwable> T trimStackTrace(T exception, String classNameToDrop) {
        StackTraceElement[] stackTrace = exception.getStackTrace();
        int size = stackTrace.length;
        int lastIntrinsic = -1;
        // Finds the last frame from the given class and keeps only the frames after it. Example:
        // [IntrinsicsKt.throwNullPointer, IntrinsicsKt.checkNotNull, Foo.bar] keeps [Foo.bar];
        // with no such frame, -1 keeps the whole trace.
        for (int i = 0; i < size; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }
        exception.setStackTrace(Arrays.copyOfRange(stackTrace, lastIntrinsic + 1, size));
        return exception;
    }

    public static <T extends Throwable> T sanitizeException(T exception) {
        return trimStackTrace(exception, IntrinsicsKt.class.getName());
    }
}
