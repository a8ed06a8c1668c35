/*
 * OkHttp interceptor that passes each response through unchanged except for its body, which is
 * swapped for a ProgressResponseBody bound to the listener given at construction.
 */
package com.umeng.core.pro;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Response;

public final class ProgressInterceptor implements Interceptor {
    /**
     * Passed in from FileDownloader when the request is made and not checked here, so it can be
     * null.
     */
    public final FileDownloader.Listener listener;

    public ProgressInterceptor(FileDownloader.Listener listener) {
        this.listener = listener;
    }

    /**
     * Proceeds with the request and wraps the response body so that progress reaches the listener.
     */
    @Override public Response intercept(Interceptor.Chain
                                                  chain)
            throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), this.listener))
                .build();
    }
}
