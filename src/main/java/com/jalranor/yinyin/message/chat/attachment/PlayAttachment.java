/*
 * Carries a dubbing task message under envelope type play (6). It holds a task id, an action type,
 * a title, a coin amount, an action image, an avatar, a task type, works and a duration. The JSON
 * constructor and parseData read the same nine keys with optString or optInt, and packData writes
 * them back. Four setters let the avatar, duration, task type and works be changed before the
 * attachment is packed.
 */
package com.jalranor.yinyin.message.chat.attachment;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配音消息
 */
public class PlayAttachment extends CustomAttachment {
    public final String KEY_TASK_ID = "taskId";                //任务ID
    public final String KEY_ACTION_TYPE = "actionType";        //动作类型
    public final String KEY_TITLE = "title";                   //标题
    public final String KEY_COIN = "coin";                    //金币
    public final String KEY_ACTION_IMG = "actionImg";          //动作类型对应的图片
    public final String KEY_AVATAR = "avatar";                //用户头像
    public final String KEY_TASK_TYPE = "taskType";            //任务类型
    public final String KEY_WORKS = "works";                  //配音作品
    public final String KEY_DURATION = "duration";            //配音时长

    public String taskId;
    public int actionType;
    public String title;
    public int coin;
    public String actionImg;
    public String avatar;
    public int taskType;
    public String works;
    public int duration;

    /**
     * Leaves every string field null and every int field 0 until parseData or the setters fill
     * them.
     */
    public PlayAttachment() {
        super(CustomAttachmentType.play);
    }

    /**
     * Missing keys become an empty string or 0. Example: {"coin":30} gives coin 30, duration 0 and
     * an empty title.
     */
    public PlayAttachment(JSONObject data) {
        this();
        actionType = data.optInt(KEY_ACTION_TYPE);
        taskId = data.optString(KEY_TASK_ID);
        title = data.optString(KEY_TITLE);
        actionImg = data.optString(KEY_ACTION_IMG);
        avatar = data.optString(KEY_AVATAR);
        coin = data.optInt(KEY_COIN);
        taskType = data.optInt(KEY_TASK_TYPE);
        works = data.optString(KEY_WORKS);
        duration = data.optInt(KEY_DURATION);
    }

    public String getActionImg() {
        return actionImg;
    }

    public int getActionType() {
        return actionType;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCoin() {
        return coin;
    }

    public int getDuration() {
        return duration;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    /**
     * title can be null after the no-argument constructor, so an empty string is returned then.
     */
    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getWorks() {
        return works;
    }

    @Override
    public JSONObject packData() {
        JSONObject object = new JSONObject();
        try {
            // put removes a key when given null, so string fields that are still null are left out
            // of the packed JSON, while int fields are always written.
            object.put(KEY_TASK_ID, taskId);
            object.put(KEY_ACTION_TYPE, actionType);
            object.put(KEY_TITLE, title);
            object.put(KEY_COIN, coin);
            object.put(KEY_ACTION_IMG, actionImg);
            object.put(KEY_AVATAR, avatar);
            object.put(KEY_TASK_TYPE, taskType);
            object.put(KEY_WORKS, works);
            object.put(KEY_DURATION, duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public void parseData(JSONObject data) {
        // Overwrites all nine fields. A key missing from data resets its field to an empty string
        // or 0 rather than keeping the old value.
        taskId = data.optString(KEY_TASK_ID);
        actionType = data.optInt(KEY_ACTION_TYPE);
        title = data.optString(KEY_TITLE);
        coin = data.optInt(KEY_COIN);
        actionImg = data.optString(KEY_ACTION_IMG);
        avatar = data.optString(KEY_AVATAR);
        taskType = data.optInt(KEY_TASK_TYPE);
        works = data.optString(KEY_WORKS);
        duration = data.optInt(KEY_DURATION);
    }

    /**
     * The setters change only their field; packData and toJson pick the new value up the next time
     * they run.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setWorks(String works) {
        this.works = works;
    }
}
