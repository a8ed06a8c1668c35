/*
 * Base for the envelope attachments. Each subclass fixes its type number in the constructor and
 * supplies packData and parseData. toJson wraps packData in the parser's envelope, and fromJson
 * passes non-null data to parseData.
 */
package com.jalranor.yinyin.message.chat.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

public abstract class CustomAttachment implements MsgAttachment {
    public static final String KEY_TYPE = "type";   //消息类型
    public int type;

    public CustomAttachment(int type) {
        this.type = type;
    }

    /**
     * Null data leaves the fields as they were instead of calling parseData.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        // The send flag does not change the output here; the type and the packed data are always
        // sent as the envelope.
        return CustomAttachParser.packData(type, packData());
    }

    public int getType() {
        return type;
    }

    public abstract JSONObject packData();

    public abstract void parseData(JSONObject data);
}
