/*
 * Carries an account tip message with a text and a clickable part, under envelope type account
 * (5). Its data is stored as JSON under the keys tipsDesc and linkDesc, both when read from data
 * and when packed.
 */
package com.jalranor.yinyin.message.chat.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号提示消息
 */
public class AccountAttachment extends CustomAttachment {
    public final String KEY_CONTENT = "tipsDesc";  //提示文本
    public final String KEY_CLICK = "linkDesc";    //可点击部分

    public String content; //提示文本
    public String click;   //可点击部分

    public AccountAttachment() {
        super(CustomAttachmentType.account);
    }

    /**
     * optString yields an empty string for a missing key, so neither field is null after this
     * constructor.
     */
    public AccountAttachment(JSONObject data) {
        this();
        content = data.optString(KEY_CONTENT);
        click = data.optString(KEY_CLICK);
    }

    /**
     * The second argument is stored as the clickable part.
     */
    public AccountAttachment(String content, String link) {
        this();
        this.content = content;
        this.click = link;
    }

    public String getClick() {
        return click;
    }

    public String getContent() {
        return content;
    }

    @Override
    public JSONObject packData() {
        JSONObject object = new JSONObject();
        try {
            // Android's JSONObject removes a key when put is given null, so a null text or
            // clickable part is left out of the packed data.
            object.put(KEY_CONTENT, content);
            object.put(KEY_CLICK, click);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public void parseData(JSONObject data) {
        content = data.optString(KEY_CONTENT);
        click = data.optString(KEY_CLICK);
    }
}
