/*
 * Receives the outcome of a mid-mode comparison request and defers all handling to a wave-end
 * task. On success it hands the response, and on failure the error text and code, to the
 * fragment's DynamicWave through endWave with MidModeResponseTask or MidModeFailureTask. Those
 * tasks read fragment and msg from this callback, and msg is passed to the success page.
 */
package com.webank.facelight.ui.faceread;

import com.webank.facelight.Request.GetFaceCompareResultMidMode;
import com.webank.mbank.wehttp.WeReq;

import java.io.IOException;

public class MidModeCompareCallback implements WeReq.WeCallback<GetFaceCompareResultMidMode.GetResultMidModeResponse> {


    public final FaceRecordFragment fragment;
    public final String msg;

    public MidModeCompareCallback(FaceRecordFragment fragment, String msg) {
        this.fragment = fragment;

        this.msg = msg;
    }

    @Override
    public void onStart(WeReq weReq) {

    }

    @Override
    public void onSuccess(WeReq weReq, GetFaceCompareResultMidMode.GetResultMidModeResponse midModeResponse) {
        handleResponse(weReq, midModeResponse);
    }

    public void handleResponse(WeReq weReq, final GetFaceCompareResultMidMode.GetResultMidModeResponse midModeResponse) {
        // The fragment is not changed here; MidModeResponseTask changes it in onWaveEnd.
        fragment.getPreviewLayout().getDynamicWave().endWave(1000,new MidModeResponseTask(this,midModeResponse));
    }

    @Override
    public void onFailed(WeReq weReq, int type, int errorCode, final String errorMsg, IOException e) {
        fragment.getPreviewLayout().getDynamicWave().endWave(1000,new MidModeFailureTask(this,errorMsg,errorCode));
    }

    @Override
    public void onFinish() {

    }
}
