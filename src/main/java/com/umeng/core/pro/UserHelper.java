/*
 * Decides whether the app lock applies by making a GestureLockManager and asking whether a pattern
 * is stored.
 */
package com.umeng.core.pro;

/**
 * Start-up checks on the logged-in user.
 */
public class UserHelper {
    /**
     * True when a gesture lock is set, so the app lock must be passed before the home page.
     */
    public boolean needsVerify() {
        return new GestureLockManager().isPatternSet();
    }
}
