// Stand-in for the OpenInstall SDK's com.fm.openinstall.OpenInstall (install/wake-up attribution through
// OpenInstall's server): no launch here comes from an OpenInstall link, so a wake-up is never reported.
// The listener's type belongs to the repo's own com.fm.openinstall.activity classes, hence Object.
package com.fm.openinstall;

import android.content.Intent;

public class OpenInstall {
    public static boolean getWakeUpYYB(Intent intent, Object listener) {
        return false;
    }
}
