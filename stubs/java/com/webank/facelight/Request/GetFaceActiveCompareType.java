// Stand-in for WeBank cloud face SDK's action-type request (com.webank.facelight.Request.GetFaceActiveCompareType):
// answers the actions to do, one digit each (1 blink, 2 open mouth, 3 shake head; see FaceVerifyStatus).
package com.webank.facelight.Request;

import com.webank.mbank.wehttp.WeReq;

public class GetFaceActiveCompareType {
    public static void requestExec(String url, String compareType, boolean desensitization, boolean hasUserInfo,
                                   String isCheckType, WeReq.WeCallback<GetFaceCompareTypeResponse> callback) {
        GetFaceCompareTypeResponse response = new GetFaceCompareTypeResponse();
        response.code = "0";
        response.msg = "请求成功";
        response.result = new Result();
        response.result.activeType = "1";
        Answers.reply(callback, response);
    }

    public static class GetFaceCompareTypeResponse {
        public String code, msg;
        public Result result;
    }

    public static class Result {
        public String activeType;
    }
}
