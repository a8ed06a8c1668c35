// Part of the WeBank face SDK stand-in (com.webank.facelight.Request): there is no WeBank server here, so
// each request is answered in the process, on the main thread, the way WeReq delivers a reply.
package com.webank.facelight.Request;

import android.os.Handler;
import android.os.Looper;

import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.mbank.wehttp.WeReq;

public final class Answers {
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

    /** A compare reply as the face pages read it: code and message, and the result with its sign. */
    public static class Compare<R extends CompareResult> {
        public String code, msg;
        public R result;
    }

    public static class CompareResult {
        public String sign, liveRate, similarity, retry;
    }

    /** "not passed" ("66660011") unless a test set a pass. */
    static <T extends Compare<R>, R extends CompareResult> T compare(T response, R result) {
        boolean passed = passed();
        response.code = passed ? "0" : "66660011";
        response.msg = passed ? "请求成功" : "人脸比对未通过";
        response.result = result;
        result.sign = passed ? sign() : null;
        result.liveRate = "99";
        result.similarity = passed ? "90" : "40";
        result.retry = passed ? "0" : "1";
        return response;
    }
}
