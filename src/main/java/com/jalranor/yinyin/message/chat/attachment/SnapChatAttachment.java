/*
 * A file attachment carried in the custom envelope under type SnapChat (2). load reads path, md5,
 * url and size from a flat JSON object. toJson writes them back and wraps them with
 * CustomAttachParser.packData, so parse routes the message back to this class.
 */
package com.jalranor.yinyin.message.chat.attachment;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

import org.json.JSONObject;

/**
 * snapchat
 */
public class SnapChatAttachment extends FileAttachment {
    public static final String KEY_PATH = "path";
    public static final String KEY_MD5 = "md5";
    public static final String KEY_URL = "url";
    public static final String KEY_SIZE = "size";

    public SnapChatAttachment() {
    }

    public SnapChatAttachment(JSONObject json) {
        // Fields are filled through the overridden load.
        load(json);
    }

    @Override
    public void load(JSONObject json) {
        // Missing keys give an empty string for the text fields and 0 for size.
        path = json.optString(KEY_PATH);
        md5 = json.optString(KEY_MD5);
        url = json.optString(KEY_URL);
        size = json.optLong(KEY_SIZE);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            // The local path is written only when send is false and the path is non-empty, so an
            // outgoing message carries no local path.
            if (!send && !TextUtils.isEmpty(path)) {
                json.put(KEY_PATH, path);
            }
            if (!TextUtils.isEmpty(md5)) {
                json.put(KEY_MD5, md5);
            }
            // url and size are always put; a null url removes the key instead of storing null.
            json.put(KEY_URL, url);
            json.put(KEY_SIZE, size);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The type number ties this JSON to the SnapChat case in CustomAttachParser.
        return CustomAttachParser.packData(CustomAttachmentType.SnapChat, json);
    }
}
