// Stand-in for WeBank cloud face SDK's action (mid mode) compare upload (com.webank.facelight.Request.GetFaceCompareResultMidMode):
// no WeBank server here, so the answer is "not passed" unless a test set a pass (WbCloudFaceVerifySdk.setVerifyPassed).
package com.webank.facelight.Request;

import com.webank.mbank.wehttp.WeReq;

public class GetFaceCompareResultMidMode {
    /** "sourceImage": the best photo (and video) compared with the caller's own photo. */
    public static void requestSrcExec(String url, boolean desensitization, String srcPhotoType, String srcPhotoString,
                                      boolean noVideo, boolean hasUserInfo, String videoPath, String picPath,
                                      String livenessType, String checkParams,
                                      WeReq.WeCallback<GetResultMidModeResponse> callback) {
        Answers.reply(callback, answer());
    }

    public static void requestExec(String url, String compareType, boolean desensitization, boolean noVideo,
                                   String videoPath, String picPath, String livenessType, String checkParams,
                                   WeReq.WeCallback<GetResultMidModeResponse> callback) {
        Answers.reply(callback, answer());
    }

    private static GetResultMidModeResponse answer() {
        boolean passed = Answers.passed();
        GetResultMidModeResponse response = new GetResultMidModeResponse();
        response.code = passed ? "0" : "66660011";
        response.msg = passed ? "请求成功" : "人脸比对未通过";
        response.result = new Result();
        response.result.sign = passed ? Answers.sign() : null;
        response.result.liveRate = "99";
        response.result.similarity = passed ? "90" : "40";
        response.result.retry = passed ? "0" : "1";
        return response;
    }

    public static class GetResultMidModeResponse {
        public String code, msg;
        public Result result;
    }

    public static class Result {
        public String sign, liveRate, similarity, retry;
    }
}
