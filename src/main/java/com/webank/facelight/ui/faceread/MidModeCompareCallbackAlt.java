/*
 * Receives the outcome of a mid-mode comparison request and passes it to the fragment's
 * DynamicWave through endWave, paired with MidModeAltResponseTask on success and
 * MidModeAltFailureTask on failure. Those tasks read fragment and msg from this callback, and msg
 * is what the success page receives.
 */
package com.webank.facelight.ui.faceread;

import com.webank.facelight.Request.GetFaceCompareResultMidMode;
import com.webank.mbank.wehttp.WeReq;

import java.io.IOException;

public class MidModeCompareCallbackAlt implements WeReq.WeCallback<GetFaceCompareResultMidMode.GetResultMidModeResponse> {


    public final FaceRecordFragment fragment;
    public final String msg;

    public MidModeCompareCallbackAlt(FaceRecordFragment fragment, String msg) {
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
        // The fragment is left untouched here; the task's onWaveEnd updates it.
        fragment.getPreviewLayout().getDynamicWave().endWave(1000,new MidModeAltResponseTask(this,midModeResponse));
    }

    @Override
    public void onFailed(WeReq weReq, int type, int errorCode, final String errorMsg, IOException e) {
        // Only errorMsg and errorCode are passed on; type and the IOException do not reach the
        // fail message.
        fragment.getPreviewLayout().getDynamicWave().endWave(1000,new MidModeAltFailureTask(this,errorMsg,errorCode));
    }

    @Override
    public void onFinish() {

    }
}
