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
        return Answers.compare(new GetResultAvdModeResponse(), new Result());
    }

    public static class GetResultAvdModeResponse extends Answers.Compare<Result> {
    }

    public static class Result extends Answers.CompareResult {
    }
}
