/*
 * Applies a comparison response to the fragment after the wave ends and picks the success page or
 * the server-domain fail page. It copies the response code and message, then the result's sign,
 * scores and retry flag. It shows success only when the face code equals "0"; a missing response,
 * a missing result, a null code or any other code reaches the fail page at the end.
 */
package com.webank.facelight.ui.faceread;

import com.webank.facelight.Request.GetFaceCompareResultMidMode;
import com.webank.facelight.ui.component.DynamicWave;
import com.webank.normal.tools.WLogger;

public class MidModeAltResponseTask implements DynamicWave.WaveEndListener {

	public final MidModeCompareCallbackAlt callback;
	public final GetFaceCompareResultMidMode.GetResultMidModeResponse midModeResponse;

	public MidModeAltResponseTask(MidModeCompareCallbackAlt callback, GetFaceCompareResultMidMode.GetResultMidModeResponse midModeResponse) {
		this.callback = callback;
		this.midModeResponse = midModeResponse;
	}

	@Override
	public void onWaveEnd() {
		if (midModeResponse != null) {
            // The generic result field is cast to the mid-mode Result type before its fields are
            // read.
            final GetFaceCompareResultMidMode.Result result = (GetFaceCompareResultMidMode.Result) midModeResponse.result;
            callback.fragment.setFaceCode(midModeResponse.code);
            callback.fragment.setFaceMsg(midModeResponse.msg);
            if (result != null) {
                WLogger.i("FaceRecordFragment","Mid Mode upload  faceCode="+callback.fragment.getFaceCode()+"; faceMsg="+callback.fragment.getFaceMsg()+"; sign="+result.sign + "; retry=" + result.retry);
                callback.fragment.setSign(result.sign);
                callback.fragment.setLiveRate(result.liveRate);
                callback.fragment.setSimilarity(result.similarity);
                // A missing live rate or similarity becomes a fixed placeholder text, so these
                // getters return a non-null string afterwards.
                if (callback.fragment.getLiveRate() == null) {
                    callback.fragment.setLiveRate("分数为空");
                }
                if (callback.fragment.getSimilarity() == null) {
                    callback.fragment.setSimilarity("分数为空");
                }
                // Retry is copied only when present; otherwise the fragment keeps the retry value
                // it already held.
                if (result.retry != null){
                    callback.fragment.setIsRetry(result.retry);
                }

                if(callback.fragment.getFaceCode() != null) {
                    if (callback.fragment.getFaceCode().equals("0")) {
                        WLogger.i("FaceRecordFragment", "Mid Mode verify success");
                        callback.fragment.showSuccessResultPage(callback.msg);
                        // Returning here skips the fail page below, so this method shows only one
                        // of the two pages.
                        return;
                    } else {
                        WLogger.i("FaceRecordFragment", "mid Mode verify failed!");
                    }
                }else {
                    WLogger.e("FaceRecordFragment", "Mid Mode upload failed! faceCode is null!");
                    // A null code is replaced by 51200 before the fail page opens.
                    callback.fragment.setFaceCode("51200");
                }



            }else {
                WLogger.e("FaceRecordFragment","Mid Mode upload failed! result is null! baseResponse.code:"+midModeResponse.code+"; baseResponse.msg:"+midModeResponse.msg);
                callback.fragment.setSign(null);
            }
        }else {
            WLogger.i("FaceRecordFragment", "mid Mode upload failed! baseResponse is null！");
            callback.fragment.setFaceCode("51200");
            callback.fragment.setFaceMsg("返回baseResponse为空");
            callback.fragment.setSign(null);
        }
        callback.fragment.showFailResultPage("WBFaceErrorDomainCompareServer");
	}
}
