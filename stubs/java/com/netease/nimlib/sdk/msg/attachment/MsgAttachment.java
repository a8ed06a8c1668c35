// Stand-in for NetEase NIM's MsgAttachment: an attachment serialises itself (send = for the wire).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
