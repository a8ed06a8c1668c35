package com.umeng.core.pro;

/**
 * When on, the own-album preview hides its album bar and burn-after-reading box. Off unless set.
 */
public class AppConfig {
    public static boolean switchOn;

    public static boolean isSwitchOn() {
        return switchOn;
    }
}
