/*
 * Holds one Gson instance. fromJson deserializes to a generic Type, such as a parameterized list,
 * and parse deserializes to a plain class.
 */
package com.umeng.core.pro;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON to objects through Gson.
 */
public class UpgradeParser {
    public final Gson gson = new Gson();

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> T parse(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
