// Stand-in for NetEase NIM's MsgAttachmentParser: the app's parser turns a custom attachment's JSON back into it.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
