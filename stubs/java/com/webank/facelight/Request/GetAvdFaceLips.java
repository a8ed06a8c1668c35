// Stand-in for WeBank cloud face SDK's lips request (com.webank.facelight.Request.GetAvdFaceLips): answers
// four digits to read aloud, as the WeBank server would.
package com.webank.facelight.Request;

import com.webank.mbank.wehttp.WeReq;

import java.util.Random;

public class GetAvdFaceLips {
    public static void requestExec(String url, String compareType, String showLogo, boolean encrypt,
                                   boolean hasUserInfo, WeReq.WeCallback<GetAvdFaceLipsResponse> callback) {
        GetAvdFaceLipsResponse response = new GetAvdFaceLipsResponse();
        response.code = "0";
        response.msg = "请求成功";
        response.result = new Result();
        response.result.lips = String.format("%04d", new Random().nextInt(10000));
        Answers.reply(callback, response);
    }

    public static class GetAvdFaceLipsResponse {
        public String code, msg;
        public Result result;
    }

    public static class Result {
        public String lips;
    }
}
