/*
 * Writes one value into a named SharedPreferences file, choosing the typed put method from the
 * value's runtime class.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceWriter {
    public static void saveToPreferences(Context context, String preferenceName, String key, Object value) {
        // Dispatches on the simple class name; any other type, such as Double, matches no branch,
        // and a null value throws here.
        String type = value.getClass().getSimpleName();
        // Mode 0 is private mode.
        SharedPreferences.Editor editor = context.getSharedPreferences(preferenceName, 0).edit();
        if ("String".equals(type)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) value);
        }
        // commit writes the edit synchronously on the calling thread.
        editor.commit();
    }
}
