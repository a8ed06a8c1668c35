// Stand-in for MobTools' com.mob.tools.utils.ResHelper.
package com.mob.tools.utils;

import android.content.Context;

public class ResHelper {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
