// Stand-in for WeBank record's MediaCodec recorder (com.webank.record.WeMediaManager): there is no camera
// feed or encoder here, so no codec is created, nothing is recorded and there is no H.264 file.
package com.webank.record;

import android.content.Context;

public class WeMediaManager {
    private static final WeMediaManager INSTANCE = new WeMediaManager();

    public static WeMediaManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public boolean createMediaCodec(Context context, int cameraId, int width, int height) {
        return false;
    }

    public void start() {
    }

    public void stop(boolean keepFile) {
    }

    public void destroy() {
    }

    public void onPreviewFrame(byte[] data, int width, int height) {
    }

    public String getH264Path() {
        return null;
    }
}
