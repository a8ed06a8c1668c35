// Stand-in for WeBank WeCamera's Camera API 1 camera (obfuscated in the repo, named CameraV1 here).
package com.umeng.core.pro;

import android.hardware.Camera;

public class CameraV1 implements CameraV {
    private final int cameraId;
    private final Camera camera;

    public CameraV1(int cameraId, Camera camera) {
        this.cameraId = cameraId;
        this.camera = camera;
    }

    public int cameraId() {
        return cameraId;
    }

    public Camera camera() {
        return camera;
    }
}
