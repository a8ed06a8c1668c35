// Part of the WeBank face SDK stand-in (com.webank.facelight.Request): there is no WeBank server here, so
// each request is answered in the process, on the main thread, the way WeReq delivers a reply.
package com.webank.facelight.Request;

import android.os.Handler;
import android.os.Looper;

import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.mbank.wehttp.WeReq;

final class Answers {
    private Answers() {
    }

    static <T> void reply(final WeReq.WeCallback<T> callback, final T response) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onStart(null);
                callback.onSuccess(null, response);
                callback.onFinish();
            }
        }, 200);
    }

    /** Whether the compare answers "passed": only when a test set it (WbCloudFaceVerifySdk.setVerifyPassed). */
    static boolean passed() {
        return WbCloudFaceVerifySdk.getInstance().isVerifyPassed();
    }

    static String sign() {
        return "standin-sign-" + WbCloudFaceVerifySdk.getInstance().getOrderNo();
    }
}
