/*
 * Reports a failed comparison request once the wave ends: it fixes the face code at 51100, builds
 * the message from the error code and text, stores both and the retry flag in the fragment's
 * result bundle, then opens the network-domain fail page.
 */
package com.webank.facelight.ui.faceread;

import com.webank.facelight.ui.component.DynamicWave;
import com.webank.normal.tools.WLogger;

public class MidModeFailureTask implements DynamicWave.WaveEndListener {

	public final MidModeCompareCallback callback;
	public final String msg;
	public final int code;

	public MidModeFailureTask(MidModeCompareCallback callback, String msg, int code) {
		this.callback = callback;
		this.msg = msg;
		this.code = code;
	}

	@Override
	public void onWaveEnd() {
		WLogger.w("FaceRecordFragment", "upload failed！" + msg);
        callback.fragment.setFaceCode("51100");
        // Error code 404 with msg not found gives code=404,msg=not found.
        callback.fragment.setFaceMsg("code=" + code + ",msg=" + msg);

        callback.fragment.getResultBundle().putString("faceCode", callback.fragment.getFaceCode());
        callback.fragment.getResultBundle().putString("faceMsg", callback.fragment.getFaceMsg());
        callback.fragment.getResultBundle().putString("isRetry", callback.fragment.getIsRetry());

        callback.fragment.showFailResultPage("WBFaceErrorDomainCompareNetwork");
	}
}
