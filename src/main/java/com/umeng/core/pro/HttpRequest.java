/*
 * Holds the settings of one HTTP request and hands them out through the getters that BaseRequest
 * declares. Fields are public and may be set directly or through the setters. Only setReferer
 * normalizes its input: a null or empty referer becomes "".
 */
package com.umeng.core.pro;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

public final class HttpRequest extends BaseRequest {

    /**
     * Defaults: maps and byte arrays start as null, strings as "" except requestId, which is null,
     * and flags as false, so readers must expect null maps and arrays.
     */
    public Map<String, String> customHeaders = null;
    public String              referer       = "";
    public String              domain        = "";
    public String              token         = "";
    public byte[]              payload       = null;
    public byte[]              extraBytes    = null;
    public boolean             cacheable     = false;
    public String              requestId     = null;
    public Map<String, String> queryParams   = null;
    public boolean             useHttps      = false;

    public HttpRequest(Context ctx, RequestOptions options) {
        super(ctx, options);
    }

    public final void setReferer(String referer) {
        if (!TextUtils.isEmpty(referer)) {
            this.referer = referer;
        } else {
            this.referer = "";
        }
    }

    /**
     * Stored exactly as given, null included, so getDomain can return null after this call.
     */
    public final void setDomain(String domain) {
        this.domain = domain;
    }

    public final void setToken(String aesToken) {
        this.token = aesToken;
    }

    @Override
    public final Map<String, String> getCustomHeaders() {
        return this.customHeaders;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final byte[] getPayload() {
        return this.payload;
    }

    @Override
    public final byte[] getExtraBytes() {
        return this.extraBytes;
    }

    @Override
    public final String getRequestId() {
        return requestId;
    }

    @Override
    public final boolean isUseHttps() {
        return useHttps;
    }

    @Override
    public final String getDomain() {
        return this.domain;
    }

    @Override
    public final boolean isCacheable() {
        return this.cacheable;
    }

    @Override
    public final Map<String, String> getQueryParams() {
        return this.queryParams;
    }

    @Override
    public final String getReferer() {
        return this.referer;
    }
}
