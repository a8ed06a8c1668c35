/*
 * Plain static fields with no synchronization, shared by every caller in the process. indexLocked
 * starts false and lockMessage starts null.
 */
package com.umeng.core.pro;

/**
 * Process-wide state of the square (home) page: set when the server answers 13021 (the account
 * may not use the square) with the message to show, cleared when the account check passes.
 */
public class AppState {
    public static boolean indexLocked;
    public static String lockMessage;
}
