/*
 * Wraps Toast.makeText so a message takes one call. Every string variant goes through
 * show(context, message) with LENGTH_SHORT. The two int variants take a string resource id that
 * Toast resolves, and only showLong uses LENGTH_LONG.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.widget.Toast;

/**
 * Short system toasts; showLong keeps the message up longer. The variant names (tip, warning,
 * error, success, message) all show the text the same way.
 */
public class ToastUtil {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showTip(Context context, String message) {
        show(context, message);
    }

    public static void showWarning(Context context, String message) {
        show(context, message);
    }

    public static void showError(Context context, String message) {
        show(context, message);
    }

    public static void showSuccess(Context context, String message) {
        show(context, message);
    }

    public static void showMessage(Context context, String message) {
        show(context, message);
    }

    /**
     * show(context, resId) and showRes do the same thing. Passing an id that is not a string
     * resource fails inside Toast rather than here.
     */
    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showRes(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
