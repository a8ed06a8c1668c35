/*
 * A public static flag read through isLoggedIn; it is false until some code assigns loggedIn.
 */
package com.umeng.core.pro;

/**
 * A flag that lets the profile screen open a chat without the unlock checks. Nothing in the app
 * sets it, so it stays off and the chat unlock (coins / VIP / verification) always applies.
 */
public class LoginChecker {
    public static boolean loggedIn;

    public static boolean isLoggedIn() {
        return loggedIn;
    }
}
