package com.umeng.core.pro;

public class SdkState {
    /**
     * Process-wide flags, both false until some caller sets them.
     */
    public static boolean loginFlagPending = false;

    public static boolean authFlagPending = false;
}
