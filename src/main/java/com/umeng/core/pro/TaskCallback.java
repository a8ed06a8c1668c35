package com.umeng.core.pro;

/**
 * Receives the handle of a request a dialog or adapter starts, so its owner can cancel it.
 */
public interface TaskCallback {
    void onRequest(RequestHandle handle);
}
