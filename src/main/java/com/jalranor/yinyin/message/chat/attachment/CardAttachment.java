/*
 * Holds a card message under envelope type card (7): an action type, a card type, a title and a
 * link. The fields are read from and written to JSON under the keys actionType, card, title and
 * url.
 */
package com.jalranor.yinyin.message.chat.attachment;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡片消息
 */
public class CardAttachment extends CustomAttachment {
    public final String KEY_ACTION_TYPE = "actionType";//卡片动作类型
    public final String KEY_TITLE = "title";           //卡片文案
    public final String KEY_CARD = "card";            //卡片类型
    public final String KEY_URL = "url";              //卡片链接

    public int actionType;
    public int card;
    public String url;
    public String title;

    public CardAttachment() {
        super(CustomAttachmentType.card);
    }

    /**
     * optInt gives 0 and optString gives an empty string for missing keys. Example: data
     * {"card":2} yields card 2, actionType 0, and an empty url and title.
     */
    public CardAttachment(JSONObject data) {
        this();
        actionType = data.optInt(KEY_ACTION_TYPE);
        card = data.optInt(KEY_CARD);
        url = data.optString(KEY_URL);
        title = data.optString(KEY_TITLE);
    }

    public int getActionType() {
        return actionType;
    }

    public int getCard() {
        return card;
    }

    /**
     * title stays null after the no-argument constructor, so an empty string is returned in that
     * case.
     */
    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public JSONObject packData() {
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_CARD, card);
            object.put(KEY_ACTION_TYPE, actionType);
            // A null title or url removes that key instead of storing null.
            object.put(KEY_TITLE, title);
            object.put(KEY_URL, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public void parseData(JSONObject data) {
        // Reads the same keys with the same defaults as the JSON constructor.
        actionType = data.optInt(KEY_ACTION_TYPE);
        card = data.optInt(KEY_CARD);
        url = data.optString(KEY_URL);
        title = data.optString(KEY_TITLE);
    }
}
