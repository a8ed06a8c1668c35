package com.webank.facelight.ui.faceread;

import com.webank.facelight.Request.GetFaceCompareResultReflectMode;
import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.tools.WLogger;

import java.io.IOException;

/**
 * Callback for the retry upload. It differs from ReflectUploadCallback only in the actions it
 * hands the wave finish to.
 */
public class ReflectUploadRetryCallback implements WeReq.WeCallback {
    public final FaceCompareFragment fragment;  // 引用FaceCompareFragment对象
    public final String token;  // 比对成功时使用的token

    /**
     * 反射上传重试回调构造方法，用于创建一个反射上传重试回调对象
     *
     * @param fragment 当前的人脸比较Fragment对象
     * @param token     比对成功时使用的token
     */
    public ReflectUploadRetryCallback(FaceCompareFragment fragment, String token) {
        this.fragment = fragment;  // 将当前人脸比较Fragment对象赋值给fragment变量
        this.token = token;  // 将token赋值给token变量
    }

    /**
     * 上传成功的回调方法，用于处理上传成功的结果
     *
     * @param weReq 请求对象
     * @param getResultReflectModeResponse 上传结果响应
     */
    public void onUploadSuccess(WeReq weReq, GetFaceCompareResultReflectMode.GetResultReflectModeResponse getResultReflectModeResponse) {
        WLogger.d(FaceCompareFragment.getLogTag(), "upload onSuccess");  // 输出日志：上传成功
        FaceCompareFragment.getWaveLayout(fragment).getDynamicWave().finishWave(1000,
                new ReflectUploadRetryResultAction(this, getResultReflectModeResponse));  // 交由上传重试结果操作处理
    }

    /**
     * 上传失败的回调方法，用于处理上传失败的结果
     *
     * @param weReq 请求对象
     * @param type   错误类型
     * @param code   错误码
     * @param message 错误信息
     * @param e         异常对象
     */
    @Override
    public void onFailed(WeReq weReq, int type, int code, String message, IOException e) {
        WLogger.e(FaceCompareFragment.getLogTag(), "upload onFailed！" + message);  // 输出日志：上传失败
        FaceCompareFragment.getWaveLayout(fragment).getDynamicWave().finishWave(1000,
                new ReflectUploadRetryFailureAction(this, code, message));  // 交由上传重试失败操作处理，传入错误码和错误信息
    }

    /**
     * 上传完成的回调方法
     */
    @Override
    public void onFinish() {
    }

    /**
     * 上传开始的回调方法
     *
     * @param weReq 请求对象
     */
    @Override
    public void onStart(WeReq weReq) {
    }

    /**
     * 上传成功的回调方法，用于处理上传成功的结果
     *
     * @param weReq  请求对象
     * @param object 响应对象
     */
    @Override
    public void onSuccess(WeReq weReq, Object object) {
        this.onUploadSuccess(weReq, (GetFaceCompareResultReflectMode.GetResultReflectModeResponse) object);  // 转换响应类型后调用上传成功的回调方法
    }

}
