/*
 * Static helpers backed by Resources.getSystem(), so the values reflect the device's display
 * rather than any activity's configuration. dp, dpToPx and screenWidth are aliases.
 */
package com.umeng.core.pro;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp to pixel conversion and screen size, from the system display metrics (no context needed).
 * Conversions round to the nearest pixel, e.g. 5dp at density 3 gives 15.
 */
public class DimensionUtils {

    public static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static float getDensity() {
        return metrics().density;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds halves up for positive values. A negative value is
        // truncated toward zero instead: -1.2dp at density 2 gives -2.4 + 0.5 = -1.9, which
        // becomes -1.
        return (int) (dp * getDensity() + 0.5f);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
