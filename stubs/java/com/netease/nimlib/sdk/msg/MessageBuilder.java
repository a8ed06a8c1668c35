// Stand-in for NetEase NIM's MessageBuilder.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {
    /** An anchor for history queries: no content, at the given time (0 = newest end). */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        IMMessage message = new IMMessage(sessionId, sessionType, MsgTypeEnum.undef);
        message.time = time;
        return message;
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        IMMessage message = new IMMessage(sessionId, sessionType, MsgTypeEnum.text);
        message.content = text;
        return message;
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, java.io.File file) {
        IMMessage message = new IMMessage(sessionId, sessionType, MsgTypeEnum.image);
        message.attachment = new com.netease.nimlib.sdk.msg.attachment.ImageAttachment(file.getPath());
        return message;
    }

    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, java.io.File file,
                                               long duration) {
        IMMessage message = new IMMessage(sessionId, sessionType, MsgTypeEnum.audio);
        message.attachment = new com.netease.nimlib.sdk.msg.attachment.AudioAttachment(file.getPath(), duration);
        return message;
    }

    public static IMMessage createLocationMessage(String sessionId, SessionTypeEnum sessionType, double latitude,
                                                  double longitude, String address) {
        IMMessage message = new IMMessage(sessionId, sessionType, MsgTypeEnum.location);
        message.attachment = new LocationAttachment(latitude, longitude, address);
        return message;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content,
                                                MsgAttachment attachment) {
        IMMessage message = new IMMessage(sessionId, sessionType, MsgTypeEnum.custom);
        message.content = content;
        message.attachment = attachment;
        return message;
    }
}
