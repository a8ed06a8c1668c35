/*
 * Marks a URL as dual-stack and derives its dual-stack form by prefixing the raw URL's authority
 * with "dualstack-".
 */
package com.umeng.core.pro;

import android.net.Uri;
import android.text.TextUtils;

public abstract class DualStackUrlBase extends UrlBase {
    @Override
    public final boolean isDualStack() {
        return true;
    }

    @Override
    public String getDualStackUrl() {
        // An empty or null raw URL is returned as is, without being parsed.
        if (TextUtils.isEmpty(getRawUrl())) {
            return getRawUrl();
        }
        String url = getRawUrl();
        Uri uri = Uri.parse(url);
        String authority = uri.getAuthority();
        // The prefix check means the prefix is never added twice: authority a.b becomes
        // dualstack-a.b, while dualstack-a.b is returned unchanged.
        if (authority.startsWith("dualstack-")) {
            return url;
        } else {
            Uri.Builder builder = uri.buildUpon();
            return builder.authority("dualstack-" + uri.getAuthority()).build().toString();
        }
    }
}
