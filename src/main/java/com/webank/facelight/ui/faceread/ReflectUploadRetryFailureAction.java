/*
 * Runs when the wave animation ends after a retried reflect-mode upload fails at the request
 * level. It records face code 51100 and the error text, then reports a comparison failure in the
 * network domain.
 */
package com.webank.facelight.ui.faceread;

import com.webank.facelight.ui.component.DynamicWave;

public class ReflectUploadRetryFailureAction implements DynamicWave.OnWaveFinishListener {
    public final ReflectUploadRetryCallback callback;
    public final int code;
    public final String message;

    /**
     * 构造一个反射上传重试失败的Action
     *
     * @param callback 上传重试回调
     * @param code     错误代码
     * @param message  错误信息
     */
    public ReflectUploadRetryFailureAction(ReflectUploadRetryCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    /**
     * 当上传重试失败时的处理函数
     */
    @Override
    public void onWaveFinish() {
        FaceCompareFragment.setFaceCode(callback.fragment, "51100");
        // The code and message are concatenated directly, so code 500 with message "error" gives
        // "code=500msg=error".
        FaceCompareFragment.setFaceMsg(callback.fragment, "code=" + code + "msg=" + message);
        FaceCompareFragment.onCompareFailed(callback.fragment, "WBFaceErrorDomainCompareNetwork");
    }

}
