/*
 * Holds HTTP header names mapped to lists of header factories and turns them into plain
 * name-to-value strings on first request, caching the result. Each factory list is joined into one
 * comma-separated value, and a name whose value comes out empty is left out. StringHeader is the
 * fixed-value factory. LazyHeadersBuilder starts from a default map carrying a sanitized
 * User-Agent taken from the http.agent system property.
 */
package com.umeng.core.pro;

import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaderFactory;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LazyHeaders implements Headers {
    public final Map<String, List<LazyHeaderFactory>> headers;

    /**
     * Built once and then reused. It is volatile so that a thread seeing it non-null also sees the
     * fully built map published under the lock.
     */
    public volatile Map<String, String> cachedHeaders;

    public LazyHeaders(Map<String, List<LazyHeaderFactory>> headers) {
        // The wrapper blocks changes through this reference, but the caller's map still backs it.
        this.headers = Collections.unmodifiableMap(headers);
    }

    @Override
    public Map<String, String> getHeaders() {
        // Double-checked locking: the outer check skips the lock once the map is built, and the
        // inner check stops two threads that both saw null from building it twice.
        if (cachedHeaders == null) {
            synchronized (this) {
                if (cachedHeaders == null) {
                    cachedHeaders = Collections.unmodifiableMap(buildHeaders());
                }
            }
        }
        return cachedHeaders;
    }

    /**
     * Example: {"Accept": [a, b]}, where a yields "x" and b yields "y", becomes {"Accept": "x,y"}.
     * A name whose factories all yield null or empty strings is dropped.
     */
    public final Map<String, String> buildHeaders() {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, List<LazyHeaderFactory>> entry : headers.entrySet()) {
            String value = buildHeaderValue(entry.getValue());
            if (!TextUtils.isEmpty(value)) {
                result.put(entry.getKey(), value);
            }
        }

        return result;
    }

    @NonNull
    public final String buildHeaderValue(@NonNull List<LazyHeaderFactory> factories) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0, size = factories.size(); i < size; i++) {
            LazyHeaderFactory factory = factories.get(i);
            // Factories run each time this method runs, and getHeaders limits that to the first
            // successful build.
            String value = factory.buildHeader();
            if (!TextUtils.isEmpty(value)) {
                sb.append(value);
                if (i != (factories.size() - 1)) {
                    sb.append(',');
                }
            }
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof LazyHeaders) {
            LazyHeaders other = (LazyHeaders) o;
            // Equality and hash use only the factory map, never the cached strings, so instances
            // built from equal maps compare equal whether or not either has been read.
            return headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return headers.hashCode();
    }

    @Override
    public String toString() {
        return "LazyHeaders{" + "headers=" + headers + '}';
    }

    public static final class StringHeader implements LazyHeaderFactory {
        @NonNull
        public final String value;

        public StringHeader(@NonNull String value) {
            this.value = value;
        }

        @Override
        public String buildHeader() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            // Two StringHeaders are equal when their strings are equal, which lets header maps
            // holding them compare by content.
            if (o instanceof StringHeader) {
                StringHeader other = (StringHeader) o;
                return value.equals(other.value);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public String toString() {
            return "StringHeaderFactory{" + "value='" + value + '\'' + '}';
        }
    }

    public static final class LazyHeadersBuilder {
        /**
         * Declared above the static block so it is already set when the block reads it. If it were
         * moved below, the block would see null and leave out the User-Agent.
         */
        public static final String defaultUserAgent = getDefaultUserAgent();

        public static final Map<String, List<LazyHeaderFactory>> defaultHeaders;

        static {
            Map<String, List<LazyHeaderFactory>> temp = new HashMap<>(2);

            if (!TextUtils.isEmpty(defaultUserAgent)) {
                temp.put(
                        "User-Agent", Collections.<LazyHeaderFactory>singletonList(new StringHeader(defaultUserAgent)));
            }
            // Unmodifiable because every builder starts from this same map, so one builder can't
            // alter another's defaults.
            defaultHeaders = Collections.unmodifiableMap(temp);
        }

        /**
         * Starts as the shared unmodifiable default map, so to add headers the map must be
         * replaced rather than changed in place.
         */
        public Map<String, List<LazyHeaderFactory>> headers = defaultHeaders;

        @VisibleForTesting
        public static String getDefaultUserAgent() {
            // A null or empty property value is returned unchanged.
            String defaultUserAgent = System.getProperty("http.agent");
            if (!TextUtils.isEmpty(defaultUserAgent)) {
                int length = defaultUserAgent.length();
                StringBuilder sb = new StringBuilder(defaultUserAgent.length());
                for (int i = 0; i < length; i++) {
                    char c = defaultUserAgent.charAt(i);
                    // Control characters other than tab and non-ASCII characters become '?'.
                    if ((c > '\u001f' || c == '\t') && c < '\u007f') {
                        sb.append(c);
                    } else {
                        sb.append('?');
                    }
                }
                defaultUserAgent = sb.toString();
            }
            return defaultUserAgent;
        }

        /**
         * Each call wraps the current map in a new LazyHeaders whose cache starts empty.
         */
        public LazyHeaders build() {
            return new LazyHeaders(headers);
        }
    }
}
