/*
 * Callback pair reporting a string result or an error message.
 */
package com.umeng.core.pro;

public interface FrameCallback {
    /**
     * 成功回调
     */
    public void onSuccess(String data);

    /**
     * 失败回调
     */
    public void onError(String erroMsg);
}
