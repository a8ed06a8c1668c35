/*
 * Replaces the JSON envelope of successful responses from ApiClient2.BASE_URL with decrypted text.
 * The body is fully buffered and read with its declared charset, or UTF-8 if none is declared. It
 * is then parsed as JSON, and its mxtDl string goes to ResponseCipher.decrypt; the trimmed result
 * replaces the body under the same media type. Other URLs, unsuccessful responses and responses
 * without a body pass through untouched.
 */
package com.umeng.core.pro;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public class ResponseDecryptInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Prefix match on the full URL string, so any other URL skips all processing.
        if (!request.url().toString().startsWith(ApiClient2.BASE_URL)) {
            return chain.proceed(request);
        }

        Response response = chain.proceed(request);
        if (response.isSuccessful()) {
            ResponseBody originalBody = response.body();
            if (originalBody != null) {
                try {
                    // 缓冲整个响应体
                    BufferedSource source = originalBody.source();
                    // Requesting Long.MAX_VALUE bytes loads the whole body into the source's
                    // buffer before it is read.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.getBuffer();

                    // 确定字符集
                    MediaType contentType = originalBody.contentType();
                    Charset charset = StandardCharsets.UTF_8;
                    if (contentType != null) {
                        charset = contentType.charset(charset);
                    }

                    // 获取响应体内容
                    String bodyString = buffer.clone().readString(charset);

                    // 获取 mxtDl 字段并解密
                    String mxtDl = JSON.parseObject(bodyString).getString("mxtDl");
                    // Only IOException is caught below, so runtime exceptions from JSON parsing or
                    // decryption propagate out of intercept.
                    String decryptedData = ResponseCipher.decrypt(mxtDl).trim();

                    // 创建新的响应体
                    ResponseBody newBody = ResponseBody.create(contentType, decryptedData);
                    // Status and headers are kept, and only the body is swapped.
                    response = response.newBuilder().body(newBody).build();

                } catch (IOException e) {
                    // On IOException the response built so far is returned without a replaced
                    // body.
                    e.printStackTrace();
                }
            }
        }
        return response;
    }

}
