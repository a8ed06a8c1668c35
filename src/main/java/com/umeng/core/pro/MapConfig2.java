/*
 * Holds static, process-wide map settings: a scale threshold, a custom style string, an SDK
 * version label and one shared MapEngine slot.
 */
package com.umeng.core.pro;

public class MapConfig2 {
    public static float scaleThreshold = 0.9f;
    public static String customStyle = "";
    public static final String versionName = new StringBuilder().append("AMAP_SDK_Android_Map_").append("7.5.0").toString();
    public static volatile MapEngine instance;

    static {
        new StringBuilder().append("AMAP_SDK_Android_Map_").append("7.5.0").toString();
    }
}
