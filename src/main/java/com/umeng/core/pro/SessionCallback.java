/*
 * The action builds the message; this callback only hands it on to be sent.
 */
package com.umeng.core.pro;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * The chat screen's side of a chat input action (BaseAction through SessionConfig): sends the
 * message the action built.
 */
public interface SessionCallback {
    void sendMessage(IMMessage message);
}
