/*
 * Disposing the handle it receives cancels the order request.
 */
package com.umeng.core.pro;

/**
 * Receives the handle of the order request LoginBroadcast.pay starts.
 */
public interface PayListener {
    void onRequestStarted(RequestHandle handle);
}
