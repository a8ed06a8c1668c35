/*
 * Reports a failed comparison request once the wave ends: it sets face code 51100 and a message
 * built from the error code and text, copies both with the retry flag into the fragment's result
 * bundle, and opens the network-domain fail page.
 */
package com.webank.facelight.ui.faceread;

import com.webank.facelight.ui.component.DynamicWave;
import com.webank.normal.tools.WLogger;

public class MidModeAltFailureTask implements DynamicWave.WaveEndListener {

	public final MidModeCompareCallbackAlt callback;
	public final String msg;
	public final int code;

	public MidModeAltFailureTask(MidModeCompareCallbackAlt callback, String msg, int code) {
		this.callback = callback;
		this.msg = msg;
		this.code = code;
	}

	@Override
	public void onWaveEnd() {
		WLogger.w("FaceRecordFragment", "upload failed！" + msg);
        callback.fragment.setFaceCode("51100");
        // For code -1 and msg timeout this yields code=-1,msg=timeout.
        callback.fragment.setFaceMsg("code=" + code + ",msg=" + msg);

        callback.fragment.getResultBundle().putString("faceCode", callback.fragment.getFaceCode());
        callback.fragment.getResultBundle().putString("faceMsg", callback.fragment.getFaceMsg());
        callback.fragment.getResultBundle().putString("isRetry", callback.fragment.getIsRetry());

        callback.fragment.showFailResultPage("WBFaceErrorDomainCompareNetwork");
	}
}
