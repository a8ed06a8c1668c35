/*
 * applyToWindow, called on the shared INSTANCE, can be called again to switch the icon colour.
 */
package com.umeng.core.pro;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Makes a window's status bar transparent, with dark or light status bar icons.
 */
public class StatusBarHelper {
    public static final StatusBarHelper INSTANCE = new StatusBarHelper();

    public static StatusBarHelper getInstance() {
        return INSTANCE;
    }

    public void applyToWindow(Window window, boolean darkText) {
        // Without this flag the window does not draw the status bar background, so the transparent
        // colour set next would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // The light-status-bar flag makes the icons dark. Only that bit is set or cleared; other
        // visibility flags keep their values.
        flags = darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
