/*
 * Implementers write only onRequest; the default onRequestStarted forwards order handles to it, so
 * both kinds end in one method.
 */
package com.umeng.core.pro;

/**
 * Receives the handle of a request a dialog or adapter starts, so its owner can cancel it; it
 * also takes the order requests LoginBroadcast.pay starts.
 */
public interface TaskCallback extends PayListener {
    void onRequest(RequestHandle handle);

    @Override
    default void onRequestStarted(RequestHandle handle) {
        onRequest(handle);
    }
}
