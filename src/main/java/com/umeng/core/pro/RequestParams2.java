/*
 * Request description holding a URL, headers and parameters, returned through the BaseRequest2
 * getters.
 */
package com.umeng.core.pro;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class RequestParams2 extends BaseRequest2 {
    public String url;
    public Map<String, String> headers = new HashMap<>();
    public Map<String, String> params = new HashMap<>();

    public void setParams(Map<String, String> params) {
        // Clears first so keys from an earlier call don't carry over. The getters return these
        // same maps, so callers see later changes.
        this.params.clear();
        this.params.putAll(params);
    }

    public void setURL(String url) {
        this.url = url;
    }

    public void setRequestHead(Map<String, String> head) {
        this.headers.clear();
        this.headers.putAll(head);
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getRequestHead() {
        return headers;
    }

    @Override
    public String getURL() {
        return url;
    }
}
