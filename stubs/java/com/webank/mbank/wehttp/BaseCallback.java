// Stand-in for WeBank WeHttp's callback base (com.webank.mbank.wehttp.BaseCallback): a WeCallback that
// reports a failure with its ErrType.
package com.webank.mbank.wehttp;

import java.io.IOException;

public abstract class BaseCallback<T> implements WeReq.WeCallback<T> {
    public abstract void onFailed(WeReq weReq, WeReq.ErrType errType, int code, String msg, IOException e);

    @Override
    public void onFailed(WeReq weReq, int type, int code, String msg, IOException e) {
        onFailed(weReq, WeReq.ErrType.values()[type], code, msg, e);
    }

    @Override
    public void onStart(WeReq weReq) {
    }

    @Override
    public void onFinish() {
    }
}
