package com.umeng.core.pro;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalranor.yinyin.App;

import java.util.UUID;

/**
 * The install channel, from the manifest's UMENG_CHANNEL meta-data ("" when there is none), and
 * an install id that is made once and kept under "uuid" in its own preferences file, which
 * logout's ConfigStore2.clear() leaves alone.
 */
public class ChannelUtils {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object channel = metaData == null ? null : metaData.get("UMENG_CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getUuid() {
        SharedPreferences prefs = App.getInstance().getSharedPreferences("install", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
