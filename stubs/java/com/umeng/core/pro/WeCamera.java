// Stand-in for WeBank's WeCamera (obfuscated in the repo, named WeCamera here): a camera with no image. When the
// host has no camera of the asked facing, start() reports "no camera" (code 1, open failed) through
// CameraErrorReporter; otherwise it opens it, tells the listeners, and while started delivers blank NV21 preview
// frames of the chosen preview size to the PreviewCallback on the main thread every 100 ms; stop() ends them.
package com.umeng.core.pro;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.webank.mbank.wecamera.error.CameraException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WeCamera {
    public static final int ERROR_OPEN_FAILED = 1;
    private static final long FRAME_MS = 100;

    private final WeCameraBuilder builder;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<CameraAdapter> listeners = new ArrayList<>();
    private final CameraDevice device = new CameraDevice() {
    };
    private CameraV1 opened;
    private Frame frame;
    private boolean started;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (builder.previewCallback != null) {
                builder.previewCallback.onPreviewFrame(frame);
            }
            main.postDelayed(this, FRAME_MS);
        }
    };

    WeCamera(WeCameraBuilder builder) {
        this.builder = builder;
    }

    public void start() {
        if (started) {
            return;
        }
        if (opened == null && !open()) {
            final CameraException error = new CameraException(ERROR_OPEN_FAILED, "no camera");
            if (builder.logger != null) {
                builder.logger.e("WeCamera", error, "open camera failed: %s", error.message());
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    CameraErrorReporter.report(error);
                }
            });
            return;
        }
        started = true;
        for (CameraAdapter listener : new ArrayList<>(listeners)) {
            listener.previewAfterStart(device);
        }
        main.postDelayed(deliver, FRAME_MS);
    }

    /** Opens the first camera of the builder's facing; false when the host has none. */
    private boolean open() {
        int want = builder.facing == CameraFacing.BACK ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            if (info.facing != want) {
                continue;
            }
            List<CameraConfig.Size> sizes = Arrays.asList(new CameraConfig.Size(640, 480), new CameraConfig.Size(1280, 720));
            CameraConfig.Size size = builder.previewSize != null ? builder.previewSize.select(sizes) : null;
            if (size == null) {
                size = sizes.get(0);
            }
            opened = new CameraV1(id, Camera.open(id));
            if (builder.configOperator != null) {
                Camera.Parameters parameters = opened.camera().getParameters();
                builder.configOperator.operate(parameters, opened);
                opened.camera().setParameters(parameters);
            }
            frame = new Frame(new byte[size.width * size.height * 3 / 2], size);
            for (CameraAdapter listener : new ArrayList<>(listeners)) {
                listener.cameraOpened(device, opened, new CameraConfig(size));
            }
            return true;
        }
        return false;
    }

    public boolean isStarted() {
        return started;
    }

    public void stop() {
        started = false;
        main.removeCallbacks(deliver);
    }

    public void closeCamera() {
        stop();
        if (opened != null) {
            opened.camera().release();
            opened = null;
        }
    }

    public void release() {
        closeCamera();
    }

    public void registerCameraListener(CameraAdapter listener) {
        listeners.add(listener);
    }

    public void unregisterCameraListener(CameraAdapter listener) {
        listeners.remove(listener);
    }
}
