/*
 * Holds the process-wide Application instance, signs the chat SDK back in at start-up, and keeps a
 * static list of live activities that the finish helpers walk. onCreate runs before any activity,
 * so the static getters return the instance once it has run, and all four return the same object.
 * Activities enter the list through register or initAppComponent and leave through unregister or
 * destroyAppComponent. The finish helpers loop over a copy, so an activity leaving the list during
 * the loop cannot break the iteration.
 */
package com.jalranor.yinyin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: a process-wide instance and the stack of open activities (BaseActivity
 * registers itself on create and leaves on destroy).
 */
public class App extends Application {

    public static String deviceId;

    private static App instance;
    /**
     * Static, so it outlives any one activity; register keeps each activity in it at most once, in
     * the order added.
     */
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that the getters work for code that runs later in this method and in every
        // activity.
        instance = this;
        // As the SDK's auto-login: the IM account saved with the last login signs in again.
        long uid = com.umeng.core.pro.ConfigStore2.getLong("uid", 0L);
        // A uid of 0 means no saved login. In that case, or when no IM info is stored for the uid,
        // null is passed and the SDK starts without signing in.
        com.jalranor.yinyin.bean.YunInfo yun = uid == 0 ? null : com.umeng.core.pro.UserManager.getInstance().getYunInfo(uid);
        com.netease.nimlib.sdk.NIMClient.init(this, yun == null ? null
                : new com.netease.nimlib.sdk.auth.LoginInfo(yun.getAccid(), yun.getNeteaseToken()), null);
        // Registered at start so that incoming custom message attachments are parsed by
        // CustomAttachParser.
        com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.msg.MsgService.class).registerCustomAttachmentParser(new com.jalranor.yinyin.message.chat.attachment.CustomAttachParser());
    }

    public static App getInstance() {
        return instance;
    }

    public static App getApp() {
        return instance;
    }

    public static App getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public boolean isDebuggable() {
        // Tests the debuggable bit in the installed app's flags.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void initAppComponent(Activity activity) {
        register(activity);
    }

    public static void destroyAppComponent(Activity activity) {
        unregister(activity);
    }

    public static void register(Activity activity) {
        // Skips duplicates, since remove drops only one occurrence; a doubled entry would outlive
        // one unregister and be finished twice.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void unregister(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity that is not a cls. */
    public static void finishAllExcept(Activity activity, Class<?> cls) {
        // The activity argument is not consulted, so activity is finished here like any other
        // listed activity that is not a cls.
        for (Activity a : new ArrayList<>(activities)) {
            if (!cls.isInstance(a)) {
                a.finish();
            }
        }
    }

    /** Finishes every open activity but those of class cls, and activity itself. */
    public static void finishActivities(Activity activity, Class<?> cls) {
        finishAllExcept(activity, cls);
        // activity is finished even when it is a cls or not in the list.
        activity.finish();
    }

    /** Finishes the open activities that are not of class cls. */
    public static void finishOtherActivities(Activity activity, Class<?> cls) {
        finishAllExcept(activity, cls);
    }

    /**
     * context is not used; every listed activity is finished.
     */
    public static void finishAllActivities(Context context) {
        for (Activity a : new ArrayList<>(activities)) {
            a.finish();
        }
    }

    public static void closeAllActivities(Activity activity) {
        finishAllActivities(activity);
    }

    public static void openActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}
