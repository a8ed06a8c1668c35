// Stand-in for NetEase NIM UIKit's ScreenUtil: screen size and dp conversion from the display metrics.
package com.netease.nim.uikit.emoji;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {
    public static final float density;
    public static final int screenWidth;
    public static final int screenHeight;
    public static final int screenMin;

    static {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        density = dm.density;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenMin = Math.min(screenWidth, screenHeight);
    }

    public static int dip2px(float dipValue) {
        return (int) (dipValue * density + 0.5f);
    }
}
