/*
 * Cache key for a URL given either as java.net.URL or as text, together with request headers.
 * equals and hashCode use the URL text plus headers, but updateDigest writes only the UTF-8 bytes
 * of the URL text, so headers never reach the digest. getEncodedUrl percent-encodes the text, and
 * getCachedUrl and toUrl build a URL from the result. The digest bytes, encoded string, parsed URL
 * and hash are each computed lazily and kept in fields.
 */
package com.umeng.core.pro;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.util.Preconditions;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

public class UrlKey implements CharsetConstants {
    public final Headers headers;
    @Nullable
    public final URL url;
    @Nullable
    public final String stringUrl;
    @Nullable
    public String encodedUrl;
    @Nullable
    public URL cachedUrl;
    @Nullable
    public volatile byte[] cachedBytes;
    /**
     * 0 means not yet computed, as in hashCode.
     */
    public int cachedHash;

    public UrlKey(URL url) {
        this(url, Headers.DEFAULT);
    }

    public UrlKey(String url) {
        this(url, Headers.DEFAULT);
    }

    /**
     * Each constructor sets exactly one of url and stringUrl, and the string form must be
     * non-empty.
     */
    public UrlKey(URL url, Headers headers) {
        this.url = Preconditions.checkNotNull(url);
        this.stringUrl = null;
        this.headers = Preconditions.checkNotNull(headers);
    }

    public UrlKey(String url, Headers headers) {
        this.url = null;
        this.stringUrl = Preconditions.checkNotEmpty(url);
        this.headers = Preconditions.checkNotNull(headers);
    }

    public String getUrlString() {
        // Prefers the string form, while a URL-based key falls back to URL.toString. Keys built
        // both ways from the same text are therefore equal.
        return this.stringUrl != null ? this.stringUrl : Preconditions.checkNotNull(this.url).toString();
    }

    @Override
    public void updateDigest(@NonNull MessageDigest digest) {
        // Headers are left out of the digest, although equals compares them.
        digest.update(this.getCacheKeyBytes());
    }

    public Map<String, String> getHeaders() {
        return this.headers.getHeaders();
    }

    public final byte[] getCacheKeyBytes() {
        if (this.cachedBytes == null) {
            // Computed once from getUrlString in UTF-8; later calls return the same array without
            // copying.
            this.cachedBytes = this.getUrlString().getBytes(CharsetConstants.CHARSET_UTF8);
        }

        return this.cachedBytes;
    }

    public URL toUrl() throws MalformedURLException {
        return this.getCachedUrl();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof UrlKey otherKey)) {
            return false;
        } else {
            return this.getUrlString().equals(otherKey.getUrlString()) && this.headers.equals(otherKey.headers);
        }
    }

    @Override
    public int hashCode() {
        // Computes h = 31 * urlTextHash + headersHash, with 0 treated as not yet computed.
        if (this.cachedHash == 0) {
            this.cachedHash = this.getUrlString().hashCode();
            this.cachedHash = 31 * this.cachedHash + this.headers.hashCode();
        }

        return this.cachedHash;
    }

    public final URL getCachedUrl() throws MalformedURLException {
        if (this.cachedUrl == null) {
            // new URL throws MalformedURLException on an unparseable encoded string. Nothing is
            // cached in that case, so the next call tries again.
            this.cachedUrl = new URL(this.getEncodedUrl());
        }

        return this.cachedUrl;
    }

    public final String getEncodedUrl() {
        if (TextUtils.isEmpty(this.encodedUrl)) {
            String urlString = this.stringUrl;
            if (TextUtils.isEmpty(urlString)) {
                urlString = Preconditions.checkNotNull(this.url).toString();
            }

            this.encodedUrl = Uri.encode(urlString, "@#&=*+-_.,:!?()/~'%;$");
        }

        return this.encodedUrl;
    }

    @Override
    public String toString() {
        // Prints the raw, unencoded URL text.
        return this.getUrlString();
    }
}
