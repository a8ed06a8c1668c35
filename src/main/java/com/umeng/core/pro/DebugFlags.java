/*
 * Holds one static debug switch, set to false in the static initializer.
 */
package com.umeng.core.pro;

public final class DebugFlags {
    public static final boolean DEBUG;

    static {
        DEBUG = false;
    }
}
