// Stand-in for WeBank WeCamera's camera switcher and recorder holder (obfuscated in the repo, named
// CameraSwitcher here): toggles front/back and owns the VideoRecorder, which records nothing here.
package com.umeng.core.pro;

public class CameraSwitcher {
    private CameraFacing facing;
    private WeCamera camera;
    private final VideoRecorder recorder = new VideoRecorder();

    public CameraSwitcher(CameraFacing facing, WeCamera camera) {
        this.facing = facing;
        this.camera = camera;
    }

    public interface SwitchCallback {
        void onFinish();
    }

    /** Turns to the other camera and returns its facing. */
    public CameraFacing nextFacing() {
        facing = facing == CameraFacing.FRONT ? CameraFacing.BACK : CameraFacing.FRONT;
        return facing;
    }

    /** Closes the current camera, starts the given one and then calls back. */
    public void switchCamera(WeCamera newCamera, SwitchCallback callback) {
        camera.stop();
        camera.closeCamera();
        camera = newCamera;
        camera.start();
        callback.onFinish();
    }

    public boolean isRecording() {
        return recorder.isRecording();
    }

    public VideoRecorder getRecorder() {
        return recorder;
    }

    public void startRecord() {
        recorder.start();
    }

    public void stopRecord() {
        recorder.stop();
    }
}
