/*
 * All five methods go through nullToEmpty and give the same result; none trims, escapes or
 * reformats text.
 */
package com.umeng.core.pro;

/**
 * Text for display: a null string becomes "", anything else is kept as it is.
 */
public class StringHelper {

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String safeString(String text) {
        return nullToEmpty(text);
    }

    public static String normalize(String text) {
        return nullToEmpty(text);
    }

    public static String sanitize(String text) {
        return nullToEmpty(text);
    }

    public static String format(String text) {
        return nullToEmpty(text);
    }
}
