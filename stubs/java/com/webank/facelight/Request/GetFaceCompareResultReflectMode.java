// Stand-in for WeBank cloud face SDK's reflection-mode compare reply (com.webank.facelight.Request.GetFaceCompareResultReflectMode):
// the reply types the Reflect* callbacks read.
package com.webank.facelight.Request;

public class GetFaceCompareResultReflectMode {
    public static class GetResultReflectModeResponse extends Answers.Compare<Result> {
    }

    public static class Result extends Answers.CompareResult {
    }
}
