/*
 * Runs when the wave animation ends after a failed reflect-mode upload. It stores face code 51100
 * and the error text on the fragment, then reports a comparison failure in the network error
 * domain.
 */
package com.webank.facelight.ui.faceread;

import com.webank.facelight.ui.component.DynamicWave;

/**
 * 反射上传失败操作类，实现DynamicWave.OnWaveFinishListener接口
 */
public class ReflectUploadFailureAction implements DynamicWave.OnWaveFinishListener {
    public final ReflectUploadCallback callback;
    public final int code;
    public final String message;

    /**
     * 反射上传失败操作类的构造函数
     *
     * @param callback 反射上传回调对象
     * @param code     错误码
     * @param message  错误信息
     */
    public ReflectUploadFailureAction(ReflectUploadCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void onWaveFinish() {
        FaceCompareFragment.setFaceCode(callback.fragment, "51100");
        // The two parts are joined with no separator, so code 404 with message "timeout" gives
        // "code=404msg=timeout".
        FaceCompareFragment.setFaceMsg(callback.fragment, "code=" + code + "msg=" + message);
        FaceCompareFragment.onCompareFailed(callback.fragment, "WBFaceErrorDomainCompareNetwork");

    }

}
