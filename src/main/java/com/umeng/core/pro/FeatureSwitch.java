package com.umeng.core.pro;

/**
 * When on, album grids show plain pictures without the burn / paid masks. Off unless set.
 */
public class FeatureSwitch {
    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
