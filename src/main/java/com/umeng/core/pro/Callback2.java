/*
 * Receives the outcome of an OkHttp request: onResponse with the response, which may throw
 * IOException, or onFailure with the error.
 */
package com.umeng.core.pro;

import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public interface Callback2 {
    void onResponse(Request request, Response response) throws IOException;

    void onFailure(Request request, IOException iOException);
}
