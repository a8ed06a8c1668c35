/*
 * Logging entry points whose bodies are all empty, so every call does nothing.
 */
package com.umeng.core.pro;

public final class DebugLog {
    public static void logEmpty() {
    }

    public static void logFormatted(String format, Object arg1, Object arg2, Object arg3) {
    }

    public static void logMessage(String message) {
    }

    public static void logPair(String format, Object arg) {
    }
}
