// Stand-in for NetEase NIM's com.netease.nimlib.sdk.InvocationFuture: holds a finished result (code 200 = success)
// and hands it to the callback on the main thread.
package com.netease.nimlib.sdk;

public class InvocationFuture<T> {
    public final int code;
    public final T result;

    public InvocationFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) return;
        // Never calls onException here, unlike the SDK, which can.
        NIMClient.post(() -> {
            if (code == 200) callback.onSuccess(result);
            else callback.onFailed(code);
        });
    }
}
