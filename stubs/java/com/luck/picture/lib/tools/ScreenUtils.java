// Stand-in for PictureSelector 2.6.x (com.luck.picture.lib): dp to pixel conversion.
package com.luck.picture.lib.tools;

import android.content.Context;

public final class ScreenUtils {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
