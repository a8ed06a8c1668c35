// Stand-in for WeBank WeCamera's camera listener adapter (obfuscated in the repo, named CameraAdapter here).
package com.umeng.core.pro;

public abstract class CameraAdapter {
    public void previewAfterStart(CameraDevice device) {
    }

    public void cameraOpened(CameraDevice device, CameraV camera, CameraConfig config) {
    }
}
