package com.umeng.core.pro;

import java.io.IOException;

public final class ProgressInterceptor implements HttpInterceptor {
    public final FileDownloader.Listener listener;

    public ProgressInterceptor(FileDownloader.Listener listener) {
        this.listener = listener;
    }

    /**
     * Proceeds with the request and wraps the response body so that progress reaches the listener.
     */
    @Override public HttpResponse intercept(HttpInterceptor.Chain
                                                  chain)
            throws IOException {
        NullChecks.checkParameterIsNotNull(chain, "chain");
        HttpResponse response = chain.proceed(chain.request());
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), this.listener))
                .build();
    }
}
