/*
 * Turns a sticker's catalog and file name into JSON and back, with packData and parseData as
 * mirror images over the same two keys.
 */
package com.jalranor.yinyin.message.chat.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贴图消息: a sticker named by its catalog and its file name in that catalog.
 */
public class StickerAttachment extends CustomAttachment {
    /**
     * Both packData and parseData use these keys, so renaming one changes what is written and what
     * is read.
     */
    public final String KEY_CATALOG = "catalog";    //贴图分类
    public final String KEY_CHARTLET = "chartlet";  //贴图名称

    public String catalog;
    public String chartlet;

    /**
     * The envelope type is Sticker (3); the parser fills the fields through fromJson.
     */
    public StickerAttachment() {
        super(CustomAttachmentType.Sticker);
    }

    public String getCatalog() {
        return catalog;
    }

    public String getChartlet() {
        return chartlet;
    }

    @Override
    public JSONObject packData() {
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_CATALOG, catalog);
            object.put(KEY_CHARTLET, chartlet);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public void parseData(JSONObject data) {
        // optString returns an empty string for a missing key, so after parseData neither field is
        // null.
        catalog = data.optString(KEY_CATALOG);
        chartlet = data.optString(KEY_CHARTLET);
    }
}
