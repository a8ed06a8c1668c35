// Stand-in for Tencent YouTu's model loader (com.tencent.youtufacelive.tools.YTUtils): there are no native
// face models here; loading reports success, and the checker stand-ins see a face in every frame.
package com.tencent.youtufacelive.tools;

import android.content.Context;

public final class YTUtils {
    private YTUtils() {
    }

    public static boolean initModel(Context context) {
        return true;
    }

    public static boolean initModel(Context context, String modelDir) {
        return true;
    }
}
