/*
 * Read-only holder of a key, a value and a tag, limited to use inside the library.
 */
package com.umeng.core.pro;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public class LabeledValue {
    public final String key;
    public final String tag;
    public final String value;

    // The argument order is key, value, then tag. The float argument is not stored.
    public LabeledValue(String key, String value, String tag, float f) {
        this.key = key;
        this.value = value;
        this.tag = tag;
    }

    public String getTag() {
        return this.tag;
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }
}
