// Stand-in for WeBank WeCamera's reset before a camera switch (obfuscated in the repo, named
// CameraResetHelper here): no camera is held here, so there is nothing to reset.
package com.umeng.core.pro;

public final class CameraResetHelper {
    private CameraResetHelper() {
    }

    public static void reset() {
    }
}
