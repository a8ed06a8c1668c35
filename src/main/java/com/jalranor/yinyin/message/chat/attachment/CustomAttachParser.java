/*
 * Turns the message envelope {"type": n, "data": {...}} into an attachment object, and builds the
 * same envelope for sending. parse picks a class from the type number and fills it from the data
 * object. Type 2 returns a file-based attachment at once. Any type not listed falls back to a
 * SystemMessageAttachment built with that number. Any parse failure is caught, and null is
 * returned.
 */
package com.jalranor.yinyin.message.chat.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomAttachParser implements MsgAttachmentParser {
    public static final String KEY_TYPE = "type";
    public static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = new JSONObject(json);
            // getInt and getJSONObject throw when a key is missing or has the wrong kind, which
            // ends in the catch below with a null result.
            int type = object.getInt(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type) {
                case CustomAttachmentType.Sticker:
                    attachment = new StickerAttachment();
                    break;
                case CustomAttachmentType.SnapChat:
                    // 阅后即焚附件不是 CustomAttachment，直接返回
                    return new SnapChatAttachment(data);
                case CustomAttachmentType.account:
                    attachment = new AccountAttachment(data);
                    break;
                case CustomAttachmentType.play:
                    attachment = new PlayAttachment(data);
                    break;
                case CustomAttachmentType.card:
                    attachment = new CardAttachment(data);
                    break;
                case CustomAttachmentType.redPacket:
                    attachment = new RedPacketAttachment();
                    break;
                default:
                    // Covers every type without its own case, including 1, 4 and 101 to 112.
                    attachment = new SystemMessageAttachment(type);
                    break;
            }

            // Sticker and RedPacket are filled only here. The other types were already read by their constructors
            // and read the same data again.
            attachment.fromJson(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: {"type":7,"data":{"card":2}} gives a CardAttachment with card 2, while
        // {"type":7} gives null because data is missing.
        return attachment;
    }

    /**
     * Builds the envelope; a null data object is omitted, so packData(5, null) returns {"type":5}.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_TYPE, type);
            if (data != null) {
                object.put(KEY_DATA, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
