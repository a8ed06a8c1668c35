/*
 * Static facade over one private SharedPreferences file. The file is looked up through the App
 * singleton on every call, so callers pass no Context. Getters take a default for missing keys.
 * Every writer uses apply(), so a change is visible in memory at once while the disk write happens
 * in the background. read and write are aliases of the string getter and setter.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalranor.yinyin.App;

/**
 * The app's preferences: login state ("uid", "token"), server config and one-time flags, all in
 * one SharedPreferences file. clear() empties the whole file, which is how logout forgets the uid.
 */
public class ConfigStore2 {
    public static final String NAME = "ConfigStore";

    public static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as "".
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String read(String key) {
        return getString(key);
    }

    public static void write(String key, String value) {
        putString(key, value);
    }

    /**
     * Also removes the install id stored under "uuid", so ChannelUtils.getUuid() makes a new one
     * on its next call.
     */
    public static void clear() {
        prefs().edit().clear().apply();
    }
}
