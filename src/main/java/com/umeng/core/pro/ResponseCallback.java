/*
 * A callback that receives a response's status code, header map and payload.
 */
package com.umeng.core.pro;

import java.util.List;
import java.util.Map;

public interface ResponseCallback extends CallbackBase {
    boolean onResponse(int statusCode, Map<String, List<String>> headers, Object data);
}
