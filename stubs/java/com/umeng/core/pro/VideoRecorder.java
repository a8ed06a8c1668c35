// Stand-in for WeBank WeCamera's video recorder (obfuscated in the repo, named VideoRecorder here): the camera
// stand-in has no image, so the recording is empty and a stop reports success to the stop callback.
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

    public void stop() {
        final RecordStopCallback callback = stopCallback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onRecordStop(new RecordResult(true));
                }
            });
        }
    }
}
