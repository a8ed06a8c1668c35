// Stand-in for WeBank WeCamera's video recorder (obfuscated in the repo, named VideoRecorder here): the camera
// stand-in has no image, so the recording is empty; a start and a stop report success to their callbacks.
package com.umeng.core.pro;

import android.os.Handler;
import android.os.Looper;

public class VideoRecorder {
    private RecordStartCallback startCallback;
    private RecordStopCallback stopCallback;

    public void setStartCallback(RecordStartCallback callback) {
        this.startCallback = callback;
    }

    public void setStopCallback(RecordStopCallback callback) {
        this.stopCallback = callback;
    }

    public boolean isRecording() {
        return false;
    }

    public void start() {
        final RecordStartCallback callback = startCallback;
        if (callback != null) {
            post(() -> callback.onRecordStart(new RecordResult(true)));
        }
    }

    public void stop() {
        final RecordStopCallback callback = stopCallback;
        if (callback != null) {
            post(() -> callback.onRecordStop(new RecordResult(true)));
        }
    }

    private static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
