/*
 * Hands camera exceptions to one static listener set through setHandler; with no listener set, a
 * non-null exception only has its stack trace printed.
 */
package com.umeng.core.pro;

import com.webank.mbank.wecamera.error.CameraException;

public class CameraErrorReporter {

    public static CameraErrorListener handler;

    public static void setHandler(CameraErrorListener handler) {
        CameraErrorReporter.handler = handler;
    }

    public static void report(CameraException e) {
        // Reads the field once so the null check and the call use the same listener.
        CameraErrorListener handler = CameraErrorReporter.handler;
        if (handler != null) {
            handler.onError(e);
        } else {
            if (e != null) {
                e.printStackTrace();
            }
        }
    }
}
