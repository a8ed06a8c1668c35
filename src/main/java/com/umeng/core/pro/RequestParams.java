/*
 * Holds the parts of an HTTP request (headers, extra headers, path, body and an optional full URL)
 * as mutable public fields with setters, and serves them through the DualStackUrlBase getters.
 */
package com.umeng.core.pro;

import android.text.TextUtils;

import java.util.Map;

public final class RequestParams extends DualStackUrlBase {
    public Map<String, String> headers = null;
    public Map<String, String> extraHeaders = null;
    /**
     * The path defaults to an empty string rather than null.
     */
    public String path = "";
    public byte[] body = null;

    public String url = null;

    @Override
    public final Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public final String getDualStackUrl() {
        // A non-empty url set through setUrl takes precedence; a null or empty url falls back to
        // the base class's dual-stack URL.
        if (!TextUtils.isEmpty(url)) {
            return url;
        }

        return super.getDualStackUrl();
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public final byte[] getBody() {
        return body;
    }

    public final void setExtraHeaders(Map<String, String> headers) {
        this.extraHeaders = headers;
    }

    @Override
    public final String getPath() {
        return path;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setBody(byte[] body) {
        this.body = body;
    }

    @Override
    public final Map<String, String> getExtraHeaders() {
        return extraHeaders;
    }
}
