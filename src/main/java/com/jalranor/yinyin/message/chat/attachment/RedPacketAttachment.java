/*
 * Carries the four fields of a custom chat message through JSON. packData writes them under keys
 * equal to the field names, and parseData reads the same keys back, so the two must change
 * together.
 */
package com.jalranor.yinyin.message.chat.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包消息: a red packet (redType 0) or coins (redType 1) paid on SendRedpacketActivity, with the
 * amount, the blessing and the trade number of the order that paid it.
 */
public class RedPacketAttachment extends CustomAttachment {
    public int redType;
    public String amount;
    public String content;
    public String orderId;

    public RedPacketAttachment() {
        super(CustomAttachmentType.redPacket);
    }

    @Override
    public JSONObject packData() {
        JSONObject object = new JSONObject();
        try {
            object.put("redType", redType);
            object.put("amount", amount);
            object.put("content", content);
            object.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public void parseData(JSONObject data) {
        // A missing key reads as 0 or as an empty string, so an absent redType counts as type 0.
        redType = data.optInt("redType");
        amount = data.optString("amount");
        content = data.optString("content");
        orderId = data.optString("orderId");
    }
}
