/*
 * Helpers that cast an object to a List or throw a ClassCastException whose stack has been
 * trimmed. Every failure path runs through sanitizeClassCastException, which passes the exception
 * through sanitizeStackTrace and then throws it. Each call to a throwing helper is followed by
 * throw null, because that helper never returns normally.
 */
package com.umeng.core.pro;

import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * 应用java强转函数，可以应用异常堆栈
 */
public class CastIntrinsicsKt {

    /**
     * 应用错误的堆栈信息，删除错误无关的异常栈
     */
    public static <T extends Throwable> T sanitizeStackTrace(T e) {
        // The name of this class is passed so that trimming works from this class's frames.
        IntrinsicsKt.trimStackTrace(e, CastIntrinsicsKt.class.getName());
        return e;
    }


    /**
     * Collections marked KMappedMarker are rejected even though they are Lists.
     */
    public static List asMutableList(Object obj) {
        if (obj instanceof KMappedMarker) {
            // The message names the runtime class of obj, or null, followed by "cannot be cast to
            // kotlin.collections.MutableList".
            throwCannotCast(obj, "kotlin.collections.MutableList");
            throw null;
        } else {
            return asList(obj);
        }
    }

    public static List asList(Object obj) {
        try {
            // A null obj casts without error and is returned as null; any other non-List makes the
            // cast throw.
            return (List) obj;
        } catch (ClassCastException e) {
            sanitizeClassCastException(e);
            throw null;
        }
    }

    public static void throwCannotCast(Object obj, String type) {
        throwClassCastException((obj == null ? "null" : obj.getClass().getName()) + " cannot be cast to " + type);
        throw null;
    }

    public static ClassCastException sanitizeClassCastException(ClassCastException exception) {
        ClassCastException e = sanitizeStackTrace(exception);
        // This method always throws, so its declared return value is never produced.
        throw e;
    }


    public static void throwClassCastException(String message) {
        sanitizeClassCastException(new ClassCastException(message));
        throw null;
    }

}
