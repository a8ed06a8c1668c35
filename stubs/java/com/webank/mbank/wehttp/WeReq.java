// Stand-in for WeBank WeHttp's request (com.webank.mbank.wehttp.WeReq): the callback and error types the
// face screens use; there is no network here, the face SDK stand-in's requests answer these callbacks.
package com.webank.mbank.wehttp;

import java.io.IOException;

public class WeReq {
    public enum ErrType {
        NETWORK, SERVER, LOCAL
    }

    public interface WeCallback<T> {
        void onStart(WeReq weReq);

        void onSuccess(WeReq weReq, T response);

        /** type is an ErrType ordinal. */
        void onFailed(WeReq weReq, int type, int code, String msg, IOException e);

        void onFinish();
    }
}
