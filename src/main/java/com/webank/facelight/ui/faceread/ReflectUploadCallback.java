package com.webank.facelight.ui.faceread;

import com.webank.facelight.Request.GetFaceCompareResultReflectMode;
import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.tools.WLogger;

import java.io.IOException;

/**
 * Handles the first reflect-mode upload. Both outcomes wait for the wave to finish, 1000 passed to
 * finishWave, before the result is shown.
 */
public class ReflectUploadCallback implements WeReq.WeCallback {
    public final FaceCompareFragment fragment;
    public final String token;

    /**
     * 反射上传回调的构造函数
     *
     * @param fragment 人脸比较界面的Fragment对象
     * @param token     比对成功时使用的token
     */
    public ReflectUploadCallback(FaceCompareFragment fragment, String token) {
        this.fragment = fragment;
        this.token = token;
    }

    /**
     * 上传成功
     * @param weReq 请求对象
     * @param getResultReflectModeResponse 上传结果响应
     */
    public void onUploadSuccess(WeReq weReq, GetFaceCompareResultReflectMode.GetResultReflectModeResponse getResultReflectModeResponse) {
        WLogger.d(FaceCompareFragment.getLogTag(), "upload onSuccess！");
        FaceCompareFragment.getWaveLayout(fragment).getDynamicWave().finishWave(1000,
                new ReflectUploadResultAction(this, getResultReflectModeResponse));
    }

    /**
     * 上传失败
     * @param weReq 请求对象
     * @param type 错误类型
     * @param code 错误码
     * @param message 错误信息
     * @param e 异常对象
     */
    @Override
    public void onFailed(WeReq weReq, int type, int code, String message, IOException e) {
        WLogger.e(FaceCompareFragment.getLogTag(), "upload onfailed！" + message);
        FaceCompareFragment.getWaveLayout(fragment).getDynamicWave().finishWave(1000,
                new ReflectUploadFailureAction(this, code, message));
    }

    /**
     * 上传完成
     */
    @Override
    public void onFinish() {
    }

    /**
     * 上传开始
     * @param weReq 请求对象
     */
    @Override
    public void onStart(WeReq weReq) {
    }

    /**
     * 上传成功
     * @param weReq 请求对象
     * @param o 响应对象
     */
    @Override
    public void onSuccess(WeReq weReq, Object o) {
        // The cast throws ClassCastException if the request gives another response type. A null
        // response passes through and is reported as 51200.
        this.onUploadSuccess(weReq, (GetFaceCompareResultReflectMode.GetResultReflectModeResponse) o);
    }

}
