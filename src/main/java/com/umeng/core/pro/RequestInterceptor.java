/*
 * Hook that takes a request plus a second argument and returns a response, and may throw
 * IOException.
 */
package com.umeng.core.pro;

import java.io.IOException;

public interface RequestInterceptor {

    Response intercept(Request2 request, Marker2 authenticationResponse) throws IOException;

}
