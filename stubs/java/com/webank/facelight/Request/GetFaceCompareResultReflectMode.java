// Stand-in for WeBank cloud face SDK's reflection-mode compare reply (com.webank.facelight.Request.GetFaceCompareResultReflectMode):
// the reply types the Reflect* callbacks read.
package com.webank.facelight.Request;

public class GetFaceCompareResultReflectMode {
    public static class GetResultReflectModeResponse {
        public String code, msg;
        public Result result;
    }

    public static class Result {
        public String sign, liveRate, similarity, retry;
    }
}
