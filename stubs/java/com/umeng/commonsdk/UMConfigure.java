// Stand-in for Umeng's com.umeng.commonsdk.UMConfigure (set-up of the Umeng analytics/push services,
// absent here): calls are accepted and nothing is started.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setProcessEvent(boolean enabled) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
