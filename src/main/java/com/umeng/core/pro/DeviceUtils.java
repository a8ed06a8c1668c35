/*
 * Supplies a device identifier and a channel name. getDeviceId fills the App.deviceId field from
 * the stored "deviceId" value. getChannel decodes Base64 channel strings and falls back to stored
 * and computed values.
 */
package com.umeng.core.pro;

import android.text.TextUtils;
import android.util.Base64;

import com.jalranor.yinyin.App;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceUtils {
    public static String getDeviceId() {
        // The stored value is copied in only when the field is empty, so a field that is already
        // set takes priority; an empty stored value leaves the field unchanged.
        if (TextUtils.isEmpty(App.deviceId)) {
            String savedId = ConfigStore2.getString("deviceId", "");
            if (!TextUtils.isEmpty(savedId)) {
                App.deviceId = savedId;
            }
        }
        return App.deviceId;
    }

    public static String decodeBase64(String encoded) {
        // Empty input and the literal text "null" both map to "", which getChannel treats as
        // absent and then moves on to its next source.
        if (TextUtils.isEmpty(encoded) || "null".equals(encoded)) {
            return "";
        }
        try {
            // Flag 0 is Base64.DEFAULT, and the decoded bytes become a String in the platform
            // default charset; malformed input is logged and yields "".
            return new String(Base64.decode(encoded.getBytes(StandardCharsets.UTF_8), 0));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Tried in order: the decoded argument, the decoded stored "channel", then ChannelUtils.
     * Decoded text with Chinese characters or full-width punctuation also falls back. An empty
     * result becomes "android".
     */
    public static String getChannel(String encodedChannel) {
        String channel = decodeBase64(encodedChannel);
        if (TextUtils.isEmpty(channel)) {
            channel = decodeBase64(ConfigStore2.getString("channel"));
            if (TextUtils.isEmpty(channel)) {
                channel = ChannelUtils.getChannel(App.getInstance());
            }
        } else if (hasChinese(channel)) {
            // Unlike the empty case, this path skips the stored "channel" and asks ChannelUtils
            // directly.
            channel = ChannelUtils.getChannel(App.getInstance());
        }
        return TextUtils.isEmpty(channel) ? "android" : channel;
    }

    public static boolean hasChinese(String text) {
        Matcher matcher = Pattern.compile("[一-龥|！|，|。|（|）|《|》|“|”|？|：|；|【|】]").matcher(text);
        // find succeeds on the first match, so a single matching character anywhere in the text is
        // enough.
        return matcher.find();
    }
}
