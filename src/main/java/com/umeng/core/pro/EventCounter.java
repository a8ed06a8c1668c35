/*
 * Sends analytics events down two paths. Server reports go through reportWithParams, which builds
 * a key-sorted TreeMap of common fields (uuid, internal, uid, is_vip, type code and name,
 * location) and hands it to ApiClient.trackEvent. Local reports go straight to MobclickAgent. The
 * static fields hold user flags that are filled lazily on the first server report and then reused.
 * Most of the public methods are aliases that only forward to a handful of report methods.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.text.TextUtils;

import com.jalranor.yinyin.bean.UserInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class EventCounter {

    /**
     * -1 means not yet known. Once user info loads it becomes 0 or 1 and is never read again, so
     * later changes to the user's flags are not seen.
     */
    public static int internalFlag = -1; //内部打点标志
    /**
     * This is only written when internalFlag is resolved, so 0 is sent until user info has been
     * available once.
     */
    public static int vipFlag;  //vip标志
    /**
     * 0 means unknown, and the next server report reads it from ConfigStore2.
     */
    public static long userId;  //用户uid


    //带入口打点
    public static void reportWithEntrance(String event, int eventCode, int entrypoint, long buid) {
        TreeMap<String, Object> map = new TreeMap<>(String::compareTo);
        map.put("entrance", entrypoint);
        map.put("buid", buid);
        reportWithParams(event, eventCode, map);
    }

    public static void reportSimple(String event, int eventCode) {
        // Both entrance and buid are sent as 0.
        reportWithEntrance(event, eventCode, 0, 0);
    }

    /**
     * 友盟打点，包含类型 name，和 map
     */
    public static void reportEventObject(Context context, String name, Map<String, Object> map) {
        MobclickAgent.onEventObject(context, name, map);
    }

    public static void reportTyped(String event, int eventCode, int type) {
        // The type value is sent under the entrance key, with buid set to 0.
        reportWithEntrance(event, eventCode, type, 0);
    }

    /**
     * 带公共参数的打点
     *
     * @param eventName 事件名称
     * @param eventCode 事件 code
     * @param params    参数列表
     */
    public static void reportWithParams(String eventName, int eventCode, TreeMap<String, Object> params) {
        TreeMap<String, Object> map = new TreeMap<>(String::compareTo);
        //uuid
        String uuid = ChannelUtils.getUuid();
        map.put("uuid", uuid);
        //internal
        if (internalFlag == -1) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            if (userInfo != null) {
                //vip
                vipFlag = userInfo.getIsVip();
                //internal
                if (userInfo.getInternal() == 1 || userInfo.getIsRobot() == 1) {
                    internalFlag = 1;
                } else {
                    internalFlag = 0;
                }
            }
        }
        if (internalFlag != -1) {
            map.put("internal", internalFlag);
        }
        //uid
        if (userId == 0) {
            // If the stored uid is also 0, userId stays 0 and is reread on every call.
            userId = ConfigStore2.getLong("uid", 0L);
        }
        map.put("type_name", eventName); //事件名称
        map.put("uid", userId);  //用户uid
        map.put("is_vip", vipFlag); //vip标志
        map.put("type_code", eventCode);  //事件 code
        //经度纬度
        map.put("longitude", ApiClient.longitude);
        map.put("latitude", ApiClient.latitude);
        //额外参数
        map.putAll(params);
        ApiClient.getInstance().trackEvent(map);
    }

    /**
     * 带入口的打点
     *
     * @param eventName  事件名称
     * @param eventCode  事件 code
     * @param entrypoint 入口
     * @param buid       buid
     * @param params     参数列表
     */
    public static void reportWithEntranceAndParams(String eventName, int eventCode, int entrypoint, long buid, TreeMap<String, Object> params) {
        // Caller params go in after entrance and buid, so a params key of either name replaces the
        // argument value.
        TreeMap<String, Object> map = new TreeMap<>(String::compareTo);
        map.put("entrance", entrypoint);
        map.put("buid", buid);
        //额外参数
        map.putAll(params);
        reportWithParams(eventName, eventCode, map);
    }

    public static void reportLoginType(Context context, String type) {
        // This goes only to MobclickAgent, not to the server.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", type);
        MobclickAgent.onEventObject(context, "login_type", map);
    }

    public static void reportTypeInfo(String typeName, int typeCode, String buid) {
        TreeMap<String, Object> map = new TreeMap<String, Object>(String::compareTo);
        map.put("typeCode", typeCode);
        map.put("typeName", typeName);
        //经纬度
        map.put("longitude", ApiClient.longitude);
        map.put("latitude", ApiClient.latitude);
        //buid
        if (!TextUtils.isEmpty(buid)) {
            map.put("buids", buid);
        }
        ApiClient.getInstance().trackTypeEvent(map);
    }

    public static void reportSignOff() {
        //退出登录
        MobclickAgent.onProfileSignOff();
    }

    //渠道登录
    public static void reportLogin(long user_id) {
        TreeMap<String, Object> map = new TreeMap<String, Object>(String::compareTo);
        map.put("uid", user_id);
        //渠道
        map.put("channel", ApiClient.channel);
        // The login is sent to the server under code 11001 and also registered as the signed-in
        // account with MobclickAgent.
        reportWithParams("渠道登录", 11001, map);
        //使用的账号
        MobclickAgent.onProfileSignIn(String.valueOf(user_id));
    }

    public static void reportSimpleEvent(Context context, String typeName) {
        MobclickAgent.onEvent(context, typeName);
    }

    // Other names of the reports above, as callers use them.

    public static void count(String event, int eventCode) {
        reportSimple(event, eventCode);
    }

    public static void onEvent(String event, int eventCode) {
        reportSimple(event, eventCode);
    }

    public static void record(String event, int eventCode) {
        reportSimple(event, eventCode);
    }

    public static void recordEvent(String event, int eventCode) {
        reportSimple(event, eventCode);
    }

    public static void recordSimpleEvent(String event, int eventCode) {
        reportSimple(event, eventCode);
    }

    public static void reportEvent(String event, int eventCode) {
        reportSimple(event, eventCode);
    }

    public static void track(String event, int eventCode) {
        reportSimple(event, eventCode);
    }

    public static void trackEvent(String event, int eventCode) {
        reportSimple(event, eventCode);
    }

    public static void countWithParams(String event, int eventCode, TreeMap<String, Object> params) {
        reportWithParams(event, eventCode, params);
    }

    /**
     * recordEvent has three overloads that pick a different report path by their argument types:
     * plain, params map, or entrance and buid.
     */
    public static void recordEvent(String event, int eventCode, TreeMap<String, Object> params) {
        reportWithParams(event, eventCode, params);
    }

    public static void reportWithMap(String event, int eventCode, TreeMap<String, Object> params) {
        reportWithParams(event, eventCode, params);
    }

    public static void trackEventDetail(String event, int eventCode, TreeMap<String, Object> params) {
        reportWithParams(event, eventCode, params);
    }

    public static void trackWithParams(String event, int eventCode, TreeMap<String, Object> params) {
        reportWithParams(event, eventCode, params);
    }

    public static void recordEvent(String event, int eventCode, int entrypoint, long buid) {
        reportWithEntrance(event, eventCode, entrypoint, buid);
    }

    public static void trackWithUid(String event, int eventCode, int entrypoint, long buid) {
        reportWithEntrance(event, eventCode, entrypoint, buid);
    }

    public static void trackViewEvent(String event, int eventCode, int entrypoint, long buid) {
        reportWithEntrance(event, eventCode, entrypoint, buid);
    }

    public static void trackEventWithMap(String event, int eventCode, int entrypoint, long buid, TreeMap<String, Object> params) {
        reportWithEntranceAndParams(event, eventCode, entrypoint, buid, params);
    }

    public static void trackWithType(String event, int eventCode, int type) {
        reportTyped(event, eventCode, type);
    }

    public static void recordEventOnce(Context context, String typeName) {
        reportSimpleEvent(context, typeName);
    }

    public static void trackLocalEvent(Context context, String typeName) {
        reportSimpleEvent(context, typeName);
    }

    public static void onEvent(Context context, String typeName) {
        reportSimpleEvent(context, typeName);
    }

    /**
     * This is reported as a plain MobclickAgent event, not as page tracking.
     */
    public static void onPage(Context context, String typeName) {
        reportSimpleEvent(context, typeName);
    }

    public static void reportEvent(Context context, String typeName) {
        reportSimpleEvent(context, typeName);
    }

    public static void trackLocalEventWithMap(Context context, String name, Map<String, Object> map) {
        reportEventObject(context, name, map);
    }

    /**
     * Only MobclickAgent's profile is signed off; the cached userId and flags are kept.
     */
    public static void onLogout() {
        reportSignOff();
    }

}
