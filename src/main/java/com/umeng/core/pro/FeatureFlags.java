/*
 * Holds two process-wide static values that the static initializer sets at class load: enabled
 * starts true and timeoutMillis starts at -1.
 */
package com.umeng.core.pro;

import java.util.ArrayList;

public final class FeatureFlags {
    public static boolean enabled;
    public static long timeoutMillis;
    
    static {
        new ArrayList<>();
        new ArrayList<>();
        enabled = true;
        timeoutMillis = -1L;
    }
    
    public static boolean isEnabled() {
        return enabled;
    }
    
    public static long getTimeoutMillis() {
        return timeoutMillis;
    }
}
