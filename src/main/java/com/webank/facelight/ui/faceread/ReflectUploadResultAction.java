/*
 * Decides the outcome of a reflect-mode upload once the wave animation ends. It copies the
 * server's code and message onto the fragment, then the result's retry, live rate and similarity
 * when a result body is present. Only a face code of exactly "0" leads to onCompareSuccess with
 * the callback's token. Every other path records error details and falls through to a single
 * onCompareFailed in the server domain at the end.
 */
package com.webank.facelight.ui.faceread;

import com.webank.facelight.Request.GetFaceCompareResultReflectMode;
import com.webank.facelight.ui.component.DynamicWave;
import com.webank.normal.tools.WLogger;

public class ReflectUploadResultAction implements DynamicWave.OnWaveFinishListener {
    public final ReflectUploadCallback callback;
    public final GetFaceCompareResultReflectMode.GetResultReflectModeResponse response;

    /**
     * 反射上传结果Action构造函数
     *
     * @param callback 反射上传回调
     * @param response 获取结果反射模式响应
     */
    public ReflectUploadResultAction(ReflectUploadCallback callback, GetFaceCompareResultReflectMode.GetResultReflectModeResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onWaveFinish() {
        GetFaceCompareResultReflectMode.Result result;
        if (response != null) {
            // The cast throws ClassCastException if result holds any other type; a null value
            // passes through and is handled below.
            result = (GetFaceCompareResultReflectMode.Result) response.result;
            // Code and message are stored before the result is checked, so they remain on the
            // fragment even when the result turns out to be null.
            FaceCompareFragment.setFaceCode(callback.fragment, response.code);
            FaceCompareFragment.setFaceMsg(callback.fragment, response.msg);

            WLogger.i(FaceCompareFragment.getLogTag(), "Reflect Mode upload success! faceCode:" + FaceCompareFragment.getFaceCode(callback.fragment) + "; faceMsg:" + FaceCompareFragment.getFaceMsg(callback.fragment));
            if (result != null) {
                WLogger.i(FaceCompareFragment.getLogTag(), "Reflect Mode upload success! retry=" + result.retry);

                // A null retry leaves the fragment's previous retry value unchanged.
                if (result.retry != null) {
                    FaceCompareFragment.setRetry(callback.fragment, result.retry);
                }

                // Both values are stored as given and then replaced by the placeholder "分数为空" when
                // null, so from here on they are not null.
                FaceCompareFragment.setLiveRate(callback.fragment, result.liveRate);
                FaceCompareFragment.setSimilarity(callback.fragment, result.similarity);

                if (FaceCompareFragment.getLiveRate(callback.fragment) == null)
                    FaceCompareFragment.setLiveRate(callback.fragment, "分数为空");
                if (FaceCompareFragment.getSimilarity(callback.fragment) == null)
                    FaceCompareFragment.setSimilarity(callback.fragment, "分数为空");
                // Reads back the code stored above from response.code. A null code is replaced by
                // 51200 with a fixed message, and the flow ends in failure.
                if (FaceCompareFragment.getFaceCode(callback.fragment) != null) {
                    if (FaceCompareFragment.getFaceCode(callback.fragment).equals("0")) {
                        WLogger.i(FaceCompareFragment.getLogTag(), "Reflect Mode verify success! sign=" + result.sign);
                        // The sign is set only on this success path; the non-zero and null-code
                        // branches keep whatever sign the fragment already had.
                        FaceCompareFragment.setSign(callback.fragment, result.sign);
                        FaceCompareFragment.onCompareSuccess(callback.fragment, callback.token);
                        // Returning here skips the onCompareFailed call at the end of the method.
                        return;
                    } else {
                        // A non-zero code such as "1" keeps the server's code and message and
                        // falls through to the failure call.
                        WLogger.i(FaceCompareFragment.getLogTag(), "Reflect Mode verify failed!");
                    }
                } else {
                    WLogger.e(FaceCompareFragment.getLogTag(), "Reflect Mode upload failed! faceCode is null!");
                    FaceCompareFragment.setFaceCode(callback.fragment, "51200");
                    FaceCompareFragment.setFaceMsg(callback.fragment, "Reflect Mode upload failed! faceCode is null!");
                }
            } else {
                WLogger.i(FaceCompareFragment.getLogTag(), "Reflect Mode upload failed,result is null！");
                // The server code is kept, but the message is rebuilt to embed both the server
                // code and the server message, and the sign is cleared.
                FaceCompareFragment.setFaceMsg(callback.fragment, "Reflect Mode upload failed，result is null! baseResponse.code=" + response.code + "; baseResponse.msg=" + response.msg);
                FaceCompareFragment.setSign(callback.fragment, null);
            }
        } else {
            // With no response at all, code 51200 and a fixed message are recorded and the sign is
            // cleared.
            WLogger.i(FaceCompareFragment.getLogTag(), "Reflect Mode upload failed! baseResponse is null！");
            FaceCompareFragment.setFaceCode(callback.fragment, "51200");
            FaceCompareFragment.setFaceMsg(callback.fragment, "Reflect Mode upload failed! baseResponse is null！");
            FaceCompareFragment.setSign(callback.fragment, null);
        }

        // Every path except face code "0" reaches this line. It reports in the server domain,
        // unlike the network domain used when the request itself fails.
        FaceCompareFragment.onCompareFailed(callback.fragment, "WBFaceErrorDomainCompareServer");

    }

}
