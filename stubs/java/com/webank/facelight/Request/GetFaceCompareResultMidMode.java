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
        return Answers.compare(new GetResultMidModeResponse(), new Result());
    }

    public static class GetResultMidModeResponse extends Answers.Compare<Result> {
    }

    public static class Result extends Answers.CompareResult {
    }
}
