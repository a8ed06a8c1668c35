/*
 * OkHttp interceptor that reads the login values from ConfigStore2 on every request. A login or
 * logout therefore takes effect on the next call without rebuilding the client.
 */
package com.umeng.core.pro;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the login headers to every request once logged in: "token" (unless the call set its own)
 * and "uid".
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = ConfigStore2.getString("token");
        long uid = ConfigStore2.getLong("uid", 0);
        // Both values are needed: with an empty token, or a uid of 0 or less, the request goes out
        // unchanged.
        if (TextUtils.isEmpty(token) || uid <= 0) {
            return chain.proceed(request);
        }
        // header() replaces any uid header the request already carries.
        Request.Builder builder = request.newBuilder().header("uid", String.valueOf(uid));
        if (request.header("token") == null) {
            builder.header("token", token);
        }
        return chain.proceed(builder.build());
    }
}
