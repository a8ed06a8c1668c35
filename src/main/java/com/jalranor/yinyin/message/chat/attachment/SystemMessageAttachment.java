/*
 * Describes one system-notice chat attachment and converts it to and from an org.json object,
 * carrying a message id, sender, title, time, action type, image, post id, account and a jump
 * target. packData writes every field under the KEY_ constants plus the inherited type. parseData
 * reads them back under the same keys. The sender goes through Gson and the jump target through
 * fastjson, and each is stored as text that parseData decodes again.
 */
package com.jalranor.yinyin.message.chat.attachment;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessageAttachment extends CustomAttachment {

    /**
     * packData and parseData both use these key strings, so editing one changes how the other
     * finds its value in data that was packed earlier.
     */
    public final String KEY_MSG_ID = "msgId";
    public final String KEY_USER = "user";
    public final String KEY_TITLE = "title";
    public final String KEY_TIME  = "time";
    public final String KEY_ACTION_TYPE  = "actionType";
    public final String KEY_IMAGE  = "image";
    public final String KEY_POST_ID = "post_id";
    public final String KEY_ACCOUNT = "acount";
    public final String KEY_SKIP = "skip";

    public int msgId;
    public User user;
    public String title;
    public long time;
    public int actionType;
    public String image;
    /**
     * Gson writes and reads this field under "post_id", the same name that KEY_POST_ID gives it in
     * packData.
     */
    @SerializedName("post_id")
    public String postId;
    public String account;
    public SkipBean skip;


    public SystemMessageAttachment(int itemType) {
        super(itemType);
    }

    /**
     * skip is not a parameter here, so it stays null until setSkip is called.
     */
    public SystemMessageAttachment(int itemType, int msgId, User user, String title, long time, int actionType, String image, String postId, String account) {
        super(itemType);
        this.msgId = msgId;
        this.user = user;
        this.title = title;
        this.time = time;
        this.actionType = actionType;
        this.image = image;
        this.postId = postId;
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public int getActionType() {
        return actionType;
    }

    public String getImage() {
        return image;
    }

    public int getMsgId() {
        return msgId;
    }

    public String getPostId() {
        return postId;
    }

    public SkipBean getSkip() {
        return skip;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public User getUser() {
        return user;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setSkip(SkipBean skip) {
        this.skip = skip;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public JSONObject packData() {
        // The user is stored as a JSON string that Gson produced, not as a nested object;
        // parseData relies on this when it reads the user back with optString and Gson.
        JSONObject object = new JSONObject();


        try {
            object.put("type", type);
            object.put(KEY_MSG_ID, msgId);
            object.put(KEY_USER, new Gson().toJson(user));
            object.put(KEY_TITLE, title);
            object.put(KEY_TIME, time);
            object.put(KEY_ACTION_TYPE, actionType);
            object.put(KEY_IMAGE, image);
            object.put(KEY_POST_ID, postId);
            object.put(KEY_ACCOUNT, account);
            object.put(KEY_SKIP, JSON.toJSON(skip));
        } catch (JSONException e) {
            // A JSONException is only printed, so the caller still receives the object with
            // whatever keys were put before the failure.
            e.printStackTrace();
        }

        return object;
    }

    @Override
    public void parseData(JSONObject object) {
        // The opt getters fall back to defaults for missing keys: 0 for ints and longs, "" for
        // strings. For example, {"type":1,"msgId":7} yields msgId 7, time 0 and an empty title.
        type = object.optInt("type");
        msgId = object.optInt(KEY_MSG_ID);
        // Gson decodes the user from the string form that packData wrote; a missing key arrives as
        // an empty string.
        user = new Gson().fromJson(object.optString(KEY_USER), User.class);
        title = object.optString(KEY_TITLE);
        time = object.optLong(KEY_TIME);
        actionType = object.optInt(KEY_ACTION_TYPE);
        image = object.optString(KEY_IMAGE);
        postId = object.optString(KEY_POST_ID);
        account = object.optString(KEY_ACCOUNT);
        // fastjson parses the jump target from the string form of whatever was stored under
        // "skip".
        skip = JSON.parseObject(object.optString(KEY_SKIP), SkipBean.class);
    }

    /**
     * The sender's profile, mapped by Gson from its field names.
     */
    public static class User implements Serializable{

        public int gender;
        public String nickName;
        public String userID;
        public String avatar;
    }

    /**
     * The jump target read by fastjson; param holds a nested uid.
     */
    public static class SkipBean implements Serializable{


        public String content;
        public String url;
        public String title;
        public String internal_url;
        public ParamBean param;

        public static class ParamBean implements Serializable{


            public long uid;

            public long getUid() {
                return uid;
            }

            public void setUid(long uid) {
                this.uid = uid;
            }
        }
    }
}
