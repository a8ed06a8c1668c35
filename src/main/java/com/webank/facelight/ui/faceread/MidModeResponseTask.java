/*
 * Applies the comparison response to the fragment once the wave ends and chooses between the
 * success page and the server-domain fail page. The response code and message are copied first,
 * then the result's sign, scores and retry flag. Success is shown only for face code "0"; a
 * missing response or result, a null code or any other code falls through to the fail page at the
 * end.
 */
package com.webank.facelight.ui.faceread;

import com.webank.facelight.Request.GetFaceCompareResultMidMode;
import com.webank.facelight.ui.component.DynamicWave;
import com.webank.normal.tools.WLogger;

public class MidModeResponseTask implements DynamicWave.WaveEndListener {

	public final MidModeCompareCallback callback;
	public final GetFaceCompareResultMidMode.GetResultMidModeResponse midModeResponse;

	public MidModeResponseTask(MidModeCompareCallback callback, GetFaceCompareResultMidMode.GetResultMidModeResponse midModeResponse) {
		this.callback = callback;
		this.midModeResponse = midModeResponse;
	}

	@Override
	public void onWaveEnd() {
		if (midModeResponse != null) {
            // The response's generic result field is cast to the mid-mode Result type before use.
            final GetFaceCompareResultMidMode.Result result = (GetFaceCompareResultMidMode.Result) midModeResponse.result;
            callback.fragment.setFaceCode(midModeResponse.code);
            callback.fragment.setFaceMsg(midModeResponse.msg);
            if (result != null) {
                WLogger.i("FaceRecordFragment","Mid Mode upload  faceCode="+callback.fragment.getFaceCode()+"; faceMsg="+callback.fragment.getFaceMsg()+"; sign="+result.sign + "; retry=" + result.retry);
                callback.fragment.setSign(result.sign);
                callback.fragment.setLiveRate(result.liveRate);
                callback.fragment.setSimilarity(result.similarity);
                // Null scores are replaced by a fixed placeholder text, so the getters return a
                // non-null string from here on.
                if (callback.fragment.getLiveRate() == null) {
                    callback.fragment.setLiveRate("分数为空");
                }
                if (callback.fragment.getSimilarity() == null) {
                    callback.fragment.setSimilarity("分数为空");
                }
                // A null retry leaves the fragment's earlier retry value in place.
                if (result.retry != null){
                    callback.fragment.setIsRetry(result.retry);
                }

                if(callback.fragment.getFaceCode() != null) {
                    if (callback.fragment.getFaceCode().equals("0")) {
                        WLogger.i("FaceRecordFragment", "Mid Mode verify success");
                        callback.fragment.showSuccessResultPage(callback.msg);
                        // This return is what keeps the fail page below from opening after a
                        // success.
                        return;
                    } else {
                        WLogger.i("FaceRecordFragment", "mid Mode verify failed!");
                    }
                }else {
                    WLogger.e("FaceRecordFragment", "Mid Mode upload failed! faceCode is null!");
                    // A null code becomes 51200 so the fail page has a code to show.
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
