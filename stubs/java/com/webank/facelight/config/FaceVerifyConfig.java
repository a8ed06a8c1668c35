// Stand-in for WeBank cloud face SDK's camera/recording settings (com.webank.facelight.config.FaceVerifyConfig).
// The tag is the frame rotation the pages use for the last frame: 7 for a front camera at 270 degrees
// (rotate 270 and mirror), 5 for 90 degrees (rotate 90 and mirror), 6 for a back camera at 90, 1 otherwise.
package com.webank.facelight.config;

public class FaceVerifyConfig {
    private static final FaceVerifyConfig INSTANCE = new FaceVerifyConfig();

    private int cameraFacing = 1, curCameraFacing = 1, cameraOrientation = 270;

    public static FaceVerifyConfig getInstance() {
        return INSTANCE;
    }

    public boolean useMediaCodec() {
        return true;
    }

    public boolean displayInfoInUI() {
        return false;
    }

    public void setCameraFacing(int facing) {
        cameraFacing = facing;
    }

    public void setCurCameraFacing(int facing) {
        curCameraFacing = facing;
    }

    public void setCameraOrientation(int orientation) {
        cameraOrientation = orientation;
    }

    public int getTag() {
        if (curCameraFacing == 1) {
            return cameraOrientation == 270 ? 7 : cameraOrientation == 90 ? 5 : 1;
        }
        return cameraOrientation == 90 ? 6 : 1;
    }
}
