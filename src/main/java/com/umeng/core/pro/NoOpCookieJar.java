/*
 * Cookie store that keeps nothing: load always returns an empty list and populate discards its
 * cookies, while both still check their arguments for null.
 */
package com.umeng.core.pro;

import java.util.List;

public final class NoOpCookieJar implements ItemSource {
    @Override
    public List<Cookie> load(RequestUrl url) {
        ParameterChecks.checkNotNullParameter(url, "url");
        return CollectionUtils.emptyList();
    }

    @Override
    public void populate(RequestUrl url, List<Cookie> cookies) {
        ParameterChecks.checkNotNullParameter(url, "url");
        ParameterChecks.checkNotNullParameter(cookies, "cookies");
    }
}
