/*
 * Supplies two identifiers: the distribution channel and a random install id. The channel lookup
 * never throws to its caller. The id is generated lazily on the first request and reused after
 * that.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The install channel, from the manifest's UMENG_CHANNEL meta-data ("" when there is none), and
 * an install id that is made once and kept in ConfigStore2 under "uuid".
 */
public class ChannelUtils {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object channel = metaData == null ? null : metaData.get("UMENG_CHANNEL");
            // toString() is used because a manifest meta-data value may be stored as a number
            // rather than a string.
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getUuid() {
        // An empty stored value counts as absent. After ConfigStore2.clear() empties the file, the
        // next call generates and stores a new id.
        String uuid = ConfigStore2.getString("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            ConfigStore2.putString("uuid", uuid);
        }
        return uuid;
    }
}
