// Stand-in for WeBank cloud face SDK's read-digits compare upload (com.webank.facelight.Request.GetFaceCompareResultAvdMode):
// no WeBank server here, so the answer is "not passed" unless a test set a pass (WbCloudFaceVerifySdk.setVerifyPassed).
package com.webank.facelight.Request;

import com.webank.mbank.wehttp.WeReq;

public class GetFaceCompareResultAvdMode {
    /** "sourceImage": the video compared with the caller's own photo. */
    public static void requestExec(String url, String srcPhotoType, String srcPhotoString, boolean hasUserInfo,
                                   String videoPath, WeReq.WeCallback<GetResultAvdModeResponse> callback) {
        Answers.reply(callback, answer());
    }

    public static void requestExec(String url, String compareType, String videoPath, boolean encrypt,
                                   WeReq.WeCallback<GetResultAvdModeResponse> callback) {
        Answers.reply(callback, answer());
    }

    private static GetResultAvdModeResponse answer() {
        boolean passed = Answers.passed();
        GetResultAvdModeResponse response = new GetResultAvdModeResponse();
        response.code = passed ? "0" : "66660011";
        response.msg = passed ? "请求成功" : "人脸比对未通过";
        response.result = new Result();
        response.result.sign = passed ? Answers.sign() : null;
        response.result.liveRate = "99";
        response.result.similarity = passed ? "90" : "40";
        response.result.retry = passed ? "0" : "1";
        return response;
    }

    public static class GetResultAvdModeResponse {
        public String code, msg;
        public Result result;
    }

    public static class Result {
        public String sign, liveRate, similarity, retry;
    }
}
